/*
 * Saves and loads two strings, a pending one in pendientes.txt and a recovery one in
 * recuperacion.txt, in the app's private storage. Each setter replaces its whole file, each getter
 * decodes the file as UTF-8 and returns "" when it cannot be read, and both log the full content
 * at debug level.
 */
package com.bradetro.mobile.appbook.Modelos;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Pendientes {

    public String getPendientes(Context context) {
        FileInputStream fin = null;
        String contenido = "";
        try {

            fin = context.openFileInput("pendientes.txt");
            InputStreamReader lector = new InputStreamReader(fin, "UTF-8"); // As getBytes wrote it.
            int c;
            String temp = "";
            while( (c = lector.read()) != -1){
                temp = temp + Character.toString((char)c);
            }
            // contenido changes only after the full read, so a failure midway yields "" and never
            // a partial string.
            contenido=temp;
        } catch (IOException io) {
            io.printStackTrace();
        }
        Log.d("Abriendo", contenido);
        return contenido;
    }

    public void setPendientes(String enviado, Context context) {
        FileOutputStream fos = null;
        try {

            fos = context.openFileOutput("pendientes.txt",Context.MODE_PRIVATE);
            fos.write(enviado.getBytes());
            fos.close();
            // Logged only after close succeeds, so a Guardando line means the file was written and
            // closed.
            Log.d("Guardando", enviado);
        }
        catch (java.io.IOException io) {
        }
    }

    public String getRecuperar(Context context) {
        FileInputStream fin = null;
        String contenido = "";
        try {

            fin = context.openFileInput("recuperacion.txt");
            InputStreamReader lector = new InputStreamReader(fin, "UTF-8"); // As getBytes wrote it.
            int c;
            String temp = "";
            while( (c = lector.read()) != -1){
                temp = temp + Character.toString((char)c);
            }
            contenido=temp;
        } catch (IOException io) {
            io.printStackTrace();
        }
        Log.d("Abriendo", contenido);
        return contenido;
    }

    /**
     * Same pattern as setPendientes but targets recuperacion.txt, so the two values never
     * overwrite each other.
     */
    public void setRecuperar(String enviado, Context context) {
        FileOutputStream fos = null;
        try {

            fos = context.openFileOutput("recuperacion.txt",Context.MODE_PRIVATE);
            fos.write(enviado.getBytes());
            fos.close();
            Log.d("Guardando", enviado);
        }
        catch (java.io.IOException io) {
        }
    }
}
