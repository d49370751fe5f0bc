/*
 * Robolectric tests for the PaginasEditar5 editor on a 1280x800 mdpi screen, plus one test hosting
 * LienzoExp in a plain activity. preparar seeds the device, server, one student, course PE9 on
 * port 8101 and active page 2. It also writes solid-colour p1..p3 PNGs, so the loaded page can be
 * told apart by the pixel at (5,5). Tests tap and drag through the window's decor view with
 * helpers from PaginasEditar3Test. They then check pixels, toasts, started activities, stored
 * preferences, server records and socket traffic.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.LienzoExp;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import org.json.JSONObject;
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
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import servidor.ServidorEscolar;

import static com.bradetro.mobile.appbook.Controladores.PaginasEditar3Test.arrastrar;
import static com.bradetro.mobile.appbook.Controladores.PaginasEditar3Test.cuantos;
import static com.bradetro.mobile.appbook.Controladores.PaginasEditar3Test.pixel;
import static com.bradetro.mobile.appbook.Controladores.PaginasEditar3Test.png;
import static com.bradetro.mobile.appbook.Controladores.PaginasEditar3Test.tocar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
public class PaginasEditar5Test {

    /** The tests' own book folder, Pictures/recursosS1/PE9. */
    private static final String CURSO = "PE9";
    /**
     * Index 0 is unused so that PAGINAS[n] is the opaque colour written into pn.png.
     */
    private static final int[] PAGINAS = {0, 0xFF33AA33, 0xFF3366CC, 0xFFCC9933};
    private static final int ROJO = 0xFFFF0000;
    @Before
    public void preparar() throws Exception {
        Pruebas.dispositivo();
        Pruebas.servidor();
        Pruebas.alumno("70112233", "Lucía Mamani Torres", "S1", "A");
        new Curso().setCursoActivo(CURSO, Pruebas.contexto());
        new Curso().setPuerto("8101", Pruebas.contexto());
        new Paginas().setPaginaActiva("2", Pruebas.contexto());
        // Pages 1 to 3 are rewritten before every test, so strokes one test saves never reach the
        // next.
        for (int n = 1; n <= 3; n++) {
            png(new File("/sdcard/Pictures/recursosS1/" + CURSO + "/p" + n + ".png"), PAGINAS[n]);
        }
    }

    @Test
    public void abreLaPaginaActivaDibujaYLaGuardaYEnvia() throws Exception {
        List<Object> recibidos = new CopyOnWriteArrayList<>();
        IO.Options opciones = new IO.Options();
        // forceNew gives the teacher socket its own manager instead of sharing a connection with
        // the editor's socket in the same JVM.
        opciones.forceNew = true;
        Socket profesor = IO.socket("http://" + ServidorEscolar.HOST + ":8101", opciones);
        profesor.on("new user", args -> recibidos.add(args[0]));
        profesor.on("publicar", args -> recibidos.add(args[0]));
        profesor.connect();
        try {
            // The editor is built only once the teacher is connected, so its "new user" and
            // "publicar" messages are not missed.
            Pruebas.esperar(profesor::connected);
            PaginasEditar5 editor = Robolectric.buildActivity(PaginasEditar5.class).setup().get();
            View raiz = editor.getWindow().getDecorView(), lienzo = editor.findViewById(R.id.boardview5);
            // Page 2 is loaded on open, and both toolbars stay hidden until the insignia is
            // tapped.
            assertEquals(PAGINAS[2], pixel(lienzo, 5, 5));
            View herramientas = editor.findViewById(R.id.barraHerramientas);
            assertFalse(herramientas.isShown());
            tocar(raiz, R.id.insignia);
            assertTrue(herramientas.isShown() && editor.findViewById(R.id.barraHerramientas2).isShown());

            // This tool sequence must give a red pen. Closing the bars before drawing keeps the
            // drag on the canvas.
            tocar(raiz, R.id.herr3);
            tocar(raiz, R.id.btn1);
            tocar(raiz, R.id.btn14);
            tocar(raiz, R.id.insignia);   // the bars lie over the top of the page
            // The diagonal from (30,30) to (130,130) passes through (80,80), which turns red,
            // while (200,200) keeps the page colour.
            arrastrar(raiz, lienzo, 30, 30, 130, 130);
            assertEquals(ROJO, pixel(lienzo, 80, 80));
            assertEquals(PAGINAS[2], pixel(lienzo, 200, 200));

            File subida = new File(Pruebas.servidor().getDatos(), "documentos/70112233/" + CURSO + "/p2.png");
            // Deleting the server copy first means exists() proves this save's upload.
            subida.delete();
            int antes = Pruebas.servidor().registros("insertarPublicacion").size();
            tocar(raiz, R.id.herr9);
            // Both the file and a new insertarPublicacion record are awaited, since upload and
            // registration finish asynchronously.
            Pruebas.esperar(() -> subida.exists() && cuantos("insertarPublicacion") > antes);
            File guardada = new File("/sdcard/Pictures/recursosS1/" + CURSO + "/p2.png");
            byte[] bytes = Files.readAllBytes(guardada.toPath());
            assertEquals(ROJO, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getPixel(80, 80));
            // The uploaded file must be byte-for-byte the PNG saved locally, which already holds
            // the red stroke.
            assertArrayEquals(bytes, Files.readAllBytes(subida.toPath()));
            Map<String, String> registro = Pruebas.servidor().registros("insertarPublicacion").get(antes);
            assertEquals("p2.png", registro.get("codigo_pag"));
            assertEquals("70112233", registro.get("id_alumno"));
            // Its socket is on the course port of the saved server.
            assertTrue(PaginasEditar3Test.llega(recibidos, "Lucía Mamani Torres") && PaginasEditar3Test.llega(recibidos, "70112233#" + CURSO + "#p2.png"));
        } finally {
            profesor.disconnect();
        }
    }

    @Test
    public void loDibujadoConLasBarrasVuelveAlMismoLugar() throws Exception {
        PaginasEditar5 editor = Robolectric.buildActivity(PaginasEditar5.class).setup().get();
        View raiz = editor.getWindow().getDecorView(), lienzo = editor.findViewById(R.id.boardview5);
        tocar(raiz, R.id.insignia);
        tocar(raiz, R.id.herr1);
        tocar(raiz, R.id.herr3);
        arrastrar(raiz, lienzo, 30, 300, 130, 300);
        tocar(raiz, R.id.herr9);
        ((EditText) editor.findViewById(R.id.numPag)).setText("2");
        tocar(raiz, R.id.herr1);
        tocar(raiz, R.id.insignia);
        // After reopening, the bar is hidden and the page-number field is gone from the hierarchy.
        assertFalse(editor.findViewById(R.id.barraHerramientas).isShown() || editor.findViewById(R.id.numPag) != null);
        // No colour was chosen, so the line is black at (80,300), midway along 30..130.
        assertEquals(0xFF000000, pixel(lienzo, 80, 300));
    }

    @Test
    public void vaALaPaginaEscritaBuscaYAbreSusHerramientas() throws Exception {
        PaginasEditar5 editor = Robolectric.buildActivity(PaginasEditar5.class).setup().get();
        View raiz = editor.getWindow().getDecorView(), lienzo = editor.findViewById(R.id.boardview5);
        tocar(raiz, R.id.herr1);
        ((EditText) editor.findViewById(R.id.numPag)).setText("99999999999");
        // 99999999999 exceeds Integer.MAX_VALUE, and the test expects the "INGRESE UN VALOR" toast
        // instead of a page change.
        tocar(raiz, R.id.herr1);
        assertEquals("INGRESE UN VALOR", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.numPag)).setText("3");
        tocar(raiz, R.id.herr1);
        // A valid "3" loads p3.png, shown by PAGINAS[3] at (5,5).
        assertEquals(PAGINAS[3], pixel(lienzo, 5, 5));

        View barra = editor.findViewById(R.id.barraBusqueda1), web = editor.findViewById(R.id.miWeb);
        assertFalse(barra.isShown() || web.isShown());
        // herr11 shows the search bar. busquedaWeb stores the query as DirBusqueda1 and shows a
        // PaginasEditarFragment in miWeb, and cerrar hides both again.
        tocar(raiz, R.id.herr11);
        assertTrue(barra.isShown());
        ((EditText) editor.findViewById(R.id.texto)).setText("fotosintesis");
        tocar(raiz, R.id.busquedaWeb);
        assertTrue(web.isShown());
        assertEquals("fotosintesis", new Curso().getDirBusqueda1(Pruebas.contexto()));
        assertTrue(editor.getFragmentManager().findFragmentById(R.id.miWeb) instanceof PaginasEditarFragment);
        tocar(raiz, R.id.cerrar);
        assertFalse(barra.isShown() || web.isShown());

        tocar(raiz, R.id.herr10);
        tocar(raiz, R.id.btn18);
        // btn18 starts TomarFoto. herr10 is tapped twice before btn25, and btn25 starts Galeria
        // without changing the active page from 3.
        assertEquals(TomarFoto.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        tocar(raiz, R.id.herr10);
        tocar(raiz, R.id.herr10);
        tocar(raiz, R.id.btn25);
        assertEquals(Galeria.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", new Paginas().getPaginaActiva(Pruebas.contexto()));

        tocar(raiz, R.id.herr10);
        tocar(raiz, R.id.herr10);
        tocar(raiz, R.id.btn26);
        ((EditText) editor.findViewById(R.id.ed20)).setText("Repasar 2+2 = 4 & más");
        int antes = cuantos("insertarPublicacion2");
        // btn20 takes the note, and the tap at (300,300) places it, so the canvas near (320,320)
        // no longer shows the page colour.
        tocar(raiz, R.id.btn20);
        arrastrar(raiz, lienzo, 300, 300, 300, 300);
        assertTrue(pixel(lienzo, 320, 320) != PAGINAS[3]);
        // The attached-material index is keyed by course plus page file and holds the note text
        // verbatim between Post# and #&.
        assertEquals("Post#Repasar 2+2 = 4 & más#&", new Paginas().getIndiceMaterialAdjunto(CURSO + "p3.png", Pruebas.contexto()));
        PaginasTrabajoTest.registrado("insertarPublicacion2", antes, "postit", "Repasar 2+2 = 4 & más");
    }

    @Test
    public void unaFotoQueNoSeLeeNoCambiaLaHerramientaYElLapizNoQuedaPunteado() throws Exception {
        new Paginas().setRutaImagen("/sdcard/Pictures/no_esta.png", Pruebas.contexto());
        PaginasEditar5 editor = Robolectric.buildActivity(PaginasEditar5.class).setup().get();
        View raiz = editor.getWindow().getDecorView(), lienzo = editor.findViewById(R.id.boardview5);
        // With an unreadable picture, btn21 and a tap leave (300,500) at the page colour.
        tocar(raiz, R.id.btn21);
        arrastrar(raiz, lienzo, 300, 500, 300, 500);
        assertEquals(PAGINAS[2], pixel(lienzo, 300, 500));

        for (int id : new int[]{R.id.herr5, R.id.herr3, R.id.btn1, R.id.btn14})
            tocar(raiz, id);
        // Every pixel from x=50 to 200 must be red, so a single gap would show a dotted pen.
        arrastrar(raiz, lienzo, 30, 500, 230, 500);
        for (int x = 50; x <= 200; x++)
            assertEquals(ROJO, pixel(lienzo, x, 500));
    }

    @Test
    public void enLaHojaCuadriculadaElLapizDibuja() throws Exception {
        // Page -1 opens the grid sheet instead of a book page, and the pen must draw black on it.
        new Paginas().setPaginaActiva("-1", Pruebas.contexto());
        PaginasEditar5 editor = Robolectric.buildActivity(PaginasEditar5.class).setup().get();
        View raiz = editor.getWindow().getDecorView(), lienzo = editor.findViewById(R.id.boardview5);
        tocar(raiz, R.id.herr3);
        arrastrar(raiz, lienzo, 30, 500, 230, 500);
        assertEquals(0xFF000000, pixel(lienzo, 100, 500));
    }

    /** LienzoExp, which no screen lays out: Lienzo5's sibling on the same book folder, in a frame. */
    @Test
    public void lienzoExpGuardaLaHojaYElFondoSinPYMuestraElTrazoEnCurso() throws Exception {
        new Paginas().setPaginaActiva("-1", Pruebas.contexto());
        // The background is written as 0.png, without the p prefix, in the same book folder.
        png(new File("/sdcard/Pictures/recursosS1/" + CURSO + "/0.png"), PAGINAS[3]);
        new Paginas().setRutaImagen("/sdcard/Pictures/no_esta.png", Pruebas.contexto());
        Activity actividad = Robolectric.buildActivity(Activity.class).setup().get();
        LienzoExp hoja = new LienzoExp(actividad, null);
        FrameLayout marco = new FrameLayout(actividad);
        marco.addView(hoja);
        // The view gets an exact 400x300 frame, because no layout provides its size.
        marco.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        marco.layout(0, 0, 400, 300);
        // An opaque pixel at (5,5) shows the sheet was drawn.
        assertEquals(0xFF, pixel(hoja, 5, 5) >>> 24);   // the grid sheet

        hoja.CambiaColor(22);
        toque(hoja, MotionEvent.ACTION_DOWN, 100, 100);
        toque(hoja, MotionEvent.ACTION_UP, 100, 100);
        hoja.CambiaColor(1);
        // After the unreadable-picture CambiaColor(22) and the CambiaColor(1) tap, the view shows
        // 0.png's PAGINAS[3] colour.
        toque(hoja, MotionEvent.ACTION_DOWN, 1000, 100);   // right of the screen's middle
        toque(hoja, MotionEvent.ACTION_UP, 1000, 100);
        assertEquals(PAGINAS[3], pixel(hoja, 5, 5));

        hoja.CambiaColor(2);
        // With no ACTION_UP sent, the stroke in progress must already be black at (80,200),
        // between the first two points.
        toque(hoja, MotionEvent.ACTION_DOWN, 50, 200);
        toque(hoja, MotionEvent.ACTION_MOVE, 100, 200);
        toque(hoja, MotionEvent.ACTION_MOVE, 150, 200);
        assertEquals(0xFF000000, pixel(hoja, 80, 200));
    }

    private static void toque(View vista, int accion, float x, float y) {
        // Down time, event time and meta state are 0. The event goes straight to the view rather
        // than through the decor view.
        vista.dispatchTouchEvent(MotionEvent.obtain(0, 0, accion, x, y, 0));
    }

    @Test
    public void elPostItLlegaAlServidorComoSeEscribio() throws Exception {
        PaginasEditar5 editor = Robolectric.buildActivity(PaginasEditar5.class).setup().get();
        View raiz = editor.getWindow().getDecorView();
        int antes = cuantos("insertarPublicacion2");
        tocar(raiz, R.id.herr10);
        tocar(raiz, R.id.btn26);
        ((EditText) editor.findViewById(R.id.ed20)).setText("sumas & restas");
        // The & in the note must reach the postit field unchanged.
        tocar(raiz, R.id.btn20);
        PaginasTrabajoTest.registrado("insertarPublicacion2", antes, "postit", "sumas & restas");
    }

    @Test
    public void cadaEditorTieneSuConexionYLaCierraAlSalir() throws Exception {
        ActivityController<PaginasEditar5> primero = Robolectric.buildActivity(PaginasEditar5.class).setup(), otro = Robolectric.buildActivity(PaginasEditar5.class).setup();
        Pruebas.esperar(primero.get().socket::connected);
        primero.get().onBackPressed();
        // Back sends the editor to MisLibros and finishes it, and destroying it drops its socket
        // while the other editor stays connected.
        assertEquals(MisLibros.class.getName(), PaginasTrabajoTest.siguiente(primero.get()));
        assertTrue(primero.get().isFinishing());
        primero.pause().stop().destroy();
        Pruebas.esperar(() -> !primero.get().socket.connected());
        Pruebas.esperar(otro.get().socket::connected);
        // the board goes to another student: this one is sent to the menu, and the editor ends
        Socket profesor = PaginasTrabajoTest.profesor(8101);
        // A pizarra message naming another student for this course and page 3 makes the remaining
        // editor start Menu and finish. That start happens asynchronously, so it is polled with
        // peekNextStartedActivity.
        profesor.emit("pizarra", new JSONObject("{'id':'Otro Alumno','curso':'" + CURSO + "','pagina':'3'}"));
        Pruebas.esperar(() -> shadowOf(otro.get()).peekNextStartedActivity() != null);
        assertEquals(Menu.class.getName(), PaginasTrabajoTest.siguiente(otro.get()));
        assertTrue(otro.get().isFinishing());
        profesor.disconnect();
        otro.pause();
    }
}
