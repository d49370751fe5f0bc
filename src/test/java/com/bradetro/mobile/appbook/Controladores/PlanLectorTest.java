/*
 * Robolectric tests of the reading-plan screens, checking what a book choice leaves stored through
 * Curso and which screen opens next. The first test signs in, opens the plan entry from
 * MainActivity's list, builds PlanLector5 from the intent that click started, and checks the
 * stored course, course code, book code and port. It then checks that PaginasEditar opens and that
 * back leads to MainActivity. The second test starts PlanLector1 on an active course set
 * beforehand. The third test feeds a long multi-byte text through Insertar2 and checks the saved
 * file is unchanged by a later failed download.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListView;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlanLectorTest {

    @Test
    public void unLibroDelPlanGuardaSuCursoYAbreElEditor() throws Exception {
        Pruebas.dispositivo();
        Intent inicio = MisLibrosTest.iniciarSesion("74556677");
        MainActivity principal = Robolectric.buildActivity(MainActivity.class, inicio).setup().get();
        ListView libros = MisLibrosTest.libros(principal, R.id.unfragment);
        // The title at index 11 is checked before the click, so a reordered list fails here
        // instead of opening another screen.
        assertEquals("PLAN LECTOR TUTORIAL", MisLibrosTest.titulo(libros, 11));
        shadowOf(libros).performItemClick(11);
        // The PlanLector5 below is built from this consumed intent, so it gets the same extras as
        // a real launch.
        Intent plan = shadowOf(principal).getNextStartedActivity();
        assertEquals(PlanLector5.class.getName(), plan.getComponent().getClassName());

        PlanLector5 actividad = Robolectric.buildActivity(PlanLector5.class, plan).setup().get();
        ListView lista = actividad.findViewById(R.id.mi_lista);
        // populateItems lays out the adapter's rows so that performItemClick has a child view to
        // click.
        shadowOf(lista).populateItems();
        shadowOf(lista).performItemClick(1);

        Context ctx = Pruebas.contexto();
        Curso curso = new Curso();
        // A fresh Curso reads from the context, so these values come from what the click stored.
        assertEquals("PLT/PLT2", curso.getCursoActivo(ctx));
        assertEquals("241", curso.getCodigoCursoActivo(ctx));
        assertEquals("116", curso.getCodLibroCursoActivo(ctx));
        assertEquals("8505", curso.getPuerto(ctx));
        assertEquals(PaginasEditar.class.getName(), shadowOf(actividad).getNextStartedActivity().getComponent().getClassName());

        actividad.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(actividad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otroLibroDelPlanLiterarioSigueEnElPlanLiterario() throws Exception {
        Pruebas.alumno("70112233", "Lucía Mamani Torres", "S1", "A");
        // The active course is stored before PlanLector1 is built, so the plan screen starts on
        // it.
        new Curso().setCursoActivo("PLL", Pruebas.contexto());
        PlanLector1 plan = Robolectric.buildActivity(PlanLector1.class).setup().get();
        ListView lista = plan.findViewById(R.id.mi_lista);
        shadowOf(lista).populateItems();
        shadowOf(lista).performItemClick(0);
        // Back from the book to this screen, then another book.
        shadowOf(lista).performItemClick(2);

        Curso curso = new Curso();
        // These are the values for the book at index 2, so the later choice replaced the first.
        assertEquals("PLL/PLL3", curso.getCursoActivo(Pruebas.contexto()));
        assertEquals("228", curso.getCodigoCursoActivo(Pruebas.contexto()));
        assertEquals("59", curso.getCodLibroCursoActivo(Pruebas.contexto()));
    }

    @Test
    public void elPlanGuardaElTextoEnteroYNoLoBorraSiLaDescargaFalla() throws Exception {
        // Each euro sign is three bytes in UTF-8, so 9000 bytes in all; a read that split a
        // character would not compare equal.
        String texto = "€".repeat(3000);
        Files.write(new File(Pruebas.servidor().getDatos(), "plan.txt").toPath(), texto.getBytes(StandardCharsets.UTF_8));
        PlanLector2 plan = Robolectric.buildActivity(PlanLector2.class).setup().get();
        ListView lista = plan.findViewById(R.id.mi_lista);
        shadowOf(lista).populateItems();
        shadowOf(lista).performItemClick(0);

        File guardado = plan.getFileStreamPath("PLAN LECTOR TUTORIAL.txt");
        for (String ruta : new String[]{"/plan.txt", "/no-existe.txt"}) {
            // Insertar2 is an inner class, so it is created through the activity; the first path
            // exists on the server and the second does not.
            AsyncTask<String, Void, String> tarea = plan.new Insertar2().execute(Pruebas.URL + ruta);
            // The task runs off the test thread, so its status is polled before the file is read.
            Pruebas.esperar(() -> tarea.getStatus() == AsyncTask.Status.FINISHED);
            // After the missing file, the text from the first download is still there whole.
            assertEquals(texto, new String(Files.readAllBytes(guardado.toPath()), StandardCharsets.UTF_8));
        }
    }
}
