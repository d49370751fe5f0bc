/*
 * Robolectric tests of the screen that receives content shared from other apps. Shared images are
 * saved under the student's course folder on /sdcard/Pictures and uploaded to the local school
 * server, and shared text is opened as a web address. Each test relies on preparar for /sdcard
 * storage and a signed-in S1 student. It resolves the share intent through the package manager, so
 * the manifest filters are exercised, then drives the course spinner, name field and GUARDAR
 * button through guardar. Uploads finish on background tasks, so server files and records are
 * checked through Pruebas.esperar, and registro reads the records through
 * PaginasTrabajoTest.registros.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmap;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import servidor.ServidorEscolar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * Runs before every test, so each one starts with /sdcard in place and student 70112233 stored
     * in grade S1. A test that calls Pruebas.alumno again replaces this student for its own run.
     */
    @Before
    public void preparar() {
        Pruebas.dispositivo();
        Pruebas.alumno("70112233", "Lucía Mamani Torres", "S1", "A");
    }

    /** Android's part: the share intent reaches ShareActivity through its manifest filters. */
    private ShareActivity compartir(Intent intent) {
        List<ResolveInfo> destinos = Pruebas.contexto().getPackageManager().queryIntentActivities(intent, 0);
        // Only the first match is checked, so the test fails if any other activity is listed ahead
        // of ShareActivity for the same intent.
        assertEquals(ShareActivity.class.getName(), destinos.get(0).activityInfo.name);
        // setClassName turns the implicit intent into an explicit one for the resolved activity.
        // setup runs create, start and resume, so the screen has already read the intent when this
        // returns.
        return Robolectric.buildActivity(ShareActivity.class, intent.setClassName(Pruebas.contexto(), destinos.get(0).activityInfo.name)).setup().get();
    }

    @Test
    public void guardaLaImagenCompartidaEnElCursoYLaSube() throws Exception {
        ServidorEscolar servidor = Pruebas.servidor();
        // The test expects the saved name to be "a_" plus the typed name with spaces turned into
        // underscores, plus ".png". Here "i11 foto compartida" becomes a_i11_foto_compartida.png,
        // placed under recursos + grade + course code.
        File local = new File("/sdcard/Pictures/recursosS1/CTA/a_i11_foto_compartida.png");
        File subido = new File(servidor.getDatos(), "documentos/70112233/CTA/a_i11_foto_compartida.png");
        // Deleting both copies first keeps files left by an earlier run from satisfying the length
        // and exists checks below.
        local.delete();
        subido.delete();
        ShareActivity actividad = compartir(new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(foto("foto"))));
        // Robolectric stands in for MediaStore.Images.Media.getBitmap with a blank 100x100 bitmap
        assertNotNull(((BitmapDrawable) ((ImageView) actividad.findViewById(R.id.img)).getDrawable()).getBitmap());
        ((Spinner) actividad.findViewById(R.id.scurso)).setSelection(2);   // CIENCIAS NATURALES
        // The text typed here becomes the file name checked through local and subido.
        guardar(actividad, "i11 foto compartida");

        assertTrue(ShadowToast.showedToast("GUARDADO"));
        assertTrue(local.length() > 0);
        // The upload runs off the main thread, so the test waits for both the server copy and its
        // "lectura" record before comparing sizes.
        Pruebas.esperar(() -> subido.exists() && registro("lectura", "a_i11_foto_compartida.png") != null);
        // Equal lengths show that the whole local file reached the server's documentos/<student
        // id>/<course> folder.
        assertEquals(local.length(), subido.length());
        assertEquals("CTA", registro("publicacion", "a_i11_foto_compartida.png").get("codcurso"));
        // The reading record for the CTA course in S1 is expected to carry book "5".
        assertEquals("5", registro("lectura", "a_i11_foto_compartida.png").get("libro"));
        local.delete();
    }

    /** S2's course list holds EDUCACIÓN PARA EL TRABAJO, so it and FÍSICA keep MisLibros2's codes. */
    @Test
    public void enS2CadaCursoSeGuardaConSusCodigos() throws Exception {
        Pruebas.alumno("70112244", "Raúl Quispe Flores", "S2", "A");
        Pruebas.servidor();
        // Each case holds the spinner label, the course code used for the folder and file name,
        // and the expected "codcurso curso libro" values joined by spaces, as rebuilt below.
        String[][] casos = {{"EDUCACIÓN PARA EL TRABAJO", "CMP", "CMP 135 21"}, {"FÍSICA", "FIS", "FIS 125 17"}};
        for (String[] caso : casos) {
            File local = new File("/sdcard/Pictures/recursosS2/" + caso[1] + "/a_s2_" + caso[1] + ".png");
            local.delete();
            ShareActivity actividad = compartir(new Intent(Intent.ACTION_SEND).setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(foto(caso[1]))));
            Spinner cursos = (Spinner) actividad.findViewById(R.id.scurso);
            // Selecting by label rather than by position makes the check independent of S2's list
            // order. If the label is absent, the spinner keeps its current selection.
            for (int i = 0; i < cursos.getCount(); i++)
                if (caso[0].equals(cursos.getItemAtPosition(i))) cursos.setSelection(i);
            guardar(actividad, "s2 " + caso[1]);

            assertTrue(local.length() > 0);
            Pruebas.esperar(() -> registro("lectura", local.getName()) != null);
            Map<String, String> publicacion = registro("publicacion", local.getName());
            // Joining the three fields lets one assertion check the course code, course number and
            // book together, e.g. "FIS 125 17".
            assertEquals(caso[2], publicacion.get("codcurso") + " " + publicacion.get("curso") + " " + publicacion.get("libro"));
        }
    }

    /** Several pictures: each GUARDAR saves and sends the one shown, then shows the next. */
    @Test
    public void guardaUnaTrasOtraLasImagenesCompartidas() throws Exception {
        ServidorEscolar servidor = Pruebas.servidor();
        String[] nombres = {"a_primera.png", "a_segunda.png"};
        for (String nombre : nombres) {
            new File("/sdcard/Pictures/recursosS1/LEN/" + nombre).delete();
            new File(servidor.getDatos(), "documentos/70112233/LEN/" + nombre).delete();
        }
        // ACTION_SEND_MULTIPLE carries a list of Uris in EXTRA_STREAM, so both pictures arrive in
        // a single share.
        ShareActivity actividad = compartir(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(Uri.fromFile(foto("una")), Uri.fromFile(foto("otra"))))));
        ((Spinner) actividad.findViewById(R.id.scurso)).setSelection(4);   // COMUNICACIÓN (LEN)
        // This relies on mostrada naming the source file, so finding "/una.png" shows that the
        // first Uri of the list is displayed first.
        assertTrue(mostrada(actividad).contains("/una.png"));
        guardar(actividad, "primera");
        // After the first GUARDAR, the screen must have moved on to the second shared picture.
        assertTrue(mostrada(actividad).contains("/otra.png"));
        guardar(actividad, "segunda");

        for (String nombre : nombres) {
            assertTrue(new File("/sdcard/Pictures/recursosS1/LEN/" + nombre).length() > 0);
            // Each picture is checked on its own: its server copy and both of its records must
            // appear.
            Pruebas.esperar(() -> new File(servidor.getDatos(), "documentos/70112233/LEN/" + nombre).exists()
                    && registro("publicacion", nombre) != null && registro("lectura", nombre) != null);
        }
    }

    /** Robolectric's MediaStore bitmap tells the picture it was loaded from. */
    private static String mostrada(ShareActivity actividad) {
        // ShadowBitmap.visualize returns Robolectric's description of how the bitmap was made,
        // which includes the file it was loaded from.
        return ShadowBitmap.visualize(((BitmapDrawable) ((ImageView) actividad.findViewById(R.id.img)).getDrawable()).getBitmap());
    }

    /**
     * Creates an empty file, which is enough because Robolectric's MediaStore bitmap does not read
     * the content. An existing file is reused as it is.
     */
    private static File foto(String nombre) throws Exception {
        File foto = new File("/sdcard/compartidas/" + nombre + ".png");
        foto.getParentFile().mkdirs();
        foto.createNewFile();
        return foto;
    }

    private static void guardar(ShareActivity actividad, String nombre) {
        // Running the posted main-looper tasks first lets work queued during setup, such as
        // loading the shown picture, finish before the name is typed and the click is made.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) actividad.findViewById(R.id.nomArch)).setText(nombre);
        actividad.findViewById(R.id.guardar).performClick();
    }

    @Test
    public void abreElTextoCompartidoComoDireccion() {
        ShareActivity actividad = compartir(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://www.example.org/tarea"));
        // getNextStartedActivity removes the first started intent from Robolectric's queue and
        // returns it, or null if nothing was started.
        Intent abierta = shadowOf(actividad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, abierta.getAction());
        assertEquals(Uri.parse("https://www.example.org/tarea"), abierta.getData());
    }

    @Test
    public void unTextoQueNingunaAppAbreYGuardarSinImagenNoCierranLaPantalla() {
        File local = new File("/sdcard/Pictures/recursosS1/ALG/a_sin_imagen.png");
        local.delete();
        // With checkActivities(true), startActivity throws ActivityNotFoundException when no
        // activity resolves the intent. Plain text that is not an address therefore takes that
        // path, and the screen must stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShareActivity actividad = compartir(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Leer la página 3"));
        // The failed attempt to open the text must not leave a started intent behind.
        assertNull(shadowOf(actividad).getNextStartedActivity());
        guardar(actividad, "sin imagen");
        // With no image loaded, GUARDAR must write nothing, even in ALG, the course selected by
        // default.
        assertFalse(local.exists());
    }

    /**
     * Records of the "lectura" page are matched on "vista" and all others on "codigo_pag". The
     * last matching record wins, and null comes back when none matches.
     */
    private static Map<String, String> registro(String pagina, String nombre) {
        Map<String, String> hallado = null;
        for (Map<String, String> r : PaginasTrabajoTest.registros(pagina))
            if (nombre.equals(r.get(pagina.equals("lectura") ? "vista" : "codigo_pag")))
                hallado = r;
        return hallado;
    }
}
