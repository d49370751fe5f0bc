/*
 * Checks that InicioSesion answers an empty DNI and an unknown DNI the same way. For each value,
 * the test types it, taps sign in and waits for a new toast reading "DNI NO REGISTRADO".
 * Afterwards the app's private files must hold only conexion_url.txt, and no other screen may have
 * been started.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.widget.EditText;

import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InicioSesionTest {

    @Test
    public void dniVacioODesconocidoAvisaYNoGuardaNada() throws Exception {
        Pruebas.servidor();
        InicioSesion actividad = Robolectric.buildActivity(InicioSesion.class).setup().get();
        for (String dni : new String[]{"", "99999999"}) {
            // Counting toasts before the tap lets the wait detect this attempt's toast, even
            // though the previous attempt's toast has the same text.
            int avisos = ShadowToast.shownToastCount();
            ((EditText) actividad.findViewById(R.id.dni)).setText(dni);
            ConfiguracionTest.tocar(actividad, R.id.sign_in_button2);
            Pruebas.esperar(() -> ShadowToast.shownToastCount() > avisos);
            assertEquals("DNI NO REGISTRADO", ShadowToast.getTextOfLatestToast());
        }
        // Only the connection file may exist, so a rejected sign-in wrote nothing else to private
        // storage.
        assertEquals(Collections.singletonList("conexion_url.txt"), Arrays.asList(actividad.fileList()));
        assertNull(shadowOf(actividad).getNextStartedActivity());
    }
}
