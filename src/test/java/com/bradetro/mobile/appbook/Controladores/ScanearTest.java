package com.bradetro.mobile.appbook.Controladores;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanearTest {

    @Test
    public void unQrConUnTextoAbreSuBusqueda() throws Exception {
        Pruebas.dispositivo();
        new Conexion().setUrl(Pruebas.URL, Pruebas.contexto());
        Pruebas.alumno("70112233", "Lucía Mamani Torres", "S1", "A");
        BitMatrix qr = new QRCodeWriter().encode("fotosintesis", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap foto = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++)
                foto.setPixel(x, y, qr.get(x, y) ? 0xff000000 : 0xffffffff);
        try (FileOutputStream salida = new FileOutputStream("/sdcard/Pictures/scanner.png")) {
            foto.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }

        PaginasEditar editor = Robolectric.buildActivity(PaginasEditar.class).setup().get();
        editor.findViewById(R.id.herr30).performClick();
        ActivityController<Scanear> escaner = Robolectric.buildActivity(Scanear.class, shadowOf(editor).getNextStartedActivity()).setup();
        Pruebas.esperar(() -> shadowOf(escaner.get()).peekNextStartedActivity() != null);
        escaner.pause();   // as Android does when the search opens over it

        Intent busqueda = shadowOf(escaner.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, busqueda.getAction());
        assertEquals(Uri.parse("https://www.google.com/search?q=fotosintesis"), busqueda.getData());
        assertEquals("fotosintesis", new Curso().getDirBusqueda1(escaner.get()));
        new File("/sdcard/Pictures/scanner.png").delete();
    }
}
