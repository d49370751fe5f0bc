/*
 * Checks the book lists shown by MisLibros and by MainActivity for each grade, and what tapping a
 * book stores. iniciarSesion signs a DNI in and returns the intent InicioSesion starts. libros
 * finds the list inside a fragment and creates its rows, and titulo reads a row's title. After a
 * tap, Curso's getters read back the active course, course code, book code and port. The next
 * started activity shows which screen opens.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MisLibrosTest {

    /** Signs the student in on InicioSesion against the stand-in; returns the screen it opens. */
    static Intent iniciarSesion(String dni) throws Exception {
        Pruebas.servidor();
        InicioSesion inicio = Robolectric.buildActivity(InicioSesion.class).setup().get();
        ((EditText) inicio.findViewById(R.id.dni)).setText(dni);
        inicio.findViewById(R.id.sign_in_button2).performClick();
        // InicioSesion finishes only once sign-in completes, so the next started intent is read
        // after the server round trip.
        Pruebas.esperar(inicio::isFinishing);
        return shadowOf(inicio).getNextStartedActivity();
    }

    /** The book list of the fragment the screen shows in the given container. */
    static ListView libros(Activity actividad, int contenedor) {
        // Uses the framework fragment manager. MisLibros is looked up in android.R.id.content and
        // MainActivity in R.id.unfragment.
        Fragment fragmento = actividad.getFragmentManager().findFragmentById(contenedor);
        ListView lista = fragmento.getView().findViewById(R.id.mi_lista);
        shadowOf(lista).populateItems();
        return lista;
    }

    static String titulo(ListView lista, int fila) {
        return ((TextView) lista.getChildAt(fila).findViewById(R.id.texto_principal)).getText().toString();
    }

    @Test
    public void muestraLaListaDeS2() {
        Pruebas.alumno("71223344", "Valeria Huamán Paz", "S2", "A");
        MisLibros actividad = Robolectric.buildActivity(MisLibros.class).setup().get();

        ListView lista = libros(actividad, android.R.id.content);
        // The S2 grade list has 11 rows.
        assertEquals(11, lista.getCount());
        assertEquals("BIOLOGIA-QUIMICA", titulo(lista, 2));
        assertEquals("FISICA", titulo(lista, 8));
    }

    @Test
    public void unLibroDeS1GuardaCursoCodigosYPuertoYAbreElEditor() throws Exception {
        iniciarSesion("70112233");
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        shadowOf((ListView) menu.findViewById(R.id.mi_lista)).populateItems();
        shadowOf((ListView) menu.findViewById(R.id.mi_lista)).performItemClick(0);
        // MisLibros is built from the exact intent Menu started, so it gets the same extras a real
        // tap would pass.
        MisLibros actividad = Robolectric.buildActivity(MisLibros.class, shadowOf(menu).getNextStartedActivity()).setup().get();

        ListView lista = libros(actividad, android.R.id.content);
        // Row 8 of the S1 list is GEOMETRIA. Tapping it stores course GMT, code 103, book 3 and
        // port 8101.
        assertEquals("GEOMETRIA", titulo(lista, 8));
        shadowOf(lista).performItemClick(8);

        Context ctx = Pruebas.contexto();
        Curso curso = new Curso();
        assertEquals("GMT", curso.getCursoActivo(ctx));
        assertEquals("103", curso.getCodigoCursoActivo(ctx));
        assertEquals("3", curso.getCodLibroCursoActivo(ctx));
        assertEquals("8101", curso.getPuerto(ctx));
        assertEquals(PaginasEditar.class.getName(), shadowOf(actividad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void elPuertoSaltaLasEntradasSinSeccion() {
        Pruebas.alumno("70112233", "Alumno", "S1", "A");
        // The course's entry for the whole grade has no section; the section's entry follows.
        new Curso().setListaPuerto("GEOMETRIA -- S1 -- 103 -- 8100#GEOMETRIA -- S1 -- 103 -- 8101 -- A#", Pruebas.contexto());
        MisLibros actividad = Robolectric.buildActivity(MisLibros.class).setup().get();
        shadowOf(libros(actividad, android.R.id.content)).performItemClick(8);
        // Entries in the port list are split by '#' and their fields by " -- ". The first entry
        // has no section, so its 8100 is skipped and 8101 comes from the entry for section A.
        assertEquals("8101", new Curso().getPuerto(Pruebas.contexto()));
    }

    @Test
    public void laFilaDelPlanLectorGuardaElCursoDelPlanYNoElDeLaFilaAnterior() throws Exception {
        // Each grade's reading plan has its own course code, port and activity.
        planLector("72334455", "235", "8305", PlanLector3.class);
        planLector("73445566", "238", "8405", PlanLector4.class);
        planLector("74556677", "241", "8505", PlanLector5.class);
    }

    /** Taps a book, then the reading-plan row (11) of the grade's list on MainActivity. */
    private static void planLector(String dni, String codigo, String puerto, Class<?> plan) throws Exception {
        MainActivity principal = Robolectric.buildActivity(MainActivity.class, iniciarSesion(dni)).setup().get();
        ListView lista = libros(principal, R.id.unfragment);
        // Row 1 is tapped first so another course is already stored. Discarding its started intent
        // leaves the plan's intent as the next one checked.
        shadowOf(lista).performItemClick(1);
        shadowOf(principal).getNextStartedActivity();
        shadowOf(lista).performItemClick(11);

        Context ctx = Pruebas.contexto();
        Curso curso = new Curso();
        assertEquals("PLT", curso.getCursoActivo(ctx));
        assertEquals(codigo, curso.getCodigoCursoActivo(ctx));
        // The reading plan stores an empty book code.
        assertEquals("", curso.getCodLibroCursoActivo(ctx));
        // The course name is read raw from the private file curso_nombre_activo.txt.
        assertEquals("PLAN LECTOR TUTORIAL", new String(Files.readAllBytes(ctx.getFileStreamPath("curso_nombre_activo.txt").toPath())));
        assertEquals(puerto, curso.getPuerto(ctx));
        assertEquals(plan.getName(), shadowOf(principal).getNextStartedActivity().getComponent().getClassName());
    }
}
