/*
 * Checks that the main screen, for a stored S1 student, shows the student's name and id in its
 * header and lists 11 books starting with ÁLGEBRA. It also checks that choosing the dashboard tab
 * hides the home panel and shows the classroom panel with its create, upcoming and past parts.
 */
package com.bradetro.mobile.appbook;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void muestraAlAlumnoSusLibrosYElPanelDeEventos() {
        Pruebas.dispositivo();
        Pruebas.alumno("70112233", "Lucía Mamani Torres", "S1", "A");
        MainActivity actividad = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Lucía Mamani Torres", ((TextView) actividad.findViewById(R.id.txtNombre)).getText().toString());
        // The txtEmail field is expected to show the student's id, not an email address.
        assertEquals("70112233", ((TextView) actividad.findViewById(R.id.txtEmail)).getText().toString());
        ListView libros = (ListView) actividad.findViewById(R.id.mi_lista);
        // isShown is true only when the view and every ancestor are visible and attached.
        assertTrue(libros.isShown());
        // A Robolectric ListView has no child rows until this builds them from its adapter;
        // without it, getChildAt(0) gives null.
        shadowOf(libros).populateItems();
        assertEquals("ÁLGEBRA", ((TextView) libros.getChildAt(0).findViewById(R.id.texto_principal)).getText().toString());
        assertEquals(11, libros.getCount());

        ((BottomNavigationView) actividad.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);

        // After the tab switch, the home panel must be gone rather than merely hidden, so it takes
        // no space.
        assertEquals(View.GONE, actividad.findViewById(R.id.ihome).getVisibility());
        assertTrue(actividad.findViewById(R.id.iaula).isShown());
        assertTrue(actividad.findViewById(R.id.crear).isShown());
        assertTrue(actividad.findViewById(R.id.proximos).isShown());
        assertTrue(actividad.findViewById(R.id.anteriores).isShown());
    }
}
