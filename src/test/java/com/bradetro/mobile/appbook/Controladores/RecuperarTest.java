/*
 * Tests recovering a student's uploaded pages from the test server into local picture folders.
 * abrir signs in, runs options item 3 and reports through its assertion whether Recuperar was
 * started, which shows whether recovery is offered. The first test stages pages in two courses,
 * steps through them and checks both the saved files and the updatePublicacion records; a page
 * that could not be written is not reported. The second checks that a page gone from the server
 * leaves no file. The third checks that Recuperar2 shows a course page and finds another by
 * number. The staged PNGs differ in width, so the waits use width to tell which page is shown.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import servidor.ServidorEscolar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecuperarTest {

    private static int ancho(ImageView foto) {
        // The width of the shown bitmap tells which staged page is on screen.
        return ((BitmapDrawable) foto.getDrawable()).getBitmap().getWidth();
    }

    /** RECUPERAR is in the menu of MainActivity started by signing in with the DNI; tapping it opens Recuperar. */
    private static Recuperar abrir(String dni, boolean ofrecido) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MisLibrosTest.iniciarSesion(dni)).setup().get();
        // When recovery is not offered, no activity starts and the next started intent is null.
        shadowOf(main).getOptionsMenu().performIdentifierAction(3, 0);
        Intent recuperar = shadowOf(main).getNextStartedActivity();
        assertEquals(ofrecido, recuperar != null);
        // Returns null when recovery is not expected, so callers only use the result when it is.
        return ofrecido ? Robolectric.buildActivity(Recuperar.class, recuperar).setup().get() : null;
    }

    @Test
    public void recorreLasPaginasYRecuperaCadaUnaEnSuCurso() throws Exception {
        Pruebas.dispositivo();
        ServidorEscolar servidor = Pruebas.servidor();
        // The student's two uploads, none taken back yet.
        File documentos = new File(servidor.getDatos(), "documentos/74556677");
        // Clearing first keeps files from earlier runs from adding pages to the list.
        Sincronizar.deleteRecursive(documentos);
        // The record log is removed so that only this run's records are counted below.
        new File(servidor.getDatos(), "registros/updatePublicacion.txt").delete();
        for (String curso : new String[]{"FIS", "HIS"}) {
            new File(documentos, curso).mkdirs();
            // The local copies are removed so that the file checks at the end only see files
            // written here.
            Sincronizar.deleteRecursive(new File("/sdcard/Pictures/recursosS5/" + curso));
        }
        // Widths 40 and 50 mark the FIS and HIS pages; the FIS page is expected to come first.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(documentos, "FIS/a_fuerzas.png"));
        ImageIO.write(new BufferedImage(50, 20, BufferedImage.TYPE_INT_RGB), "png", new File(documentos, "HIS/b_línea.png"));

        Recuperar actividad = abrir("74556677", true);
        ImageView foto = (ImageView) actividad.findViewById(R.id.foto);
        // The first page loads in the background, so the test waits for its width before tapping.
        Pruebas.esperar(() -> foto.getDrawable() != null && ancho(foto) == 40);
        // A file lies where the course folder goes: the page can't be saved, so it isn't reported.
        File bloqueo = new File("/sdcard/Pictures/recursosS5/FIS");
        // An empty file at the folder's path keeps the folder from being created, so the first tap
        // cannot save.
        Files.write(bloqueo.toPath(), new byte[0]);
        actividad.findViewById(R.id.recuperar).performClick();
        bloqueo.delete();
        // With the blocking file gone, the same page is recovered; only two records in all show
        // the failed tap sent none.
        actividad.findViewById(R.id.recuperar).performClick();
        actividad.findViewById(R.id.siguiente).performClick();
        Pruebas.esperar(() -> ancho(foto) == 50);
        actividad.findViewById(R.id.recuperar).performClick();
        actividad.findViewById(R.id.siguiente).performClick();
        // Moving past the last page shows this toast.
        assertEquals("NO QUEDA MATERIAL POR DESCARGAR", ShadowToast.getTextOfLatestToast());

        assertTrue(new File("/sdcard/Pictures/recursosS5/FIS/a_fuerzas.png").length() > 0);
        assertTrue(new File("/sdcard/Pictures/recursosS5/HIS/b_línea.png").length() > 0);
        // Records arrive from background requests, so their count is polled before they are read.
        Pruebas.esperar(() -> PaginasTrabajoTest.registros("updatePublicacion").size() == 2);
        List<Map<String, String>> registros = servidor.registros("updatePublicacion");
        // The course field is the course code followed by the grade, here FIS and S5.
        assertEquals("a_fuerzas.png 74556677 FISS5", registros.get(0).get("codigo_pag") + " " + registros.get(0).get("id_alumno") + " " + registros.get(0).get("curso"));
        assertEquals("b_línea.png 74556677 HISS5", registros.get(1).get("codigo_pag") + " " + registros.get(1).get("id_alumno") + " " + registros.get(1).get("curso"));

        // Nothing left to recover: the next sign-in gets an empty list and no RECUPERAR option.
        abrir("74556677", false);
        // The pending list stored at this sign-in is empty.
        assertEquals("", new Pendientes().getRecuperar(Pruebas.contexto()));
        Recuperar vacia = Robolectric.buildActivity(Recuperar.class).setup().get();
        // Opened with nothing pending, Recuperar finishes itself during setup and shows the same
        // toast.
        assertTrue(vacia.isFinishing());
        assertEquals("NO QUEDA MATERIAL POR DESCARGAR", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unaPaginaQueNoLlegaNoSeGuarda() throws Exception {
        Pruebas.dispositivo();
        File documentos = new File(Pruebas.servidor().getDatos(), "documentos/74556677");
        Sincronizar.deleteRecursive(documentos);
        Sincronizar.deleteRecursive(new File("/sdcard/Pictures/recursosS5/FIS"));
        new File(documentos, "FIS").mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(documentos, "FIS/c_ondas.png"));
        // Signing in stores the pending list with c_ondas while the page still exists on the
        // server.
        abrir("74556677", true);

        // The page is gone from the server when the screen is opened again.
        Sincronizar.deleteRecursive(documentos);
        // Built without an intent, Recuperar works from the list stored at sign-in.
        Recuperar actividad = Robolectric.buildActivity(Recuperar.class).setup().get();
        Pruebas.esperar(() -> ((ImageView) actividad.findViewById(R.id.foto)).getDrawable() != null);
        actividad.findViewById(R.id.recuperar).performClick();
        // The failed download leaves no file behind, not even an empty one.
        assertFalse(new File("/sdcard/Pictures/recursosS5/FIS/c_ondas.png").exists());
    }

    @Test
    public void recuperar2MuestraLaPaginaDelCursoYBusca() throws Exception {
        Pruebas.dispositivo();
        // The folder path holds grade S5 and course Q12, which match the student and active course
        // set below.
        File paginas = new File(Pruebas.servidor().getDatos(), "controlador/imagenes/cursos/recursosS5/Q12");
        paginas.mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(paginas, "p1.png"));
        // Width 70 marks page 7, so the wait after the search can tell it from page 1.
        ImageIO.write(new BufferedImage(70, 20, BufferedImage.TYPE_INT_RGB), "png", new File(paginas, "p7.png"));
        Pruebas.alumno("12121212", "Alumno Doce", "S5", "A");
        new Curso().setCursoActivo("Q12", Pruebas.contexto());

        Recuperar2 actividad = Robolectric.buildActivity(Recuperar2.class).setup().get();
        ImageView foto = (ImageView) actividad.findViewById(R.id.foto);
        Pruebas.esperar(() -> foto.getDrawable() != null && ancho(foto) == 40);
        shadowOf(actividad).clickMenuItem(1); // No page typed: nothing to search.
        ((EditText) actividad.findViewById(R.id.numPag)).setText("7");
        shadowOf(actividad).clickMenuItem(1);
        Pruebas.esperar(() -> ancho(foto) == 70);
    }
}
