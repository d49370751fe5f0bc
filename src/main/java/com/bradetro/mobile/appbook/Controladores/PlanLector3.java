/*
 * Shows a four-row list of books and, on a tap, stores the chosen plan, course code, book code,
 * name and port through Curso, then opens PaginasEditar. Whether a tap maps to the PLL or the PLT
 * codes depends on the prefix of the active course that Curso already holds. The port comes from
 * Busca2, using the student's grade and section read once in onCreate. Insertar2 fetches a URL off
 * the main thread with getAlumno and saves the reply to a private file named after the current
 * nombre_curso. Back starts MainActivity.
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

public class PlanLector3 extends Activity {

    private ListView lista;
    /**
     * grado and seccion are set once in onCreate. codCurso, codLibro, perm and nombre_curso are
     * overwritten on each tap, and Insertar2.onPostExecute also reads nombre_curso.
     */
    String grado="",seccion="",codCurso="",codLibro="",perm="",nombre_curso="";

    /**
     * listamenu, listamenu2 and imgid are parallel arrays indexed by list position. The click
     * switch covers only positions 0 to 3, so a fifth entry would need its own case.
     */
    private String[] listamenu = new String[]{"Libro 1", "Libro 2", "Libro 3", "Libro 4"};
    private String[] listamenu2 = new String[]{"", "", "", ""};

    private Integer[] imgid={
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libros);

        // These values are read only here, so every later tap uses the grade and section as they
        // stood when the screen was created.
        Alumno alumno = new Alumno();
        grado=alumno.getGrado(this.getApplicationContext());
        seccion=alumno.getSeccion2(this.getApplicationContext());

        AdapterLista adapter = new AdapterLista(this, listamenu, listamenu2, imgid);
        lista = findViewById(R.id.mi_lista);
        lista.setAdapter(adapter);
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String Slecteditem= listamenu[position];

                Curso curso = new Curso();
                Paginas obj_curs=new Paginas();

                // Clears the stored active page before another book becomes active.
                obj_curs.setPaginaActiva("",getApplicationContext());

                // Position k maps to book k+1. With PLL active the course is 234 and codLibro is
                // 83+k; otherwise the course is 235 and codLibro is 89+k. For example, position 2
                // with "PLL" stored gives "PLL/PLL3", course 234 and book 85.
                switch (position){
                    case 0:
                        // "PLL", or "PLL/PLL<k>" after a book was picked, takes this branch. Any
                        // other stored value, including an empty one, falls to the PLT branch.
                        if(curso.getCursoActivo2(getApplicationContext()).startsWith("PLL")) {
                            curso.setCursoActivo("PLL/PLL1", getApplicationContext());
                            // Only the second assignment stays, so all four PLL books share the
                            // name "PLAN LECTOR LITERARIO", and therefore the same Insertar2 file.
                            nombre_curso = "83_234_PLAN LECTOR LITERARIO";
                            nombre_curso = "PLAN LECTOR LITERARIO";
                            codCurso = "234";
                            codLibro = "83";
                        }else{
                            curso.setCursoActivo("PLT/PLT1", getApplicationContext());
                            nombre_curso = "89_235_PLAN LECTOR TUTORIAL";
                            nombre_curso = "PLAN LECTOR TUTORIAL";
                            codCurso = "235";
                            codLibro = "89";
                        }
                        // Each case sets perm to "si", and nothing in this class resets it.
                        perm="si";
                        break;
                    case 1:
                        if(curso.getCursoActivo2(getApplicationContext()).startsWith("PLL")) {
                            curso.setCursoActivo("PLL/PLL2", getApplicationContext());
                            nombre_curso = "84_234_PLAN LECTOR LITERARIO";
                            nombre_curso = "PLAN LECTOR LITERARIO";
                            codCurso = "234";
                            codLibro = "84";
                        }else{
                            curso.setCursoActivo("PLT/PLT2", getApplicationContext());
                            nombre_curso = "90_235_PLAN LECTOR TUTORIAL";
                            nombre_curso = "PLAN LECTOR TUTORIAL";
                            codCurso = "235";
                            codLibro = "90";
                        }
                        perm="si";
                        break;
                    case 2:
                        if(curso.getCursoActivo2(getApplicationContext()).startsWith("PLL")) {
                            curso.setCursoActivo("PLL/PLL3", getApplicationContext());
                            nombre_curso = "85_234_PLAN LECTOR LITERARIO";
                            nombre_curso = "PLAN LECTOR LITERARIO";
                            codCurso = "234";
                            codLibro = "85";
                        }else{
                            curso.setCursoActivo("PLT/PLT3", getApplicationContext());
                            nombre_curso = "91_235_PLAN LECTOR TUTORIAL";
                            nombre_curso = "PLAN LECTOR TUTORIAL";
                            codCurso = "235";
                            codLibro = "91";
                        }
                        perm="si";
                        break;
                    case 3:
                        if(curso.getCursoActivo2(getApplicationContext()).startsWith("PLL")) {
                            curso.setCursoActivo("PLL/PLL4", getApplicationContext());
                            nombre_curso = "86_234_PLAN LECTOR LITERARIO";
                            nombre_curso = "PLAN LECTOR LITERARIO";
                            codCurso = "234";
                            codLibro = "86";
                        }else{
                            curso.setCursoActivo("PLT/PLT4", getApplicationContext());
                            nombre_curso = "92_235_PLAN LECTOR TUTORIAL";
                            nombre_curso = "PLAN LECTOR TUTORIAL";
                            codCurso = "235";
                            codLibro = "92";
                        }
                        perm="si";
                        break;
                }

                // The port is looked up with the course code just chosen. It is stored together
                // with the course code, book code and name before PaginasEditar is started.
                String lista=curso.getListaPuerto(getApplicationContext());
                String puerto=curso.Busca2(lista,grado,seccion,codCurso);
                curso.setPuerto(puerto,getApplicationContext());
                Log.d("puerto",puerto);
                curso.setCodigoCursoActivo(codCurso, getApplicationContext());
                curso.setCodLibroCursoActivo(codLibro,getApplicationContext());
                curso.setNombreCursoActivo(nombre_curso,getApplicationContext());

                // Only the "si" path shows the book title and moves on to the editor.
                if(perm.equals("si")){
                    Toast.makeText(getApplicationContext(), Slecteditem, Toast.LENGTH_SHORT).show();

                    Intent i = new Intent(PlanLector3.this,PaginasEditar.class);
                    startActivity(i);
                }else{
                    Toast.makeText(getApplicationContext(), "Seleccione otra opción", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    /////////////////////////////// getAlumno
    public String getAlumno(String entrada) {
        // Blocking GET, so it must run off the main thread, as doInBackground does. On an
        // IOException it returns null, and the saved file is left as it was.
        String url2="";
        try
        {
            URL alumUrl = new URL(entrada);
            HttpURLConnection conn = (HttpURLConnection) alumUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = is.read(b)) != -1;)
            {
                out.write(b, 0, n);
            }
            // Decodes the bytes as UTF-8. Re-encoding and decoding with the platform default gives
            // the same text where that default is UTF-8, as on Android.
            url2=new String(out.toString("UTF-8").getBytes("UTF-8"));
        }
        catch(IOException ex){
            ex.printStackTrace();
            return null;
        }
        Log.d("Consulta",url2);
        return url2;

    }

    /**
     * Writes contenido as the whole content of the private file named archivo, replacing earlier
     * content.
     */
    public void setMaterialXcurso(String contenido, String archivo,Context context) {
        FileOutputStream fout1;
        try {
            // MODE_PRIVATE truncates any existing file of that name, so the new content replaces
            // the old rather than being appended.
            fout1 = context.openFileOutput(archivo, Context.MODE_PRIVATE);
            // getBytes() without an argument uses the platform default charset.
            fout1.write(contenido.getBytes());
            fout1.close();
        } catch (IOException ex) {
        }
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity without calling super, so this activity is not finished and stays on
        // the back stack.
        Intent i = new Intent(this,MainActivity.class);
        startActivity(i);
    }

    ////////////////////////////////// Insertar
    public class Insertar2 extends AsyncTask<String, Void, String> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute, both of which run on the main
         * thread.
         */
        ProgressDialog progressDoalog;

        @Override
        protected void onPreExecute() {
            progressDoalog=new ProgressDialog(PlanLector3.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String datCursos="";
            // params[0] must be the full request URL. A failed request gives null here.
            datCursos=getAlumno(params[0]);
            Log.d("env",params[0]);

            return datCursos;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // nombre_curso is read when the task completes, so a tap made while the download runs
            // changes which file is written.
            Log.d("##cant",nombre_curso+"-"+result);
            // On success "PLAN LECTOR LITERARIO.txt" or "PLAN LECTOR TUTORIAL.txt" is replaced. A
            // null result writes nothing and keeps the old file.
            if (result != null)
                setMaterialXcurso(result,nombre_curso+".txt",getApplicationContext());

            progressDoalog.dismiss();
        }

    }
///Fin
}
