package com.bradetro.mobile.appbook.Controladores;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
