/*
 * A fresh install is walked screen by screen against the test server. Before starting, an upload
 * is staged under the signing-in student's DNI and the saved connection URL is deleted. siguiente
 * moves from one screen to the next: it waits for the next started intent, checks its target class
 * and builds that activity from the intent so its extras carry over. After sign-in the test checks
 * the student data, the course port lookup and the pending-recovery list that were stored.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import servidor.ServidorEscolar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A fresh install: Configuracion → EstablecerConexion → InicioSesion → MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PrimerUsoTest {

    @Test
    public void configuraConectaEIniciaSesion() throws Exception {
        Pruebas.dispositivo();
        // The empty upload under this DNI and course ALG is what the pending-recovery list should
        // hold after sign-in.
        File subida = new File(Pruebas.servidor().getDatos(), "documentos/70112244/ALG/primeruso.png");
        subida.getParentFile().mkdirs();
        subida.createNewFile();
        // Without the saved URL, the app starts as not yet connected to any server.
        Pruebas.contexto().deleteFile("conexion_url.txt");

        MainActivity inicio = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(inicio).clickMenuItem(1);
        Configuracion configuracion = siguiente(inicio, Configuracion.class);
        // Empty fields and order 0 show that no student data is stored yet.
        assertEquals("DNI: \nGRADO: \nSECCIÓN: \nNúmero de orden: 0",
                ((TextView) configuracion.findViewById(R.id.datos)).getText().toString());
        // The host is typed between two taps on cambio1; the toast confirms it was taken.
        ConfiguracionTest.tocar(configuracion, R.id.cambio1);
        ConfiguracionTest.escribir(configuracion, R.id.fragment3, ServidorEscolar.HOST);
        ConfiguracionTest.tocar(configuracion, R.id.cambio1);
        assertEquals("HECHO", ShadowToast.getTextOfLatestToast());

        shadowOf(configuracion).clickMenuItem(R.id.conexion);
        EstablecerConexion conexion = siguiente(configuracion, EstablecerConexion.class);
        ConfiguracionTest.tocar(conexion, R.id.dentro);
        InicioSesion sesion = siguiente(conexion, InicioSesion.class);
        assertEquals("Se estableció la conexión con el servidor", ShadowToast.getTextOfLatestToast());
        assertEquals(Pruebas.URL, new Conexion().getUrl(sesion));
        // The connection state is kept as plain text in the files directory.
        assertEquals("Conectado", new String(Files.readAllBytes(new File(sesion.getFilesDir(), "conexion_estado.txt").toPath())));

        ((EditText) sesion.findViewById(R.id.dni)).setText("70112244");
        ConfiguracionTest.tocar(sesion, R.id.sign_in_button2);
        MainActivity principal = siguiente(sesion, MainActivity.class);
        // The name and email are read from the sign-in screen itself, not from MainActivity.
        assertEquals("Diego Quispe Rojas", ((TextView) sesion.findViewById(R.id.txtNombre)).getText().toString());
        assertEquals("70112244@colegio.example", ((TextView) sesion.findViewById(R.id.txtEmail)).getText().toString());
        Alumno alumno = new Alumno();
        // Four stored fields are joined into one string, so a mismatch shows them all at once.
        assertEquals("70112244 S1 A 2", alumno.getId_alumno(sesion) + " " + alumno.getGrado(sesion) + " "
                + alumno.getSeccion2(sesion) + " " + alumno.getNum_orden(sesion));
        // Busca2 looks up the port for grade S1, section A and course ALG in the stored port list.
        assertEquals("8101", new Curso().Busca2(new Curso().getListaPuerto(sesion), "S1", "A", "ALG"));
        // The entry joins DNI, course with grade attached, and file name, matching the staged
        // upload.
        assertTrue(new Pendientes().getRecuperar(sesion).contains("70112244/ALGS1/primeruso.png"));
        assertEquals("Diego Quispe Rojas", ((TextView) principal.findViewById(R.id.txtNombre)).getText().toString());
    }

    /** Waits for the screen the activity starts and starts it as Android would. */
    static <T extends Activity> T siguiente(Activity actividad, Class<T> clase) throws Exception {
        // Polling is needed because some screens start the next one only after background network
        // work.
        Pruebas.esperar(() -> shadowOf(actividad).peekNextStartedActivity() != null);
        Intent intento = shadowOf(actividad).getNextStartedActivity();
        assertEquals(clase.getName(), intento.getComponent().getClassName());
        return Robolectric.buildActivity(clase, intento).setup().get();
    }
}
