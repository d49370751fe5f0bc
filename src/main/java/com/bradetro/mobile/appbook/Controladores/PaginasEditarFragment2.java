/*
 * Runs a page-editing screen: it inflates the canvas layout, saves the reading state as "edicion",
 * opens a socket.io connection to the active course's port on the configured server and announces
 * the student on it. Tapping the badge image shows or hides the two toolbars. Photo uploads go out
 * as multipart requests through UploadService, and uploadReceiver reports their outcome while it
 * is registered, from onResume to onPause. When an upload fails, the receiver appends the mensajes
 * field to the Pendientes store. The socket opened in onCreateView is closed in onDestroyView, so
 * the two callbacks must stay paired.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

public class PaginasEditarFragment2 extends Fragment {

    private static int TAKE_PICTURE = 1;
    Button btn18, btn19, btn20, btn21, btn22, btn23, btn24,btn25,btn26;
    FrameLayout frameLayout;
    Socket socket;
    View view;
    String ruta = "";
    /**
     * Text appended to the Pendientes store when an upload reports an error.
     */
    String mensajes="";
    String nombreFoto="";
    String name="";
    String nombre_alum="";
    String gradoSeccion = "";
    String cur="";
    String pag="";
    String us="";
    String pags="";
    String enl="";
    String post="";
    EditText e;
    TextView txt;
    int mStackPosition = 1;
    int mStackPosition2 = 0;
    int mStackPosition3 = 0;
    String imagen = "0";
    int cont = 0;
    ImageView insignia,busqueda1,cerrar;
    /**
     * Counts taps on the badge; its parity decides whether the toolbars are visible.
     */
    int contInsignia = 0;
    LinearLayout linearLayout1,linearLayout2,linearLayout3,linearLayout4;
    EditText ed20;
    int estado=0;
    int contInt = 0;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        container.setMinimumWidth(500);
        // attachToRoot is false, so the inflated view is returned to the framework rather than
        // added to container here.
        view = inflater.inflate(R.layout.lienzo2, container, false);

        //Subir archivos;
        UploadService.NAMESPACE = "com.bradetro.mobile.appbook";
        UploadService.NAMESPACE = "ejemplo.acme.com.appbook";

        // Overwrites estadolec.txt before the connection is set up, so the stored state reads
        // "edicion" while this screen is open.
        setEstadoLectura("edicion",getActivity());


        //Puerto de curso
        Context c = getActivity();
        Curso cursos = new Curso();
        // Port of the active course; it is appended to the server host to form the socket address.
        String puerto = cursos.getPuerto(c);
        cursos.getCursoActivo2(c);

        Alumno alumno = new Alumno();
        alumno.getNombre_alum(c);
        alumno.getGrado(c);

        Log.d("puerto por abrir", puerto);

        Conexion cone = new Conexion();
        String cc = cone.getUrl(getActivity());
        cc = cc.replace("/sda", "");
        final String calcon = cc + ":" + puerto;
        Log.d("cc", calcon+":"+puerto);

        nombre_alum = alumno.getNombre_alum(c);
        String grado = alumno.getGrado(c);
        String seccion = alumno.getSeccion2(c);
        String num = String.valueOf(alumno.getNum_orden(c));
        // Label built from grade, section and order number; for example "3", "B" and 12 give "3B -
        // 12".
        gradoSeccion = grado + seccion + " - " + num;

        IO.Options opts = new IO.Options();
        // Asks the client library for a fresh connection manager instead of reusing one cached for
        // the same URL.
        opts.forceNew = true;
        try {
            socket = IO.socket(calcon, opts);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        socket.connect();

        // Identifies this client to the server by the student id right after the connection is
        // started.
        socket.emit("new user",alumno.getId_alumno(getActivity()));

        insignia = (ImageView) view.findViewById(R.id.insignia);
        linearLayout1 = (LinearLayout) view.findViewById(R.id.barraHerramientas);
        linearLayout2 = (LinearLayout) view.findViewById(R.id.barraHerramientas2);
        linearLayout3 = (LinearLayout) view.findViewById(R.id.bloqueTexto);
        // All three panels start hidden; only the two toolbars are toggled by the badge below, so
        // bloqueTexto stays hidden here.
        linearLayout1.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.GONE);
        linearLayout3.setVisibility(View.GONE);

        // Cada pulsación alterna la visibilidad de las barras de herramientas
        insignia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap gives 1 (odd) and shows the toolbars, the second gives 2 (even)
                // and hides them, and so on.
                contInsignia++;
                if(contInsignia%2 == 1)
                {
                    linearLayout1.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.VISIBLE);
                }
                else
                {
                    linearLayout1.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                }

            }
        });


        return view;

    }



        //Subir foto
    public Boolean SubirFoto(String dni, String curso, String nombre) {
        //--------------- CONFIGURACION MULTIPART ---------------------


        try {
            // Uploads a picture stored under the public Pictures directory and always returns
            // true. The request carries the file as "picture" and the name as a text field, with
            // up to 2 retries. It runs inside UploadService, so its outcome reaches
            // uploadReceiver, not the caller; errors raised while building it are only printed.
            Alumno alumno = new Alumno();
            String grado = alumno.getGrado(getActivity());
            // No separator is placed between "recursos" and the grade; for example grade "3",
            // course "mate" and name "a.jpg" give ".../Pictures/recursos3/mate/a.jpg".
            String rutaFoto = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/" + curso + "/" + nombre;

            Conexion cn = new Conexion();
            String URL_SUBIRPICTURE = cn.getUrl(getActivity()) + "/upload.php?id=" + dni + "&curso=" + curso;
            Log.d("ruta", URL_SUBIRPICTURE);
            Log.d("ruta foto", rutaFoto);
            // A random id per request lets the broadcasts in uploadReceiver be told apart.
            String uploadId =
                    UUID.randomUUID().toString();


            //Creating a multi part request
            new MultipartUploadRequest(getActivity(), uploadId, URL_SUBIRPICTURE)
                    .addFileToUpload(rutaFoto, "picture") //Adding file
                    .addParameter("name", nombre) //Adding text parameter to the request
                    .setMaxRetries(2)
                    .setNotificationConfig(new UploadNotificationConfig())
                    .startUpload(); //Starting the upload



        } catch (Exception exc) {
            System.out.println(exc.getMessage() + " NO " + exc.getLocalizedMessage());
        }

        return true;
    }

    void Guardar() {
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of its current size after laying it out at its
     * layout-param size; Bitmap.createBitmap throws if the measured width or height is 0.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
        v.draw(c);
        return b;
    }
    /**
     * Hides six of the buttons; btn22, btn23 and btn24 are left as they are.
     */
    void Ocultar(){
        btn18.setVisibility(View.GONE);
        btn19.setVisibility(View.GONE);
        btn20.setVisibility(View.GONE);
        btn21.setVisibility(View.GONE);
        btn25.setVisibility(View.GONE);
        btn26.setVisibility(View.GONE);
    }

    /**
     * MODE_PRIVATE replaces any earlier content, so the file holds only the latest state; an
     * IOException is ignored and leaves the previous value.
     */
    public void setEstadoLectura(String estadoLectura , Context context) {
        try {
            Log.d("estadolec",estadoLectura);
            FileOutputStream fout1 = context.openFileOutput("estadolec.txt", Context.MODE_PRIVATE);
            fout1.write(estadoLectura.getBytes());
            fout1.close();
        } catch (IOException e) {
        }
    }

    //Mejorar consulta
    public class Insertar extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        /**
         * Runs the query given as the first parameter through ConsultasBD off the UI thread;
         * onPostExecute then logs the returned text on the UI thread.
         */
        @Override
        protected String doInBackground(String... params) {
            ConsultasBD c = new ConsultasBD();
            String datCursos = c.Consulta(params[0]);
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
     * newInstance stores the number in the arguments Bundle so it survives recreation by the
     * framework, and onCreate reads it back.
     */
    public static class SimpleFragment extends Fragment {

        int nNum;


        static PaginasEditar2.SimpleFragment newInstance(int num) {
            PaginasEditar2.SimpleFragment f = new PaginasEditar2.SimpleFragment();

            // Supply num input as an argument.
            Bundle args = new Bundle();
            args.putInt("num", num);
            f.setArguments(args);

            return f;
        }

        /**
         * When creating, retrieve this instance's number from its arguments.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Requires arguments to be set, as newInstance does; a fragment created without them
            // has none to read.
            nNum = getArguments().getInt("num");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.hoja2, container, false);
            return v;
        }
    }

    /**
     * Receives UploadService broadcasts; only error and completion give feedback, and progress is
     * ignored.
     */
    private final UploadServiceBroadcastReceiver uploadReceiver =
            new UploadServiceBroadcastReceiver() {

                @Override
                public void onProgress(String uploadId, int progress) {
                }

                @Override
                public void onProgress(String uploadId, long uploadedBytes,
                                       long totalBytes) {
                }

                @Override
                public void onError(String uploadId, Exception exception) {
                    Toast.makeText(getActivity(), "Error en carga... almacenando en memoria\nEl archivo se enviará automáticamente", Toast.LENGTH_SHORT).show();
                    Pendientes p = new Pendientes();
                    // Appends the pending text to the existing stored string rather than replacing
                    // it, so earlier failed messages are kept.
                    p.setPendientes(p.getPendientes(getActivity())+mensajes,getActivity());
                    Toast.makeText(getActivity(), "No se puede enviar archivo al servidor", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCompleted(String uploadId, int serverResponseCode,
                                        byte[] serverResponseBody) {
                    // Shows the HTTP status code returned by the server, for example "200 Carga
                    // Completa".
                    Toast.makeText(getActivity(), serverResponseCode + " Carga Completa", Toast.LENGTH_SHORT).show();
                }
            };

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so upload results that arrive while the
        // fragment is paused produce no toast.
        uploadReceiver.register(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        uploadReceiver.unregister(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        socket.disconnect();
        // After disconnecting, off() removes every listener attached to this socket.
        socket.off();
    }

}
