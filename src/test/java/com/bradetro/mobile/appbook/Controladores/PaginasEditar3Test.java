/*
 * Tests the editor for a captured web page under native graphics, on a 1280x800 dp mdpi screen.
 * preparar sets the student, active course PE9, port 8101 and web index pe9, and rewrites the page
 * as a 160x240 PNG filled with WEB. Tests press tools with tocar, draw with arrastrar, and read
 * colours back from the canvas view with pixel or from the saved file with abrir. Publishing with
 * herr9 saves the page and uploads it to documents/<dni>/<course>/ with an insertarPublicacion
 * record; without a network or server it leaves a pending entry instead. One test runs the same
 * tools inside PaginasTrabajo while a socket.io client on port 8101 listens for "new user".
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Lienzo3;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import servidor.ServidorEscolar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The captured web page's editor: PaginasEditar3, and PaginasTrabajo's herr9 (PaginasEditarFragment3) and herr10 (PaginasEditarFragment2). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
public class PaginasEditar3Test {

    /** The tests' own captured page, Pictures/Web/pe9.png, and course. */
    private static final String INDICE = "pe9", CURSO = "PE9";
    /**
     * Opaque ARGB colours. WEB fills the page, FOTO fills the photo file, and ROJO is what the
     * tests expect where strokes were drawn.
     */
    private static final int WEB = 0xFF33AA33, ROJO = 0xFFFF0000, FOTO = 0xFFFF00FF;
    private static final File PAGINA = new File("/sdcard/Pictures/Web/" + INDICE + ".png");

    @Before
    public void preparar() throws Exception {
        Pruebas.dispositivo();
        Pruebas.servidor();
        Pruebas.alumno("70112233", "Lucía Mamani Torres", "S1", "A");
        new Curso().setCursoActivo(CURSO, Pruebas.contexto());
        new Curso().setPuerto("8101", Pruebas.contexto());
        new Paginas().setIndiceWeb(INDICE, Pruebas.contexto());
        // Clears any image path left by an earlier test. The photo test sets it to bring up btn21.
        new Paginas().setRutaImagen("", Pruebas.contexto());
        // The page is rewritten before every test, so strokes saved by one test do not carry into
        // the next.
        png(PAGINA, WEB);
    }

    @Test
    public void dibujaSobreLaPaginaWebYLaPublica() throws Exception {
        PaginasEditar3 editor = Robolectric.buildActivity(PaginasEditar3.class).setup().get();
        View raiz = editor.getWindow().getDecorView();
        // Before any drawing, the canvas shows the page colour at (5,5).
        assertEquals(WEB, pixel(editor.findViewById(R.id.boardview3), 5, 5));
        ImageView copia = editor.findViewById(R.id.img1);
        assertFalse(copia.isShown());
        // herr1 shows img1 holding a copy of the page.
        tocar(raiz, R.id.herr1);
        assertTrue(copia.isShown());
        assertEquals(WEB, ((BitmapDrawable) copia.getDrawable()).getBitmap().getPixel(5, 5));

        tocar(raiz, R.id.herr3);
        tocar(raiz, R.id.btn1);
        tocar(raiz, R.id.btn14);
        // The drag runs from (30,30) to (130,130) in canvas coordinates, so (80,80) lies on the
        // stroke and is expected red in the saved page.
        arrastrar(raiz, editor.findViewById(R.id.boardview3), 30, 30, 130, 130);
        tocar(raiz, R.id.herr10);
        tocar(raiz, R.id.btn19);
        ((EditText) editor.findViewById(R.id.ed20)).setText("Hola");
        tocar(raiz, R.id.btn20);
        // herr10 opens the tool menu, btn19 shows the text field and btn20 arms it. A zero-length
        // drag then places "Hola" near (200,60). Since glyph pixels cannot be pinned, the later
        // check looks for any red pixel in the box from x 195 to 240 and y 40 to 65.
        arrastrar(raiz, editor.findViewById(R.id.boardview3), 200, 60, 200, 60);
        File subida = new File(Pruebas.servidor().getDatos(), "documentos/70112233/" + CURSO + "/" + INDICE + ".png");
        subida.delete();
        // The count taken before publishing lets the wait detect the new record and get(antes)
        // pick it.
        int antes = Pruebas.servidor().registros("insertarPublicacion").size();

        tocar(raiz, R.id.herr9);
        Pruebas.esperar(() -> subida.exists() && cuantos("insertarPublicacion") > antes);

        Bitmap guardada = abrir(PAGINA);
        assertEquals(ROJO, guardada.getPixel(80, 80));
        assertEquals(WEB, guardada.getPixel(5, 5));
        assertTrue(hay(guardada, 195, 40, 240, 65, ROJO));
        // The uploaded file must match the saved page byte for byte.
        assertArrayEquals(Files.readAllBytes(PAGINA.toPath()), Files.readAllBytes(subida.toPath()));
        Map<String, String> registro = Pruebas.servidor().registros("insertarPublicacion").get(antes);
        assertEquals(INDICE, registro.get("codigo_pag"));
        // The record's curso is the course followed by the grade S1.
        assertEquals(CURSO + "S1", registro.get("curso"));
        assertEquals("70112233", registro.get("id_alumno"));
        // The save before the menu (herr10) went to the page's own file.
        assertTrue(new File("/sdcard/Pictures/70112233/" + CURSO + "/" + INDICE + ".png").isFile());
    }

    @Test
    public void loDibujadoConElTextoAbiertoVuelveAlMismoLugar() throws Exception {
        View raiz = Robolectric.buildActivity(PaginasEditar3.class).setup().get().getWindow().getDecorView();
        tocar(raiz, R.id.herr10);
        tocar(raiz, R.id.btn19);
        // The text field is open while the stroke is drawn. A second editor then reloads the saved
        // page and must show the stroke's opaque black at (80,300), the same place it was drawn.
        assertTrue(raiz.findViewById(R.id.ed20).isShown());
        tocar(raiz, R.id.herr3);
        arrastrar(raiz, raiz.findViewById(R.id.boardview3), 30, 300, 130, 300);
        tocar(raiz, R.id.herr9);

        View lienzo = Robolectric.buildActivity(PaginasEditar3.class).setup().get().findViewById(R.id.boardview3);
        assertEquals(0xFF000000, pixel(lienzo, 80, 300));
    }

    @Test
    public void sinRedLaPublicacionQuedaPendiente() throws Exception {
        PaginasEditar3 editor = Robolectric.buildActivity(PaginasEditar3.class).setup().get();
        View raiz = editor.getWindow().getDecorView();
        new Pendientes().setPendientes("", Pruebas.contexto());
        // Setting the active network to null makes the editor see no connection.
        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tocar(raiz, R.id.herr3);
        arrastrar(raiz, editor.findViewById(R.id.boardview3), 30, 30, 130, 130);
        tocar(raiz, R.id.herr9);

        assertEquals("No se puede enviar archivo al servidor", ShadowToast.getTextOfLatestToast());
        String pendiente = new Pendientes().getPendientes(Pruebas.contexto());
        // A pending entry is dni&course&index&upload URL, where the URL carries codigo_pag and
        // further query fields, and the entry ends with '#'.
        assertTrue(pendiente, pendiente.startsWith("70112233&" + CURSO + "&" + INDICE + "&" + Pruebas.URL + "/controlador/insertarPublicacion.php?codigo_pag=" + INDICE + "&"));
        assertTrue(pendiente.endsWith("#"));
        // The page is still saved locally, with the default black stroke, even though the upload
        // failed.
        assertEquals(0xFF000000, abrir(PAGINA).getPixel(80, 80));
    }

    @Test
    public void unaPaginaDeEdicionSinServidorQuedaPendienteUnaVez() throws Exception {
        new Paginas().setPaginaTipo("EDICION", Pruebas.contexto());
        // No server listens at this address, so the upload fails and leaves a pending entry.
        new Conexion().setUrl("http://127.0.0.206/sda", Pruebas.contexto());   // no server listens here
        ActivityController<PaginasEditar3> control = Robolectric.buildActivity(PaginasEditar3.class).setup();
        new Pendientes().setPendientes("", Pruebas.contexto());
        tocar(control.get().getWindow().getDecorView(), R.id.herr9);
        Pruebas.esperar(() -> !new Pendientes().getPendientes(Pruebas.contexto()).equals(""));
        PaginasTrabajoTest.cargaFallida();   // another upload fails while the screen is open
        control.pause();
        String pendiente = new Pendientes().getPendientes(Pruebas.contexto());
        assertTrue(pendiente, pendiente.startsWith("70112233&" + CURSO + "&" + INDICE + "&http://127.0.0.206/sda/controlador/insertarPublicacion.php?"));
        // The only '#' is the last character, so exactly one entry exists despite the extra failed
        // upload and the pause.
        assertEquals(pendiente, pendiente.length() - 1, pendiente.indexOf('#'));
    }

    @Test
    public void laFotoDeTomarFoto3SeColocaEnLaPagina() throws Exception {
        ActivityController<PaginasEditar3> control = Robolectric.buildActivity(PaginasEditar3.class).setup();
        PaginasEditar3 editor = control.get();
        View raiz = editor.getWindow().getDecorView();
        tocar(raiz, R.id.herr10);
        tocar(raiz, R.id.btn18);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(TomarFoto3.class.getName(), intent.getComponent().getClassName());
        control.pause().stop();
        TomarFoto3 camara = Robolectric.buildActivity(TomarFoto3.class, intent).setup().get();
        tocar(camara.getWindow().getDecorView(), R.id.btn);
        // The camera result is not simulated. The test itself writes the photo file and stores its
        // path, as the camera screen would.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(camara).getNextStartedActivityForResult().intent.getAction());
        // What the camera screen leaves once a picture is kept (the camera's side is the host's).
        File foto = new File("/sdcard/Pictures/pe9_foto.png");
        png(foto, FOTO);
        new Paginas().setRutaImagen(foto.getAbsolutePath(), Pruebas.contexto());
        camara.finish();
        // Restarting and resuming the editor lets it pick up the stored image path and show btn21.
        control.restart().resume();

        assertTrue(editor.findViewById(R.id.btn21).isShown());
        tocar(raiz, R.id.btn21);
        arrastrar(raiz, editor.findViewById(R.id.boardview3), 40, 40, 40, 40);
        // After the tap at (40,40) places the photo, (100,100) shows FOTO while (300,300) still
        // shows the page.
        assertEquals(FOTO, pixel(editor.findViewById(R.id.boardview3), 100, 100));
        assertEquals(WEB, pixel(editor.findViewById(R.id.boardview3), 300, 300));
        assertFalse(editor.findViewById(R.id.btn21).isShown());
    }

    @Test
    public void unaImagenQueNoSeLeeUnToqueDeLineaYElPostItNoDejanNadaDeMas() throws Exception {
        // The path names a file that does not exist, so tapping btn21 must leave the canvas
        // unchanged.
        new Paginas().setRutaImagen("/sdcard/Pictures/no_esta.png", Pruebas.contexto());
        PaginasEditar3 editor = Robolectric.buildActivity(PaginasEditar3.class).setup().get();
        View raiz = editor.getWindow().getDecorView(), lienzo = editor.findViewById(R.id.boardview3);
        tocar(raiz, R.id.btn21);
        tocar(raiz, R.id.herr4);
        tocar(raiz, R.id.btn1);
        arrastrar(raiz, lienzo, 30, 300, 130, 300);
        // A DOWN and UP at (130,500) form a tap. The point (130,400) lies between the stroke's end
        // at (130,300) and the tap, so it stays WEB only if the tap did not join them with a line.
        for (int accion : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})   // a tap
            lienzo.dispatchTouchEvent(MotionEvent.obtain(0, 0, accion, 130, 500, 0));
        assertEquals(ROJO, pixel(lienzo, 80, 300));
        assertEquals(WEB, pixel(lienzo, 130, 400));

        int antes = cuantos("insertarPublicacion2");
        ((Lienzo3) lienzo).GuardaPostIt("Repasar");
        PaginasTrabajoTest.registrado("insertarPublicacion2", antes, "curso", CURSO + "S1");
        assertEquals(INDICE + ".png", Pruebas.servidor().registros("insertarPublicacion2").get(antes).get("pagina"));
    }

    @Test
    public void enLaClaseHerr9PublicaLaPaginaWebYHerr10AbreLaPizarra() throws Exception {
        // Socket callbacks add from another thread while llega reads, hence a copy-on-write list.
        List<Object> usuarios = new CopyOnWriteArrayList<>();
        IO.Options opciones = new IO.Options();
        // forceNew opens a separate connection instead of reusing a cached one to the same host.
        opciones.forceNew = true;
        Socket profesor = IO.socket("http://" + ServidorEscolar.HOST + ":8101", opciones);
        profesor.on("new user", args -> usuarios.add(args[0]));
        profesor.connect();
        try {
            Pruebas.esperar(profesor::connected);
            PaginasTrabajo trabajo = Robolectric.buildActivity(PaginasTrabajo.class).setup().get();
            trabajo.findViewById(R.id.herr9).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View web = panel(trabajo).getView();
            View raiz = trabajo.getWindow().getDecorView();
            tocar(web, R.id.herr3);
            tocar(web, R.id.btn1);
            tocar(web, R.id.btn14);
            arrastrar(raiz, web.findViewById(R.id.boardview3), 30, 30, 130, 130);
            File subida = new File(Pruebas.servidor().getDatos(), "documentos/70112233/" + CURSO + "/" + INDICE + ".png");
            subida.delete();
            int antes = Pruebas.servidor().registros("insertarPublicacion").size();
            tocar(web, R.id.herr9);
            Pruebas.esperar(() -> subida.exists() && cuantos("insertarPublicacion") > antes);
            assertEquals(ROJO, abrir(PAGINA).getPixel(80, 80));
            assertArrayEquals(Files.readAllBytes(PAGINA.toPath()), Files.readAllBytes(subida.toPath()));
            assertEquals(INDICE, Pruebas.servidor().registros("insertarPublicacion").get(antes).get("codigo_pag"));

            trabajo.findViewById(R.id.herr10).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment pizarra = panel(trabajo);
            assertTrue(pizarra instanceof PaginasEditarFragment2);
            View vista = pizarra.getView();
            View herramientas = vista.findViewById(R.id.barraHerramientas), colores = vista.findViewById(R.id.barraHerramientas2);
            assertFalse(herramientas.isShown() || colores.isShown());
            tocar(vista, R.id.insignia);
            assertTrue(herramientas.isShown() && colores.isShown());
            tocar(vista, R.id.insignia);
            assertFalse(herramientas.isShown() || colores.isShown());
            // The teacher socket must receive a "new user" event carrying the student's DNI.
            assertTrue(llega(usuarios, "70112233"));
        } finally {
            // Disconnecting in finally closes the socket even when an assertion fails.
            profesor.disconnect();
        }
    }

    /** Waits up to 30 s (a loaded machine) for a socket event to bring the value to the teacher's list. */
    static boolean llega(List<Object> recibidos, Object valor) throws InterruptedException {
        // 600 waits of 50 ms give the 30 s limit. The check after the loop reports whether the
        // value arrived in time.
        for (int i = 0; i < 600 && !recibidos.contains(valor); i++) {
            Thread.sleep(50);
        }
        return recibidos.contains(valor);
    }

    /** The fragment shown last in PaginasTrabajo's side panel. */
    private static Fragment panel(PaginasTrabajo trabajo) {
        return trabajo.getFragmentManager().findFragmentById(R.id.miWeb);
    }

    static int cuantos(String pagina) {
        try {
            // Wraps the checked exception so the count can be used inside a lambda passed to
            // Pruebas.esperar.
            return Pruebas.servidor().registros(pagina).size();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Bitmap abrir(File archivo) throws Exception {
        byte[] bytes = Files.readAllBytes(archivo.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    static void png(File archivo, int color) throws Exception {
        archivo.getParentFile().mkdirs();
        // Writes a 160x240 ARGB bitmap filled with one colour as a lossless PNG, creating parent
        // folders first.
        Bitmap b = Bitmap.createBitmap(160, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream salida = new FileOutputStream(archivo)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
    }

    static void tocar(View raiz, int id) {
        // Idling the looper lets posted UI work from the click finish before the next step.
        raiz.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag on the page, given in the page's coordinates, sent through the window. */
    static void arrastrar(View raiz, View lienzo, float x0, float y0, float x1, float y1) {
        int[] p = new int[2];
        lienzo.getLocationInWindow(p);
        long t = SystemClock.uptimeMillis();
        // Sends 12 events with times one millisecond apart: DOWN at i=0, MOVE for i=1 to 10 and UP
        // at i=11. Because f is capped at 1, the UP repeats the end point; for 30 to 130, the MOVE
        // at i=5 sits at 80. The canvas's window offset is added, so callers give canvas-local
        // coordinates.
        for (int i = 0; i <= 11; i++) {
            int accion = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, 10) / 10f;
            raiz.dispatchTouchEvent(MotionEvent.obtain(t, t + i, accion, p[0] + x0 + (x1 - x0) * f, p[1] + y0 + (y1 - y0) * f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the page view shows at a point. */
    static int pixel(View lienzo, int x, int y) {
        // Draws the view into an offscreen bitmap of its own size, so x and y must lie inside its
        // width and height.
        Bitmap b = Bitmap.createBitmap(lienzo.getWidth(), lienzo.getHeight(), Bitmap.Config.ARGB_8888);
        lienzo.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    /** Whether the colour stands anywhere in the box. */
    static boolean hay(Bitmap b, int x0, int y0, int x1, int y1, int color) {
        // Scans the half-open box from x0 to x1 and y0 to y1, returning at the first matching
        // pixel.
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                if (b.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }
}
