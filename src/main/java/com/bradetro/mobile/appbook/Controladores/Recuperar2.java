package com.bradetro.mobile.appbook.Controladores;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;
import com.bradetro.mobile.appbook.Servicios.Imagenes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Recuperar2 extends AppCompatActivity {
    Bitmap bitmap;
    Bitmap bitmap2;
    private static int TAKE_PICTURE = 1;
    Context context;

    String name = "";
    /**
     * Read once in onCreate and reused by every later Buscar.
     */
    String grado = "";
    /**
     * File name of the page last requested, for example "p1.png".
     */
    String nombre = "";
    String ruta_fotos = "";

    String curso ="";
    String nombre_curso ="";
    int num = 0;
    int i = 0;

    int imagen =0;
    int mStackPosition2 = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recuperar2);



        Paginas paginas = new Paginas();
        // The first page shown is always number 1.
        imagen=1;
        grado = new Alumno().getGrado(getApplicationContext());

        Curso micurso = new Curso();

        curso = micurso.getCursoActivo2(getApplicationContext());

        nombre_curso= micurso.Nombre(curso)+grado;

        nombre = "p"+imagen+".png";



        CargaImagenes cg = new CargaImagenes();

        // The path is recursos<grado>/<active course>/<page file> under the saved server URL.
        cg.execute(new Conexion().getUrl(getApplicationContext())+"/controlador/imagenes/cursos/recursos"+grado+"/"+curso+"/"+nombre);

    }

    /**
     * Saves the shown image as a PNG at "/sdcard/Pictures/" + ruta_fotos + nombre; ruta_fotos
     * needs a trailing '/' because nombre is appended directly. Write errors are only logged.
     */
    public void Guardar(String ruta_fotos) {

        File file2 = new File(ruta_fotos);
        file2.mkdirs();

        String file = "/sdcard/Pictures/"+ ruta_fotos+nombre;
        File mi_foto = new File(file);

        Log.d("Guardar", ruta_fotos + nombre);
        try {
            ImageView a = findViewById(R.id.foto);
            a.setDrawingCacheEnabled(true);
            a.buildDrawingCache();

            Bitmap bitmap = Bitmap.createBitmap(a.getDrawingCache());

            Canvas canvas = new Canvas(bitmap);
            a.draw(canvas);


            FileOutputStream out = new FileOutputStream(mi_foto);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

            out.flush();
            out.close();

        } catch (IOException ex) {
            Log.e("ERROR ", "Error:" + ex);
        }
    }




    /**
     * Runs the request URL through ConsultasBD.Consulta on a worker thread and logs the reply.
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
     * Fetches the page bitmap on a worker thread and sets it on foto, keeping the spinner up until
     * it arrives.
     */
    public class CargaImagenes extends AsyncTask<String, Void, Bitmap> {

        ProgressDialog progressDoalog;

        @Override
        protected void onPreExecute() {
            Log.d("url", "pre");

            progressDoalog = new ProgressDialog(Recuperar2.this);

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

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu){
        // Item ids 1, 6 and 7 are the values matched in onOptionsItemSelected; BUSCAR shows as an
        // icon when the action bar has room.
        menu.add(android.view.Menu.NONE, 1, android.view.Menu.NONE,"BUSCAR").setIcon(R.drawable.lupa2).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(android.view.Menu.NONE, 6, android.view.Menu.NONE,"INICIO");
        menu.add(android.view.Menu.NONE, 7, android.view.Menu.NONE,"VER MENÚ");

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // Each id is tested separately, and super is called for every item, so its result is what
        // gets returned.
        if (id == 1) {
            Buscar();
        }


        if (id == 6) {
            Intent i = new Intent(Recuperar2.this, MainActivity.class);
            startActivity(i);
        }

        if (id == 7) {
            // Menu.class here is not android.view.Menu, which the menu code above writes out in
            // full.
            Intent i = new Intent(Recuperar2.this, Menu.class);
            startActivity(i);
        }


        return super.onOptionsItemSelected(item);
    }




    void Buscar() {

        EditText ed = findViewById(R.id.numPag);
        String num = ed.getText().toString();
        // Empty or non-numeric text searches nothing. Zero and negative numbers pass and produce
        // names like "p0.png".
        int ima;
        try {
            ima = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            return;
        }


        Curso micurso = new Curso();

        // The active course is read again, so a course changed elsewhere is used for this search.
        curso = micurso.getCursoActivo2(getApplicationContext());

        nombre_curso= micurso.Nombre(curso)+grado;

        // Example: typing "12" requests "p12.png" from the same course folder.
        nombre = "p"+ima+".png";



        CargaImagenes cg = new CargaImagenes();

        // nombre is updated before the fetch, so it names the requested page even if the download
        // fails.
        cg.execute(new Conexion().getUrl(getApplicationContext())+"/controlador/imagenes/cursos/recursos"+grado+"/"+curso+"/"+nombre);




    }


}
