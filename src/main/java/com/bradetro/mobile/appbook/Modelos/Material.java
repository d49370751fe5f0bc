/*
 * Stores one string as the whole content of the private file material2.txt. getMaterial2 returns
 * that string, or "" when the file is missing or cannot be read.
 */
package com.bradetro.mobile.appbook.Modelos;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The key (course code plus page file, e.g. "ALGp3.png") of the page whose material was last
 * added.
 */
public class Material {

    public String getMaterial2(Context context) {

        String material = "";
        try {
            FileInputStream fin = context.openFileInput("material2.txt");
            int a;
            String temp = "";
            // Each byte becomes one char, so an ASCII key such as "ALGp3.png" reads back exactly
            // as written.
            while( (a = fin.read()) != -1){
                temp = temp + Character.toString((char)a);
            }
            fin.close();
            material = temp;
        }catch (IOException io){
        }
        return material;
    }

    public void setMaterial2(String material, Context context) {

        try {
            // MODE_PRIVATE overwrites the file, so only the last key set is kept.
            FileOutputStream fout = context.openFileOutput("material2.txt", Context.MODE_PRIVATE);
            fout.write(material.getBytes());
            fout.close();
        } catch (IOException ie) {
        }
    }
}
