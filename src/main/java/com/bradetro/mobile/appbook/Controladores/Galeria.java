/*
 * Lists the picture files found directly in the public Pictures folder and stores the tapped one's
 * path through Paginas before closing. Rows are plain TextViews added in code. Only files ending
 * in .jpg, .jpeg or .png, in any letter case, get a row, and a toast appears when none match.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.R;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the pictures in Pictures; a tap keeps the picture as the one to paste
 * (rutaImagen.txt) and goes back to the editor.
 */
public class Galeria extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView sv = (ScrollView) getLayoutInflater().inflate(R.layout.imagenes, null);
        setContentView(sv);

        // The layout names no views; the rows go into its LinearLayout, or a new one.
        LinearLayout lista;
        if (sv.getChildCount() > 0 && sv.getChildAt(0) instanceof LinearLayout) {
            lista = (LinearLayout) sv.getChildAt(0);
        } else {
            sv.removeAllViews();
            lista = new LinearLayout(this);
            lista.setOrientation(LinearLayout.VERTICAL);
            sv.addView(lista);
        }

        // listFiles returns null when the folder is missing or cannot be read. An empty array
        // takes its place, so the sort and the loop run and produce no rows.
        File[] archivos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (archivos == null) {
            archivos = new File[0];
        }
        // File compares by path, and all these files share one folder, so rows appear in file-name
        // order.
        Arrays.sort(archivos);
        int cont = 0;
        for (final File archivo : archivos) {
            // The name is lowercased only for the extension test, so "FOTO.JPG" matches while the
            // row still shows the original name.
            String nombre = archivo.getName().toLowerCase();
            if (archivo.isFile() && (nombre.endsWith(".jpg") || nombre.endsWith(".jpeg") || nombre.endsWith(".png"))) {
                TextView fila = new TextView(this);
                fila.setText(archivo.getName());
                fila.setTextSize(20);
                fila.setPadding(20, 20, 20, 20);
                fila.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Paginas paginas = new Paginas();
                        paginas.setRutaImagen(archivo.getAbsolutePath(), getApplicationContext());
                        finish();
                    }
                });
                lista.addView(fila);
                cont++;
            }
        }
        if (cont == 0) {
            Toast.makeText(getApplicationContext(), "NO HAY IMÁGENES", Toast.LENGTH_LONG).show();
        }
    }
}
