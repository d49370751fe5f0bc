package com.bradetro.mobile.appbook.Controladores;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;
import com.bradetro.mobile.appbook.Servicios.Imagenes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Recuperar extends AppCompatActivity {

    Bitmap bitmap;
    Bitmap bitmap2;
    private static int TAKE_PICTURE = 1;

    String name = "";
    /**
     * Read once in onCreate; it is stripped from the end of each entry's second part and used in
     * the storage folder name.
     */
    String grado = "";
    String nombre = "";
    /**
     * Describe the entry last requested, as "<first part>/<course>/" and its file name; Guardar
     * and the recuperar button both read them.
     */
    String ruta_fotos = "";

    int num = 0;
    /**
     * Index into the '#' list; it starts at 0 and is only ever incremented.
     */
    int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recuperar);

        Alumno al = new Alumno();
        grado = al.getGrado(getApplicationContext());

        Pendientes pendientes = new Pendientes();

        String ff = pendientes.getRecuperar(getApplicationContext());



        // Entries are separated by '#', and each has three '/' parts. An empty list, or a first
        // entry with fewer parts, leaves nothing to show.
        String corte[] = ff.split("#");

        // split always yields at least one element, so corte[0] exists. An empty list gives [""],
        // which splits into one part, so the toast shows and the screen finishes.
        String[] dat = corte[i].split("/");
        if (dat.length < 3) {
            Toast.makeText(getApplicationContext(),"NO QUEDA MATERIAL POR DESCARGAR",Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        Curso curso = new Curso();


        // The part is <course key><grade>; the key is what is left without the student's grade.
        dat[1]= curso.Nombre(dat[1].substring(0, dat[1].length() - grado.length()));

        // Example: with grade "5" and entry "12/MAT5/p3.png", the second part becomes
        // Curso.Nombre("MAT"), and nombre is "p3.png". A second part shorter than the grade makes
        // substring throw.
        ruta_fotos = dat[0]+"/"+dat[1]+"/";
        nombre = dat[2];

        CargaImagenes cg = new CargaImagenes();
        Conexion cn = new Conexion();
        // The download is asynchronous, so the image appears only after this method returns.
        cg.execute(cn.getUrl(getApplicationContext())+"/documentos/" + dat[0] + "/" + dat[1] + "/" + dat[2]);


        Button bt = findViewById(R.id.siguiente);

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // i grows before the bounds check, so once past the last entry every click shows
                // the toast and i keeps increasing.
                i++;


                Pendientes pendientes = new Pendientes();

                // The list is read again on each click, so i indexes whatever it holds now.
                String ff = pendientes.getRecuperar(getApplicationContext());

                String corte[] = ff.split("#");

                // An entry with fewer than three parts ends the walk with the toast, even if later
                // entries are complete.
                if(i < corte.length && corte[i].split("/").length > 2) {


                    String[] dat = corte[i].split("/");

                    Curso curso = new Curso();


                    dat[1]= curso.Nombre(dat[1].substring(0, dat[1].length() - grado.length()));

                    ruta_fotos = dat[0]+"/"+dat[1]+"/";
                    nombre = dat[2];


                    Log.d("F",ruta_fotos+nombre);

                    CargaImagenes cg = new CargaImagenes();
                    Conexion cn = new Conexion();
                    cg.execute(cn.getUrl(getApplicationContext())+"/documentos/" + dat[0] + "/" + dat[1] + "/" + dat[2]);
                }else{
                    Toast.makeText(getApplicationContext(),"NO QUEDA MATERIAL POR DESCARGAR",Toast.LENGTH_LONG).show();
                }
            }
        });

        // ACCION
        Button bt2 = findViewById(R.id.recuperar);

        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Guardar(ruta_fotos)) return; // Not saved: not recovered.

                // "a/b/" splits to ["a", "b"]; dat[1] is the course name already produced by
                // Nombre when the entry was loaded.
                String[] dat = ruta_fotos.split("/");

                Insertar ins = new Insertar();
                Conexion cn = new Conexion();
                // The result is only logged; the screen keeps showing the same entry after the
                // request.
                ins.execute(cn.getUrl(getApplicationContext())+"/controlador/updatePublicacion.php?codigo_pag="+nombre+"&id_alumno="+dat[0]+"&curso="+curso.Nombre(dat[1]) + grado);

            }
        });
    }
    /**
     * Writes the image currently shown in R.id.foto as a PNG under
     * Pictures/recursos<grado>/<course>/<nombre>, using the values of the entry last loaded.
     * Returns false when the page didn't arrive or the file could not be written.
     */
    public boolean Guardar(String ruta_fotos) {
        // ruta[1] is the course part of "<first part>/<course>/".
        String ruta[] = ruta_fotos.split("/");
        String ruta1 = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/" + ruta[1] + "/";

        File file1 = new File(ruta1);
        // Creates any missing folders; the result is ignored, and a failure surfaces as an
        // IOException when the file is opened.
        file1.mkdirs();


        Alumno alumno = new Alumno();
        // From here the freshly read grade is used, while the folder above was built from the
        // field.
        String grado = alumno.getGrado(getApplicationContext());
        String file = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/recursos" + grado+ "/"+ruta[1]+"/"+nombre;
        File mi_foto = new File(file);
        Log.d("Guardar", ruta_fotos + nombre);
        try {
            ImageView a = findViewById(R.id.foto);
            if (!(a.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) a.getDrawable()).getBitmap() == null)
                return false; // The page didn't arrive: there is nothing to save.
            a.setDrawingCacheEnabled(true);
            a.buildDrawingCache();

            // Copies the drawing cache and draws the view onto that copy, so the saved PNG matches
            // what is on screen.
            Bitmap bitmap = Bitmap.createBitmap(a.getDrawingCache());

            Canvas canvas = new Canvas(bitmap);
            a.draw(canvas);


            FileOutputStream out = new FileOutputStream(mi_foto);
            // PNG is lossless, so Android ignores the quality value 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

            out.flush();
            out.close();

        } catch (IOException ex) {
            Log.e("ERROR ", "Error:" + ex);
            return false;
        }
        return true;
    }

    /**
     * Runs the request URL through ConsultasBD.Consulta on a worker thread and only logs what
     * comes back.
     */
    public class Insertar extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            ConsultasBD bd = new ConsultasBD();

            String datCursos = bd.Consulta(params[0]);


            Log.d("env", params[0]);
            return datCursos;

        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            Log.d("dato result", result);



        }
    }

    /**
     * Fetches the bitmap through Imagenes.getContenido and sets it on foto. A null result is
     * passed on as is, and Guardar's check then finds no bitmap to save.
     */
    public class CargaImagenes extends AsyncTask<String, Void, Bitmap> {

        ProgressDialog progressDoalog;

        @Override
        protected void onPreExecute() {
            Log.d("url", "pre");

            progressDoalog = new ProgressDialog(Recuperar.this);

            progressDoalog.setMax(100);
            progressDoalog.setMessage("Conectando con el servidor....");
            progressDoalog.setTitle("Conectando...");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();

            super.onPreExecute();

        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Imagenes img = new Imagenes();
            return img.getContenido(params[0]);

        }

        @Override
        protected void onPostExecute(Bitmap result) {

            ImageView im = findViewById(R.id.foto);

            im.setImageBitmap(result);



            progressDoalog.dismiss();
        }
    }


}
