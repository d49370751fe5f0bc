/*
 * Stores course settings in the app's private internal storage, one small file per value, and
 * offers two lookups over '#'-separated lists. Setters overwrite a file with a string's bytes, and
 * getters read the whole file back, giving an empty string when the file is missing.
 * getNombreCursoActivo joins the two halves: it reads the list saved by setNombreCursoActivo and
 * passes it to Busca to find the name for a course code. Curso keeps no fields, so every instance
 * shares the same stored values.
 */
package com.bradetro.mobile.appbook.Modelos;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Curso {

    /**
     * This is the only getter here that closes its stream after reading.
     */
    public String getCodigoCursoActivo(Context context) {

        String curso_codigo_activo = "";
        //lectura
        try {
            FileInputStream fin = context.openFileInput("curso_codigo_activo.txt");
            int a;
            String temp= "";
            while( (a = fin.read()) != -1){
                temp = temp + Character.toString((char)a);
            }
            fin.close();
            curso_codigo_activo= temp;

        }catch (IOException io){
            io.printStackTrace();
        }
        return curso_codigo_activo;
    }

    public void setCodigoCursoActivo(String cod_curso,Context context) {

        try {
            FileOutputStream fout = context.openFileOutput("curso_codigo_activo.txt", Context.MODE_PRIVATE);
            fout.write(cod_curso.getBytes());
            fout.close();
        } catch (IOException ie) {
        }
    }

    /**
     * Reads curso_activo.txt, the file setCursoActivo writes. getCursoActivo2 reads it the same
     * way, so both return the same value.
     */
    public String getCursoActivo(Context context) {

        String curso_activo = "";
        //lectura
        try {
            FileInputStream fin = context.openFileInput("curso_activo.txt");
            int a;
            String temp= "";
            while( (a = fin.read()) != -1){
                temp = temp + Character.toString((char)a);
            }
            curso_activo= temp;

        }catch (IOException io){
            io.printStackTrace();
        }
        return curso_activo;
    }

    public String getCursoActivo2(Context context) {

        String curso_activo = "";
        //lectura
        try {
            FileInputStream fin = context.openFileInput("curso_activo.txt");
            int a;
            String temp= "";
            while( (a = fin.read()) != -1){
                temp = temp + Character.toString((char)a);
            }
            curso_activo= temp;

        }catch (IOException io){
            io.printStackTrace();
        }
        return curso_activo;
    }

    /**
     * Returns its argument unchanged and touches no storage.
     */
    public String Nombre(String nombre){
        return nombre;
    }

    /**
     * Despite the parameter name, this fills curso_activo.txt, not the code file written by
     * setCodigoCursoActivo.
     */
    public void setCursoActivo(String cod_curso,Context context) {

        try {
            FileOutputStream fout = context.openFileOutput("curso_activo.txt", Context.MODE_PRIVATE);
            fout.write(cod_curso.getBytes());
            fout.close();
        } catch (IOException ie) {
        }
    }

    /**
     * Reads the stored list as UTF-8 characters and looks up codigo in it. With
     * "M1&Math#F2&Physics" stored and codigo "F2", the result is "Physics". A missing file or an
     * absent code gives an empty string.
     */
    public String getNombreCursoActivo(String codigo,Context context) {

        String info="";
        //lectura
        try {
            FileInputStream fin = context.openFileInput("curso_nombre_activo.txt");
            InputStreamReader lector = new InputStreamReader(fin, "UTF-8"); // As getBytes wrote it.
            int a;
            String temp= "";
            while( (a = lector.read()) != -1){
                temp = temp + Character.toString((char)a);
            }

            //buscar en la lista con el codigo el nombre del curso
            String lista=temp;
            info=Busca(codigo,lista);

        }catch (IOException io){
            io.printStackTrace();
        }
        return info;
    }

    /**
     * The list should hold "code&name" entries joined by '#', the format that Busca parses.
     */
    public void setNombreCursoActivo(String lista,Context context) {

        try {
            FileOutputStream fout = context.openFileOutput("curso_nombre_activo.txt", Context.MODE_PRIVATE);
            fout.write(lista.getBytes());
            fout.close();
        } catch (IOException ie) {
        }
    }

    /**
     * Does a byte-per-char read of curso_cod_libro_activo.txt and returns an empty string when the
     * file is absent.
     */
    public String getCodLibroCursoActivo(Context context) {

        String curso_cod_libro_activo = "";
        //lectura
        try {
            FileInputStream fin = context.openFileInput("curso_cod_libro_activo.txt");
            int a;
            String temp= "";
            while( (a = fin.read()) != -1){
                temp = temp + Character.toString((char)a);
            }
            curso_cod_libro_activo= temp;

        }catch (IOException io){
            io.printStackTrace();
        }
        return curso_cod_libro_activo;
    }

    public void setCodLibroCursoActivo(String cod_libro,Context context) {

        try {
            FileOutputStream fout = context.openFileOutput("curso_cod_libro_activo.txt", Context.MODE_PRIVATE);
            fout.write(cod_libro.getBytes());
            fout.close();
        } catch (IOException ie) {
        }
    }

    /**
     * temp is declared outside the try, so if a read fails partway, the bytes read so far are
     * still returned. A missing file gives an empty string.
     */
    public String getPuerto(Context context) {

        String temp= "";
        //lectura
        try {
            FileInputStream fin = context.openFileInput("curso_puerto.txt");
            int a;
            while( (a = fin.read()) != -1){
                temp = temp + Character.toString((char)a);
            }

        }catch (IOException io){
            io.printStackTrace();

        }
        return temp;
    }

    /**
     * Overwrites curso_puerto.txt, and a failed write is not reported.
     */
    public void setPuerto(String puerto,Context context) {

        try {
            FileOutputStream fout = context.openFileOutput("curso_puerto.txt", Context.MODE_PRIVATE);
            fout.write(puerto.getBytes());
            fout.close();
        } catch (IOException ie) {
        }
    }

    /**
     * Uses the same read as getPuerto, but on its own file, curso_listapuerto.txt.
     */
    public String getListaPuerto(Context context) {

        String temp= "";
        //lectura
        try {
            FileInputStream fin = context.openFileInput("curso_listapuerto.txt");
            int a;

            while( (a = fin.read()) != -1){
                temp = temp + Character.toString((char)a);
            }

        }catch (IOException io){
            io.printStackTrace();
        }
        return temp;
    }

    public void setListaPuerto(String puerto,Context context) {

        try {
            FileOutputStream fout = context.openFileOutput("curso_listapuerto.txt", Context.MODE_PRIVATE);
            fout.write(puerto.getBytes());
            fout.close();
        } catch (IOException ie) {
        }
    }


    /**
     * Returns the text of curso_desbloqueo.txt as it is, with no parsing.
     */
    public String getDesbloqueo(Context context) {

        String temp= "";
        //lectura
        try {
            FileInputStream fin = context.openFileInput("curso_desbloqueo.txt");
            int a;

            while( (a = fin.read()) != -1){
                temp = temp + Character.toString((char)a);
            }

        }catch (IOException io){
            io.printStackTrace();
        }
        return temp;
    }

    public void setDesbloqueo(String codigo,Context context) {

        try {
            FileOutputStream fout = context.openFileOutput("curso_desbloqueo.txt", Context.MODE_PRIVATE);
            fout.write(codigo.getBytes());
            fout.close();
        } catch (IOException ie) {
        }
    }

    /**
     * Splits texto on '#' into entries, then splits each entry on '&' into a code and a value.
     * When the first part equals codigo, the second part is kept. Every entry is checked, so with
     * duplicate codes the last one wins, and no match returns an empty string.
     */
    public String Busca(String codigo,String texto){

        String resultado = "";
        String[] matriz = texto.split("#");

        for (final String cadena : matriz) {


            String[] matriz2= cadena.split("&");
            if(codigo.equals(matriz2[0]))
                resultado= matriz2[1];
        }
        return resultado;
    }

    /**
     * Entries are '#'-separated, with fields split on " -- ". Field 1 must equal grado, field 2
     * curso and field 4 seccion, and field 3 is returned. For "x -- 3 -- MAT -- v -- A" with "3",
     * "A", "MAT", the result is "v". Entries with four or fewer fields are skipped, and the last
     * match wins.
     */
    public String Busca2(String lista,String grado,String seccion,String curso){

        Log.d("parametros",grado+"#"+seccion+"#"+curso);
        String resultado = "";
        String[] matriz = lista.split("#");

        for (final String cadena : matriz) {

            String[] matriz2= cadena.split(" -- ");
            if(matriz2.length>4){
                if(grado.equals(matriz2[1])&&curso.equals(matriz2[2]))
                    if(seccion.equals(matriz2[4]))
                     resultado = matriz2[3];

            }

        }
        return resultado;
    }

    /**
     * Returns a partial read on failure in the same way as getPuerto.
     */
    public String getDirBusqueda1(Context context) {

        String temp= "";
        //lectura
        try {
            FileInputStream fin = context.openFileInput("curso_busqueda1.txt");
            int a;

            while( (a = fin.read()) != -1){
                temp = temp + Character.toString((char)a);
            }

        }catch (IOException io){
            io.printStackTrace();
        }
        return temp;
    }

    /**
     * Named setBusqueda1, but it pairs with getDirBusqueda1 through curso_busqueda1.txt.
     */
    public void setBusqueda1(String direccion,Context context) {

        try {
            FileOutputStream fout = context.openFileOutput("curso_busqueda1.txt", Context.MODE_PRIVATE);
            fout.write(direccion.getBytes());
            fout.close();
        } catch (IOException ie) {
        }
    }

}
