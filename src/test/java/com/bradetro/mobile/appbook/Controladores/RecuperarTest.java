package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import servidor.ServidorEscolar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecuperarTest {

    private static int ancho(ImageView foto) {
        return ((BitmapDrawable) foto.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void recorreLasPaginasYRecuperaLaMostrada() throws Exception {
        Pruebas.dispositivo();
        ServidorEscolar servidor = Pruebas.servidor();
        File documentos = new File(servidor.getDatos(), "documentos/12121212/Q12");
        documentos.mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(documentos, "p12.png"));
        ImageIO.write(new BufferedImage(50, 20, BufferedImage.TYPE_INT_RGB), "png", new File(documentos, "p13.png"));
        File curso = new File("/sdcard/Pictures/recursosS5/Q12");
        Sincronizar.deleteRecursive(curso);
        Pruebas.alumno("12121212", "Alumno Doce", "S5", "A");
        new Pendientes().setRecuperar("12121212/Q12S5/p12.png#12121212/Q12S5/p13.png", Pruebas.contexto());

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(3);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Recuperar actividad = Robolectric.buildActivity(Recuperar.class, intent).setup().get();
        ImageView foto = (ImageView) actividad.findViewById(R.id.foto);
        Pruebas.esperar(() -> foto.getDrawable() != null && ancho(foto) == 40);

        actividad.findViewById(R.id.siguiente).performClick();
        Pruebas.esperar(() -> ancho(foto) == 50);
        actividad.findViewById(R.id.siguiente).performClick();
        assertEquals("NO QUEDA MATERIAL POR DESCARGAR", ShadowToast.getTextOfLatestToast());

        int antes = servidor.registros("updatePublicacion").size();
        actividad.findViewById(R.id.recuperar).performClick();
        assertTrue(new File(curso, "p13.png").length() > 0);
        Pruebas.esperar(() -> {
            try {
                return servidor.registros("updatePublicacion").size() > antes;
            } catch (Exception e) {
                return false;
            }
        });
        List<Map<String, String>> registros = servidor.registros("updatePublicacion");
        Map<String, String> r = registros.get(registros.size() - 1);
        assertEquals("p13.png", r.get("codigo_pag"));
        assertEquals("12121212", r.get("id_alumno"));
        assertEquals("Q12S5", r.get("curso"));
    }

    @Test
    public void recuperar2MuestraLaPaginaDelCursoYBusca() throws Exception {
        Pruebas.dispositivo();
        File paginas = new File(Pruebas.servidor().getDatos(), "controlador/imagenes/cursos/recursosS5/Q12");
        paginas.mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(paginas, "p1.png"));
        ImageIO.write(new BufferedImage(70, 20, BufferedImage.TYPE_INT_RGB), "png", new File(paginas, "p7.png"));
        Pruebas.alumno("12121212", "Alumno Doce", "S5", "A");
        new Curso().setCursoActivo("Q12", Pruebas.contexto());

        Recuperar2 actividad = Robolectric.buildActivity(Recuperar2.class).setup().get();
        ImageView foto = (ImageView) actividad.findViewById(R.id.foto);
        Pruebas.esperar(() -> foto.getDrawable() != null && ancho(foto) == 40);
        ((EditText) actividad.findViewById(R.id.numPag)).setText("7");
        shadowOf(actividad).clickMenuItem(1);
        Pruebas.esperar(() -> ancho(foto) == 70);
    }
}
