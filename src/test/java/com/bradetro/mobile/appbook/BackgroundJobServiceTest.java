/*
 * Robolectric tests of the offline upload queue. Page files are written under the public Pictures
 * folder and pending entries are stored through Pendientes. A BOOT_COMPLETED broadcast then
 * schedules BackgroundJobService, whose start launches BackgroundIntentService, and the test runs
 * that service itself. With the server up, the files must reach the server byte for byte, both
 * record URLs must be registered and the queue must end empty. With an unreachable server, each
 * entry must come back once in the four-field form and a toast must be shown. The arrancar helper
 * has to run after the queue and files are in place.
 */
package com.bradetro.mobile.appbook;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.bradetro.mobile.appbook.Controladores.PaginasTrabajoTest;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.Servicios.Conexion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import servidor.ServidorEscolar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobServiceTest {

    @Test
    public void elTrabajoSubeLasPaginasYLosRegistrosPendientesYVaciaLaCola() throws Exception {
        Context ctx = Pruebas.contexto();
        Pruebas.dispositivo();
        Pruebas.alumno("12121212", "Alumno Doce", "S5", "A");

        // The editors saved offline: the page files and the pending records, six fields from
        // PaginasEditar and four from the other editors, each ending with its record page.
        File carpeta = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "recursosS5/U12");
        carpeta.mkdirs();
        // The page bytes carry System.nanoTime, so a file left on the server by an earlier run
        // cannot pass the byte comparison below.
        byte[] pagina12 = ("p12 " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        byte[] pagina13 = ("p13 " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        Files.write(new File(carpeta, "p12.png").toPath(), pagina12);
        Files.write(new File(carpeta, "p13.png").toPath(), pagina13);
        // The same hora value goes into both record URLs, so registrado can pick out this run's
        // requests among the server's records.
        String hora = "" + System.nanoTime();
        new Pendientes().setPendientes("12121212&45&103&U12&p12.png&" + Pruebas.URL
                + "/controlador/lectura.php?tipo=Lectura_libro&libro=45&curso=103&codcurso=U12&vista=p12.png&hora=" + hora + "#"
                + "12121212&U12&p13.png&" + Pruebas.URL
                + "/controlador/insertarPublicacion.php?codigo_pag=p13.png&curso=U12&id_alumno=12121212&hora=" + hora + "#", ctx);

        // The server is reachable again; the device boots and the job runs.
        ServidorEscolar servidor = Pruebas.servidor();
        arrancar(ctx);

        // Uploads land under documentos/<student id>/<codcurso> inside the server's data
        // directory.
        File subidas = new File(servidor.getDatos(), "documentos/12121212/U12");
        // The condition is polled until both uploaded files hold exactly the bytes written above.
        // leer returns null while a file is missing, and Arrays.equals treats null as unequal to
        // the array.
        Pruebas.esperar(() -> Arrays.equals(pagina12, leer(new File(subidas, "p12.png")))
                && Arrays.equals(pagina13, leer(new File(subidas, "p13.png"))));
        PaginasTrabajoTest.registrado("lectura", 0, "hora", hora);
        PaginasTrabajoTest.registrado("insertarPublicacion", 0, "hora", hora);
        // An emptied queue reads back as the empty string.
        assertEquals("", new Pendientes().getPendientes(ctx));
        // After the run, the job is still the single pending one.
        assertEquals(1, ctx.getSystemService(JobScheduler.class).getAllPendingJobs().size());
    }

    @Test
    public void cadaSubidaQueFallaVuelveUnaVezALaCola() throws Exception {
        Context ctx = Pruebas.contexto();
        Pruebas.dispositivo();
        Pruebas.alumno("12121212", "Alumno Doce", "S5", "A");
        // Nothing listens at the saved server: every upload fails.
        String parado = "http://127.0.0.205/sda";
        new Conexion().setUrl(parado, ctx);
        File carpeta = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "recursosS5/U12");
        carpeta.mkdirs();
        // PaginasEditar's six-field entries; each failed one comes back once, in Enviar's four fields.
        String pendiente = "", esperado = "";
        // One loop builds both the stored queue and the expected one. Each page gives a six-field
        // pending entry and a four-field expected entry with the same record URL.
        for (String p : new String[]{"p14.png", "p15.png", "p16.png"}) {
            Files.write(new File(carpeta, p).toPath(), p.getBytes(StandardCharsets.UTF_8));
            String registro = parado + "/controlador/lectura.php?tipo=Lectura_libro&libro=45&curso=103&codcurso=U12&vista=" + p + "#";
            pendiente += "12121212&45&103&U12&" + p + "&" + registro;
            esperado += "12121212&U12&" + p + "&" + registro;
        }
        new Pendientes().setPendientes(pendiente, ctx);

        arrancar(ctx);

        // Only the set of entries is asserted, not their order, so both sides are compared sorted.
        List<String> esperadas = ordenadas(esperado);
        Pruebas.esperar(() -> esperadas.equals(ordenadas(new Pendientes().getPendientes(ctx))));
        assertTrue(ShadowToast.showedToast("No se puede enviar archivo al servidor"));
    }

    /**
     * Splits on "#" and sorts in place. String.split drops trailing empty strings, so for example
     * "b#a#" gives [a, b] with no empty last element.
     */
    private static List<String> ordenadas(String lista) {
        List<String> entradas = Arrays.asList(lista.split("#"));
        Collections.sort(entradas);
        return entradas;
    }

    /** BOOT_COMPLETED schedules the job; the job starts BackgroundIntentService, which is run. */
    private static void arrancar(Context ctx) throws Exception {
        ctx.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Waits until exactly one job is pending, so that get(0) below reads the job the broadcast
        // scheduled.
        Pruebas.esperar(() -> ctx.getSystemService(JobScheduler.class).getAllPendingJobs().size() == 1);
        JobInfo job = ctx.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        assertEquals(BackgroundJobService.class.getName(), job.getService().getClassName());

        // onStartJob is called directly on a built service, with null parameters.
        BackgroundJobService trabajo = Robolectric.buildService(BackgroundJobService.class).create().get();
        assertFalse(trabajo.onStartJob(null)); // The service does the work: the job is over.
        // The start request is read from the application's shadow, which records started services.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackgroundIntentService.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records startService, so the service is built here and its start
        // command is driven with startId 1.
        Robolectric.buildService(BackgroundIntentService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Returns null for a missing or unreadable file, so a polling condition stays false instead of
     * throwing.
     */
    private static byte[] leer(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (Exception e) {
            return null;
        }
    }
}
