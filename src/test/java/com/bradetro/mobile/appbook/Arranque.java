package com.bradetro.mobile.appbook;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: does the host's part (Android's; here Robolectric) with the school server stand-in
 * running, starts MainActivity, prints the texts it shows and saves a screenshot.
 * The device is a school tablet. Run with: mvn -B -ntp test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        Pruebas.dispositivo();
        Pruebas.servidor();
        MainActivity actividad = Robolectric.buildActivity(MainActivity.class).setup().get();
        View raiz = actividad.getWindow().getDecorView();
        imprimir(raiz);
        raiz.measure(View.MeasureSpec.makeMeasureSpec(raiz.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(raiz.getHeight(), View.MeasureSpec.EXACTLY));
        Bitmap imagen = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        try (FileOutputStream salida = new FileOutputStream("target/arranque.png")) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("Captura: target/arranque.png");
    }

    private static void imprimir(View vista) {
        if (vista.getVisibility() != View.VISIBLE) return;
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0)
            System.out.println(((TextView) vista).getText());
        if (vista instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++)
                imprimir(((ViewGroup) vista).getChildAt(i));
    }
}
