package com.bradetro.mobile.appbook;

import android.content.Context;
import android.os.Looper;

import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Servicios.Conexion;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import servidor.ServidorEscolar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the device storage at /sdcard, a stored student, the server stand-in. */
public final class Pruebas {

    public static final String URL = "http://" + ServidorEscolar.HOST + "/sda";
    private static ServidorEscolar servidor;

    /** Device storage: Environment's Pictures and the literal /sdcard/Pictures are one place. */
    public static void dispositivo() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
        ShadowEnvironment.setExternalStoragePublicDirectory(Paths.get("/sdcard"));
        new File("/sdcard/Pictures").mkdirs();
    }

    /** The stand-in server on loopback, started once and kept for the run; the app points at it. */
    public static ServidorEscolar servidor() throws Exception {
        if (servidor == null) {
            File datos = new File(System.getProperty("datosServidor", "target/servidor-datos"));
            try {
                servidor = ServidorEscolar.iniciar(80, datos);
                Runtime.getRuntime().addShutdownHook(new Thread(servidor::detener));
            } catch (Exception yaEnUso) {
                // Another Robolectric sandbox of this run (its own copy of this class) started it.
                servidor = new ServidorEscolar(datos);
            }
        }
        new Conexion().setUrl(URL, contexto());
        return servidor;
    }

    public static Context contexto() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a signed-in student as the sign-in screen does. */
    public static void alumno(String dni, String nombre, String grado, String seccion) {
        Alumno alumno = new Alumno();
        alumno.setId_alumno(dni, contexto());
        alumno.setNombre_alum(nombre, contexto());
        alumno.setGrado(grado, contexto());
        alumno.setSeccion(seccion, contexto());
        alumno.setNum_orden("1", contexto());
    }

    /** Runs the main looper until the condition holds (background tasks post back to it). */
    public static void esperar(BooleanSupplier condicion) throws InterruptedException {
        for (int i = 0; i < 200 && !condicion.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no llegó a tiempo", condicion.getAsBoolean());
    }
}
