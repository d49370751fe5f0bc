/*
 * Lists four books and, on a tap, saves the selected plan variant, course code, book code, name
 * and a looked-up port via Curso before starting PaginasEditar. The PLL or PLT variant is decided
 * by the prefix of the course that Curso already has stored as active. Grade and section from
 * Alumno, read in onCreate, feed the port lookup done by Busca2. Insertar2 downloads a URL in the
 * background through getAlumno and writes the body to a private file whose name is taken from
 * nombre_curso at completion. Pressing back launches MainActivity.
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

public class PlanLector4 extends Activity {

    private ListView lista;
    /**
     * perm, codCurso, codLibro and nombre_curso are rewritten on every tap, while grado and
     * seccion are read only at creation. Insertar2 also uses nombre_curso.
     */
    String grado="",seccion="",perm="",codCurso="",codLibro="",nombre_curso="";

    /**
     * listamenu, listamenu2 and imgid must stay the same length and order. Row position indexes
     * all three, and only positions 0 to 3 have a case in the switch.
     */
    private String[] listamenu = new String[]{"Libro 1","Libro 2","Libro 3","Libro 4"};
    private String[] listamenu2 = new String[]{"","","",""};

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

        // Read once, so a grade or section change made elsewhere is not seen until the activity is
        // recreated.
        Alumno alumno = new Alumno();
        grado=alumno.getGrado(this.getApplicationContext());
        seccion=alumno.getSeccion2(this.getApplicationContext());

        AdapterLista adapter = new AdapterLista(this, listamenu ,listamenu2, imgid);

        lista = findViewById(R.id.mi_lista);
        lista.setAdapter(adapter);
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String Slecteditem= listamenu[position];

                Curso curso = new Curso();
                Paginas obj_curs=new Paginas();

                // Resets the stored active page to empty before the new book is stored.
                obj_curs.setPaginaActiva("",getApplicationContext());

                // Row k selects book k+1. PLL uses course 237 and codLibro 96+k; PLT uses course
                // 238 and codLibro 102+k. For example, position 3 with a non-PLL course stored
                // gives "PLT/PLT4", course 238 and book 105.
                switch (position){
                    case 0:
                        // "PLL", or "PLL/PLL<k>" after a book was picked, selects PLL. Anything
                        // else selects the PLT variant.
                        if(curso.getCursoActivo2(getApplicationContext()).startsWith("PLL")) {
                            curso.setCursoActivo("PLL/PLL1", getApplicationContext());
                            // The next line overwrites this value, so every PLL book is saved
                            // under the one name "PLAN LECTOR LITERARIO" and shares one download
                            // file.
                            nombre_curso = "96_237_PLAN LECTOR LITERARIO";
                            nombre_curso = "PLAN LECTOR LITERARIO";
                            codCurso = "237";
                            codLibro = "96";
                        }else{
                            curso.setCursoActivo("PLT/PLT1", getApplicationContext());
                            nombre_curso = "102_238_PLAN LECTOR TUTORIAL";
                            nombre_curso = "PLAN LECTOR TUTORIAL";
                            codCurso = "238";
                            codLibro = "102";
                        }
                        // Every case sets perm to "si", and this class never sets it back.
                        perm="si";
                        break;
                    case 1:
                        if(curso.getCursoActivo2(getApplicationContext()).startsWith("PLL")) {
                            curso.setCursoActivo("PLL/PLL2", getApplicationContext());
                            nombre_curso = "97_237_PLAN LECTOR LITERARIO";
                            nombre_curso = "PLAN LECTOR LITERARIO";
                            codCurso = "237";
                            codLibro = "97";
                        }else{
                            curso.setCursoActivo("PLT/PLT2", getApplicationContext());
                            nombre_curso = "103_238_PLAN LECTOR TUTORIAL";
                            nombre_curso = "PLAN LECTOR TUTORIAL";
                            codCurso = "238";
                            codLibro = "103";
                        }
                        perm="si";
                        break;
                    case 2:
                        if(curso.getCursoActivo2(getApplicationContext()).startsWith("PLL")) {
                            curso.setCursoActivo("PLL/PLL3", getApplicationContext());
                            nombre_curso = "98_237_PLAN LECTOR LITERARIO";
                            nombre_curso = "PLAN LECTOR LITERARIO";
                            codCurso = "237";
                            codLibro = "98";
                        }else{
                            curso.setCursoActivo("PLT/PLT3", getApplicationContext());
                            nombre_curso = "104_238_PLAN LECTOR TUTORIAL";
                            nombre_curso = "PLAN LECTOR TUTORIAL";
                            codCurso = "238";
                            codLibro = "104";
                        }
                        perm="si";
                        break;
                    case 3:
                        if(curso.getCursoActivo2(getApplicationContext()).startsWith("PLL")) {
                            curso.setCursoActivo("PLL/PLL4", getApplicationContext());
                            nombre_curso = "99_237_PLAN LECTOR LITERARIO";
                            nombre_curso = "PLAN LECTOR LITERARIO";
                            codCurso = "237";
                            codLibro = "99";
                        }else{
                            curso.setCursoActivo("PLT/PLT4", getApplicationContext());
                            nombre_curso = "105_238_PLAN LECTOR TUTORIAL";
                            nombre_curso = "PLAN LECTOR TUTORIAL";
                            codCurso = "238";
                            codLibro = "105";
                        }
                        perm="si";
                        break;
                }



                // Busca2 receives the stored port list, the student's grade and section, and the
                // course code chosen above. The result is saved along with the codes and name
                // before the next screen starts.
                String lista=curso.getListaPuerto(getApplicationContext());
                String puerto=curso.Busca2(lista,grado,seccion,codCurso);
                curso.setPuerto(puerto,getApplicationContext());
                Log.d("puerto",puerto);
                curso.setCodigoCursoActivo(codCurso, getApplicationContext());
                curso.setCodLibroCursoActivo(codLibro,getApplicationContext());
                curso.setNombreCursoActivo(nombre_curso,getApplicationContext());

                // The "si" path shows the tapped title and opens the editor. The other path only
                // shows a toast.
                if(perm.equals("si")){
                    Toast.makeText(getApplicationContext(), Slecteditem, Toast.LENGTH_SHORT).show();

                    Intent i = new Intent(PlanLector4.this,PaginasEditar.class);
                    startActivity(i);
                }else{
                    Toast.makeText(getApplicationContext(), "Seleccione otra opción", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /////////////////////////////// getAlumno
    public String getAlumno(String entrada) {
        // Network call that blocks, so it is called only from doInBackground. Any IOException
        // yields null, and the saved file is left as it was.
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
            // Copies 4096 bytes at a time until read reports -1 at the end of the stream.
            for (int n; (n = is.read(b)) != -1;)
            {
                out.write(b, 0, n);
            }
            // Decodes the body as UTF-8. The re-encode and default-charset decode keep the text
            // the same where the default is UTF-8, as on Android.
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
     * Stores contenido in app-private storage under the file name archivo, overwriting the previous
     * file.
     */
    public void setMaterialXcurso(String contenido, String archivo,Context context) {
        FileOutputStream fout1;
        try {
            // Opening with MODE_PRIVATE truncates an existing file, so each call replaces the
            // content instead of appending.
            fout1 = context.openFileOutput(archivo, Context.MODE_PRIVATE);
            // Encoded with the platform default charset. An IOException is caught and nothing is
            // logged.
            fout1.write(contenido.getBytes());
            fout1.close();
        } catch (IOException ex) {
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity stays on the back stack under the
        // new MainActivity.
        Intent i = new Intent(this,MainActivity.class);
        startActivity(i);
    }

    ////////////////////////////////// Insertar
    public class Insertar2 extends AsyncTask<String, Void, String> {

        /**
         * Shown in onPreExecute and dismissed in onPostExecute, both on the main thread.
         */
        ProgressDialog progressDoalog;

        @Override
        protected void onPreExecute() {
            progressDoalog=new ProgressDialog(PlanLector4.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String datCursos="";
            // params[0] is the URL to fetch. The result is null when getAlumno hits an
            // IOException.
            datCursos=getAlumno(params[0]);
            Log.d("env",params[0]);

            return datCursos;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // nombre_curso belongs to the activity and is read at completion, so a later tap can
            // change the target file before this runs.
            Log.d("##cant",nombre_curso+"-"+result);
            // A null result skips the write and leaves the earlier file. A successful one
            // overwrites "PLAN LECTOR LITERARIO.txt" or "PLAN LECTOR TUTORIAL.txt".
            if (result != null)
                setMaterialXcurso(result,nombre_curso+".txt",getApplicationContext());

            progressDoalog.dismiss();
        }

    }
///Fin
}
