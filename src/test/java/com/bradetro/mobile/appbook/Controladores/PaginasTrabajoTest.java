/*
 * Robolectric tests for PaginasTrabajo, plus static helpers shared with PaginasLecturaTest and
 * PaginasEditarTest. The screen places an editor fragment in miArea1, a side menu fragment in
 * miWeb2 and a panel in frame1 and miWeb. paginas writes the RZV pages, controlador signs in and
 * stores the book and port before building the screen, and profesor connects a teacher socket
 * whose events the screen's socket receives. trazo and pixel work on a single view in that view's
 * own coordinates, and registros and registrado poll the server's records, skipping those made
 * before a test acted.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Lienzo4;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import servidor.ServidorEscolar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
public class PaginasTrabajoTest {

    /**
     * Package-visible so PaginasLecturaTest can compare page colours with the same values.
     */
    static final int BLANCO = 0xFFFFFFFF, VERDE = 0xFF00FF00, AZUL = 0xFF0000FF, ROJO = 0xFFFF0000;

    /** Device storage with the pages 1..3 of RZV for grade S3 (white, green, blue). */
    static void paginas() throws Exception {
        Pruebas.dispositivo();
        // Pages are written 400x300, with colour i going to file p(i+1): white p1, green p2, blue
        // p3.
        File carpeta = new File("/sdcard/Pictures/recursosS3/RZV");
        carpeta.mkdirs();
        int[] colores = {BLANCO, VERDE, AZUL};
        for (int i = 0; i < colores.length; i++) {
            Bitmap pagina = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            pagina.eraseColor(colores[i]);
            try (FileOutputStream salida = new FileOutputStream(new File(carpeta, "p" + (i + 1) + ".png"))) {
                pagina.compress(Bitmap.CompressFormat.PNG, 100, salida);
            }
        }
    }

    /** A teacher's socket.io client on the stand-in's port, connected. */
    static Socket profesor(int puerto) throws Exception {
        Pruebas.servidor();
        IO.Options opciones = new IO.Options();
        // forceNew gives each teacher its own connection instead of one shared with other sockets
        // in the same process.
        opciones.forceNew = true;
        opciones.transports = new String[]{"websocket"};   // polling lost events sent while it upgraded
        Socket profesor = IO.socket("http://" + ServidorEscolar.HOST + ":" + puerto, opciones);
        profesor.connect();
        Pruebas.esperar(profesor::connected);
        return profesor;
    }

    /**
     * Dispatches to the view itself, so the coordinates are the view's own, unlike
     * PaginasEditarTest.arrastrar, which goes through the window. It sends DOWN, ten MOVEs and UP
     * at the end point.
     */
    static void trazo(View vista, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        vista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++)
            vista.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        vista.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    static int pixel(View vista, int x, int y) {
        // Draws only this view, so other views lying over it do not show in the result.
        Bitmap imagen = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
        vista.draw(new Canvas(imagen));
        return imagen.getPixel(x, y);
    }

    static Bitmap archivo(String ruta) throws Exception {
        try (FileInputStream entrada = new FileInputStream(ruta)) {
            return BitmapFactory.decodeStream(entrada);
        }
    }

    static List<Map<String, String>> registros(String pagina) {
        try {
            // Wrapped so the call can sit inside the lambdas given to Pruebas.esperar.
            return Pruebas.servidor().registros(pagina);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits until the server holds a record of the page, past the first `antes`, with clave=valor. */
    public static void registrado(String pagina, int antes, String clave, String valor) throws Exception {
        // Skips the records that existed before the test acted, then waits for any later record
        // whose clave equals valor.
        Pruebas.esperar(() -> registros(pagina).stream().skip(antes).anyMatch(r -> valor.equals(r.get(clave))));
    }

    /** An upload that fails (nothing listens on port 1), as a queued one can while a screen is open; waits for its report. */
    static void cargaFallida() throws Exception {
        // A one-element array lets the anonymous receiver report the failure back to this method.
        boolean[] fallo = {false};
        UploadServiceBroadcastReceiver receptor = new UploadServiceBroadcastReceiver() {
            @Override
            public void onError(String id, Exception e) {
                fallo[0] = true;
            }
        };
        receptor.register(Pruebas.contexto());
        // The upload goes to port 1, where it fails. The receiver is registered before the upload
        // starts, so the error report cannot be missed.
        new MultipartUploadRequest(Pruebas.contexto(), "falla", "http://" + ServidorEscolar.HOST + ":1/sda/upload.php").startUpload();
        Pruebas.esperar(() -> fallo[0]);
        // Unregistered after the error, so later tests do not keep this receiver.
        receptor.unregister(Pruebas.contexto());
    }

    static String siguiente(Activity actividad) {
        // getNextStartedActivity consumes the intent, so consecutive calls return successive
        // screens, and it fails on null when nothing was started.
        return shadowOf(actividad).getNextStartedActivity().getComponent().getClassName();
    }

    private static PaginasTrabajo abrir(String curso) throws Exception {
        return controlador(curso).get();
    }

    private static ActivityController<PaginasTrabajo> controlador(String curso) throws Exception {
        // Rewrites the pages and signs in each time, because each test opens its own screen.
        paginas();
        MisLibrosTest.iniciarSesion("72334455");
        new Curso().setCursoActivo(curso, Pruebas.contexto());
        new Curso().setPuerto("8301", Pruebas.contexto());
        return Robolectric.buildActivity(PaginasTrabajo.class).setup();
    }

    @Test
    public void elMenuLateralAbreUnCursoOElPlan() throws Exception {
        // An empty course still builds both fragments; the side menu stays hidden until the menu
        // button is tapped.
        PaginasTrabajo trabajo = abrir("");
        assertTrue(trabajo.getFragmentManager().findFragmentById(R.id.miArea1) instanceof PaginasEditarFragment);
        assertTrue(trabajo.getFragmentManager().findFragmentById(R.id.miWeb2) instanceof MenuLateralFragment3);
        assertFalse(trabajo.findViewById(R.id.miWeb2).isShown());

        trabajo.findViewById(R.id.menu).performClick();
        ListView lista = trabajo.findViewById(R.id.miWeb2).findViewById(R.id.mi_lista);
        assertTrue(lista.isShown());
        shadowOf(lista).populateItems();
        // A list row stores both the course and the port and restarts PaginasTrabajo; another row
        // opens PlanLector2 instead.
        shadowOf(lista).performItemClick(10);
        assertEquals("RZV", new Curso().getCursoActivo(Pruebas.contexto()));
        assertEquals("8301", new Curso().getPuerto(Pruebas.contexto()));
        assertEquals(PaginasTrabajo.class.getName(), siguiente(trabajo));
        shadowOf(lista).performItemClick(14);
        assertEquals(PlanLector2.class.getName(), siguiente(trabajo));
        trabajo.findViewById(R.id.menu).performClick();
        assertFalse(lista.isShown());

        // The standalone MenuLateral activity sets the course and restarts PaginasTrabajo in the
        // same way.
        MenuLateral menu = Robolectric.buildActivity(MenuLateral.class).setup().get();
        ListView filas = menu.findViewById(R.id.mi_lista);
        shadowOf(filas).populateItems();
        shadowOf(filas).performItemClick(9);
        assertEquals("RZM", new Curso().getCursoActivo(Pruebas.contexto()));
        assertEquals("8301", new Curso().getPuerto(Pruebas.contexto()));
        assertEquals(PaginasTrabajo.class.getName(), siguiente(menu));
    }

    @Test
    public void elEditorDelAreaDibujaGuardaYDeshace() throws Exception {
        PaginasTrabajo trabajo = abrir("RZV");
        File subido = new File(Pruebas.servidor().getDatos(), "documentos/72334455/RZV/p1.png");
        subido.delete();
        View editor = trabajo.findViewById(R.id.miArea1);
        View pagina = editor.findViewById(R.id.boardview3);

        editor.findViewById(R.id.insignia).performClick();
        editor.findViewById(R.id.herr3).performClick();
        editor.findViewById(R.id.btn1).performClick();
        // A horizontal red stroke at y=100 across the board, in the board's own coordinates.
        trazo(pagina, 20, 100, 300, 100);
        assertEquals(ROJO, pixel(pagina, 150, 100));

        int antes = registros("insertarPublicacion").size();
        editor.findViewById(R.id.herr9).performClick();
        Bitmap guardada = archivo("/sdcard/Pictures/recursosS3/RZV/p1.png");
        assertEquals(ROJO, guardada.getPixel(150, 100));
        // The saved file has red on the stroke's row and white 50 pixels above it, so the whole
        // page was not painted over.
        assertEquals(BLANCO, guardada.getPixel(150, 50));
        // The upload's success toast signals that the server copy exists.
        Pruebas.esperar(() -> "200 Carga Completa".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(subido.exists());
        registrado("insertarPublicacion", antes, "codigo_pag", "p1.png");

        editor.findViewById(R.id.herr11).performClick();
        // herr11 on the editor undoes the stroke.
        assertEquals(BLANCO, pixel(pagina, 150, 100));
    }

    @Test
    public void unaBusquedaMuestraSuDireccionEnElPanel() throws Exception {
        PaginasTrabajo trabajo = abrir("RZV");
        View panel = trabajo.findViewById(R.id.frame1);
        ViewGroup web = trabajo.findViewById(R.id.miWeb);

        // This herr11 belongs to the screen itself; it shows the search text box.
        trabajo.findViewById(R.id.herr11).performClick();
        assertTrue(trabajo.findViewById(R.id.texto).isShown());
        ((EditText) trabajo.findViewById(R.id.texto)).setText("fotosintesis");
        trabajo.findViewById(R.id.busquedaWeb).performClick();
        assertTrue(web.isShown());
        WebView vista = (WebView) web.getChildAt(0);
        // The search loads a results URL in the WebView inside miWeb, and the panel opens 600
        // wide.
        assertEquals("https://www.google.com/search?q=fotosintesis", shadowOf(vista).getLastLoadedUrl());
        assertEquals(600, panel.getLayoutParams().width);

        trabajo.findViewById(R.id.herr18).performClick();
        assertEquals("https://es.khanacademy.org/", shadowOf(vista).getLastLoadedUrl());

        trabajo.findViewById(R.id.minimizar).performClick();
        // Panel widths step as follows: minimise 120, maximise 600, enlarge 700, shrink back to
        // 600, and close 60, which also hides the web view.
        assertEquals(120, panel.getLayoutParams().width);
        trabajo.findViewById(R.id.maximizar).performClick();
        assertEquals(600, panel.getLayoutParams().width);
        trabajo.findViewById(R.id.agrandar).performClick();
        assertEquals(700, panel.getLayoutParams().width);
        trabajo.findViewById(R.id.achicar).performClick();
        assertEquals(600, panel.getLayoutParams().width);
        trabajo.findViewById(R.id.cerrar).performClick();
        assertEquals(60, panel.getLayoutParams().width);
        assertFalse(web.isShown());
    }

    @Test
    public void laClaseEnVivoAbreLaPizarraEnSuPaginaYLaEvaluacion() throws Exception {
        ActivityController<PaginasTrabajo> controlador = controlador("RZV");
        PaginasTrabajo trabajo = controlador.get();
        Socket profesor = profesor(8301);
        Pruebas.esperar(trabajo.socket::connected);

        profesor.emit("pizarra", new JSONObject("{'id':'Otro Alumno','curso':'S3/RZV','pagina':'3'}"));
        // Only the second message names this student. It must open PaginasEditar4 on page 2, and
        // assertNull proves the first message started nothing.
        profesor.emit("pizarra", new JSONObject("{'id':'Mateo Flores Cruz','curso':'S3/RZV','pagina':'2'}"));
        Pruebas.esperar(() -> shadowOf(trabajo).peekNextStartedActivity() != null);
        Intent pizarra = shadowOf(trabajo).getNextStartedActivity();
        assertEquals(PaginasEditar4.class.getName(), pizarra.getComponent().getClassName());
        assertNull(shadowOf(trabajo).getNextStartedActivity());
        PaginasEditar4 tablero = Robolectric.buildActivity(PaginasEditar4.class, pizarra).setup().get();
        Lienzo4 hoja = tablero.findViewById(R.id.boardview3);
        assertEquals(2, hoja.getImagen());
        assertEquals(VERDE, pixel(hoja, 50, 50));

        profesor.emit("evaluacion", new JSONObject("{'id':'1'}"));
        Pruebas.esperar(() -> shadowOf(trabajo).peekNextStartedActivity() != null);
        // An evaluation message opens Evaluacion.
        assertEquals(Evaluacion.class.getName(), siguiente(trabajo));

        // steered back by a message for another student: a new screen takes this one's place
        profesor.emit("pizarra", new JSONObject("{'id':'Otro Alumno','curso':'S3/RZV','pagina':'3'}"));
        Pruebas.esperar(() -> shadowOf(trabajo).peekNextStartedActivity() != null);
        // Unlike the first message for another student, this one, sent after the board and the
        // evaluation, restarts PaginasTrabajo and finishes this screen.
        assertEquals(PaginasTrabajo.class.getName(), siguiente(trabajo));
        assertTrue(trabajo.isFinishing());
        controlador.pause().stop().destroy();
        // Destroying the screen must disconnect its socket.
        Pruebas.esperar(() -> !trabajo.socket.connected());
        profesor.disconnect();
    }

    @Test
    public void elPostItDelAreaLlegaComoSeEscribioYMaterialesTieneSuBoton() throws Exception {
        PaginasTrabajo trabajo = abrir("RZV");
        View editor = trabajo.findViewById(R.id.miArea1);
        int antes = registros("insertarPublicacion2").size();
        postIt(editor, "sumas & restas");
        // The wait asks for at least two records, and every new record must carry the note with
        // its '&' intact.
        Pruebas.esperar(() -> registros("insertarPublicacion2").size() >= antes + 2);   // the area's and its page's
        assertTrue(registros("insertarPublicacion2").stream().skip(antes).allMatch(r -> "sumas & restas".equals(r.get("postit"))));
        editor.findViewById(R.id.herr10).performClick();
        editor.findViewById(R.id.herr10).performClick();
        // btn22, reached after two herr10 taps, opens the materials screen.
        editor.findViewById(R.id.btn22).performClick();
        assertEquals(Materiales2.class.getName(), siguiente(trabajo));
    }

    @Test
    public void elEditorQueReemplazaAlAreaEnviaSuPostItYDejaPendienteLoQueNoSube() throws Exception {
        PaginasTrabajo trabajo = abrir("RZV");
        // Reemplazar puts a new editor in miArea1; idling lets the fragment change take effect
        // before the view is looked up.
        trabajo.Reemplazar();
        shadowOf(Looper.getMainLooper()).idle();
        View editor = trabajo.findViewById(R.id.miArea1);
        int antes = registros("insertarPublicacion2").size();
        postIt(editor, "sumas & restas");
        registrado("insertarPublicacion2", antes, "postit", "sumas & restas");

        new Conexion().setUrl("http://127.0.0.206/sda", Pruebas.contexto());   // no server listens here
        new Pendientes().setPendientes("", Pruebas.contexto());
        editor.findViewById(R.id.herr9).performClick();
        Pruebas.esperar(() -> !new Pendientes().getPendientes(Pruebas.contexto()).equals(""));
        String pendiente = new Pendientes().getPendientes(Pruebas.contexto());
        // This editor's queued entry has a shorter form than PaginasEditar's: student, book
        // folder, page file and the insertarPublicacion URL.
        assertTrue(pendiente, pendiente.startsWith("72334455&RZV&p1.png&http://127.0.0.206/sda/controlador/insertarPublicacion.php?"));
    }

    /** Opens the editor's post-it form (herr10, btn26), types the note and sends it (btn20). */
    private static void postIt(View editor, String nota) {
        editor.findViewById(R.id.herr10).performClick();
        editor.findViewById(R.id.btn26).performClick();
        ((EditText) editor.findViewById(R.id.ed20)).setText(nota);
        editor.findViewById(R.id.btn20).performClick();
    }

    @Test
    public void laPizarraDelPanelCierraSuPropiaConexion() throws Exception {
        PaginasTrabajo trabajo = abrir("RZV");
        // The screen's herr10 places a board fragment in miWeb, which has its own socket.
        trabajo.findViewById(R.id.herr10).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PaginasEditarFragment2 pizarra = (PaginasEditarFragment2) trabajo.getFragmentManager().findFragmentById(R.id.miWeb);
        Pruebas.esperar(() -> pizarra.socket.connected() && trabajo.socket.connected());
        // Removing only the fragment must disconnect its socket, while the screen's socket stays
        // connected.
        trabajo.getFragmentManager().beginTransaction().remove(pizarra).commitNow();
        Pruebas.esperar(() -> !pizarra.socket.connected());
        assertTrue(trabajo.socket.connected());
    }
}
