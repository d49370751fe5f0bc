/*
 * Robolectric tests drive the PaginasEditar4 board with native graphics on an 800x1280 mdpi
 * screen. Each test opens it through abrir, clicks tools by view id, draws with the shared trazo
 * helper and reads canvas colours with pixel. The tests then check four kinds of output: writing
 * events a separate teacher socket receives, server records counted before and after an action,
 * saved and uploaded PNGs, and the stored pending-upload string. The colour constants and helpers
 * come from PaginasTrabajoTest, so these assertions depend on its page fixtures.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Lienzo4;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.github.nkzawa.socketio.client.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.bradetro.mobile.appbook.Controladores.PaginasTrabajoTest.AZUL;
import static com.bradetro.mobile.appbook.Controladores.PaginasTrabajoTest.ROJO;
import static com.bradetro.mobile.appbook.Controladores.PaginasTrabajoTest.VERDE;
import static com.bradetro.mobile.appbook.Controladores.PaginasTrabajoTest.pixel;
import static com.bradetro.mobile.appbook.Controladores.PaginasTrabajoTest.trazo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class PaginasEditar4Test {

    /** The live board on page 2 of RZV, as the teacher's "pizarra" leaves it. */
    private static ActivityController<PaginasEditar4> abrir() throws Exception {
        // Page fixtures and every setting are written before buildActivity, because setup() runs
        // onCreate and onResume, which can read them. Course RZV on port 8301 with page 2 is the
        // state every test here starts from.
        PaginasTrabajoTest.paginas();
        Pruebas.servidor();
        Pruebas.alumno("72334455", "Mateo Flores Cruz", "S3", "B");
        new Curso().setCursoActivo("RZV", Pruebas.contexto());
        new Curso().setPuerto("8301", Pruebas.contexto());
        new Paginas().setPaginaActiva("2", Pruebas.contexto());
        // setup() takes the activity through create, start and resume, so the returned controller
        // already holds a laid-out board.
        return Robolectric.buildActivity(PaginasEditar4.class).setup();
    }

    @Test
    public void losTrazosLleganAlProfesorYSeDeshacenUnoAUno() throws Exception {
        // Socket callbacks add entries on the client's own threads while the test thread reads, so
        // a copy-on-write list avoids concurrent modification.
        List<String> recibidos = new CopyOnWriteArrayList<>();
        // Each of the three writing events is stored as its name plus first payload, so both order
        // and content can be asserted.
        Socket profesor = PaginasTrabajoTest.profesor(8011);
        for (String evento : new String[]{"IniEscritura", "EnEscritura", "SinEscritura"})
            profesor.on(evento, datos -> recibidos.add(evento + " " + datos[0]));
        PaginasEditar4 tablero = abrir().get();
        Lienzo4 hoja = tablero.findViewById(R.id.boardview3);
        // Before any drawing, page 2 shows VERDE at (50,50), and the undo checks below compare
        // against that background.
        assertEquals(VERDE, pixel(hoja, 50, 50));

        tablero.findViewById(R.id.herr3).performClick();
        tablero.findViewById(R.id.btn1).performClick();
        trazo(hoja, 20, 100, 300, 100);
        trazo(hoja, 20, 200, 300, 200);
        assertEquals(ROJO, pixel(hoja, 150, 100));
        assertEquals(ROJO, pixel(hoja, 150, 200));
        // Two strokes yield at least 24 events. The first is IniEscritura at the first stroke's
        // start (20,100), a mid-stroke EnEscritura reaches x=160, and SinEscritura carries the
        // second stroke's end (300,200). Coordinates are one-decimal strings next to the course
        // port.
        Pruebas.esperar(() -> recibidos.size() >= 24);
        assertEquals("IniEscritura {\"puerto\":\"8301\",\"coorX\":\"20.0\",\"coorY\":\"100.0\"}", recibidos.get(0));
        assertTrue(recibidos.contains("EnEscritura {\"puerto\":\"8301\",\"coorX\":\"160.0\",\"coorY\":\"100.0\"}"));
        assertTrue(recibidos.contains("SinEscritura {\"puerto\":\"8301\",\"coorX\":\"300.0\",\"coorY\":\"200.0\"}"));

        // The first undo removes only the later stroke at y=200 and the second removes the one at
        // y=100, so each press takes back exactly one stroke, newest first.
        tablero.findViewById(R.id.herr11).performClick();
        assertEquals(ROJO, pixel(hoja, 150, 100));
        assertEquals(VERDE, pixel(hoja, 150, 200));
        tablero.findViewById(R.id.herr11).performClick();
        assertEquals(VERDE, pixel(hoja, 150, 100));
        profesor.disconnect();
    }

    @Test
    public void deshacerVuelveUnTrazoCadaVezYLaHerramientaSigueDibujando() throws Exception {
        PaginasEditar4 tablero = abrir().get();
        Lienzo4 hoja = tablero.findViewById(R.id.boardview3);
        tablero.findViewById(R.id.herr3).performClick();
        tablero.findViewById(R.id.btn1).performClick();
        // Three strokes at y=100, 200 and 300; two undos must leave only y=100 red while the tool
        // stays selected.
        for (int y = 100; y <= 300; y += 100)
            trazo(hoja, 20, y, 300, y);
        tablero.findViewById(R.id.herr11).performClick();
        tablero.findViewById(R.id.herr11).performClick();
        assertEquals(ROJO, pixel(hoja, 150, 100));
        assertEquals(VERDE, pixel(hoja, 150, 200));

        // A picture that can't be read leaves the pen as it was.
        new Paginas().setRutaImagen("/sdcard/Pictures/no_esta.png", Pruebas.contexto());
        // CambiaColor(22) runs with a picture path that points at no file, and the stroke that
        // follows must still be ROJO.
        hoja.CambiaColor(22);
        trazo(hoja, 20, 400, 300, 400);
        assertEquals(ROJO, pixel(hoja, 150, 400));

        // The note mixes +, = and &, so registrado checks that the postit field of the newest
        // insertarPublicacion2 record, past index antes, keeps the text exactly.
        String nota = "Repasar 2+2 = 4 & más";
        int antes = PaginasTrabajoTest.registros("insertarPublicacion2").size();
        hoja.GuardaPostIt(nota);
        PaginasTrabajoTest.registrado("insertarPublicacion2", antes, "postit", nota);
    }

    @Test
    public void pasaLaPaginaGuardaEnviaYAlVolverGuardaOtraVez() throws Exception {
        ActivityController<PaginasEditar4> control = abrir();
        PaginasEditar4 tablero = control.get();
        File subido = new File(Pruebas.servidor().getDatos(), "documentos/72334455/RZV/p3.png");
        // Deleting the server copy first makes exists() below prove this run's upload rather than
        // an earlier one.
        subido.delete();
        Lienzo4 hoja = tablero.findViewById(R.id.boardview3);

        tablero.findViewById(R.id.herr3).performClick();
        tablero.findViewById(R.id.herr0).performClick();
        // A down and up at (700,300) with the herr0 tool turns to page 3: getImagen becomes 3 and
        // the background switches to AZUL.
        hoja.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 700, 300, 0));
        hoja.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 700, 300, 0));
        assertEquals(3, hoja.getImagen());
        assertEquals(AZUL, pixel(hoja, 50, 50));

        tablero.findViewById(R.id.herr3).performClick();
        tablero.findViewById(R.id.btn1).performClick();
        trazo(hoja, 20, 300, 300, 300);
        // Record counts are taken before saving so each registrado call inspects only the record
        // the save adds.
        int[] antes = {PaginasTrabajoTest.registros("insertarPublicacion").size(),
                PaginasTrabajoTest.registros("insertarActividadTablet").size(), PaginasTrabajoTest.registros("insertarPublicacion2").size()};
        // One save writes the local PNG, uploads it to the server folder and adds three records.
        // The local bitmap keeps both the page background at (50,50) and the stroke at (150,300).
        tablero.findViewById(R.id.herr9).performClick();
        Bitmap guardada = PaginasTrabajoTest.archivo("/sdcard/Pictures/recursosS3/RZV/p3.png");
        assertEquals(AZUL, guardada.getPixel(50, 50));
        assertEquals(ROJO, guardada.getPixel(150, 300));
        Pruebas.esperar(subido::exists);
        PaginasTrabajoTest.registrado("insertarPublicacion", antes[0], "codigo_pag", "p3.png");
        PaginasTrabajoTest.registrado("insertarActividadTablet", antes[1], "vista", "p3.png");
        PaginasTrabajoTest.registrado("insertarPublicacion2", antes[2], "pagina", "p3.png");
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing before any toast appears.
        Pruebas.esperar(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("Carga Completa"));

        tablero.onBackPressed();
        assertEquals(MainActivity.class.getName(), PaginasTrabajoTest.siguiente(tablero));
        control.pause();   // its upload receiver goes with it
    }

    @Test
    public void sinServidorLaPaginaQuedaPendienteUnaVez() throws Exception {
        ActivityController<PaginasEditar4> control = abrir();
        new Conexion().setUrl("http://127.0.0.206/sda", Pruebas.contexto());   // no server listens here
        // Clearing the pending list makes the failed save below the only possible entry.
        new Pendientes().setPendientes("", Pruebas.contexto());
        control.get().findViewById(R.id.herr9).performClick();
        Pruebas.esperar(() -> !new Pendientes().getPendientes(Pruebas.contexto()).equals(""));
        PaginasTrabajoTest.cargaFallida();   // another upload fails while the board is open
        control.pause();
        String pendiente = new Pendientes().getPendientes(Pruebas.contexto());
        // The entry begins with student, course, page and the upload URL joined by &.
        assertTrue(pendiente, pendiente.startsWith("72334455&RZV&p2.png&http://127.0.0.206/sda/controlador/insertarPublicacion.php?"));
        // The first '#' being the last character means exactly one entry ends with '#'. The upload
        // that fails later while the board is open therefore added nothing.
        assertEquals(pendiente, pendiente.length() - 1, pendiente.indexOf('#'));
    }

    @Test
    public void cadaTableroTieneSuConexionYLaCierraAlSalir() throws Exception {
        // Two boards open at once, so the second's connection is checked to survive the first one
        // closing.
        ActivityController<PaginasEditar4> primero = abrir(), otro = abrir();
        Pruebas.esperar(primero.get().socket::connected);
        primero.pause().stop();   // the next board covers this one
        // Stopping the covered board drops its socket, and restart plus resume connects it again.
        Pruebas.esperar(() -> !primero.get().socket.connected());
        primero.restart().resume();
        Pruebas.esperar(primero.get().socket::connected);
        // Back only finishes the board; the socket is seen closed after destroy completes the
        // lifecycle.
        primero.get().onBackPressed();
        assertTrue(primero.get().isFinishing());
        primero.pause().stop().destroy();
        Pruebas.esperar(() -> !primero.get().socket.connected());
        Pruebas.esperar(otro.get().socket::connected);
        otro.pause();
    }
}
