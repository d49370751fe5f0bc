/*
 * Keeps each student value (pass, id, name, grade, section, order number, ppff, datosGoogle) in
 * its own file in the app's private internal storage. Each setter overwrites its file with the
 * string's bytes in the platform default charset. Each getter reads the whole file back, returning
 * an empty string, or 0 for the order number, when the file is missing. Alumno holds no fields, so
 * every instance with a Context sees the same stored values. A getter returns only what the
 * matching setter wrote earlier.
 */
package com.bradetro.mobile.appbook.Modelos;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Alumno {

    /**
     * A missing file ends in the catch with pass still empty. Otherwise each byte read becomes one
     * char, so a value written as ASCII comes back unchanged.
     */
    public String getPass(Context context) {

        String pass = "";
        //lectura
        try {
            FileInputStream fin = context.openFileInput("alumno_pass.txt");
            int a;
            String temp= "";
            while( (a = fin.read()) != -1){
                temp = temp + Character.toString((char)a);
            }
            pass= temp;

        }catch (IOException io){
            io.printStackTrace();
        }
        return pass;
    }

    /**
     * MODE_PRIVATE replaces any earlier content rather than appending to it. A write error is
     * swallowed, with no sign to the caller.
     */
    public void setPass(String pass,Context context) {

        try {
            FileOutputStream fout = context.openFileOutput("alumno_pass.txt", Context.MODE_PRIVATE);
            fout.write(pass.getBytes());
            fout.close();
        } catch (IOException ie) {
        }
    }

    /**
     * Sincronizar uses this value as the name of the target folder, so "123" gives
     * <Pictures>/123/.
     */
    public String getId_alumno(Context context) {

        String id_alumno = "";
        //lectura
        try {
            FileInputStream fin = context.openFileInput("alumno_id_alumno.txt");
            int a;
            String temp = "";

            while( (a = fin.read()) != -1){

                temp = temp + Character.toString((char)a);

            }

            id_alumno= temp;

            Log.d("id_alumno dentro",temp);

        }catch (IOException io){
            io.printStackTrace();
        }
        return id_alumno;
    }

    /**
     * getId_alumno reads this file back byte by byte, so single-byte text is what returns
     * unchanged.
     */
    public void setId_alumno(String id_alumno,Context context) {

        try {
            FileOutputStream fout = context.openFileOutput("alumno_id_alumno.txt", Context.MODE_PRIVATE);
            fout.write(id_alumno.getBytes());

            fout.close();
        } catch (IOException ie) {

        }
    }

    /**
     * Unlike the byte-per-char getters, this one decodes 4096-byte chunks as UTF-8, so accented
     * names come back as characters rather than as separate bytes.
     */
    public String getNombre_alum(Context context) {

        String nombre_alum = "";
        //lectura
        try {
            FileInputStream fin = context.openFileInput("alumno_nombre_alum.txt");

            StringBuffer out = new StringBuffer();
            byte[] b = new byte[4096];
            for (int n; (n = fin.read(b)) != -1;) {
                out.append(new String(b, 0, n,"UTF-8"));

            }
            String pot = new String(out.toString().getBytes("UTF-8"));

            nombre_alum= pot;

            Log.d("nombre dentro",nombre_alum);

        }catch (IOException io){
            io.printStackTrace();
        }
        return nombre_alum;
    }

    public void setNombre_alum(String nombre_alum,Context context) {

        try {
            FileOutputStream fout = context.openFileOutput("alumno_nombre_alum.txt", Context.MODE_PRIVATE);
            fout.write(nombre_alum.getBytes());

            fout.close();
        } catch (IOException ie) {

        }
    }

    /**
     * The result picks the resource folder in Sincronizar: grade "3" selects recursos3.
     */
    public String getGrado(Context context) {

        String grado = "";
        //lectura
        try {
            FileInputStream fin = context.openFileInput("alumno_grado.txt");
            int a;
            String temp = "";

            while( (a = fin.read()) != -1){
                temp = temp + Character.toString((char)a);
            }

            grado= temp;

            Log.d("grado dentro",temp);

        }catch (IOException io){
            io.printStackTrace();
        }
        return grado;
    }

    /**
     * Reads the file that setSeccion writes; the getter and setter names differ, but the file is
     * the same.
     */
    public String getSeccion2(Context context) {

        String seccion2 = "";
        //lectura
        try {
            FileInputStream fin = context.openFileInput("alumno_seccion2.txt");
            int a;
            String temp = "";

            while( (a = fin.read()) != -1){
                temp = temp + Character.toString((char)a);
            }

            seccion2= temp;

            Log.d("seccion2 dentro",temp);

        }catch (IOException io){
            io.printStackTrace();
        }
        return seccion2;
    }

    /**
     * Overwriting alumno_grado.txt changes which resource folder the next sync copies.
     */
    public void setGrado(String grado,Context context) {

        try {

            FileOutputStream fout = context.openFileOutput("alumno_grado.txt", Context.MODE_PRIVATE);
            fout.write(grado.getBytes());

            fout.close();
        } catch (IOException ie) {

        }
    }

    /**
     * The value is logged before it is written to alumno_seccion2.txt, which getSeccion2 reads.
     */
    public void setSeccion(String seccion,Context context) {

        try {
            Log.d("seccion set",seccion);

            FileOutputStream fout = context.openFileOutput("alumno_seccion2.txt", Context.MODE_PRIVATE);
            fout.write(seccion.getBytes());

            fout.close();
        } catch (IOException ie) {

        }
    }

    /**
     * Only IOException is caught, so a missing file returns 0. Text that is not an integer makes
     * parseInt throw NumberFormatException to the caller. For example, "12" gives 12, while an
     * empty file throws.
     */
    public int getNum_orden(Context context){

        int num_orden = 0;
        //lectura
        try {
            FileInputStream fin = context.openFileInput("alumno_num_orden.txt");
            int a;
            String temp= "";
            while( (a = fin.read()) != -1){
                temp = temp + Character.toString((char)a);
            }
            num_orden= Integer.parseInt(temp);


        }catch (IOException io){
            io.printStackTrace();
        }
        return num_orden;
    }

    /**
     * Takes a String even though the getter returns an int. The value is stored as given, so it
     * must be digits for getNum_orden to parse it.
     */
    public void setNum_orden(String num_orden,Context context) {

        try {

            String x = ""+num_orden;
            FileOutputStream fout = context.openFileOutput("alumno_num_orden.txt", Context.MODE_PRIVATE);
            fout.write(x.getBytes());
            fout.close();
        } catch (IOException ie) {
        }
    }

    /**
     * Uses the same byte-per-char read as getPass, returning an empty string when the file is
     * absent.
     */
    public String getPpff(Context context) {

        String ppff = "";
        //lectura
        try {
            FileInputStream fin = context.openFileInput("alumno_ppff.txt");
            int a;
            String temp= "";
            while( (a = fin.read()) != -1){
                temp = temp + Character.toString((char)a);
            }
            ppff= temp;

        }catch (IOException io){
            io.printStackTrace();
        }
        return ppff;
    }

    /**
     * Overwrites alumno_ppff.txt; failures are silent.
     */
    public void setPpff(String ppff,Context context) {

        try {
            FileOutputStream fout = context.openFileOutput("alumno_ppff.txt", Context.MODE_PRIVATE);
            fout.write(ppff.getBytes());
            fout.close();
        } catch (IOException ie) {
        }
    }

    /**
     * Decodes UTF-8 in 4096-byte chunks like getNombre_alum. Any IOException, including a missing
     * file, sets pot to an empty string without printing a stack trace.
     */
    public String getDatosGoogle(Context context) {

        String pot;
        //lectura
        try {
            FileInputStream fin = context.openFileInput("alumno_datosGoogle.txt");

            StringBuffer out = new StringBuffer();
            byte[] b = new byte[4096];
            for (int n; (n = fin.read(b)) != -1;) {
                out.append(new String(b, 0, n,"UTF-8"));

            }
            pot = new String(out.toString().getBytes("UTF-8"));

            Log.d("nombre dentro",pot);

        }catch (IOException io){
            pot = "";
        }
        return pot;
    }

    /**
     * The string is encoded in the platform default charset, and getDatosGoogle reads it back as
     * UTF-8.
     */
    public void setDatosGoogle(String datosGoogle,Context context) {

        try {
            FileOutputStream fout = context.openFileOutput("alumno_datosGoogle.txt", Context.MODE_PRIVATE);
            fout.write(datosGoogle.getBytes());

            fout.close();
        } catch (IOException ie) {

        }
    }


}
