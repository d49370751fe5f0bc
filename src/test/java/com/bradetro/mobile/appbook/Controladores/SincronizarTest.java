/*
 * Robolectric tests of the sync screen, which copies a student's course pictures from
 * /sdcard/Pictures/recursos<grade> into a folder named after the student's id, then deletes the
 * source folder when the student finishes. The first test reaches the screen through
 * EstablecerConexion's "Sincronizar" button and follows the copy, a back press that must not close
 * the screen, and finishing back to MainActivity. The second test makes the copy fail and checks
 * that the sync button stays offered and the source is kept.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SincronizarTest {

    @Test
    public void copiaLosLibrosYBorraLaCarpetaCopiada() throws Exception {
        Pruebas.dispositivo();
        Pruebas.alumno("12121212", "Alumno Doce", "T12", "A");
        File origen = new File("/sdcard/Pictures/recursosT12/Q12");
        File copia = new File("/sdcard/Pictures/12121212");
        // Clearing a copy left by an earlier run means the length check below only passes on a
        // fresh copy.
        Sincronizar.deleteRecursive(copia);
        origen.mkdirs();
        Files.write(new File(origen, "p1.png").toPath(), new byte[]{1, 2, 3});

        EstablecerConexion conexion = Robolectric.buildActivity(EstablecerConexion.class).setup().get();
        // The button is taken as the fifth child (index 4) of the container that holds
        // R.id.dentro, so reordering that layout breaks the test. The text check catches a wrong
        // pick.
        Button boton = (Button) ((ViewGroup) conexion.findViewById(R.id.dentro).getParent()).getChildAt(4);
        assertEquals("Sincronizar", boton.getText().toString());
        boton.performClick();
        Intent intent = shadowOf(conexion).getNextStartedActivity();
        // Starting Sincronizar with the very intent the button sent passes along any extras that
        // intent carries.
        Sincronizar actividad = Robolectric.buildActivity(Sincronizar.class, intent).setup().get();

        actividad.findViewById(R.id.sincro).performClick();
        // The copy runs in the background, so the test waits until the finish button appears.
        Pruebas.esperar(() -> actividad.findViewById(R.id.fina).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, actividad.findViewById(R.id.sincro).getVisibility());
        assertEquals("INICIO CORRECTO", ShadowToast.getTextOfLatestToast());
        // Three bytes were written to p1.png, so a length of 3 shows the file was copied whole and
        // kept its Q12 course subfolder.
        assertEquals(3, new File(copia, "Q12/p1.png").length());

        actividad.onBackPressed();
        // Once the copy is done, back must not close the screen; only the finish button leaves it.
        assertFalse(actividad.isFinishing());

        actividad.findViewById(R.id.fina).performClick();
        assertFalse(new File("/sdcard/Pictures/recursosT12").exists());
        assertTrue(new File(copia, "Q12/p1.png").exists());
        // Finishing must remove the grade's source folder, keep the copy and open MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(actividad).getNextStartedActivity().getComponent().getClassName());
        Sincronizar.deleteRecursive(copia);
    }

    @Test
    public void unaCopiaQueFallaNoOfreceTerminarYGuardaLaCarpeta() throws Exception {
        Pruebas.dispositivo();
        // The grade is stored empty here; the loop below stores "" and then "T12".
        Pruebas.alumno("12121212", "Alumno Doce", "", "A");
        File origen = new File("/sdcard/Pictures/recursosT12/Q12");
        origen.mkdirs();
        Files.write(new File(origen, "p1.png").toPath(), new byte[]{1, 2, 3});
        // A file lies where the copy's folder goes, so the copy fails on its first page.
        File copia = new File("/sdcard/Pictures/12121212");
        Sincronizar.deleteRecursive(copia);
        // An empty file at the copy's path means no folder can be created there.
        Files.write(copia.toPath(), new byte[0]);
        Sincronizar actividad = Robolectric.buildActivity(Sincronizar.class).setup().get();

        // First with no grade stored, then with the grade: neither copies.
        for (String grado : new String[]{"", "T12"}) {
            // setGrado stores the value through the context, so a fresh Alumno is enough to change
            // the grade the screen will find on its next sync.
            new Alumno().setGrado(grado, Pruebas.contexto());
            // Resetting the toasts stops esperar from matching the message shown in the previous
            // round.
            ShadowToast.reset();
            actividad.findViewById(R.id.sincro).performClick();
            // A missing grade and a failed copy are both expected to end with this same message,
            // with the sync button still shown.
            Pruebas.esperar(() -> "DEBE INICIAR SESIÓN CON UNA CUENTA SDA".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, actividad.findViewById(R.id.sincro).getVisibility());
            assertEquals(View.GONE, actividad.findViewById(R.id.fina).getVisibility());
        }
        assertTrue(new File(origen, "p1.png").exists());
        // A plain delete is enough because the blocker is a file, not a folder.
        copia.delete();
    }
}
