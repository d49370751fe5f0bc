/*
 * Shows a four-book list for a reading plan and, when a row is tapped, records the chosen book
 * through the Curso setters and then opens PaginasEditar. The click handler reads the stored
 * active course. A value starting with "PLL" picks the literary plan, with course 240 and books
 * 109 to 112. Anything else picks the tutorial plan, with course 241 and books 115 to 118. It then
 * passes grade, section and course code to curso.Busca2 and stores the returned value as the port,
 * along with the course code, book code and name. Insertar2 and getAlumno download text off the
 * main thread and save it to a private file named after nombre_curso.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.R;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PlanLector5 extends Activity {

    /**
     * Read once from Alumno in onCreate and later passed to the port lookup; a change made
     * elsewhere is seen only when this screen is created again.
     */
    String grado = "";
    String seccion= "";
    /**
     * Set by the click handler and kept as fields, so they still hold the last tapped book when
     * Insertar2 runs.
     */
    String codCurso = "";
    String codLibro="";
    /**
     * Starts empty, and each of the four switch cases sets it to "si".
     */
    String perm = "";

    //////// LISTA ///////////
    private ListView lista;
    /**
     * Holds the course name stored for the next screen; Insertar2 also reads it to name the saved
     * file.
     */
    String nombre_curso="";

    /**
     * Parallel arrays of equal length handed to AdapterLista. The click position indexes listamenu
     * directly, so the row order must match the switch cases.
     */
    private String[] listamenu = {"Libro 1", "Libro 2", "Libro 3", "Libro 4"};
    private String[] listamenu2={"","","",""};
    private Integer[] imgid = {R.drawable.libros2, R.drawable.libros2, R.drawable.libros2, R.drawable.libros2};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libros);
        // Alumno is used here only to read the stored grade and section.
        Alumno alumno = new Alumno();
        grado=alumno.getGrado(getApplicationContext());
        seccion= alumno.getSeccion2(getApplicationContext());
        AdapterLista adapter = new AdapterLista(PlanLector5.this, listamenu,listamenu2,imgid);

        lista = findViewById(R.id.mi_lista);
        lista.setAdapter(adapter);

        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                // Label of the tapped row, shown later in the toast.
                String Slecteditem = listamenu[+position];

                Curso curso = new Curso();

                Paginas paginas = new Paginas();
                // Resets the stored active page to an empty string on every click, before the
                // course is chosen.
                paginas.setPaginaActiva("",getApplicationContext());


                switch (position) {
                    case 0:

                        // "PLL", or "PLL/PLL<k>" once a book was picked, selects the literary plan;
                        // any other stored value, including an empty one, falls to the tutorial
                        // branch. The stored path ends in position + 1, e.g. position 0 gives
                        // PLL/PLL1.
                        if(curso.getCursoActivo2(getApplicationContext()).startsWith("PLL")){
                            // Almacenar Curso
                            curso.setCursoActivo( "PLL/PLL1",getApplicationContext());

                            nombre_curso="109_240_PLAN LECTOR LITERARIO";

                            nombre_curso="PLAN LECTOR LITERARIO";
                            codCurso="240";
                            codLibro="109";

                        }else{
                            // Almacenar Curso
                            curso.setCursoActivo( "PLT/PLT1",getApplicationContext());

                            nombre_curso="115_241_PLAN LECTOR TUTORIAL";

                            nombre_curso="PLAN LECTOR TUTORIAL";
                            codCurso="241";
                            codLibro="115";

                        }
                        perm = "si";
                        break;
                    // Cases 1 to 3 repeat case 0 for the next book: literary paths PLL2 to PLL4
                    // with books 110 to 112, and tutorial paths PLT2 to PLT4 with books 116 to
                    // 118.
                    case 1:

                        if(curso.getCursoActivo2(getApplicationContext()).startsWith("PLL")){
                            // Almacenar Curso
                            curso.setCursoActivo( "PLL/PLL2",getApplicationContext());

                            nombre_curso="110_240_PLAN LECTOR LITERARIO";

                            nombre_curso="PLAN LECTOR LITERARIO";
                            codCurso="240";
                            codLibro="110";

                        }else{
                            // Almacenar Curso
                            curso.setCursoActivo( "PLT/PLT2",getApplicationContext());

                            nombre_curso="116_241_PLAN LECTOR TUTORIAL";

                            nombre_curso="PLAN LECTOR TUTORIAL";
                            codCurso="241";
                            codLibro="116";

                        }
                        perm = "si";
                        break;
                    case 2:

                        if(curso.getCursoActivo2(getApplicationContext()).startsWith("PLL")){
                            // Almacenar Curso
                            curso.setCursoActivo( "PLL/PLL3",getApplicationContext());

                            nombre_curso="111_240_PLAN LECTOR LITERARIO";

                            nombre_curso="PLAN LECTOR LITERARIO";
                            codCurso="240";
                            codLibro="111";

                        }else{
                            // Almacenar Curso
                            curso.setCursoActivo( "PLT/PLT3",getApplicationContext());

                            nombre_curso="117_241_PLAN LECTOR TUTORIAL";

                            nombre_curso="PLAN LECTOR TUTORIAL";
                            codCurso="241";
                            codLibro="117";

                        }

                        perm = "si";
                        break;
                    case 3:

                        if(curso.getCursoActivo2(getApplicationContext()).startsWith("PLL")){
                            // Almacenar Curso
                            curso.setCursoActivo( "PLL/PLL4",getApplicationContext());

                            nombre_curso="112_240_PLAN LECTOR LITERARIO";

                            nombre_curso="PLAN LECTOR LITERARIO";
                            codCurso="240";
                            codLibro="112";

                        }else{
                            // Almacenar Curso
                            curso.setCursoActivo( "PLT/PLT4",getApplicationContext());

                            nombre_curso="118_241_PLAN LECTOR TUTORIAL";

                            nombre_curso="PLAN LECTOR TUTORIAL";
                            codCurso="241";
                            codLibro="118";

                        }
                        perm = "si";
                        break;



                }

                // Runs after the switch on every click. For example, tapping row 1 on a literary
                // course leaves codCurso 240 and codLibro 110, and the lookup is called with the
                // grade, the section and "240".
                String puerto = curso.Busca2(curso.getListaPuerto(getApplicationContext()), grado, seccion, codCurso);
                curso.setPuerto(puerto, getApplicationContext());
                curso.setCodigoCursoActivo(codCurso, getApplicationContext());
                curso.setCodLibroCursoActivo(codLibro, getApplicationContext());
                curso.setNombreCursoActivo(nombre_curso, getApplicationContext());

                if (perm.equals("si")) {
                    Toast.makeText(getApplicationContext(), Slecteditem, Toast.LENGTH_SHORT).show();
                    // The intent carries no extras; the course data reaches the next screen only
                    // through the values stored above, which is why they are written before
                    // startActivity.
                    Intent i = new Intent(PlanLector5.this, PaginasEditar.class);

                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "Seleccione otra opción", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    /**
     * Downloads the URL given as the first parameter on a worker thread, then saves the text back
     * on the UI thread into nombre_curso + ".txt". The name is read when the download ends, so a
     * click in between changes the target file.
     */
    public class Insertar2 extends AsyncTask<String, Void, String> {

        ProgressDialog progressDoalog;

        @Override
        protected void onPreExecute() {
            // Created on the UI thread before the download starts, and dismissed in onPostExecute
            // whether or not the download succeeded.
            progressDoalog = new ProgressDialog(PlanLector5.this);

            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {


            // params[0] must be present; execute() without arguments throws here.
            String datCursos = getAlumno(params[0]);
            Log.d("env", params[0]);
            return datCursos;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            Log.d("##cant", nombre_curso+"-"+result);
            // When the download fails the result is null, and the file is left as it was.
            if (result != null)
                setMaterialXcurso(result, nombre_curso + ".txt", getApplicationContext());

            progressDoalog.dismiss();

        }
    }

    /**
     * Performs a blocking GET and returns the whole body decoded as UTF-8, or null on any
     * IOException. It must be called from a background thread.
     */
    public String getAlumno(String entrada) {

        String url2 = "";
        URL alumUrl = null;
        HttpURLConnection conn = null;

        try {
            alumUrl = new URL(entrada);
            conn = (HttpURLConnection) alumUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();

            InputStream is = conn.getInputStream();

            ByteArrayOutputStream out = new ByteArrayOutputStream();

            int n;
            byte[] b = new byte[4096];

            // Copies the body in chunks of at most 4096 bytes until read returns -1. For example,
            // a 10,000-byte body can arrive as 4096 + 4096 + 1808.
            while ((n = is.read(b)) != -1) {

                out.write(b, 0, n);

            }
            is.close();

            url2 = new String(out.toString("UTF-8").getBytes("UTF-8"));
        } catch (IOException ex) {

            ex.printStackTrace();
            return null;
        } finally {
            // Runs on both the success path and the IOException path.
            if (conn != null) conn.disconnect();
        }
        Log.d("Consulta", url2);

        return url2;
    }

    /**
     * Writes into app-private storage. Without the append mode, an existing file with the same
     * name is replaced, and getBytes uses the platform default charset.
     */
    public void setMaterialXcurso(String contenido, String archivo, Context context) {

        try {
            FileOutputStream fout1 = context.openFileOutput(archivo, Context.MODE_PRIVATE);
            fout1.write(contenido.getBytes());
            fout1.close();
        } catch (IOException e) {
        }


    }


    /**
     * Back opens a new MainActivity instead of closing this screen; super is not called, so this
     * activity stays beneath it.
     */
    public void onBackPressed()
    {
        Intent i = new Intent(PlanLector5.this, MainActivity.class);
        startActivity(i);

    }

}
