/*
 * Checks the class messages screen. Messages come from mensajes.txt in the server's data folder,
 * one per line, with fields split by '#': DNI, title, body, date, a flag, and a number. The flag
 * is N before a message is opened and L after. The screen is reached as a student reaches it,
 * through MainActivity's options menu. Tests check row colours by flag, that a tap shows the body
 * and rewrites the flag, and that volver brings the list back.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MiClaseMensajesTest {

    /** Opens the messages from MainActivity's options menu, as the student does. */
    private MiClaseMensajes abrir(String dni) {
        // The student is saved before MainActivity is built, so the menu opens the messages for
        // this DNI.
        Pruebas.alumno(dni, "Alumno Doce", "S1", "A");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Item 2 of MainActivity's options menu. The started intent is captured and replayed to
        // build MiClaseMensajes with the same extras.
        shadowOf(main).clickMenuItem(2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MiClaseMensajes.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MiClaseMensajes.class, intent).setup().get();
    }

    private static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    @Test
    public void listaAbreMarcaLeidoYVuelve() throws Exception {
        Pruebas.dispositivo();
        File mensajes = new File(Pruebas.servidor().getDatos(), "mensajes.txt");
        List<String> lineas = new ArrayList<>();
        // Lines for this DNI from earlier runs are dropped and other students' lines kept, so the
        // screen sees exactly these two messages.
        if (mensajes.exists()) {
            for (String l : Files.readAllLines(mensajes.toPath(), StandardCharsets.UTF_8)) {
                if (!l.startsWith("12121212#")) lineas.add(l);
            }
        }
        lineas.add("12121212#Reunión#Traer el cuaderno#12/05 08:00#N#12001");
        lineas.add("12121212#Tarea#Leer la página 3#13/05 10:00#L#12002");
        Files.write(mensajes.toPath(), lineas, StandardCharsets.UTF_8);

        MiClaseMensajes actividad = abrir("12121212");
        ListView lista = (ListView) actividad.findViewById(R.id.mi_lista2);
        View volver = actividad.findViewById(R.id.volver);
        // Messages load in the background, so the test waits until the adapter holds both rows.
        Pruebas.esperar(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == 2);
        View fila = lista.getAdapter().getView(0, null, lista);
        assertEquals("Reunión", texto(fila, R.id.texto_principal));
        assertEquals("12/05 08:00", texto(fila, R.id.texto_secundario));
        // An unread row (flag N) is grey with black text; the read row below it is white.
        assertEquals(Color.parseColor("#BDBBBA"), ((ColorDrawable) fila.getBackground()).getColor());
        assertEquals(Color.BLACK, ((TextView) fila.findViewById(R.id.texto_principal)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) lista.getAdapter().getView(1, null, lista).getBackground()).getColor());
        // volver stays invisible while the list of messages is shown.
        assertEquals(View.INVISIBLE, volver.getVisibility());

        // Tapping row 0 replaces the list with one row showing the title and body and shows
        // volver. It also rewrites that line's flag from N to L in the file.
        shadowOf(lista).performItemClick(0);
        Pruebas.esperar(() -> lista.getAdapter().getCount() == 1);
        fila = lista.getAdapter().getView(0, null, lista);
        assertEquals("Reunión", texto(fila, R.id.texto_principal));
        assertEquals("Traer el cuaderno", texto(fila, R.id.texto_secundario));
        assertEquals(View.VISIBLE, volver.getVisibility());
        assertTrue(Files.readAllLines(mensajes.toPath(), StandardCharsets.UTF_8)
                .contains("12121212#Reunión#Traer el cuaderno#12/05 08:00#L#12001"));

        volver.performClick();
        Pruebas.esperar(() -> lista.getAdapter().getCount() == 2);
        assertEquals(View.INVISIBLE, volver.getVisibility());
        // Back on the list, row 0 is now white because the message was marked read.
        assertEquals(Color.WHITE, ((ColorDrawable) lista.getAdapter().getView(0, null, lista).getBackground()).getColor());

        // Opening the already-read message and tapping its single detail row also returns to the
        // two-row list and hides volver.
        shadowOf(lista).performItemClick(1);
        Pruebas.esperar(() -> lista.getAdapter().getCount() == 1);
        shadowOf(lista).performItemClick(0);
        Pruebas.esperar(() -> lista.getAdapter().getCount() == 2);
        assertEquals(View.INVISIBLE, volver.getVisibility());
    }

    @Test
    public void sinMensajesMuestraListaVacia() throws Exception {
        Pruebas.dispositivo();
        Pruebas.servidor();
        MiClaseMensajes actividad = abrir("12121299");
        ListView lista = (ListView) actividad.findViewById(R.id.mi_lista2);
        Pruebas.esperar(() -> lista.getAdapter() != null);
        // A DNI with no lines still gets an adapter, holding zero rows.
        assertEquals(0, lista.getAdapter().getCount());
    }
}
