/*
 * Tests the QR scanner opened from the editor's herr30 tool. Each code it reads starts a web
 * search for that text and is stored as the search term. It also records an attendance that the
 * teacher's socket on the course port is told about. qr writes the frame as a PNG at a fixed
 * sdcard path. busqueda runs the main looper until a search starts and then pauses the scanner,
 * and the loop resumes it with the next code in place. Native graphics mode makes Bitmap pixels
 * and PNG compression real, so the written frame holds a decodable code.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;
import com.github.nkzawa.socketio.client.Socket;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import servidor.ServidorEscolar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanearTest {

    @Test
    public void cadaQrAbreSuBusquedaYMarcaLaAsistenciaAnteElProfesor() throws Exception {
        Pruebas.dispositivo();
        ServidorEscolar servidor = Pruebas.servidor();
        Pruebas.alumno("70112233", "Lucía Mamani Torres", "S1", "A");
        // Course code 103 and port 8101 reappear in the attendance records and the teacher's
        // payload checked below.
        new Curso().setCodigoCursoActivo("103", Pruebas.contexto());
        new Curso().setPuerto("8101", Pruebas.contexto());
        // The socket callback runs on another thread while the test reads the list, hence a
        // thread-safe list.
        List<Object> tablas = new CopyOnWriteArrayList<>();
        Socket profesor = PaginasTrabajoTest.profesor(8101);
        profesor.on("actualizar tabla", args -> tablas.add(args[0]));
        // Older attendance records are counted here so that asistencias can skip them.
        int antes = servidor.registros("asistenciaAula").size();
        // The first frame must exist before the scanner is built.
        qr("fotosintesis");

        PaginasEditar editor = Robolectric.buildActivity(PaginasEditar.class).setup().get();
        editor.findViewById(R.id.herr30).performClick();
        ActivityController<Scanear> escaner = Robolectric.buildActivity(Scanear.class, shadowOf(editor).getNextStartedActivity()).setup();
        try {
            String[] codigos = {"fotosintesis", "celula"};
            for (int i = 0; i < codigos.length; i++) {
                String codigo = codigos[i];
                // Counts are taken before the scan, so the wait checks for one new toast and for i
                // + 1 teacher payloads.
                int avisos = ShadowToast.shownToastCount(), llegadas = i + 1;
                Intent busqueda = busqueda(escaner);
                assertEquals(Intent.ACTION_VIEW, busqueda.getAction());
                assertEquals(Uri.parse("https://www.google.com/search?q=" + codigo), busqueda.getData());
                assertEquals(codigo, new Curso().getDirBusqueda1(escaner.get()));
                // The attendance is recorded, shown, and the teacher on the course port told to refresh.
                Pruebas.esperar(() -> ShadowToast.shownToastCount() > avisos && tablas.size() == llegadas);
                assertEquals("Asistencia correcta", ShadowToast.getTextOfLatestToast());
                assertEquals(Arrays.asList(codigos).subList(0, llegadas), asistencias(antes));
                // The payload holds the course code, grade, section, port and today's date, each
                // followed by a hash sign.
                assertEquals("103#S1#A#8101#" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "#", tablas.get(i));
                // The next frame is written before resume, so the resumed scanner reads the new
                // code.
                qr("celula");
                escaner.resume();
            }
        } finally {
            // Cleanup is in finally, so a failed assertion does not leave sockets open or the
            // frame file behind.
            escaner.get().socket.disconnect();
            profesor.disconnect();
            new File("/sdcard/Pictures/scanner.png").delete();
        }
    }

    /** Runs the main looper a task at a time until a scan opens the search, then pauses as Android does. */
    private static Intent busqueda(ActivityController<Scanear> escaner) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds, each running one queued main-looper
        // task.
        for (int i = 0; i < 1000 && shadowOf(escaner.get()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Pausing mirrors the search screen covering the scanner, so the later resume is a real
        // pause-resume cycle.
        escaner.pause();
        // If no search started in time this returns null, and the caller fails when reading its
        // action.
        return shadowOf(escaner.get()).getNextStartedActivity();
    }

    /** The codes of the attendances the server recorded for the student and course since the first. */
    private static List<String> asistencias(int antes) throws Exception {
        // The orden field holds the scanned code, so the result lists the codes in the order they
        // were recorded.
        return Pruebas.servidor().registros("asistenciaAula").stream().skip(antes)
                .filter(r -> "70112233".equals(r.get("alumno")) && "103".equals(r.get("curso")))
                .map(r -> r.get("orden")).collect(Collectors.toList());
    }

    /** The scanner's camera frame: a QR code holding the text. */
    private static void qr(String texto) throws Exception {
        // A 200 by 200 module matrix matches the bitmap size, so each pixel maps to one matrix
        // cell.
        BitMatrix qr = new QRCodeWriter().encode(texto, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap foto = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++)
                foto.setPixel(x, y, qr.get(x, y) ? 0xff000000 : 0xffffffff);
        try (FileOutputStream salida = new FileOutputStream("/sdcard/Pictures/scanner.png")) {
            // PNG is lossless, so the quality argument does not alter the pixels.
            foto.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
    }
}
