/*
 * Checks the question screen. After each of its two buttons, the answer field must be empty again.
 * Each of three menu items must start MainActivity, Prueba itself or AcercaDe, in that order, and
 * AcercaDe must show the school's digital-book text.
 */
package com.bradetro.mobile.appbook;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PruebaTest {

    @Test
    public void pasaLasPreguntasYSuMenuAbreLasPantallas() {
        Pruebas.alumno("12121212", "Alumno Doce", "S1", "A");
        Prueba prueba = Robolectric.buildActivity(Prueba.class).setup().get();
        EditText respuesta = (EditText) prueba.findViewById(R.id.edit1);
        respuesta.setText("b");
        prueba.findViewById(R.id.boton2).performClick();
        // The field must be cleared once the answer is handled.
        assertEquals("", respuesta.getText().toString());
        respuesta.setText("d");
        prueba.findViewById(R.id.boton1).performClick();
        assertEquals("", respuesta.getText().toString());

        int[] items = {R.id.action_inicio, R.id.action_bloque1, R.id.action_acerca};
        Class<?>[] pantallas = {MainActivity.class, Prueba.class, AcercaDe.class};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem runs the screen's menu handling for that id. getNextStartedActivity
            // then takes the intent it started off the queue, so each item is checked against its
            // own screen.
            shadowOf(prueba).clickMenuItem(items[i]);
            assertEquals(pantallas[i].getName(), shadowOf(prueba).getNextStartedActivity().getComponent().getClassName());
        }

        AcercaDe acercaDe = Robolectric.buildActivity(AcercaDe.class).setup().get();
        ArrayList<android.view.View> textos = new ArrayList<>();
        // findViewsWithText matches text that contains the phrase, ignoring case.
        acercaDe.getWindow().getDecorView().findViewsWithText(textos, "Libro digital del colegio", TextView.FIND_VIEWS_WITH_TEXT);
        // get(0) throws when no view holds the phrase, so missing text fails the test here.
        assertTrue(textos.get(0).isShown());
    }
}
