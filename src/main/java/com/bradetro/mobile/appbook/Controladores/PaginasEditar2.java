/*
 * Shows a page-editing screen from the lienzo2 layout for the logged-in student, whose name and a
 * "grade+section - order number" label are read at creation. The action-bar menu moves to the
 * materials, books or home screens. CambiaFondo2 loads the active page's image from device
 * storage, built from grade, active course and page number. Insertar runs a database query off the
 * UI thread. An upload broadcast receiver is registered in onResume and unregistered in onPause;
 * on a failed upload it appends the mensajes text to the stored pending text.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;

import java.io.FileInputStream;
import java.io.IOException;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;


public class PaginasEditar2 extends AppCompatActivity {

    private static int TAKE_PICTURE = 1;


    String ruta="";
    String mensajes="";



    /**
     * nombre_alum and gradoSeccion are filled in onCreate. The other strings here start empty.
     */
    String nombre="", name="", nombre_alum="", gradoSeccion="", cur="", pag="",us="",pags="",enl="",post="";
    EditText ed20;
    int mStackPosition=1;
    int mStackPosition2=0;
    int mStackPosition3=0;
    int imagen=0;
    int cont=0;
    int cont2=0;

    Button btn18, btn19,btn20,btn21,btn22,btn23,btn24,btn25,btn26;
    ImageView img;
    LinearLayout linearLayout3;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lienzo2);

        // Sets the upload library's namespace to the app package before the receiver registers in
        // onResume, so its broadcasts carry that namespace.
        UploadService.NAMESPACE = "com.bradetro.mobile.appbook";

        Context con=getApplicationContext();
        Alumno al=new Alumno();
        nombre_alum=al.getNombre_alum(con);
        // Concatenates grade and section, then " - " and the order number. For example, grade "5",
        // section "A" and order "12" give "5A - 12".
        gradoSeccion= al.getGrado(con)+al.getSeccion2(con)+" - "+al.getNum_orden(con);


        new Paginas();

    }

    @Override
    public boolean onCreateOptionsMenu (android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Each matching id starts its screen. The three checks are separate ifs, and every path
        // still ends in the superclass call.
        if (id == R.id.materiales2) {
            Intent i = new Intent(PaginasEditar2.this, Materiales2.class);

            startActivity(i);
        }
        if (id == R.id.mislibros) {
            Intent i = new Intent(PaginasEditar2.this, MisLibros.class);
            startActivity(i);
        }
        if (id == R.id.inicio) {
            Intent i = new Intent(PaginasEditar2.this, MainActivity.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Builds the image path from the stored grade, active course and active page. For example,
     * grade "5", course "ALG" and page "3" give /sdcard/Pictures/recursos5/ALG/p3.png. The decoded
     * bitmap is then set on img.
     */
    void CambiaFondo2(Context con) {



        try {
            Alumno al=new Alumno();
            Curso cu=new Curso();
            String curso = cu.getCursoActivo2(con);
            al.getId_alumno(con);
            String g=al.getGrado(con);

            Paginas pa = new Paginas();
            // The stored page must parse as an integer. A NumberFormatException here is not an
            // IOException, so the catch below does not handle it.
            imagen =  Integer.parseInt(pa.getPaginaActiva(con));
            String t="p"+imagen+".png";

            ruta="/sdcard/Pictures/"+"recursos"+g+"/"+curso+"/"+t;

            FileInputStream f = new FileInputStream(ruta);

            bitmap = BitmapFactory.decodeStream(f);
            // The stream is closed once decoding is done. BitmapFactory returns null for data it
            // cannot decode, and that null is then set on img.
            f.close();

            img.setImageBitmap(bitmap);

        } catch (IOException io) {
            io.printStackTrace();
        }
    }



    void Guardar2() {


    }




    /**
     * Sets btn18 through btn25 to GONE, eight buttons in all. btn26 keeps its visibility.
     */
    void Ocultar() {


        btn18.setVisibility(View.GONE);
        btn19.setVisibility(View.GONE);
        btn20.setVisibility(View.GONE);
        btn21.setVisibility(View.GONE);
        btn22.setVisibility(View.GONE);
        btn23.setVisibility(View.GONE);
        btn24.setVisibility(View.GONE);
        btn25.setVisibility(View.GONE);


    }


    /**
     * Reads its number from the arguments bundle and shows the hoja2 layout. It must be built
     * through newInstance, because onCreate reads the "num" argument that newInstance sets.
     */
    public static class SimpleFragment extends Fragment {




        /**
         * The framework needs an empty public constructor to recreate the fragment, which is why
         * the number travels in arguments instead of a constructor parameter.
         */
        public SimpleFragment() {
        }
        int nNum;
        static SimpleFragment newInstance(int num) {
            SimpleFragment f = new SimpleFragment();


            Bundle args = new Bundle();
            args.putInt("num", num);
            f.setArguments(args);


            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            nNum = getArguments().getInt("num");
        }


        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View v = layoutInflater.inflate(R.layout.hoja2, container, false);

            return v;
        }
    }

    public Boolean SubirFoto(String dni,String curso,String nombre) {

        return true;
    }

    /**
     * Sends its first argument to ConsultasBD.Consulta on a background thread and logs the
     * returned text on the UI thread.
     */
    public class Insertar extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }



        @Override
        protected String doInBackground(String... args) {
            String datCursos = "";

            ConsultasBD consul=new ConsultasBD();
            // Execute must pass at least one argument, because args[0] is read with no length
            // check.
            datCursos = consul.Consulta(args[0]);

            Log.d("env",args[0]);

            return datCursos;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.d("dato result", result);



        }
    }

    private final UploadServiceBroadcastReceiver uploadReceiver =
            new UploadServiceBroadcastReceiver() {

                @Override
                public void onProgress(String uploadId, int progress) {
                }

                @Override
                public void onProgress(String uploadId, long uploadedBytes, long totalBytes) {

                }

                // On failure, mensajes is added after the already stored pending text and the
                // result is written back, so later sends can pick it up.
                @Override
                public void onError(String uploadId, Exception exception) {
                    Toast.makeText(getApplicationContext(), "Error en carga... almacenando en memoria\nEl archivo se enviará automáticamente" , Toast.LENGTH_SHORT).show();
                    //Guardo en Memoria el comentario si no se pudo enviar
                    Pendientes pe=new Pendientes();
                    pe.setPendientes(pe.getPendientes(getApplicationContext())+mensajes,getApplicationContext());
                    Toast.makeText(getApplicationContext(),"No se puede enviar archivo al servidor",Toast.LENGTH_SHORT).show();

                }

                // Reports completion for any server response code, since the code and body are not
                // inspected.
                @Override
                public void onCompleted(String uploadId, int serverResponseCode, byte[] serverResponseBody) {
                    Toast.makeText(getApplicationContext(), "Carga Completa" , Toast.LENGTH_SHORT).show();

                }
            };

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here pairs each resume with the unregister in onPause.
        uploadReceiver.register(this);
    }

    /**
     * You must unregister your broadcast receiver when your activity
     * goes to onPause state, or you will receive broadcast events,
     * even when the activity is stopped
     */
    @Override
    protected void onPause() {
        super.onPause();
        uploadReceiver.unregister(this);
    }
}
