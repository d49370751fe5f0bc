package com.bradetro.mobile.appbook.Controladores;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import servidor.ServidorEscolar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Before
    public void preparar() {
        Pruebas.dispositivo();
        Pruebas.alumno("70112233", "Lucía Mamani Torres", "S1", "A");
    }

    /** Android's part: the share intent reaches ShareActivity through its manifest filters. */
    private ShareActivity compartir(Intent intent) {
        List<ResolveInfo> destinos = Pruebas.contexto().getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(ShareActivity.class.getName(), destinos.get(0).activityInfo.name);
        return Robolectric.buildActivity(ShareActivity.class, intent.setClassName(Pruebas.contexto(), destinos.get(0).activityInfo.name)).setup().get();
    }

    @Test
    public void guardaLaImagenCompartidaEnElCursoYLaSube() throws Exception {
        ServidorEscolar servidor = Pruebas.servidor();
        File local = new File("/sdcard/Pictures/recursosS1/CTA/a_i11_foto_compartida.png");
        File subido = new File(servidor.getDatos(), "documentos/70112233/CTA/a_i11_foto_compartida.png");
        local.delete();
        subido.delete();
        File foto = new File("/sdcard/i11compartir/foto.png");
        foto.getParentFile().mkdirs();
        foto.createNewFile();

        ShareActivity actividad = compartir(new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(foto)));
        // Robolectric stands in for MediaStore.Images.Media.getBitmap with a blank 100x100 bitmap
        assertNotNull(((BitmapDrawable) ((ImageView) actividad.findViewById(R.id.img)).getDrawable()).getBitmap());
        ((Spinner) actividad.findViewById(R.id.scurso)).setSelection(2);   // CIENCIAS NATURALES
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) actividad.findViewById(R.id.nomArch)).setText("i11 foto compartida");
        actividad.findViewById(R.id.guardar).performClick();

        assertTrue(ShadowToast.showedToast("GUARDADO"));
        assertTrue(local.length() > 0);
        Pruebas.esperar(() -> subido.exists() && registro(servidor, "lectura") != null);
        assertEquals(local.length(), subido.length());
        assertEquals("CTA", registro(servidor, "publicacion").get("codcurso"));
        assertEquals("5", registro(servidor, "lectura").get("libro"));
        local.delete();
    }

    @Test
    public void abreElTextoCompartidoComoDireccion() {
        ShareActivity actividad = compartir(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://www.example.org/tarea"));
        Intent abierta = shadowOf(actividad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, abierta.getAction());
        assertEquals(Uri.parse("https://www.example.org/tarea"), abierta.getData());
    }

    private static Map<String, String> registro(ServidorEscolar servidor, String pagina) {
        try {
            Map<String, String> hallado = null;
            for (Map<String, String> r : servidor.registros(pagina))
                if ("a_i11_foto_compartida.png".equals(r.get(pagina.equals("lectura") ? "vista" : "codigo_pag")))
                    hallado = r;
            return hallado;
        } catch (Exception e) {
            return null;
        }
    }
}
