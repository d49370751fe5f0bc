package com.bradetro.mobile.appbook.Modelos;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * All events live in one private file as "f0#f1#...#%" records, one appended per setEvento.
 */
public class Eventos {

    public String getEvento(Context context) {

        String eventos = "";
        try {
            FileInputStream fin = context.openFileInput("eventos.txt");
            // The bytes are decoded once, so a letter split between two reads stays whole.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = fin.read(b)) != -1;) {
                out.write(b, 0, n);
            }
            fin.close();
            eventos = out.toString("UTF-8");
        }catch (IOException io){
        }
        return eventos;
    }

    /** A typed text as one field: '#' and '%' separate the stored fields and records, so they are kept as their full-width look-alikes '＃' and '％'. */
    public static String campo(String texto) {
        return texto.replace('#', '＃').replace('%', '％');
    }

    public void setEvento(Context context, String evento) {

        try {
            FileOutputStream fout = context.openFileOutput("eventos.txt", Context.MODE_APPEND);
            fout.write(evento.getBytes("UTF-8"));
            fout.close();
        } catch (IOException ie) {
        }
    }
}
