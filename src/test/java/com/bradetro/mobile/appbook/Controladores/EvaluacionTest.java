/*
 * Live quiz tests for Evaluacion. Before each test, the school server is started, the student is
 * set, port 8101 is stored through Curso and a teacher socket connects. The teacher socket
 * collects actualizarTabla payloads, and the test waits until the activity's socket is also
 * connected. The teacher emits pregunta, pregunta2 or finalizar. A tap on an answer produces a
 * guardaRespuesta record on the server, which recibido reads once the question id shows up among
 * the teacher's payloads. The expected scores are 1000 minus the elapsed seconds for a right
 * answer and minus the seconds for a wrong one. After each test, both sockets are disconnected.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;
import com.github.nkzawa.socketio.client.Socket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import servidor.ServidorEscolar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EvaluacionTest {

    private ServidorEscolar servidor;
    private Socket profesor;
    private ActivityController<Evaluacion> controlador;
    private Evaluacion actividad;
    /**
     * A CopyOnWriteArrayList is used because socket callbacks add to it while the test thread
     * polls it.
     */
    private final List<Object> tablas = new CopyOnWriteArrayList<>();
    /**
     * The ids include nanoTime, so records left on the server by earlier runs cannot match.
     */
    private final String bien = "i8-bien-" + System.nanoTime(), mal = "i8-mal-" + System.nanoTime();

    @Before
    public void claseEnVivo() throws Exception {
        Pruebas.dispositivo();
        servidor = Pruebas.servidor();
        Pruebas.alumno("70112233", "Lucía Mamani Torres", "S1", "A");
        new Curso().setPuerto("8101", Pruebas.contexto());
        profesor = PaginasTrabajoTest.profesor(8101);
        profesor.on("actualizarTabla", args -> tablas.add(args[0]));
        controlador = Robolectric.buildActivity(Evaluacion.class).setup();
        actividad = controlador.get();
        // Tests emit only after both sockets report connected.
        Pruebas.esperar(() -> profesor.connected() && actividad.socket.connected());
    }

    @After
    public void salir() {
        profesor.disconnect();
        // The activity's listeners are removed before disconnecting, so no late event reaches it
        // after the test.
        actividad.socket.off();
        actividad.socket.disconnect();
    }

    private void pregunta(String evento, String id, String enunciado) throws Exception {
        // org.json accepts the single-quoted keys and values. Option A is the right answer in
        // every question built here.
        profesor.emit(evento, new JSONObject("{'id':'" + id + "','curso':'103','enunciado':'" + enunciado
                + "','claveA':'4','claveB':'5','claveC':'6','respuesta':'A'}"));
        // The question counts as shown once claveA reads "4", which this helper always sends.
        Pruebas.esperar(() -> "4".equals(texto(R.id.claveA)));
    }

    private String texto(int id) {
        return ((TextView) actividad.findViewById(id)).getText().toString();
    }

    private Map<String, String> recibido(String id, String respuesta) throws Exception {
        // A one-element array lets the lambda hand the matched record back.
        Map<String, String>[] r = new Map[1];
        // registro is only queried after the id has shown up among the teacher's payloads, and its
        // result is stored inside the condition.
        Pruebas.esperar(() -> tablas.contains(id) && (r[0] = registro(id, respuesta)) != null);
        return r[0];
    }

    /**
     * Scans every guardaRespuesta record for this question and answer and returns null until one
     * exists. The IOException is wrapped so that the method can be used inside the polling lambda.
     */
    private Map<String, String> registro(String id, String respuesta) {
        try {
            for (Map<String, String> r : servidor.registros("guardaRespuesta")) {
                if (id.equals(r.get("pregunta")) && respuesta.equals(r.get("respuesta"))) {
                    return r;
                }
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void respuestaCorrectaSumaMilMenosLosSegundos() throws Exception {
        pregunta("pregunta", bien, "2 + 2");
        assertEquals("2 + 2", texto(R.id.enunciado));
        assertEquals("5", texto(R.id.claveB));
        assertEquals("6", texto(R.id.claveC));

        // 3.5 s of main-looper time shows as whole seconds, 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("Time: 00:03", texto(R.id.crono));
        actividad.findViewById(R.id.respA).performClick();

        Map<String, String> r = recibido(bien, "A");
        assertEquals("70112233", r.get("alumno"));
        assertEquals("Lucía Mamani Torres", r.get("nom_alumno"));
        assertEquals("A", r.get("correcta"));
        // A right answer after 3 s scores 1000 − 3 = 997.
        assertEquals("997.0", r.get("puntaje"));
        assertEquals("997.0", actividad.getPuntaje(actividad));
    }

    @Test
    public void respuestaIncorrectaRestaLosSegundosYFinalizarCierraLaPrueba() throws Exception {
        pregunta("pregunta", mal, "3 + 1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        actividad.findViewById(R.id.respC).performClick();

        Map<String, String> r = recibido(mal, "C");
        assertEquals("A", r.get("correcta"));
        // A wrong answer after 3 s scores 0 − 3 = −3.
        assertEquals("-3.0", r.get("puntaje"));

        actividad.onBackPressed();
        // A back press does not finish the activity.
        assertFalse(actividad.isFinishing());

        // the next question is still open when the test ends: finalizar only clears the score,
        // and no "D" is scored, then or on the real pause
        profesor.emit("pregunta", new JSONObject("{'id':'" + mal + "-2','curso':'103','enunciado':'1 + 1',"
                + "'claveA':'2','claveB':'3','claveC':'4','respuesta':'A'}"));
        Pruebas.esperar(() -> "1 + 1".equals(texto(R.id.enunciado)));
        // One second passes on the open, unanswered question before finalizar arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        profesor.emit("finalizar", new JSONObject("{'id':'" + mal + "'}"));
        // finalizar resets the stored score to "0".
        Pruebas.esperar(() -> "0".equals(actividad.getPuntaje(actividad)));
        // Pausing and resuming after finalizar leads to MainActivity being started. The score
        // stays "0", so the unanswered question is not scored.
        controlador.pause().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(actividad).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", actividad.getPuntaje(actividad));
    }

    @Test
    public void cadaPreguntaRecibeSuRespuestaYPausarDespuesNoEnviaOtra() throws Exception {
        pregunta("pregunta", bien, "2 + 2");
        actividad.findViewById(R.id.respA).performClick();
        recibido(bien, "A");
        String segunda = bien + "-2";
        profesor.emit("pregunta", new JSONObject("{'id':'" + segunda + "','curso':'103','enunciado':'5 - 1',"
                + "'claveA':'4','claveB':'5','claveC':'6','respuesta':'B'}"));
        Pruebas.esperar(() -> "5 - 1".equals(texto(R.id.enunciado)));
        actividad.findViewById(R.id.respB).performClick();
        // The second score is read from the server record and then compared with the score stored
        // locally after the pause.
        String puntaje = recibido(segunda, "B").get("puntaje");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controlador.pause();
        // The local score still equals the last one sent, so the pause added no further answer.
        assertEquals(puntaje, actividad.getPuntaje(actividad));
    }

    @Test
    public void pausarAntesDeLaPrimeraPreguntaNoEnviaNada() {
        controlador.pause();
        // Before any question, a pause leaves the stored score as the empty string.
        assertEquals("", actividad.getPuntaje(actividad));
    }

    @Test
    public void preguntaConImagenMuestraLaImagenDescargada() throws Exception {
        // pregunta2 sends the file name as its enunciado, and the image is served from
        // pizarra/preguntas in the server's data folder.
        File imagen = new File(servidor.getDatos(), "pizarra/preguntas/i8_triangulo.png");
        imagen.getParentFile().mkdirs();
        Bitmap rojo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        rojo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(imagen)) {
            rojo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        pregunta("pregunta2", "i8-imagen", "i8_triangulo.png");

        ImageView enunciado2 = actividad.findViewById(R.id.enunciado2);
        Pruebas.esperar(() -> enunciado2.getDrawable() instanceof BitmapDrawable);
        Bitmap mostrada = ((BitmapDrawable) enunciado2.getDrawable()).getBitmap();
        assertTrue(enunciado2.isShown());
        assertEquals(View.GONE, actividad.findViewById(R.id.enunciado).getVisibility());
        assertEquals(40, mostrada.getWidth());
        // The 40 px width and the red centre pixel show the downloaded image is displayed at its
        // own size and colour.
        assertEquals(Color.RED, mostrada.getPixel(20, 15));
    }
}
