/*
 * Takes images or text shared into the app, lets a student choose a course and type a file name,
 * and publishes the current image for that course. onCreate fills the course spinner from the
 * tables for the student's grade and routes the incoming intent to a handler, which loads the
 * image into the shared bitmap field. Each tap on the save view calls Guardar with that bitmap.
 * Guardar writes it as a PNG under the public Pictures folder, queues a multipart upload of that
 * file and fires two server requests through Insertar. Extra images from a multi-image share wait
 * in imagenes and are loaded one per tap.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;

/**
 * One screen instance handles a single incoming intent; every later image comes from the imagenes
 * queue, not from a new intent.
 */
public class ShareActivity extends Activity {

    ImageView guardar;
    Spinner scurso;
    EditText nomArch;
    /**
     * Holds the image on screen and the one the next tap saves. It is replaced each time
     * handleSendImage decodes a URI, and it stays null if nothing decodable was shared.
     */
    Bitmap bitmap = null;
    Bitmap bitmap2 = null;
    /**
     * Images from a multi-image share that are still waiting. The first one is removed as it is
     * shown, so this only ever holds the ones after it.
     */
    ArrayList<Uri> imagenes = new ArrayList<Uri>();
    /**
     * Shared between the spinner listeners, Guardar and the click handler. The three course fields
     * stay empty until the spinner reports a selection. nombre holds the raw typed text until
     * Guardar turns it into the final file name.
     */
    String nombre = "",cursoElegido="",curso="",libro="";

    /**
     * Each grade has four parallel tables: display names, course codes, course ids and book ids.
     * The listeners read all four at the same index, so an entry added or removed in one table
     * must be matched in the other three.
     */
    String listamenu1[] = new String[]{"ÁLGEBRA", "ARITMÉTICA", "CIENCIAS NATURALES", "CÍENCIAS SOCIALES", "CÓMUNICACIÓN", "DESARROLLO PERSONAL, CIUDADANÍA Y CÍVICA", "EDUCACIÓN PARA EL TRABAJO", "EDUCACIÓN RELIGIOSA", "GEOMETRÍA", "RAZ. MATEMÁTICO", "PLAN LECTOR INGLÉS", "PLAN LECTOR LITERARIO", "PLAN LECTOR TUTORIAL"};
    String clave1[] = new String[]{"ALG", "ART", "CTA", "HIS", "LEN", "CIV", "CMP", "REL", "GMT", "RZM", "PLI", "PLL", "PLT"};
    String curso1[] = {"103", "103", "105", "110", "114", "109", "118", "108", "103", "103", "227", "228", "229"};
    String libro1[] = new String[]{"1", "2", "5", "8", "9", "7", "10", "6", "3", "4", "56", "57", "63"};
    String listamenu2[] = new String[]{"ÁLGEBRA", "ARITMÉTICA", "BIO-QUI", "CIENCIAS SOCIALES", "COMUNICACIÓN", "DESARROLLO PERSONAL, CIUDADANÍA Y CÍVICA", "EDUCACIÓN PARA EL TRABAJO", "EDUCACIÓN RELIGIOSA", "FÍSICA", "GEOMETRÍA", "RAZ. MATEMÁTICO", "PLAN LECTOR INGLÉS", "PLAN LECTOR LITERARIO", "PLAN LECTOR TUTORIAL"};
    String clave2[] = new String[]{"ALG", "ART", "BIO", "HIS", "LEN", "CIV", "CMP", "REL", "FIS", "GMT", "RZM", "PLI", "PLL", "PLT"};
    String curso2[] = {"119", "119", "121", "127", "131", "126", "135", "124", "125", "119", "119", "230", "231", "232"};
    String libro2[] = new String[]{"11", "12", "15", "19", "20", "18", "21", "16", "17", "13", "14", "69", "70", "76"};

    private String[] listamenu3 = new String[]{"ÁLGEBRA", "BIOLOGIA-QUIMICA", "CIENCIAS SOCIALES", "COMUNICACION", "DESARROLLO PERSONAL, CIUDADANÍA Y CÍVICA", "EDUCACIÓN PARA EL TRABAJO", "EDUCACION RELIGIOSA", "FISICA", "GEOMETRIA DEL ESPACIO", "RAZONAMIENTO MATEMATICO", "TRIGONOMETRIA", "PLAN LECTOR INGLÉS", "PLAN LECTOR LITERARIO", "PLAN LECTOR TUTORIAL"};
    String clave3[] = new String[]{"ALG", "BIO", "HIS", "LEN", "CIV", "CMP", "REL", "FIS", "GMT", "RZM", "TRG", "PLI", "PLL", "PLT"};
    String curso3[] = {"136", "138", "144", "149", "143", "145", "141", "142", "136", "136", "136", "233", "234", "235"};
    String libro3[] = new String[]{"22", "26", "30", "31", "29", "32", "27", "28", "24", "25", "23", "82", "83", "89"};

    private String[] listamenu4 = new String[]{"BIOLOGIA-QUIMICA", "CIENCIAS SOCIALES", "COMUNICACION", "DESARROLLO PERSONAL, CIUDADANÍA Y CÍVICA", "EDUCACIÓN PARA EL TRABAJO", "EDUCACION RELIGIOSA", "FISICA", "GEOMETRIA ANALITICA", "GEOMETRIA DEL ESPACIO", "RAZONAMIENTO MATEMATICO", "TRIGONOMETRIA", "PLAN LECTOR INGLÉS", "PLAN LECTOR LITERARIO", "PLAN LECTOR TUTORIAL"};
    String clave4[] = new String[]{"BIO", "HIS", "LEN", "CIV", "CMP", "REL", "FIS", "GMA", "GME", "RZM", "TRG", "PLI", "PLL", "PLT"};
    String curso4[] = {"155", "161", "165", "160", "166", "158", "159", "153", "153", "153", "153", "236", "237", "238"};
    String libro4[] = new String[]{"37", "41", "42", "40", "43", "38", "39", "33", "35", "36", "34", "95", "96", "102"};

    private String[] listamenu5 = new String[]{"ÁLGEBRA", "ARITMÉTICA", "BIOLOGIA-QUIMICA", "CIENCIAS SOCIALES", "COMUNICACION", "EDUCACION CIVICA Y CIUDADANA", "EDUCACIÓN PARA EL TRABAJO", "EDUCACION RELIGIOSA", "FISICA", "GEOMETRIA", "PERSONA FAMILIA Y RELACIONES HUMANAS", "RAZONAMIENTO MATEMATICO", "PLAN LECTOR INGLÉS", "PLAN LECTOR LITERARIO", "PLAN LECTOR TUTORIAL"};
    String clave5[] = new String[]{"ALG", "ART", "BIO", "HIS", "LEN", "CIV", "CMP", "REL", "FIS", "GMT", "PFR", "RZM", "PLI", "PLL", "PLT"};
    String curso5[] = {"190", "189", "172", "178", "182", "177", "183", "175", "176", "187", "184", "188", "239", "240", "241"};
    String libro5[] = new String[]{"44", "45", "48", "53", "54", "51", "55", "49", "50", "46", "52", "47", "108", "109", "115"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shared_activity);

        // NAMESPACE is a static field, so the second assignment is the one the upload service
        // keeps.
        UploadService.NAMESPACE = "com.bradetro.mobile.appbook";
        UploadService.NAMESPACE = "ejemplo.acme.com.appbook";

        scurso = findViewById(R.id.scurso);
        nomArch = findViewById(R.id.nomArch);
        Alumno alumno = new Alumno();

        // The grade picks which of the five table sets fills the spinner. Grades S1 to S4 each
        // have their own set, and any other value falls through to the fifth.
        String grado = alumno.getGrado(getApplicationContext());
        if (grado.equals("S1")) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listamenu1);
            scurso.setAdapter(adapter);
            scurso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Example for grade S1: choosing GEOMETRÍA gives index 8, which sets
                    // cursoElegido to GMT, curso to 103 and libro to 3.
                    cursoElegido = clave1[i];
                    curso = curso1[i];
                    libro=libro1[i];
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // Falls back to the first course, so a later save never sends empty course
                    // values after the selection is cleared.
                    curso=curso1[0];
                    libro=libro1[0];
                    cursoElegido = clave1[0];
                }
            });
        } else if (grado.equals("S2")) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listamenu2);
            scurso.setAdapter(adapter);
            scurso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    cursoElegido = clave2[i];
                    curso = curso2[i];
                    libro=libro2[i];
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    cursoElegido = clave2[0];
                    curso = curso2[0];
                    libro=libro2[0];
                }
            });
        } else if (grado.equals("S3")) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listamenu3);
            scurso.setAdapter(adapter);
            scurso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    cursoElegido = clave3[i];
                    curso = curso3[i];
                    libro=libro3[i];
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    curso = curso3[0];
                    libro=libro3[0];
                    cursoElegido = clave3[0];
                }
            });
        } else if (grado.equals("S4")) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listamenu4);
            scurso.setAdapter(adapter);
            scurso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    cursoElegido = clave4[i];
                    curso = curso4[i];
                    libro=libro4[i];
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    curso = curso4[0];
                    libro=libro4[0];
                    cursoElegido = clave4[0];
                }
            });
        } else {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listamenu5);
            scurso.setAdapter(adapter);
            scurso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    cursoElegido = clave5[i];
                    curso = curso5[i];
                    libro=libro5[i];
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    curso = curso5[0];
                    libro=libro5[0];
                    cursoElegido = clave5[0];
                }
            });
        }

        guardar = findViewById(R.id.guardar);

        // Only a send or view action with a MIME type is handled. A plain text share is opened as
        // a link, and images go to the single or multiple image handlers. Any other action or type
        // leaves the screen with no image.
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSendText(intent); // Handle text being sent
            } else if (type.startsWith("image/")) {
                handleSendImage(intent); // Handle single image being sent
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)
                && type != null) {
            if (type.startsWith("image/")) {
                handleSendMultipleImages(intent); // Handle multiple images being sent
            }
        } else if (Intent.ACTION_VIEW.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSendText(intent); // Handle text being sent
            } else if (type.startsWith("image/")) {
                handleSendImage(intent); // Handle single image being sent
            }
        }

        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This passes the bitmap loaded by handleSendImage. If no image was shared, it is
                // still null here and Guardar saves nothing.
                Guardar(bitmap);
                // After a save attempt, the next queued image replaces bitmap, so the next tap
                // saves that one. The condition checks nombre as Guardar just set it, so an empty
                // name field leaves the queue untouched. The name field is not cleared, so reusing
                // the same text rewrites the same file path.
                if (!nombre.equals("") && !imagenes.isEmpty())
                    handleSendImage(new Intent().putExtra(Intent.EXTRA_STREAM, imagenes.remove(0)));
            }
        });
    }

    void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            // The shared text is treated as a URI and handed to whichever app can view it. This
            // screen does not keep it, and text that no app can view is left alone.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharedText));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used both for the first shared image and for each image taken from the queue. The URI is
     * wrapped in a new intent so both cases read it from the EXTRA_STREAM extra.
     */
    void handleSendImage(Intent intent) {
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri != null) {
            Log.d("imagen", "" + imageUri);
            try {
                // The full image is decoded on the main thread. If decoding throws IOException,
                // the earlier bitmap stays and so does the view, so the next save writes the
                // previous image.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                ImageView imagen = findViewById(R.id.img);
                imagen.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    void handleSendMultipleImages(Intent intent) {
        // The list is copied into a new ArrayList so the queue can be shortened by removing items.
        imagenes = new ArrayList<Uri>(intent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        // Shows the first image at once. The rest stay in imagenes for the click handler.
        handleSendImage(new Intent().putExtra(Intent.EXTRA_STREAM, imagenes.remove(0)));
    }

    public void Guardar(Bitmap bitmap) {
        // nombre is read before the null check, so the click handler sees the typed name even when
        // there is no image to save.
        nombre=nomArch.getText().toString();
        // Without a loaded image there is nothing to save.
        if (bitmap == null) {
            return;
        }

        // An empty name stops the save and only shows a prompt. A name made only of spaces passes
        // this check and becomes underscores.
        if(!nombre.equals("")) {
            Alumno al = new Alumno();
            String id_alumno = al.getId_alumno(getApplicationContext());
            String grado = al.getGrado(getApplicationContext());
            String seccion = al.getSeccion2(getApplicationContext());

            // The folder depends on grade and course code. Example: grade S1, course GMT and the
            // typed name mi tarea give Pictures/recursosS1/GMT/a_mi_tarea.png. SubirFoto rebuilds
            // this same path, so the two must stay in step.
            String ruta_fotos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/";
            String ruta_fotos1 = ruta_fotos + cursoElegido + "/";

            // Only spaces are replaced. Any other characters in the typed name go into both the
            // file name and the request URLs unchanged.
            nombre=nombre.replace(" ","_");
            nombre = "a_" + nombre + ".png";
            //Creamos la carpeta donde se guardara la foto
            File file2 = new File(ruta_fotos1);
            // The result of mkdirs is ignored. If the folder cannot be created, opening the stream
            // below throws and the catch skips the upload and both requests.
            file2.mkdirs();

            String file = ruta_fotos1 + nombre;
            File mi_foto = new File(file);
            try {
                FileOutputStream out = new FileOutputStream(mi_foto);
                //Guardamos la imagen en formato PNG
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

                out.flush();
                // The stream is flushed and closed before SubirFoto runs, because the upload reads
                // the finished file from disk by path.
                out.close();
                Toast.makeText(getApplicationContext(), "GUARDADO", Toast.LENGTH_LONG).show();
                SubirFoto(id_alumno, cursoElegido, nombre);

                Toast.makeText(getApplicationContext(),"Enviando archivo",Toast.LENGTH_SHORT).show();
                // One Date feeds both strings, so the time and date sent to the server describe
                // the same moment. Both use the device's default time zone.
                Date date = new Date();
                DateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
                String hora=hourFormat.format(date)+"";
                Log.d("hora", hora);
                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String fecha= dateFormat.format(date)+"";
                Log.d("fecha",fecha);
                Conexion conexion = new Conexion();
                String Miurl=conexion.getUrl(getApplicationContext());
                // Both requests carry the same file name, course ids, student, grade, section,
                // date and time. The first records a publication and the second records a reading
                // of the chosen book.
                String ruta3=""+Miurl+"/controlador/publicacion.php?codigo_pag="+nombre+"&curso="+curso+"&codcurso="+cursoElegido+"&libro="+libro+"&id_alumno="+id_alumno+"&fecha_edit="+fecha+"&hora="+hora+"&grado="+grado+"&seccion="+seccion;
                String ruta4=""+Miurl+"/controlador/lectura.php?tipo=Lectura_libro&libro="+libro+"&curso="+curso+"&codcurso="+cursoElegido+"&vista="+nombre+"&id_alumno="+id_alumno+"&grado="+grado+"&seccion="+seccion+"&fecha="+fecha+"&hora="+hora;
                Escribir2(ruta3);
                Escribir2(ruta4);

            } catch (IOException ex) {
                // Only an IOException from writing the file is caught here. A write failure
                // therefore sends nothing to the server.
                Log.e("ERROR ", "Error:" + ex);
            }
        }
        else{
            Toast.makeText(getApplicationContext(),"DIGITE EL NOMBRE DEL ARCHIVO A ENVIAR",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts the request in the background and returns right away. It always returns true,
     * whatever the server answers.
     */
    public Boolean Escribir2(String dato) {
        Insertar ins = new Insertar();
        ins.execute(dato);
        return true;
    }
    /**
     * Runs one request URL off the main thread through ConsultasBD.Consulta. The reply is only
     * logged, and nothing on screen changes.
     */
    public class Insertar extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            // A new ConsultasBD is created for each request, so no connection state is shared
            // between the two requests from one save.
            ConsultasBD bd = new ConsultasBD();

            String datCursos = bd.Consulta(params[0]);
            Log.d("env",params[0]);
            return datCursos;

        }

        @Override
        protected void onPostExecute(String Dato) {
            super.onPostExecute(Dato);

            Log.d("dato result", Dato);
        }
    }

    /**
     * dni is the student id Guardar passes in, and curso is the course code, not the course id.
     * The path is rebuilt from the grade stored for the student, so it matches the file only if
     * the grade has not changed since Guardar read it.
     */
    public Boolean SubirFoto(final String dni, String curso, String nombre) {
        try {
            Alumno alumno = new Alumno();
            String grado = alumno.getGrado(getApplicationContext());
            String rutaFoto = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/recursos" + grado+"/" + curso + "/" + nombre;
            Conexion cn = new Conexion();
            String URL_SUBIRPICTURE = cn.getUrl(getApplicationContext()) + "/upload.php?id=" + dni+ "&curso=" + curso;
            Log.d("ruta", URL_SUBIRPICTURE);
            Log.d("ruta foto", rutaFoto);
            // Each call gets a random upload id, so repeated saves of the same file are queued as
            // separate uploads.
            final String uploadId = UUID.randomUUID().toString();
            //Creating a multi part request

            new MultipartUploadRequest(getApplicationContext(), uploadId, URL_SUBIRPICTURE)
                    .addFileToUpload(rutaFoto, "picture") //Adding file
                    .addParameter("name", nombre) //Adding text parameter to the request
                    .setMaxRetries(2)
                    .setNotificationConfig(new UploadNotificationConfig())
                    .startUpload(); //Starting the upload

        } catch (Exception exc) {
            // Any exception while setting up the upload is printed and swallowed. The method still
            // returns true, and Guardar goes on to send both requests anyway.
            System.out.println(exc.getMessage() + " NO " + exc.getLocalizedMessage());
        }
        return true;
    }
}
