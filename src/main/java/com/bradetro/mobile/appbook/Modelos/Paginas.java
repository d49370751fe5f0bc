/*
 * Persists page state in the app's private storage: a page image as a PNG in the app_Imagenes
 * directory, and several small values, each in its own text file. Every text setter replaces its
 * file's whole contents and every getter reads the whole file back, returning a fixed default when
 * reading fails. Only the image methods touch an instance field; the text methods work purely on
 * files, so any instance reads what another wrote.
 */
package com.bradetro.mobile.appbook.Modelos;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Paginas {

    private String material;
    private Bitmap contenido;

    /**
     * Reads the image from ruta/app_Imagenes/nombre. getDir("Imagenes") in setContenido creates a
     * directory named app_Imagenes inside the app's data directory, so ruta must be that data
     * directory for this to find the saved file. Returns null, and also stores null in the field,
     * when the file is missing or BitmapFactory cannot decode it.
     */
    public Bitmap getContenido(String ruta, String nombre) {
        FileInputStream fin = null;
        Bitmap contenido = null;
        try {
            fin = new FileInputStream(ruta + "/app_Imagenes/" + nombre);
            contenido = BitmapFactory.decodeStream(fin);

        } catch (IOException io) {

            io.printStackTrace();
        }
        this.contenido = contenido;
        return contenido;
    }

    /**
     * Saves contenido as PNG under nombre inside the private app_Imagenes directory, replacing any
     * file of the same name, then caches the bitmap in the field even if saving failed.
     */
    public void setContenido(Context context, String nombre, Bitmap contenido) {
        ContextWrapper ra = new ContextWrapper(context);
        File di = ra.getDir("Imagenes", Context.MODE_PRIVATE);
        File filename = new File(di,nombre);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filename);
            // PNG is lossless, so the quality value 10 does not change the stored pixels.
            contenido.compress(Bitmap.CompressFormat.PNG, 10, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        this.contenido = contenido;
    }

    /**
     * Returns "1" when pagina_activa.txt cannot be read, so before the first setPaginaActiva the
     * active page is 1.
     */
    public String getPaginaActiva(Context context) {
        FileInputStream fin = null;
        String contenido = "1";
        try {
            fin = context.openFileInput("pagina_activa.txt");
            int c;
            String temp = "";
            // Each byte becomes one char with no decoding, so text saved through getBytes
            // round-trips unchanged only when it is ASCII; "é" would come back as two chars.
            while( (c = fin.read()) != -1){
                temp = temp + Character.toString((char)c);
            }
            contenido=temp;
        } catch (IOException io) {
        }
        return contenido;
    }

    /**
     * Replaces pagina_activa.txt with the bytes of pagina; this and the other text setters here
     * drop an IOException silently and throw NullPointerException on a null value.
     */
    public void setPaginaActiva(String pagina, Context context) {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput("pagina_activa.txt",Context.MODE_PRIVATE);
            fos.write(pagina.getBytes());
            fos.close();
        }
        catch (java.io.IOException io) {
        }
    }

    public String getPaginaAdicional(Context context)	{
        FileInputStream fin = null;
        String contenido = "";
        try
        {
            fin = context.openFileInput("pagina_adicional.txt");
            int c;
            String temp = "";
            while( (c = fin.read()) != -1){
                temp = temp + Character.toString((char)c);
            }
            contenido=temp;
        }
        catch (IOException io)
        {
            io.printStackTrace();
        }
        return contenido;
    }

    public void setPaginaAdicional(String pagina, Context context) {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput("pagina_adicional.txt", Context.MODE_PRIVATE);
            fos.write(pagina.getBytes());
            fos.close();
        }
        catch (java.io.IOException io) {
        }
    }

    /**
     * Defaults to "BLANCO" when pagina_tipo.txt cannot be read, which holds until setPaginaTipo
     * first runs.
     */
    public String getPaginaTipo(Context context) {
        FileInputStream fin = null;
        String contenido = "BLANCO";
        try {
            fin = context.openFileInput("pagina_tipo.txt");
            int c;
            String temp = "";
            while( (c = fin.read()) != -1){
                temp = temp + Character.toString((char)c);
            }
            contenido=temp;
        } catch (IOException io) {
        }
        return contenido;
    }

    public void setPaginaTipo(String tipo, Context context) {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput("pagina_tipo.txt", Context.MODE_PRIVATE);
            fos.write(tipo.getBytes());
            fos.close();
        }
        catch (java.io.IOException io) {
        }
    }

    public String getRutaImagen(Context context) {
        FileInputStream fin = null;
        String contenido = "";
        try {
            fin = context.openFileInput("rutaImagen.txt");
            int c;
            String temp = "";
            while( (c = fin.read()) != -1){
                temp = temp + Character.toString((char)c);
            }
            contenido=temp;
        } catch (IOException io) {
        }
        return contenido;
    }

    public void setRutaImagen(String ruta, Context context) {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput("rutaImagen.txt", Context.MODE_PRIVATE);
            fos.write(ruta.getBytes());
            fos.close();
        }
        catch (java.io.IOException io) {
        }
    }

    /**
     * Like getPaginaActiva, falls back to "1" when indiceWeb.txt cannot be read.
     */
    public String getIndiceWeb(Context context)	{
        FileInputStream fin = null;
        String contenido = "1";
        try {
            fin = context.openFileInput("indiceWeb.txt");
            int c;
            String temp = "";
            while( (c = fin.read()) != -1){
                temp = temp + Character.toString((char)c);
            }
            contenido=temp;
        }
        catch (IOException io) {
        }
        return contenido;
    }

    public void setIndiceWeb(String indice, Context context) {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput("indiceWeb.txt",Context.MODE_PRIVATE);
            fos.write(indice.getBytes());
            fos.close();
        }
        catch (java.io.IOException io) {
        }
    }
    /**
     * Falls back to "" rather than "1", unlike getIndiceWeb, so an unset photo index reads as an
     * empty string.
     */
    public String getIndiceFoto(Context context) {
        FileInputStream fin = null;
        String contenido = "";
        try {
            fin = context.openFileInput("indiceFoto.txt");
            int c;
            String temp = "";
            while( (c = fin.read()) != -1){
                temp = temp + Character.toString((char)c);
            }
            contenido=temp;
        } catch (IOException io) {
            io.printStackTrace();
        }
        return contenido;
    }

    public void setIndiceFoto(String indice, Context context) {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput("indiceFoto.txt",Context.MODE_PRIVATE);
            fos.write(indice.getBytes());
            fos.close();
        }
        catch (java.io.IOException io) {
        }
    }

    /**
     * Reads the file named nombre plus ".txt", so nombre "mat3" reads mat3.txt. These names share
     * one directory with the fixed files here: nombre "pagina_tipo" would read the page type, and
     * nombre "xAdjunto" reads the same file as getIndiceMaterialAdjunto("x"). A nombre containing
     * a path separator makes openFileInput throw IllegalArgumentException, which the IOException
     * catch does not cover.
     */
    public String getIndiceMaterial(String nombre, Context context) {
        FileInputStream fin = null;
        String contenido = "";
        try {
            fin = context.openFileInput(nombre+".txt");
            int c;
            String temp = "";
            while( (c = fin.read()) != -1){
                temp = temp + Character.toString((char)c);
            }
            contenido=temp;
        } catch (IOException io) {
            io.printStackTrace();
        }
        return contenido;
    }

    public void setIndiceMaterial(String material, String nombre, Context context) {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(nombre+".txt",Context.MODE_PRIVATE);
            fos.write(material.getBytes());
            fos.close();
        }
        catch (java.io.IOException io) {
        }
    }

    /**
     * Reads nombre plus "Adjunto.txt" and, unlike getIndiceMaterial, decodes the bytes as UTF-8,
     * so non-ASCII text saved by the matching setter comes back intact.
     */
    public String getIndiceMaterialAdjunto(String nombre, Context context) {
        FileInputStream fin = null;
        String contenido = "";
        try {
            fin = context.openFileInput(nombre+"Adjunto.txt");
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
        return contenido;
    }

    public void setIndiceMaterialAdjunto(String material, String nombre, Context context) {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(nombre+"Adjunto.txt",Context.MODE_PRIVATE);
            fos.write(material.getBytes());
            fos.close();
        }
        catch (java.io.IOException io) {
        }
    }
    /**
     * Writes exactly as setIndiceMaterialAdjunto does, replacing the whole nombre plus
     * "Adjunto.txt" file, so either one changes a stored attachment value.
     */
    public void CambiarIndiceMaterialAdjunto(String material, String nombre, Context context) {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(nombre+"Adjunto.txt",Context.MODE_PRIVATE);
            fos.write(material.getBytes());
            fos.close();
        }
        catch (java.io.IOException io) {
        }
    }
}
