package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracionTest {

    @Test
    public void muestraLosDatosYCadaBotonGuardaLaUrlDeSuFormulario() {
        Pruebas.alumno("72334455", "Mateo Flores Cruz", "S3", "B");
        Configuracion actividad = Robolectric.buildActivity(Configuracion.class).setup().get();
        assertEquals("DNI: 72334455\nGRADO: S3\nSECCIÓN: B\nNúmero de orden: 1",
                ((TextView) actividad.findViewById(R.id.datos)).getText().toString());

        // Both forms are opened before any typing, so both url fields exist when escribir looks
        // them up.
        tocar(actividad, R.id.cambio1);
        tocar(actividad, R.id.cambio2);
        escribir(actividad, R.id.fragment3, "interno.colegio");
        escribir(actividad, R.id.fragment4, "externo.colegio");

        // The second press of cambio2 saves the external host and confirms with HECHO.
        tocar(actividad, R.id.cambio2);
        assertEquals("HECHO", ShadowToast.getTextOfLatestToast());
        tocar(actividad, R.id.cambio1);
        Conexion conexion = new Conexion();
        assertEquals("http://interno.colegio/sda", conexion.getUrlInterna(actividad));
        assertEquals("http://externo.colegio/sda", conexion.getUrlExterna(actividad));
    }

    @Test
    public void trasVolverAtrasElBotonMuestraOtraVezSuFormulario() {
        Pruebas.alumno("72334455", "Mateo Flores Cruz", "S3", "B");
        Configuracion actividad = Robolectric.buildActivity(Configuracion.class).setup().get();
        tocar(actividad, R.id.cambio1);
        // Popping the back stack stands in for Back. The next press of cambio1 must show the form
        // again rather than save.
        actividad.getFragmentManager().popBackStackImmediate();   // Back
        tocar(actividad, R.id.cambio1);
        escribir(actividad, R.id.fragment3, "otro.colegio");
        tocar(actividad, R.id.cambio1);
        assertEquals("http://otro.colegio/sda", new Conexion().getUrlInterna(actividad));
    }

    /** The user's way to set the internal URL: Configuracion's first form. */
    static void guardarUrlInterna(String host) {
        // Each call builds a fresh Configuracion and runs open, type and save on its first form.
        Configuracion actividad = Robolectric.buildActivity(Configuracion.class).setup().get();
        tocar(actividad, R.id.cambio1);
        escribir(actividad, R.id.fragment3, host);
        tocar(actividad, R.id.cambio1);
    }

    static void tocar(Activity actividad, int boton) {
        actividad.findViewById(boton).performClick();
        // Idling the main looper lets work posted by the click, such as fragment transactions and
        // toasts, finish before the next step reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void escribir(Activity actividad, int contenedor, String texto) {
        ((EditText) actividad.findViewById(contenedor).findViewById(R.id.url)).setText(texto);
    }
}
