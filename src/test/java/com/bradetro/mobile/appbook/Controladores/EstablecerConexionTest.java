/*
 * Saves an unreachable internal address through Configuracion, then presses dentro in
 * EstablecerConexion twice. With no active network, the press shows a Wifi toast and writes no
 * state file. With the network restored, the test waits for conexion_estado.txt to hold "No
 * conectado", checks a toast naming the address, and checks that Conexion's current URL is that
 * internal one.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EstablecerConexionTest {

    @Test
    public void sinRedPideWifiYConElServidorDetenidoQuedaNoConectado() throws Exception {
        // A loopback address where nothing listens stands for the stopped server.
        ConfiguracionTest.guardarUrlInterna("127.0.0.204");
        EstablecerConexion actividad = Robolectric.buildActivity(EstablecerConexion.class).setup().get();
        ConnectivityManager red = (ConnectivityManager) actividad.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so that it can be restored for the second press.
        NetworkInfo wifi = red.getActiveNetworkInfo();
        shadowOf(red).setActiveNetworkInfo(null);
        ConfiguracionTest.tocar(actividad, R.id.dentro);
        assertEquals("Verifique su conexión Wifi", ShadowToast.getTextOfLatestToast());
        File estado = new File(actividad.getFilesDir(), "conexion_estado.txt");
        // No connection attempt was made, so no state file exists yet.
        assertFalse(estado.exists());

        shadowOf(red).setActiveNetworkInfo(wifi);
        ConfiguracionTest.tocar(actividad, R.id.dentro);
        // Polled, because the file appears only once the failed attempt has ended.
        Pruebas.esperar(() -> estado.exists());
        assertEquals("No conectado", new String(Files.readAllBytes(estado.toPath())));
        assertEquals("No se pudo conectar con http://127.0.0.204/sda", ShadowToast.getTextOfLatestToast());
        assertEquals("http://127.0.0.204/sda", new Conexion().getUrl(actividad));
    }
}
