package com.bradetro.mobile.appbook;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.Servicios.Conexion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import servidor.ServidorEscolar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobServiceTest {

    @Test
    public void elTrabajoSubeLasPaginasGuardadasSinServidorYVaciaLaCola() throws Exception {
        Context ctx = Pruebas.contexto();
        Pruebas.dispositivo();
        Pruebas.alumno("12121212", "Alumno Doce", "S5", "A");

        // The editors save with the server stopped (nothing listens there): the page file and
        // the pending records, six fields from PaginasEditar and four from the other editors.
        String parado = "http://127.0.0.212/sda";
        new Conexion().setUrl(parado, ctx);
        File carpeta = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "recursosS5/U12");
        carpeta.mkdirs();
        byte[] pagina12 = ("p12 " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        byte[] pagina13 = ("p13 " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        Files.write(new File(carpeta, "p12.png").toPath(), pagina12);
        Files.write(new File(carpeta, "p13.png").toPath(), pagina13);
        new Pendientes().setPendientes("12121212&45&103&U12&p12.png&" + parado
                + "/controlador/lectura.php?tipo=Lectura_libro&libro=45&curso=103&codcurso=U12&vista=p12.png#"
                + "12121212&U12&p13.png&" + parado
                + "/controlador/insertarPublicacion.php?codigo_pag=p13.png&curso=U12&id_alumno=12121212#", ctx);

        // The server runs again; the device boots and the job is scheduled.
        ServidorEscolar servidor = Pruebas.servidor();
        ctx.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Pruebas.esperar(() -> ctx.getSystemService(JobScheduler.class).getAllPendingJobs().size() == 1);
        JobInfo job = ctx.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        assertEquals(BackgroundJobService.class.getName(), job.getService().getClassName());

        BackgroundJobService trabajo = Robolectric.buildService(BackgroundJobService.class).create().get();
        assertTrue(trabajo.onStartJob(null));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackgroundIntentService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(BackgroundIntentService.class, intent).create().startCommand(0, 1);

        File subidas = new File(servidor.getDatos(), "documentos/12121212/U12");
        Pruebas.esperar(() -> Arrays.equals(pagina12, leer(new File(subidas, "p12.png")))
                && Arrays.equals(pagina13, leer(new File(subidas, "p13.png"))));
        assertEquals("", new Pendientes().getPendientes(ctx));
        assertEquals(1, ctx.getSystemService(JobScheduler.class).getAllPendingJobs().size());
    }

    private static byte[] leer(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (Exception e) {
            return null;
        }
    }
}
