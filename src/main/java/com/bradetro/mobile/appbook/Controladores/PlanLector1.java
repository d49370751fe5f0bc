/*
 * Shows a six-entry book list for a reading plan and turns a tap into a stored course and book
 * selection before opening PaginasEditar. The click handler reads the active course from Curso to
 * choose between two book sets, then overwrites it with the chosen book. It finds a port for the
 * student's grade, section and course code, and saves port, codes and name in Curso. Insertar2 can
 * fetch a URL through getAlumno off the main thread and save the body with setMaterialXcurso under
 * a name built from nombre_curso. Back starts MainActivity.
 */
package com.bradetro.mobile.appbook.Controladores;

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

import androidx.appcompat.app.AppCompatActivity;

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

/**
 * The fields below hold the latest selection. The click handler writes them and Insertar2 reads
 * nombre_curso later, so they belong to the activity rather than to one click.
 */
public class PlanLector1 extends AppCompatActivity {
    private ListView lista;
    String grado = "";
    String seccion = "";
    /**
     * perm starts empty and every switch case sets it to "si". Nothing resets it, so once a book
     * has been chosen it stays "si" for the life of this activity.
     */
    String perm = "";
    String  nombre_curso = "";
    String mcurso="";
    String puerto="";
    String codCurso = "";
    String codLibro = "";
    /**
     * The click position indexes listamenu, and the switch has one case for each of positions 0 to
     * 5. listamenu2 and imgid go to AdapterLista with the same six slots.
     */
    private String[] listamenu = {"Libro 1", "Libro 2", "Libro 3", "Libro 4", "Libro 5", "Libro 6"};

    private String[] listamenu2 = {"", "", "", "", "", ""};
    private Integer[] imgid = {
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libros);
        Alumno alumno = new Alumno();
        alumno.getNombre_alum(getApplicationContext());
        // grado and seccion are read once at creation and reused on every click as part of the
        // port lookup key.
        grado = alumno.getGrado(getApplicationContext());
        seccion = alumno.getSeccion2(getApplicationContext());


        AdapterLista adapter = new AdapterLista(this, listamenu, listamenu2, imgid);
        lista = findViewById(R.id.mi_lista);
        lista.setAdapter(adapter);
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is kept only for the toast shown before navigation.
                String Slecteditem = listamenu[position];
                Curso curso = new Curso();
                Paginas pagina = new Paginas();
                // Clears the stored active page before a new book is stored.
                pagina.setPaginaActiva("", getApplicationContext());

                // A book comes from the literary set when the active course starts with "PLL"
                // ("PLL", or "PLL/PLL<k>" once a book was picked). Any other value, including an
                // empty one, selects the tutorial set. Book codes follow position: literary 57 to
                // 62 under course 228, tutorial 63 to 68 under 229. For example, position 2 gives
                // "PLL/PLL3" and book 59, or "PLT/PLT3" and book 65.
                switch (position) {
                    case 0:
                        if (curso.getCursoActivo(getApplicationContext()).startsWith("PLL")) {
                            curso.setCursoActivo("PLL/PLL1", getApplicationContext());
                            nombre_curso = "PLAN LECTOR LITERARIO";
                            codCurso = "228";
                            codLibro = "57";
                        } else {

                            curso.setCursoActivo("PLT/PLT1", getApplicationContext());
                            nombre_curso = "PLAN LECTOR TUTORIAL";
                            codCurso = "229";
                            codLibro = "63";
                        }

                        perm = "si";
                        break;
                    case 1:
                        if (curso.getCursoActivo(getApplicationContext()).startsWith("PLL")) {

                            curso.setCursoActivo("PLL/PLL2", getApplicationContext());
                            nombre_curso = "PLAN LECTOR LITERARIO";
                            codCurso = "228";
                            codLibro = "58";
                        } else {

                            curso.setCursoActivo("PLT/PLT2", getApplicationContext());
                            nombre_curso = "PLAN LECTOR TUTORIAL";
                            codCurso = "229";
                            codLibro = "64";
                        }

                        perm = "si";
                        break;
                    case 2:
                        if (curso.getCursoActivo(getApplicationContext()).startsWith("PLL")) {

                            curso.setCursoActivo("PLL/PLL3", getApplicationContext());
                            nombre_curso = "PLAN LECTOR LITERARIO";
                            codCurso = "228";
                            codLibro = "59";
                        } else {

                            curso.setCursoActivo("PLT/PLT3", getApplicationContext());
                            nombre_curso = "PLAN LECTOR TUTORIAL";
                            codCurso = "229";
                            codLibro = "65";
                        }

                        perm = "si";
                        break;
                    case 3:
                        if (curso.getCursoActivo(getApplicationContext()).startsWith("PLL")) {

                            curso.setCursoActivo("PLL/PLL4", getApplicationContext());
                            nombre_curso = "PLAN LECTOR LITERARIO";
                            codCurso = "228";
                            codLibro = "60";
                        } else {

                            curso.setCursoActivo("PLT/PLT4", getApplicationContext());
                            nombre_curso = "PLAN LECTOR TUTORIAL";
                            codCurso = "229";
                            codLibro = "66";
                        }

                        perm = "si";
                        break;
                    case 4:
                        if (curso.getCursoActivo(getApplicationContext()).startsWith("PLL")) {

                            curso.setCursoActivo("PLL/PLL5", getApplicationContext());
                            nombre_curso = "PLAN LECTOR LITERARIO";
                            codCurso = "228";
                            codLibro = "61";
                        } else {

                            curso.setCursoActivo("PLT/PLT5", getApplicationContext());
                            nombre_curso = "PLAN LECTOR TUTORIAL";
                            codCurso = "229";
                            codLibro = "67";
                        }

                        perm = "si";
                        break;
                    case 5:
                        if (curso.getCursoActivo(getApplicationContext()).startsWith("PLL")) {

                            curso.setCursoActivo("PLL/PLL6", getApplicationContext());
                            nombre_curso = "PLAN LECTOR LITERARIO";
                            codCurso = "228";
                            codLibro = "62";
                        } else {

                            curso.setCursoActivo("PLT/PLT6", getApplicationContext());
                            nombre_curso = "PLAN LECTOR TUTORIAL";
                            codCurso = "229";
                            codLibro = "68";
                        }

                        perm = "si";
                        break;


                }
                // Busca2 searches the stored port list by grade, section and course code. codCurso
                // is set by the switch, so this lookup must come after it. The result is kept in
                // the puerto field and also saved through setPuerto.
                String lista = curso.getListaPuerto(getApplicationContext());
                puerto = curso.Busca2(lista,grado,seccion,codCurso);
                curso.setPuerto(puerto,getApplicationContext());
                Log.d("puerto",puerto);
                // These values are saved before startActivity, so the next screen finds the new
                // book in Curso rather than the previous one.
                curso.setCodigoCursoActivo(codCurso, getApplicationContext());
                curso.setCodLibroCursoActivo(codLibro, getApplicationContext());
                curso.setNombreCursoActivo(nombre_curso, getApplicationContext());

                if (perm.equals("si")) {
                    Toast.makeText(getApplicationContext(), Slecteditem, Toast.LENGTH_SHORT).show();

                    // Starts PaginasEditar without calling finish(), so this list remains beneath
                    // it on the back stack.
                    Intent intent = new Intent(PlanLector1.this, PaginasEditar.class);
                    startActivity(intent);


                } else {
                    Toast.makeText(getApplicationContext(), "Seleccione otra opción", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs getAlumno on a background thread and writes the response to a private file. AsyncTask
     * requires it to be started from the main thread, with the URL as its first argument. Each
     * instance can run only once.
     */
    public class Insertar2 extends AsyncTask<String, Void, String> {

        ProgressDialog progressDoalog;

        @Override
        protected void onPreExecute() {
            // The dialog is tied to this activity and stays up until onPostExecute dismisses it.
            // In spinner style it shows no percentage.
            progressDoalog = new ProgressDialog(PlanLector1.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... params) {
            // Calling with no arguments throws ArrayIndexOutOfBoundsException. A null result from
            // getAlumno is returned unchanged to onPostExecute.
            String datCursos = getAlumno(params[0]);

            Log.d("env", params[0]);
            return datCursos;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("##cant", "" + nombre_curso + "-" + result);


            // nombre_curso is read when the task finishes, so the file follows the latest
            // selection, for example "PLAN LECTOR TUTORIAL.txt". If the request failed, result is
            // null and the file is left as it was.
            if (result != null)
                setMaterialXcurso(result, nombre_curso + ".txt", getApplicationContext());
            // Runs on both paths, so the spinner closes even when the fetch returned null.
            progressDoalog.dismiss();

        }
    }

    /**
     * Performs a blocking GET and returns the body as text, or null on any IOException (no
     * connection, an HTTP error or a partly read body). Call this off the main thread.
     */
    public String getAlumno(String urlusuario) {
        URL alumUrl = null;
        String url2 = "";


        try {
            // An invalid URL throws MalformedURLException, which is a subclass of IOException, so
            // it also returns null.
            alumUrl = new URL(urlusuario);
            HttpURLConnection conn = (HttpURLConnection) alumUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();
            //Se devuelve una entrada de tipo InputStream
            InputStream is = conn.getInputStream();
            //declaramos el objeto de tipo ByteArrayOutputStream
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Each read fills up to 4096 bytes and returns -1 at end of stream. Only the n bytes
            // actually read are copied, so a short last chunk adds no stale bytes. For example, a
            // 10000-byte body arrives as 4096, 4096 and 1808.
            for (int n; (n = is.read(b)) != -1; ) {
                //se agregan los bytes al objeto out
                out.write(b, 0, n);
            }
            // Decodes the collected bytes as UTF-8. Re-encoding them and building a String with
            // Android's default charset, which is UTF-8, gives back the same text.
            url2 = new String(out.toString("UTF-8").getBytes("UTF-8"));

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        Log.d("Consulta", url2);
        return url2;


    }


    /**
     * Writes contenido to archivo in app-private storage. MODE_PRIVATE replaces any earlier
     * content instead of appending. getBytes uses the default charset, which is UTF-8 on Android.
     * An IOException is caught with no action, so the caller gets no signal of failure.
     */
    public void setMaterialXcurso(String contenido, String archivo, Context context) {
        try {
            FileOutputStream fout1 = context.openFileOutput(archivo, MODE_PRIVATE);
            fout1.write(contenido.getBytes());
            fout1.close();
        } catch (IOException e) {

        }
    }
    /**
     * Does not call super, so back starts a new MainActivity on top instead of finishing this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(PlanLector1.this, MainActivity.class);
        startActivity(intent);
    }
}
