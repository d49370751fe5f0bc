/*
 * Robolectric tests, with native graphics, for the page editor PaginasEditar. preparar resets the
 * device and server, signs in a student, clears any stored image path and writes pages p1 to p3 of
 * the PE6 folder as solid PNGs in the colours of PAGINAS. Each test stores the active book and
 * page through Curso and Paginas, builds the editor with abrir, and then drives it with tocar and
 * arrastrar. It checks what the screen shows with pixel, and also checks saved files, server
 * records and toasts. A solid page colour lets one pixel tell which page is on screen.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Lienzo;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import servidor.ServidorEscolar;

import static com.bradetro.mobile.appbook.Controladores.PaginasEditar3Test.hay;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaginasEditarTest {

    /** The tests' own book folder, Pictures/recursosS1/PE6. */
    private static final String CURSO = "PE6";
    /**
     * Index n holds the colour of page n, so a page number can index this array directly; index 0
     * is unused.
     */
    private static final int[] PAGINAS = {0, 0xFF33AA33, 0xFF3366CC, 0xFFCC9933};
    /**
     * Expected colours. NEGRO is what a herr3 stroke leaves when no colour button is tapped first,
     * as the sinServidor, PLI and pasa tests assert.
     */
    private static final int NEGRO = 0xFF000000, ROJO = 0xFFFF0000, AZUL = 0xFF0000FF, FOTO = 0xFFFF00FF, RESPALDO = 0xFFFF8800, PIZARRA = 0xFF663399, PIZARRA2 = 0xFF99CCFF;
    private ServidorEscolar servidor;
    /**
     * Holds the editor built most recently, whether by abrir or by a test itself, so that salir
     * can pause it.
     */
    private ActivityController<PaginasEditar> control;

    @Before
    public void preparar() throws Exception {
        Pruebas.dispositivo();
        servidor = Pruebas.servidor();
        Pruebas.alumno("70112233", "Lucía Mamani Torres", "S1", "A");
        // Clears the image path that the photo tests store, so no pasted picture carries over into
        // the next test.
        new Paginas().setRutaImagen("", Pruebas.contexto());
        for (int n = 1; n <= 3; n++) {
            // Each page n becomes a 160x240 image filled with PAGINAS[n], so page 1 shows
            // PAGINAS[1] wherever it is sampled.
            png(new File("/sdcard/Pictures/recursosS1/" + CURSO + "/p" + n + ".png"), PAGINAS[n]);
        }
    }

    /** The book as a tap on the book list stores it; the editor opens on the given page. */
    private ActivityController<PaginasEditar> abrir(String pagina) {
        // Writes the same values a tap on the book list would store, because the editor reads its
        // book, codes and port from these settings rather than from an intent.
        Curso curso = new Curso();
        curso.setCursoActivo(CURSO, Pruebas.contexto());
        curso.setCodigoCursoActivo("103", Pruebas.contexto());
        curso.setCodLibroCursoActivo("157", Pruebas.contexto());
        curso.setPuerto("8101", Pruebas.contexto());
        new Paginas().setPaginaActiva(pagina, Pruebas.contexto());
        // setup runs create, start and resume. The controller is kept in control so salir pauses
        // the right instance.
        return control = Robolectric.buildActivity(PaginasEditar.class).setup();
    }

    /** Leaving the editor stops its upload reports, as on a device. */
    @After
    public void salir() {
        // Tests such as materialesListaLosAdjuntosDeLaPagina never build an editor, and then
        // nothing needs pausing.
        if (control != null) {
            control.pause();
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-mdpi")
    public void abreElLibroDeLaListaYMuestraSusHerramientas() throws Exception {
        // Page 1 of TRG gets PAGINAS[3], so the first check below proves the editor opened the
        // tapped book and not PE6.
        png(new File("/sdcard/Pictures/recursosS1/TRG/p1.png"), PAGINAS[3]);
        new Curso().setListaPuerto("1 -- S1 -- 103 -- 8101 -- A", Pruebas.contexto());
        MainActivity inicio = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf((ListView) inicio.findViewById(R.id.mi_lista)).performItemClick(10);   // TRIGONOMETRÍA
        // The intent MainActivity started is handed to the editor, so the editor opens exactly as
        // it would after the list tap.
        Intent intent = shadowOf(inicio).getNextStartedActivity();
        PaginasEditar editor = (control = Robolectric.buildActivity(PaginasEditar.class, intent).setup()).get();

        assertEquals(PAGINAS[3], pixel(editor, 5, 5));
        View herramientas = editor.findViewById(R.id.barraHerramientas), colores = editor.findViewById(R.id.barraHerramientas2);
        // Both bars start hidden; each tap on insignia toggles the two of them together.
        assertFalse(herramientas.isShown() || colores.isShown());
        tocar(editor, R.id.insignia);
        assertTrue(herramientas.isShown() && colores.isShown());
        // herr10 toggles a menu of four buttons; the second herr10 tap further down hides the same
        // four again.
        tocar(editor, R.id.herr10);
        int[] menu = {R.id.btn18, R.id.btn19, R.id.btn25, R.id.btn26};
        for (int id : menu) {
            assertTrue(editor.findViewById(id).isShown());
        }
        // At 1280x800, every child of both bars must have a visible rectangle as wide as the child
        // itself. A tool that is clipped at the screen edge fails this check.
        for (ViewGroup barra : new ViewGroup[]{(ViewGroup) herramientas, (ViewGroup) colores}) {
            for (int i = 0; i < barra.getChildCount(); i++) {
                Rect r = new Rect();   // each tool whole on the screen
                assertTrue(barra.getChildAt(i).getGlobalVisibleRect(r) && r.width() == barra.getChildAt(i).getWidth());
            }
        }
        // Saves a screenshot to target/editor.png for inspection; nothing asserts on it.
        captura(editor, "target/editor.png");
        tocar(editor, R.id.herr10);
        for (int id : menu) {
            assertFalse(editor.findViewById(id).isShown());
        }
        tocar(editor, R.id.insignia);
        assertFalse(herramientas.isShown() || colores.isShown());
    }

    @Test
    public void dibujaConLasHerramientasYGuardaYEnviaLaPagina() throws Exception {
        PaginasEditar editor = abrir("1").get();
        tocar(editor, R.id.insignia);
        tocar(editor, R.id.herr5);
        // Hiding the bars again is needed because pixel and arrastrar go through the whole window,
        // where the bars would catch the y=10 drag.
        tocar(editor, R.id.insignia);   // the bars lie over the top of the page
        arrastrar(editor, 150, 10, 300, 10);
        tocar(editor, R.id.herr3);
        tocar(editor, R.id.btn1);
        tocar(editor, R.id.btn14);
        // With herr3 and btn1 chosen, this diagonal drag from (30,30) to (130,130) is the red
        // stroke checked pixel by pixel further down.
        arrastrar(editor, 30, 30, 130, 130);
        tocar(editor, R.id.herr80);
        tocar(editor, R.id.btn5);
        // The blue check at (200,70) lies on the left edge of this drag's box, halfway between
        // y=30 and y=110.
        arrastrar(editor, 200, 30, 280, 110);
        tocar(editor, R.id.herr10);
        tocar(editor, R.id.btn19);
        ((EditText) editor.findViewById(R.id.ed20)).setText("Hola");
        tocar(editor, R.id.btn20);
        // The text "Hola" is placed by a short vertical drag at x=20. hay then looks for blue in
        // the area that starts at (20,150).
        arrastrar(editor, 20, 150, 20, 200);
        File subida = new File(servidor.getDatos(), "documentos/70112233/" + CURSO + "/p1.png");
        // Deleting the expected upload first means the byte comparison below can only pass if a
        // fresh upload arrived.
        subida.delete();
        // Records made before the save are skipped by publicacion, so an earlier test's record for
        // p1.png cannot satisfy the wait.
        int antes = servidor.registros("publicacion").size();

        tocar(editor, R.id.herr9);
        Pruebas.esperar(() -> publicacion(antes, "p1.png") != null);

        File guardada = new File("/sdcard/Pictures/recursosS1/" + CURSO + "/p1.png");
        Bitmap pagina = BitmapFactory.decodeFile(guardada.getPath());
        for (int i = 40; i <= 120; i++) {
            assertEquals(ROJO, pagina.getPixel(i, i));   // a solid pen stroke, though a dashed line came first
        }
        assertEquals(AZUL, pagina.getPixel(200, 70));
        assertTrue(hay(pagina, 20, 150, 150, 200, AZUL));
        // The corner stays the page colour because the herr5 drag at y=10 began at x=150.
        assertEquals(PAGINAS[1], pagina.getPixel(5, 5));
        // The server copy must be byte for byte the file that was saved on the device.
        assertArrayEquals(Files.readAllBytes(guardada.toPath()), Files.readAllBytes(subida.toPath()));
        Map<String, String> registro = publicacion(antes, "p1.png");
        assertEquals(CURSO, registro.get("codcurso"));
        assertEquals("70112233", registro.get("id_alumno"));
        assertEquals("Listo !!! ", ShadowToast.getTextOfLatestToast());

        tocar(editor, R.id.herr60);
        // After herr60, the point (80,80), which lies on the red diagonal, shows the plain page
        // colour again.
        assertEquals(PAGINAS[1], pixel(editor, 80, 80));
    }

    @Test
    public void pasaLasPaginasYMuestraLosMaterialesDeCadaUna() throws Exception {
        File materiales = new File(servidor.getDatos(), "materiales.txt");
        String linea = CURSO + "____p3.png____1____Video de la página 3____https://video.example/pe6____61\n";
        // The material line is appended only when it is missing, so repeated runs against the same
        // server data do not list the video twice.
        if (!materiales.exists() || !new String(Files.readAllBytes(materiales.toPath()), "UTF-8").contains(linea)) {
            Files.write(materiales.toPath(), linea.getBytes("UTF-8"), java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        }
        PaginasEditar editor = abrir("2").get();
        tocar(editor, R.id.herr3);
        arrastrar(editor, 30, 30, 130, 130);
        // Counts uploads before turning the page, because turning the page is expected to save and
        // upload page 2.
        int subidas = registros("upload");

        tocar(editor, R.id.adelanta);
        // Waits both for page 3 on screen and for a new upload record. The next line then checks
        // that the saved p2.png kept the black stroke.
        Pruebas.esperar(() -> pixel(editor, 5, 5) == PAGINAS[3] && registros("upload") > subidas);
        assertEquals(NEGRO, BitmapFactory.decodeFile("/sdcard/Pictures/recursosS1/" + CURSO + "/p2.png").getPixel(80, 80));
        View preguntas = editor.findViewById(R.id.preguntas);
        // preguntas appears on page 3 because materiales.txt lists a material for p3.png.
        assertTrue(preguntas.isShown());
        tocar(editor, R.id.preguntas);
        ListView lista = (ListView) editor.findViewById(R.id.mi_lista);
        assertTrue(lista.isShown());
        shadowOf(lista).populateItems();
        View fila = lista.getChildAt(0);
        assertEquals("Video de la página 3", ((TextView) fila.findViewById(R.id.nombre)).getText().toString());
        assertEquals("https://video.example/pe6", ((TextView) fila.findViewById(R.id.contenido)).getText().toString());
        shadowOf(lista).performItemClick(0);
        // Tapping the row starts an activity whose data is the material's link.
        assertEquals(Uri.parse("https://video.example/pe6"), shadowOf(editor).getNextStartedActivity().getData());

        tocar(editor, R.id.retrocede);
        Pruebas.esperar(() -> pixel(editor, 5, 5) == PAGINAS[2]);
        // Back on page 2, the stroke drawn before turning is still there, and preguntas hides
        // because page 2 has no materials.
        assertEquals(NEGRO, pixel(editor, 80, 80));
        assertFalse(preguntas.isShown());

        tocar(editor, R.id.herr1);
        ((EditText) editor.findViewById(R.id.numPag)).setText("99999999999");
        tocar(editor, R.id.herr1);
        assertEquals("INGRESE UN VALOR", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.numPag)).setText("1");
        tocar(editor, R.id.herr1);
        // A valid number jumps straight to page 1.
        Pruebas.esperar(() -> pixel(editor, 5, 5) == PAGINAS[1]);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-mdpi")
    public void loDibujadoConLasBarrasVuelveAlMismoLugar() throws Exception {
        PaginasEditar editor = abrir("2").get();
        tocar(editor, R.id.insignia);
        // With the bars open, herr1 also shows the numPag field.
        tocar(editor, R.id.herr1);
        assertTrue(editor.findViewById(R.id.numPag).isShown());
        tocar(editor, R.id.herr3);
        // A horizontal line at y=300 from x=30 to x=130, drawn while the bars are open.
        arrastrar(editor, 30, 300, 130, 300);

        tocar(editor, R.id.adelanta);
        Pruebas.esperar(() -> pixel(editor, 200, 500) == PAGINAS[3]);
        tocar(editor, R.id.insignia);
        // After the page turn, one insignia tap leaves the bars hidden and numPag no longer in the
        // view tree.
        assertFalse(editor.findViewById(R.id.barraHerramientas).isShown() || editor.findViewById(R.id.numPag) != null);
        tocar(editor, R.id.retrocede);
        // Returning to page 2 must show the line at its drawn place: (80,300) is the middle of the
        // 30..130 stroke.
        Pruebas.esperar(() -> pixel(editor, 200, 500) == PAGINAS[2] && pixel(editor, 80, 300) == NEGRO);
    }

    @Test
    public void sinServidorLaPaginaGuardadaQuedaPendiente() throws Exception {
        // No server listens at this address.
        new Conexion().setUrl("http://127.0.0.206/sda", Pruebas.contexto());
        PaginasEditar editor = abrir("2").get();
        // Cleared after the editor opens, so the queue holds only what this save adds.
        new Pendientes().setPendientes("", Pruebas.contexto());
        tocar(editor, R.id.herr3);
        arrastrar(editor, 30, 30, 130, 130);
        tocar(editor, R.id.herr9);
        Pruebas.esperar(() -> !new Pendientes().getPendientes(Pruebas.contexto()).equals(""));
        // An entry joins the student, the book code, the course code, the folder, the page file
        // and the publication URL with '&'.
        String registro = "70112233&157&103&" + CURSO + "&p2.png&http://127.0.0.206/sda/controlador/publicacion.php?codigo_pag=p2.png&curso=103&codcurso=" + CURSO + "&libro=157&id_alumno=70112233&";
        String pendiente = new Pendientes().getPendientes(Pruebas.contexto());
        // The queue must hold exactly one entry, ended by the only '#'.
        assertTrue(pendiente, pendiente.startsWith(registro) && pendiente.indexOf('#') == pendiente.length() - 1);
        assertEquals("No se puede enviar archivo al servidor", ShadowToast.getTextOfLatestToast());
        // Even though the upload failed, the page was saved on the device with the stroke.
        assertEquals(NEGRO, BitmapFactory.decodeFile("/sdcard/Pictures/recursosS1/" + CURSO + "/p2.png").getPixel(80, 80));

        // Offline, the publication is queued at once after it.
        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tocar(editor, R.id.herr9);
        // The new entry is appended after the existing one, not written over it.
        assertTrue(new Pendientes().getPendientes(Pruebas.contexto()).startsWith(pendiente + registro));
    }

    @Test
    public void otraCargaFallidaNoBorraLosPendientes() throws Exception {
        // A queued entry is stored before the editor opens, so that it is present throughout the
        // failed upload.
        new Pendientes().setPendientes("70112233&157&103&" + CURSO + "&p1.png&u#", Pruebas.contexto());
        abrir("1");
        // Another upload fails while the editor is open; the queued entry must come through
        // unchanged.
        PaginasTrabajoTest.cargaFallida();
        assertEquals("70112233&157&103&" + CURSO + "&p1.png&u#", new Pendientes().getPendientes(Pruebas.contexto()));
    }

    @Test
    public void enElPlanLectorGuardaLaPaginaConSuNombreDeDosCifras() throws Exception {
        // In PLI, page 3 is stored as p03.png; no p3.png is written, so the check reads this file.
        File pagina = new File("/sdcard/Pictures/recursosS1/PLI/p03.png");
        png(pagina, PAGINAS[1]);
        Curso curso = new Curso();
        curso.setCursoActivo("PLI", Pruebas.contexto());
        curso.setPuerto("8105", Pruebas.contexto());
        new Paginas().setPaginaActiva("3", Pruebas.contexto());
        PaginasEditar editor = (control = Robolectric.buildActivity(PaginasEditar.class).setup()).get();
        tocar(editor, R.id.herr3);
        arrastrar(editor, 30, 30, 130, 130);
        tocar(editor, R.id.herr9);
        assertEquals(NEGRO, BitmapFactory.decodeFile(pagina.getPath()).getPixel(80, 80));
    }

    @Test
    public void cadaEditorTieneSuConexionYLaCierraAlSalir() throws Exception {
        // Two editors are opened on the same page; control ends up holding the second one, which
        // salir then pauses.
        ActivityController<PaginasEditar> primero = abrir("1");
        PaginasEditar otro = abrir("1").get();
        Pruebas.esperar(primero.get().socket::connected);
        primero.pause().stop().destroy();
        // Destroying the first editor must disconnect its socket, while the second editor's socket
        // connects or stays connected.
        Pruebas.esperar(() -> !primero.get().socket.connected());
        Pruebas.esperar(otro.socket::connected);
    }

    @Test
    public void pegaEnLaPaginaLaFotoDeLaCamaraOLaImagenDeLaGaleria() throws Exception {
        PaginasEditar editor = abrir("1").get();
        tocar(editor, R.id.herr10);
        tocar(editor, R.id.btn18);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(TomarFoto.class.getName(), intent.getComponent().getClassName());
        // The editor is paused and stopped as it would be behind the camera screen, and it is
        // resumed after the camera screen finishes.
        control.pause().stop();
        TomarFoto camara = Robolectric.buildActivity(TomarFoto.class, intent).setup().get();
        tocar(camara, R.id.btn);
        ShadowActivity.IntentForResult pedido = shadowOf(camara).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pedido.intent.getAction());
        // The camera app writes the picture where it was asked to and answers OK.
        Bitmap foto = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        foto.eraseColor(FOTO);
        // The test plays the camera app: it writes a 40x30 FOTO image to the output URI that
        // TomarFoto asked for.
        Uri archivo = pedido.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream salida = camara.getContentResolver().openOutputStream(archivo)) {
            foto.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        shadowOf(camara).receiveResult(pedido.intent, Activity.RESULT_OK, null);
        tocar(camara, R.id.btn2);
        assertTrue(camara.isFinishing());
        // Resuming the editor lets it pick up the photo that TomarFoto left, which shows the btn21
        // paste button.
        control.restart().resume();

        assertTrue(editor.findViewById(R.id.btn21).isShown());
        tocar(editor, R.id.btn21);
        arrastrar(editor, 40, 40, 140, 140);
        // The drag from (40,40) to (140,140) sets the paste box. (90,90) lies inside it, and
        // (200,200) lies outside it and keeps the page colour.
        assertEquals(FOTO, pixel(editor, 90, 90));
        assertEquals(PAGINAS[1], pixel(editor, 200, 200));
        assertFalse(editor.findViewById(R.id.btn21).isShown());
        // Removes the photo the test wrote, by mapping the content URI's /external/ path back
        // under /sdcard.
        new File("/sdcard", archivo.getPath().replaceFirst("^/external/", "")).delete();

        File imagen = new File("/sdcard/Pictures/pe6_galeria.png");
        png(imagen, FOTO);
        tocar(editor, R.id.herr10);
        tocar(editor, R.id.herr10);
        tocar(editor, R.id.btn25);
        intent = shadowOf(editor).getNextStartedActivity();
        control.pause().stop();
        Galeria galeria = Robolectric.buildActivity(Galeria.class, intent).setup().get();
        // The gallery lists files by name; clicking the row that shows this file's name picks the
        // file and finishes the gallery.
        filaConTexto(galeria.getWindow().getDecorView(), imagen.getName()).performClick();
        assertTrue(galeria.isFinishing());
        control.restart().resume();
        // The picked file's absolute path is stored as the image to paste, and btn21 is offered
        // again.
        assertEquals(imagen.getAbsolutePath(), new Paginas().getRutaImagen(Pruebas.contexto()));
        assertTrue(editor.findViewById(R.id.btn21).isShown());
    }

    @Test
    public void unaFotoQueNoSeLeeNoCambiaLaHerramientaYUnToqueLaPegaEntera() throws Exception {
        new Paginas().setRutaImagen("/sdcard/Pictures/no_esta.png", Pruebas.contexto());
        PaginasEditar editor = abrir("1").get();
        tocar(editor, R.id.btn21);
        // A single-point drag tries to paste a file that does not exist, and the page must stay
        // untouched.
        arrastrar(editor, 40, 40, 40, 40);
        assertEquals(PAGINAS[1], pixel(editor, 60, 60));

        File foto = new File("/sdcard/Pictures/pe6_foto.png");
        png(foto, FOTO);
        new Paginas().setRutaImagen(foto.getAbsolutePath(), Pruebas.contexto());
        ((Lienzo) editor.findViewById(R.id.boardview3)).CambiaColor(22);
        arrastrar(editor, 40, 40, 40, 40);
        // Now that the file exists, a single tap pastes the image whole, so (60,60) shows its
        // colour.
        assertEquals(FOTO, pixel(editor, 60, 60));
    }

    @Test
    public void restauraLaPaginaDelServidorYMuestraLaPizarra() throws Exception {
        png(new File(servidor.getDatos(), "pizarra/public/imagenes/cursos/recursosS1/" + CURSO + "/p1.png"), RESPALDO);
        png(new File(servidor.getDatos(), "pizarra/public/Files/prueba8101.png"), PIZARRA);
        // The second board image is only 40x40, so it covers (20,20) but not (80,80), where the
        // first board image shows.
        png(new File(servidor.getDatos(), "pizarra/public/Files/prueba81012.png"), PIZARRA2, 40, 40);
        PaginasEditar editor = abrir("1").get();
        tocar(editor, R.id.herr3);
        arrastrar(editor, 30, 30, 130, 130);

        tocar(editor, R.id.herr10);
        tocar(editor, R.id.btn26);
        // btn26 replaces the drawn page with the server's copy of p1.png, so the black stroke
        // gives way to RESPALDO.
        Pruebas.esperar(() -> pixel(editor, 80, 80) == RESPALDO);

        tocar(editor, R.id.herr31);
        Pruebas.esperar(() -> pixel(editor, 80, 80) == PIZARRA && pixel(editor, 20, 20) == PIZARRA2);
        tocar(editor, R.id.herr32);
        // herr32 hides the board and the screen shows the page colour at both points.
        assertEquals(PAGINAS[1], pixel(editor, 80, 80));
        assertEquals(PAGINAS[1], pixel(editor, 20, 20));
    }

    @Test
    public void materialesListaLosAdjuntosDeLaPagina() {
        new Curso().setCursoActivo(CURSO, Pruebas.contexto());
        new Paginas().setPaginaActiva("2", Pruebas.contexto());
        // The attachment index is keyed by the folder plus the page file; each entry has the form
        // Post#text#& and yields one row.
        new Paginas().setIndiceMaterialAdjunto("Post#Repasar la tabla#&Post#Traer regla#&", CURSO + "p2.png", Pruebas.contexto());
        Materiales2 materiales = Robolectric.buildActivity(Materiales2.class).setup().get();
        ListView lista = (ListView) materiales.findViewById(R.id.simple_list);
        shadowOf(lista).populateItems();
        assertEquals(2, lista.getCount());
        assertEquals("Repasar la tabla", ((TextView) lista.getChildAt(0).findViewById(R.id.contenido)).getText().toString());
        assertEquals("Traer regla", ((TextView) lista.getChildAt(1).findViewById(R.id.contenido)).getText().toString());
    }

    /** The page's record among those publicacion.php received after the first "desde". */
    private Map<String, String> publicacion(int desde, String pagina) {
        try {
            List<Map<String, String>> lista = servidor.registros("publicacion");
            // Only records after the first desde entries are searched, and the first one for the
            // page wins. Returning null lets Pruebas.esperar keep polling.
            for (Map<String, String> r : lista.subList(desde, lista.size())) {
                if (pagina.equals(r.get("codigo_pag"))) {
                    return r;
                }
            }
            return null;
        } catch (Exception e) {
            // Checked exceptions are wrapped because the callers use this inside lambdas.
            throw new RuntimeException(e);
        }
    }

    private int registros(String pagina) {
        try {
            return servidor.registros(pagina).size();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void png(File archivo, int color) throws Exception {
        // Defaults to the 160x240 size used for pages and photos.
        png(archivo, color, 160, 240);
    }

    private static void png(File archivo, int color, int ancho, int alto) throws Exception {
        // Creates missing folders first, since the book folders and server folders may not exist
        // yet.
        archivo.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream salida = new FileOutputStream(archivo)) {
            // PNG is lossless, so the quality argument has no effect and the colour reads back
            // exactly.
            b.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
    }

    private static void tocar(Activity actividad, int id) {
        actividad.findViewById(id).performClick();
        // Running the main looper until idle executes any work the click posted before the test
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag on the page, given in the page's coordinates, sent through the window. */
    private static void arrastrar(Activity actividad, float x0, float y0, float x1, float y1) {
        int[] p = new int[2];
        // Page coordinates are shifted by the board's place in the window, because the events
        // enter at the decor view and pass any bars on top.
        actividad.findViewById(R.id.boardview3).getLocationInWindow(p);
        View raiz = actividad.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // Sends twelve events: DOWN at the start, MOVEs at i=1..10, and UP at i=11, where f is
        // clamped to 1 so UP lands on the end point. For example, a drag from x 30 to 130 passes x
        // 80 at i=5.
        for (int i = 0; i <= 11; i++) {
            int accion = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, 10) / 10f;
            raiz.dispatchTouchEvent(MotionEvent.obtain(t, t + i, accion, p[0] + x0 + (x1 - x0) * f, p[1] + y0 + (y1 - y0) * f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the screen shows at a point of the page. */
    private static int pixel(Activity actividad, int x, int y) {
        int[] p = new int[2];
        actividad.findViewById(R.id.boardview3).getLocationInWindow(p);
        View raiz = actividad.getWindow().getDecorView();
        // Renders the whole window, so bars lying over the page show in the result; the tests hide
        // the bars before sampling.
        Bitmap b = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(b));
        return b.getPixel(p[0] + x, p[1] + y);
    }

    private static View filaConTexto(View vista, String texto) {
        // Depth-first search that returns the first TextView whose text matches exactly, or null
        // when none does.
        if (vista instanceof TextView && ((TextView) vista).getText().toString().equals(texto)) {
            return vista;
        }
        for (int i = 0; vista instanceof ViewGroup && i < ((ViewGroup) vista).getChildCount(); i++) {
            View v = filaConTexto(((ViewGroup) vista).getChildAt(i), texto);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static void captura(Activity actividad, String archivo) throws Exception {
        View raiz = actividad.getWindow().getDecorView();
        Bitmap imagen = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        try (FileOutputStream salida = new FileOutputStream(archivo)) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
    }
}
