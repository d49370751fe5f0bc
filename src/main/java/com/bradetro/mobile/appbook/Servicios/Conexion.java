/*
 * Keeps each setting as the whole content of its own file. The setters go through Grabar, which
 * replaces the file, and the getters go through Leer, which reads it back byte by byte.
 * ComprobarConexion makes a network request, so it must run off the main thread, and it saves no
 * state itself.
 */
package com.bradetro.mobile.appbook.Servicios;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Server addresses and connection state, each in its own private app file. Getters return ""
 * when the file cannot be read.
 */
public class Conexion {

    String Leer(String archivo, Context context) {

        String valor = "";
        try {
            FileInputStream fin = context.openFileInput(archivo);
            int a;
            String temp = "";
            // Each byte becomes one char, so ASCII text such as an http URL reads back exactly.
            while( (a = fin.read()) != -1){
                temp = temp + Character.toString((char)a);
            }
            fin.close();
            valor = temp;
        }catch (IOException io){
        }
        return valor;
    }

    void Grabar(String archivo, String valor, Context context) {

        try {
            // MODE_PRIVATE truncates the file, so each set replaces the previous value rather than
            // adding to it.
            FileOutputStream fout = context.openFileOutput(archivo, Context.MODE_PRIVATE);
            fout.write(valor.getBytes());
            fout.close();
        } catch (IOException ie) {
        }
    }

    public String getUrl(Context context) {
        return Leer("conexion_url.txt", context);
    }

    public void setUrl(String url, Context context) {
        Grabar("conexion_url.txt", url, context);
    }

    public String getUrlInterna(Context context) {
        return Leer("conexion_url_interna.txt", context);
    }

    public void setUrlInterna(String url, Context context) {
        Grabar("conexion_url_interna.txt", url, context);
    }

    public String getUrlExterna(Context context) {
        return Leer("conexion_url_externa.txt", context);
    }

    public void setUrlExterna(String url, Context context) {
        Grabar("conexion_url_externa.txt", url, context);
    }

    public void setEstado(String estado, Context context) {
        Grabar("conexion_estado.txt", estado, context);
    }

    /**
     * Any HTTP answer from the server, 404 included, counts as connected and returns the url
     * tried; otherwise a message saying it failed.
     */
    public String ComprobarConexion(String url, Context context) {

        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // With 3000 ms for each timeout, an unreachable host fails after about three seconds
            // for the connect and three for the read.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.setRequestMethod("GET");
            // getResponseCode sends the request and returns any status without throwing, so only a
            // network error reaches the catch.
            int codigo = conn.getResponseCode();
            conn.disconnect();
            Log.d("ComprobarConexion", url + " " + codigo);
            return url;
        } catch (IOException ex) {
            Log.e("ComprobarConexion", "Error:" + ex);
        }
        return "No se pudo conectar con " + url;
    }
}
