/*
 * Checks PaginasEditar2. Its options menu starts Materiales2, MisLibros and MainActivity. Its
 * pending-upload string must come out of two failed uploads and a pause exactly as it was seeded.
 */
package com.bradetro.mobile.appbook.Controladores;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaginasEditar2Test {

    @Test
    public void susOpcionesAbrenSusPantallas() {
        PaginasEditar2 editor = Robolectric.buildActivity(PaginasEditar2.class).setup().get();
        assertNotNull(editor.findViewById(R.id.insignia));

        shadowOf(editor).clickMenuItem(R.id.materiales2);
        assertEquals(Materiales2.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        shadowOf(editor).clickMenuItem(R.id.mislibros);
        assertEquals(MisLibros.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        shadowOf(editor).clickMenuItem(R.id.inicio);
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lasCargasFallidasNoRepitenLosPendientes() throws Exception {
        // One pending entry, with fields split by '&' and the entry closed by '#'.
        new Pendientes().setPendientes("70112233&PE9&p1.png&u#", Pruebas.contexto());
        ActivityController<PaginasEditar2> control = Robolectric.buildActivity(PaginasEditar2.class).setup();
        // Two failed uploads happen while the editor is resumed. Pausing must not append another
        // copy of the existing entry.
        PaginasTrabajoTest.cargaFallida();
        PaginasTrabajoTest.cargaFallida();
        control.pause();
        assertEquals("70112233&PE9&p1.png&u#", new Pendientes().getPendientes(Pruebas.contexto()));
    }
}
