package com.bradetro.mobile.appbook.Servicios;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs a server URL and returns the body as text, or "" when the request fails.
 */
public class ConsultasBD {

    public String Consulta(String url) {

        StringBuilder out = new StringBuilder();
        try {
            // Callers do not encode the query values; only spaces are escaped here.
            HttpURLConnection conn = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String linea;
            while ((linea = br.readLine()) != null) {
                out.append(linea);
            }
            br.close();
            conn.disconnect();
        } catch (IOException ex) {
            Log.e("Consulta", "Error:" + ex);
            return "";
        }
        return out.toString();
    }

    public String getDatos(String url) {
        return Consulta(url);
    }
}
