/*
 * Fetches a bitmap with an HTTP GET, after turning each space in the address into %20, and decodes
 * the response body with BitmapFactory. Any IOException is logged and leaves the result null.
 */
package com.bradetro.mobile.appbook.Servicios;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image; null when it cannot be read.
 */
public class Imagenes {

    public Bitmap getContenido(String url) {

        Bitmap imagen = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            InputStream is = conn.getInputStream();
            // decodeStream also returns null when the bytes are not a decodable image, so a null
            // result covers both failures.
            imagen = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
        } catch (IOException ex) {
            Log.e("Imagenes", "Error:" + ex);
        }
        return imagen;
    }
}
