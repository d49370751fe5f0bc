/*
 * Checks the Menu activity. Its list has exactly five rows, each with a fixed title, subtitle and
 * icon. Tapping a row starts that row's screen and toasts its title: row 0 starts MisLibros and
 * row 2 opens a web page. The options menu items and the back key each start their own activity.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.mobile.appbook.AcercaDe;
import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void muestraSusFilasYCadaToqueAbreLaSuya() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        ListView lista = menu.findViewById(R.id.mi_lista);
        // populateItems makes Robolectric create the ListView's child views, so getChildAt returns
        // real rows.
        shadowOf(lista).populateItems();

        String[] titulos = {"LIBROS", "SISTEMA INGLÉS", "BIBLIOTECA DIGITAL MUNDIAL", "VIRTUAL ROOM", "PRUEBA"};
        String[] subtitulos = {"Acceda a sus libros interactivos", "Acceda al portal del sistema de inglés",
                "Ingreso a la biblioteca de la UNESCO", "Ingreso al aula virtual", "prueba"};
        int[] iconos = {R.drawable.libros3, R.drawable.ingles2, R.drawable.bibliodi, R.drawable.materiales2, R.drawable.abrir};
        assertEquals(5, lista.getCount());
        // titulos, subtitulos and iconos are parallel arrays indexed by row.
        for (int i = 0; i < 5; i++) {
            assertEquals(titulos[i], ((TextView) lista.getChildAt(i).findViewById(R.id.texto_principal)).getText().toString());
            assertEquals(subtitulos[i], ((TextView) lista.getChildAt(i).findViewById(R.id.texto_secundario)).getText().toString());
            ImageView icono = lista.getChildAt(i).findViewById(R.id.icon);
            assertEquals(iconos[i], shadowOf(icono.getDrawable()).getCreatedFromResId());
        }

        // Row 0 starts MisLibros through an explicit intent, and the toast carries the row's
        // title.
        shadowOf(lista).performItemClick(0);
        assertEquals(MisLibros.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals("LIBROS", ShadowToast.getTextOfLatestToast());

        // Row 2 starts no screen of the app; it sends ACTION_VIEW with a web address.
        shadowOf(lista).performItemClick(2);
        Intent web = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.wdl.org/es/", web.getDataString());
        assertEquals("BIBLIOTECA DIGITAL MUNDIAL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void susOpcionesYAtrasAbrenSusPantallas() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();

        shadowOf(menu).clickMenuItem(R.id.conexion);
        assertEquals(EstablecerConexion.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        shadowOf(menu).clickMenuItem(R.id.menu);
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        shadowOf(menu).clickMenuItem(R.id.informacion);
        assertEquals(AcercaDe.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // Back starts MainActivity rather than only closing the menu.
        menu.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
