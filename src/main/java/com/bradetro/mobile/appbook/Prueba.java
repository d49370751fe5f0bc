/*
 * An activity that shows the hoja_prueba layout and uses two buttons to move an image index back
 * and forth by one, clearing edit1 on each step. The options menu opens MainActivity, a fresh
 * Prueba or AcercaDe. grabar writes the ten entries of cargar as one line to a private file named
 * Prueba1.txt. grabar2 writes a numbered list of the same entries to Prueba1.txt under
 * Pictures/Algebra/Capitulo 10.
 */
package com.bradetro.mobile.appbook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class Prueba extends AppCompatActivity  {

    /**
     * Ends with a slash so grabar2 can append the file name directly.
     */
    private final String ruta=
            Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES)+ "/Algebra/Capitulo 10/";

    /**
     * Points at the folder, not at the text file; grabar2 creates the folder through it before
     * writing.
     */
    private File file = new File(ruta); // Instanciamos un nuevo objeto File, con nuestra ruta.

    String mensaje="";

    String[] claves = {"b","d","b","e","d","c","a","e","b","c"};

    String[] resp = {"","","","","","","","","",""};

    /**
     * Both writers read indexes 0 to 9, so this array must keep at least ten entries.
     */
    String[] cargar = {"","","","","","","","","",""}; // Se cargaran las respuestas de los AddItemClick.

    String[] letras = {"","","","","","","","","",""}; // Asignamos la letra para la droplist.

    String mensaje_salida="";
    String mensaje_salida2="";
    String mensaje_salida3="";

    int puntos,parcial;

    /**
     * Starts at 1; the buttons change it by one in either direction.
     */
    int imagen=1;

    public Prueba()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hoja_prueba);
        mostrar(imagen);

        Button btnI = findViewById(R.id.boton1);
        btnI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagen--;
                mostrar(imagen);
                // Cleared on every step so that text typed for one image does not carry over to
                // the next.
                EditText edit = findViewById(R.id.edit1);
                edit.setText("");
            }
        });

        Button btnD = findViewById(R.id.boton2);
        btnD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagen++; // Sumamos uno para avanzar en el bloque de ejercicios.
                mostrar(imagen);
                EditText edit = findViewById(R.id.edit1);
                edit.setText("");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_bloque, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each id is tested separately, and the method always falls through to the superclass
        // handler after starting the chosen activity.
        int id = item.getItemId();
        if (id == R.id.action_inicio) {
            startActivity(new Intent(this,MainActivity.class));
        }
        if (id == R.id.action_bloque1) {
            // Opens a new Prueba instance, whose imagen starts again at 1.
            startActivity(new Intent(this,Prueba.class));
        }
        if (id == R.id.action_acerca) {

            startActivity(new Intent(this,AcercaDe.class));
        }

        return super.onOptionsItemSelected(item);
    }

    public void grabar() // Metodo para la creacion de un achivo de texto con las respuestas.
    {
        try {
            // Reset so that repeated calls do not pile up text from earlier saves.
            mensaje_salida2="";

            for (int x = 0; x <= 9; x++) { // Recorremos el array
                // Empty answers are replaced in cargar itself, so each slot adds at least one
                // character. For example, "a" followed by nine empty slots writes "a" and nine
                // spaces.
                if (cargar[x].equals("")) { // Si esta vacio colocamos un espacio en blanco.
                    cargar[x] = " ";
                }
                mensaje_salida2 = mensaje_salida2 + cargar[x]; // Concatenamos el mismo para grabarlo en un String.
            }
            // MODE_PRIVATE replaces any earlier content instead of appending to it.
            OutputStreamWriter fout = new OutputStreamWriter(openFileOutput("Prueba1.txt", MODE_PRIVATE)); // create file
            fout.write(mensaje_salida2); // write in the file
            fout.close(); // close the file
        } catch (IOException ex)

        {
            Log.e("Error", "Error al grabar");
        }
    }


    public void grabar2()
    {
        try {
            mensaje_salida3="LAS RESPUESTAS SON:\n";

            for(int z=0;z<=9;z++)
            { int i=z+1;

                if (cargar[z].equals(""))
                {
                    cargar[z]= " ";
                }

                // Numbering starts at 1. For example, z=0 holding "b" adds "1. \nb\n".
                mensaje_salida3=mensaje_salida3+i+". \n"+cargar[z]+"\n";
            }
            // Aqui creamos el archivo en la carpeta..

            String nomArchivo = "Prueba1";

            // The result of mkdirs is not checked; if the folder is missing, opening the stream
            // throws an IOException and the failure toast is shown.
            this.file.mkdirs(); // Creamos la carpeta.

            // This local variable shadows the field, which is why the call above uses this.file.
            String file = ruta + nomArchivo + ".txt"; // File es el nombre del archivo de texto.txt

            File mi_Arch = new File(file);

            // Overwrites any earlier Prueba1.txt in the course folder.
            OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(mi_Arch));


            osw.write(mensaje_salida3);
            osw.flush();
            osw.close();

            Toast toast =
                    Toast.makeText(getApplicationContext(),
                            "Se guardó el archivo de respuestas en la carpeta del curso", Toast.LENGTH_LONG);

            // CENTER ORed with itself is just CENTER; the two 20s shift the toast right and down
            // from the centre.
            toast.setGravity(Gravity.CENTER | Gravity.CENTER, 20, 20);

            toast.show();

        }catch (IOException ex) {
        Toast toast =
                Toast.makeText(getApplicationContext(),
                        "No se pudo crear el archivo de respuestas", Toast.LENGTH_LONG);

        toast.setGravity(Gravity.CENTER | Gravity.CENTER, 20, 20);

        toast.show();
    }
    }

    public boolean mostrar(int x)
    {
        TextView text1 = findViewById(R.id.text1);
        ImageView img = findViewById(R.id.img);

        return true;

    }
}
