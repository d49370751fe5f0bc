/*
 * Activity that edits one page on the Lienzo3 board view and then stores or publishes it. The herr
 * and numbered buttons send codes to the board, and herr1 toggles a reference image that
 * CambiaFondo3 loads from storage. herr9 renders the board to a PNG, queues uploads through
 * SubirFoto, and records the publication for later sending when offline. The mensajes field is
 * shared between that handler and uploadReceiver.onError, so a failed upload can still be stored
 * in Pendientes. uploadReceiver only hears upload events between onResume, which registers it, and
 * onPause, which unregisters it.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Lienzo3;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

public class PaginasEditar3 extends AppCompatActivity{

    /**
     * Reference image decoded by CambiaFondo3 and shown in img; the herr1 toggle makes it visible
     * or hides it.
     */
    Bitmap bitmap;
    String ruta = "";
    /**
     * Holds one record in the form "id&curso&codigo&url#", built by the publish handler. onError
     * appends it to the pending list and then empties it. Example: id "100", curso "MAT", codigo
     * "p5" give "100&MAT&p5&<url>#".
     */
    String mensajes = "";
    String nombreFoto = "";
    String name = "";
    String nombre_alum = "";
    String gradoSeccion = "";
    /**
     * Passed to SimpleFragment.newInstance on first creation; when the activity is recreated it is
     * read back from the "position" key of the saved state instead.
     */
    int mStackPosition = 1;
    /**
     * Counts herr1 taps; its parity decides visibility. The first tap gives 1 (odd) and shows img,
     * the second gives 2 (even) and hides it.
     */
    int mStackPosition2 = 0;
    int mStackPosition3 = 0;
    int imagen = 0;
    /**
     * Counts herr10 taps; an odd count opens the option buttons and an even count closes them
     * through Ocultar.
     */
    int cont=0;
    Button btn18,btn19,btn20,btn21,btn22,btn23,btn24,btn25,btn26;
    ImageView img;
    private static int TAKE_PICTURE = 1;
    EditText ed20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lienzo3);
        // The upload library needs its namespace before any MultipartUploadRequest is started, so
        // it is set here, ahead of every SubirFoto call.
        UploadService.NAMESPACE = "com.bradetro.mobile.appbook";
        Context context= getApplicationContext();
        Alumno al = new Alumno();
        nombre_alum=al.getNombre_alum(context);
        // Concatenates grade, section and order number. Example: grado "3", seccion "A", num_orden
        // "12" give "3A - 12".
        gradoSeccion=al.getGrado(context)+al.getSeccion2(context)+" - "+al.getNum_orden(context);
        img = findViewById(R.id.img1);
        // img starts hidden, matching mStackPosition2 = 0 (even), so the first herr1 tap shows it.
        img.setVisibility(View.GONE);
        CambiaFondo3(getApplicationContext());

        ImageView herr1 = findViewById(R.id.herr1);
        herr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStackPosition2++;
                if (mStackPosition2 % 2 == 1) {
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.GONE);
                }
            }
        });

        // herr3 to herr8 each pass a fixed code, 2 to 7, to CambiaColor on the board; the board
        // decides what each code does.
        ImageView herr3 = findViewById(R.id.herr3);
        herr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(2);
            }
        });
        ImageView herr4 = findViewById(R.id.herr4);
        herr4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(3);
            }
        });
        ImageView herr5 = findViewById(R.id.herr5);
        herr5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(4);
            }
        });
        ImageView herr6 = findViewById(R.id.herr6);
        herr6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(5);
            }
        });
        ImageView herr7 = findViewById(R.id.herr7);
        herr7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(6);
            }
        });
        ImageView herr8 = findViewById(R.id.herr8);
        herr8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(7);
            }
        });

        ImageView herr9 = findViewById(R.id.herr9);
        herr9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publish handler: render the board to a PNG, then either queue the upload and
                // send the publication URL, or save the record as pending.
                Alumno al =  new Alumno();
                Curso cu =  new Curso();
                String dni = al.getId_alumno(getApplicationContext());
                String grado = al.getGrado(getApplicationContext());
                String curso = cu.getCursoActivo2(getApplicationContext());
                Paginas paginas = new Paginas();
                String nombre_imagen = paginas.getIndiceWeb(getApplicationContext());
                String ruta_fotos="", nombre="";
                String indicador = paginas.getPaginaTipo(getApplicationContext());
                // Chooses the target file. With "EDICION" and grado "3", curso "MAT", the path is
                // "/sdcard/Pictures/recursos3/MAT/" plus the index name without an extension.
                // Otherwise it is "/sdcard/Pictures/Web/<index>.png", the same file CambiaFondo3
                // reads.
                if(indicador.equals("EDICION")){
                    nombre = nombre_imagen;
                    ruta_fotos = "/sdcard/Pictures/recursos" + grado+"/";
                    ruta_fotos = ruta_fotos+curso+"/";
                }else{
                    nombre = nombre_imagen+".png";
                    ruta_fotos = "/sdcard/Pictures/Web/";
                }
                File file2 = new File(ruta_fotos);
                // Creates any missing folders first; without them FileOutputStream throws
                // FileNotFoundException, which ends in the IOException catch below.
                file2.mkdirs();
                String file = ruta_fotos+nombre;
                File mi_foto = new File(file);
                try{
                    Lienzo3 a = (Lienzo3) findViewById(R.id.boardview3);
                    // Builds the view's drawing cache and copies it into a new bitmap, then draws
                    // the view onto that copy before it is written.
                    a.setDrawingCacheEnabled(true);
                    a.buildDrawingCache();
                    Bitmap bitmap = Bitmap.createBitmap(a.getDrawingCache());
                    Canvas canvas = new Canvas(bitmap);
                    a.draw(canvas);
                    FileOutputStream out = new FileOutputStream(mi_foto);
                    // PNG is lossless, so Bitmap.compress ignores the quality value 90 for this
                    // format.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush();
                    out.close();
                    // In "EDICION" mode the file is queued here and again in the connected branch
                    // below, each request with its own random upload id.
                    if(indicador.equals("EDICION")){
                        SubirFoto(dni, curso,file);
                    }

                    String nombre_curso = cu.Nombre(curso)+grado;
                    String id_alumno = al.getId_alumno(getApplicationContext());
                    String seccion = al.getSeccion2(getApplicationContext());
                    String codigo_pag = nombre_imagen;

                    Conexion cn = new Conexion();
                    String Miurl = cn.getUrl(getApplicationContext());
                    Date date = new Date();
                    // hora and fecha are both formatted from the same Date, so they describe the
                    // same moment in "HH:mm:ss" and "dd/MM/yyyy" form.
                    DateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
                    String hora=hourFormat.format(date)+"";
                    Log.d("hora",hora);
                    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String fecha = dateFormat.format(date)+"";
                    Log.d("fecha",fecha);
                    // The publication URL carries the page code, the course name with the grade
                    // appended, the student id, the date, the time, the grade and the section as
                    // query parameters.
                    String ruta3 = Miurl+"/controlador/insertarPublicacion.php?codigo_pag="+codigo_pag+"&curso="+nombre_curso+"&id_alumno="+id_alumno+"&fecha_edit="+fecha+"&hora="+hora+"&grado="+grado+"&seccion="+seccion;


                    ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when there is no active network, so the
                    // null test must come before isConnected.
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()){
                        // mensajes is kept filled in this branch so that, if the upload later
                        // fails, onError can append the record to the pending list.
                        mensajes = id_alumno+"&"+curso+"&"+codigo_pag+"&"+ruta3+"#";
                        a.Escribir2(ruta3);
                        SubirFoto(id_alumno, curso,file);
                        Toast.makeText(getApplicationContext(),"Enviando archivo",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // Sin conexión: se guarda en pendientes para enviarlo después
                        mensajes = id_alumno+"&"+curso+"&"+codigo_pag+"&"+ruta3+"#";
                        Pendientes pe = new Pendientes();
                        String men = pe.getPendientes(getApplicationContext());
                        // The new record goes after the pending records. If nothing is
                        // pending, the result is just this record.
                        pe.setPendientes(men+mensajes,getApplicationContext());
                        // The record is already in Pendientes here, so clearing mensajes stops a
                        // later onError from appending it a second time.
                        mensajes = "";
                        Toast.makeText(getApplicationContext(),"No se puede enviar archivo al servidor",Toast.LENGTH_SHORT).show();
                    }
                }catch (IOException ex){
                    // When writing the PNG fails, nothing is uploaded or recorded as pending; the
                    // error is only logged.
                    Log.e("ERROR ", "Error:" + ex);
                }
            }
        });




        btn18 = (Button) findViewById(R.id.btn18); ////camara
        btn19 = (Button) findViewById(R.id.btn19); //otro
        btn20 = (Button) findViewById(R.id.btn20); //agregar texto
        btn21 = (Button) findViewById(R.id.btn21);
        btn25 = (Button) findViewById(R.id.btn25);
        btn26 = (Button) findViewById(R.id.btn26);
        ed20 = (EditText) findViewById(R.id.ed20);
        // The option buttons and the text field start hidden; herr10 and the camera flow reveal
        // them later.
        btn18.setVisibility(View.GONE);
        btn19.setVisibility(View.GONE);
        btn20.setVisibility(View.GONE);
        btn21.setVisibility(View.GONE);
        btn25.setVisibility(View.GONE);
        btn26.setVisibility(View.GONE);
        ed20.setVisibility(View.GONE);
        // btn1 to btn14 pass the codes 8 to 21 to CambiaColor in order, one code per button.
        Button btn1 = (Button) findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(8);
            }
        });
        Button btn2 = (Button) findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(9);
            }
        });
        Button btn3 = (Button) findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(10);
            }
        });
        Button btn4 = (Button) findViewById(R.id.btn4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(11);
            }
        });
        Button btn5 = (Button) findViewById(R.id.btn5);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(12);
            }
        });
        Button btn6 = (Button) findViewById(R.id.btn6);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(13);
            }
        });
        Button btn7 = (Button) findViewById(R.id.btn7);
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(14);
            }
        });
        Button btn8 = (Button) findViewById(R.id.btn8);
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(15);
            }
        });
        Button btn9 = (Button) findViewById(R.id.btn9);
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(16);
            }
        });
        Button btn10 = (Button) findViewById(R.id.btn10);
        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(17);
            }
        });
        Button btn11 = (Button) findViewById(R.id.btn11);
        btn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(18);
            }
        });
        Button btn12 = (Button) findViewById(R.id.btn12);
        btn12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(19);
            }
        });
        Button btn13 = (Button) findViewById(R.id.btn13);
        btn13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(20);
            }
        });
        Button btn14 = (Button) findViewById(R.id.btn14);
        btn14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(21);
            }
        });
        ImageView fab = (ImageView) findViewById(R.id.herr10);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The board is saved to local storage on every herr10 tap, whether that tap opens
                // or closes the options.
                Guardar2();
                cont++;
                if(cont%2==1){
                    btn18.setVisibility(View.VISIBLE); //CAMARA
                    // Listeners are set again each time the options open; setOnClickListener
                    // replaces the previous listener, so only one stays attached.
                    btn18.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btn18.setVisibility(View.GONE);
                            btn19.setVisibility(View.GONE);
                            // Opens TomarFoto3; when it returns, onResume checks the stored image
                            // route and may offer btn21.
                            Intent i = new Intent(PaginasEditar3.this, TomarFoto3.class);
                            startActivity(i);
                        }
                    });
                    btn19.setVisibility(View.VISIBLE); //OTRO
                    btn19.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btn18.setVisibility(View.GONE);
                            btn19.setVisibility(View.GONE);
                            btn20.setVisibility(View.VISIBLE);
                            ed20.setVisibility(View.VISIBLE);
                            btn20.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    // The field text, which may be empty, is passed with code 22
                                    // to Agregar. The field is then cleared and the input hidden
                                    // again.
                                    String tx = ed20.getText().toString();
                                    ((Lienzo3)findViewById(R.id.boardview3)).Agregar(22,tx);
                                    ed20.setText("");
                                    btn20.setVisibility(View.GONE);
                                    ed20.setVisibility(View.GONE);
                                }
                            });

                        }
                    });

                }else{
                    Ocultar();
                }
            }
        });
        // The fragment is added only on first creation. On recreation the fragment manager
        // restores the one already attached, so adding again would place a second copy in
        // R.id.fragment1.
        if (savedInstanceState == null) {
            Fragment newFragment = SimpleFragment.newInstance(mStackPosition);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(R.id.fragment1, newFragment).commit();
        } else {
            mStackPosition = savedInstanceState.getInt("position");
        }

    }
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu ids are distinct, so at most one activity is started.
        // super.onOptionsItemSelected runs for every item.
        int id = item.getItemId();
        if (id == R.id.materiales2) {
            Intent i = new Intent(this, Materiales2.class);
            startActivity(i);
        }
        if (id==R.id.mislibros){
            Intent i = new Intent(this, MisLibros.class);
            startActivity(i);
        }
        if(id == R.id.inicio){
            Intent i = new Intent(this,MainActivity.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * newInstance stores num in the arguments Bundle, which the framework keeps when it recreates
     * the fragment; onCreate reads it back into nNum.
     */
    public static class SimpleFragment extends Fragment {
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
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the FragmentTransaction attaches the returned view to
            // the container itself.
            View v = inflater.inflate(R.layout.hoja3, container, false);
            return v;
        }
    }
    /**
     * Loads "/sdcard/Pictures/Web/<index>.png" into img. A missing file throws
     * FileNotFoundException, an IOException, which is printed while img keeps its current content.
     */
    void CambiaFondo3(Context context){
        try {
            Paginas paginas =  new Paginas();
            String nombre_imagen = paginas.getIndiceWeb(getApplicationContext());
            String nombre = nombre_imagen+".png";
            ruta="/sdcard/Pictures/Web/"+nombre;
            FileInputStream fileInputStream = new FileInputStream(ruta);
            // decodeStream returns null for data it cannot decode, and setImageBitmap(null) leaves
            // img showing nothing.
            bitmap = BitmapFactory.decodeStream(fileInputStream);
            img.setImageBitmap(bitmap);
        } catch (IOException io) {
            io.printStackTrace();
        }
    }

    /**
     * Queues an asynchronous multipart upload of the file rutaFoto, sent under its own name. It
     * always returns true, because the outcome only arrives later through uploadReceiver. Each
     * call gets a fresh random upload id.
     */
    public Boolean SubirFoto(String dni, String curso,String rutaFoto){
        try {
            // Only the last path segment is sent as "name". For example,
            // "/sdcard/Pictures/Web/p5.png" gives "p5.png".
            String nombre = new File(rutaFoto).getName();
            Conexion cn = new Conexion();
            // With server URL U, dni "100" and curso "MAT", the target is
            // "U/upload.php?id=100&curso=MAT".
            String URL_SUBIRPICTURE = cn.getUrl(getApplicationContext())+"/upload.php?id="+dni+"&"+"curso="+curso;
            Log.d("ruta",URL_SUBIRPICTURE);
            Log.d("ruta foto",rutaFoto);
            String uploadId = UUID.randomUUID().toString();
            // The file goes in the "picture" form field and the library retries it at most twice.
            // Any exception while building or starting the request is printed and swallowed.
            new MultipartUploadRequest(getApplicationContext(),uploadId,URL_SUBIRPICTURE)
                    .addFileToUpload(rutaFoto,"picture")
                    .addParameter("name",nombre)
                    .setMaxRetries(2)
                    .setNotificationConfig(new UploadNotificationConfig())
                    .startUpload();
        }catch (Exception exc){
            System.out.println(exc.getMessage() +" NO "+exc.getLocalizedMessage());
        }
        return true;
    }
    /**
     * Saves the board to "/sdcard/Pictures/<dni>/<curso>/", using the file name the board reports
     * through getImagen. It uses the same capture and PNG steps as the publish handler but queues
     * no upload.
     */
    void Guardar2(){
        Alumno al = new Alumno();
        Curso cu = new Curso();
        String dni = al.getId_alumno(getApplicationContext());
        String grado = al.getGrado(getApplicationContext());
        String curso = cu.getCursoActivo2(getApplicationContext());
        Lienzo3 b = (Lienzo3) findViewById(R.id.boardview3);
        String nombre = b.getImagen();
        String ruta_fotos = "/sdcard/Pictures/"+dni+"/";
        ruta_fotos=ruta_fotos+curso+"/";
        File file2 = new File(ruta_fotos);
        file2.mkdirs();
        String file = ruta_fotos+nombre;
        File mi_foto = new File(file);
        try{
            Lienzo3 a = (Lienzo3) findViewById(R.id.boardview3);
            a.setDrawingCacheEnabled(true);
            a.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(a.getDrawingCache());
            Canvas canvas = new Canvas(bitmap);
            a.draw(canvas);
            FileOutputStream out = new FileOutputStream(mi_foto);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        }catch (IOException ex){
            Log.e("ERROR ", "Error:" + ex);
        }
    }
    /**
     * Closes the option menu opened by herr10. ed20 and btn26 are not changed here.
     */
    void Ocultar(){
        btn18.setVisibility(View.GONE);
        btn19.setVisibility(View.GONE);
        btn20.setVisibility(View.GONE);
        btn21.setVisibility(View.GONE);
        // btn22, btn23 y btn24 nunca se asignan en esta pantalla
        if (btn22 != null) btn22.setVisibility(View.GONE);
        if (btn23 != null) btn23.setVisibility(View.GONE);
        if (btn24 != null) btn24.setVisibility(View.GONE);
        btn25.setVisibility(View.GONE);
    }
    /**
     * The handlers do not check uploadId, so they react to every upload event this receiver is
     * given while registered.
     */
    private final UploadServiceBroadcastReceiver uploadReceiver = new UploadServiceBroadcastReceiver() {
        @Override
        public void onProgress(String uploadId, int progress) {

        }

        @Override
        public void onProgress(String uploadId, long uploadedBytes, long totalBytes) {

        }

        // A failed upload shows a toast and moves the current record in mensajes into the pending
        // list.
        @Override
        public void onError(String uploadId, Exception exception) {
            Toast.makeText(getApplicationContext(),"Error en carga... almacenando en memoria\nEl archivo se enviará automáticamente",Toast.LENGTH_SHORT).show();
            Pendientes pe = new Pendientes();

            // The last record built by the publish handler is added after the pending list. If
            // no record was built in this activity, mensajes is empty and the list is stored back
            // unchanged. mensajes is then emptied, so the record is stored once.
            pe.setPendientes(pe.getPendientes(getApplicationContext())+mensajes,getApplicationContext());
            mensajes = "";
            Toast.makeText(getApplicationContext(),"No se puede enviar archivo al servidor",Toast.LENGTH_SHORT).show();
        }
        // Shows the completion toast whatever serverResponseCode the server returned.
        @Override
        public void onCompleted(String uploadId, int serverResponseCode, byte[] serverResponseBody) {
            Toast.makeText(getApplicationContext(),"Carga Completa",Toast.LENGTH_SHORT).show();

        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the receiver active only while this
        // activity is in the foreground.
        uploadReceiver.register(this);
        final Paginas paginas =  new Paginas();
        // btn21 is offered only while an image route is stored, as TomarFoto3 leaves it. Using it
        // clears the route, so the button does not come back on the next visit.
        if(!paginas.getRutaImagen(getApplicationContext()).equals("")){
            btn21.setVisibility(View.VISIBLE);
            btn21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Lienzo3)findViewById(R.id.boardview3)).CambiaColor(22);
                    paginas.setRutaImagen("",getApplicationContext());
                    btn21.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        uploadReceiver.unregister(this);
    }
}
