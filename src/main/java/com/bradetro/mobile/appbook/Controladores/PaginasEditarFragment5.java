/*
 * Lets a student edit one book page on a Lienzo5 drawing canvas, save it as a PNG under the public
 * Pictures folder and report it to the school server. onCreateView wires the toolbar. Tool icons
 * and buttons forward numeric codes to the canvas, a page-number field loads another page as
 * background through Buscar, and a toggled menu opens the camera, the gallery, a text box or a
 * post-it editor. Guardar renders the canvas to a file, fires HTTP requests through the Insertar
 * task and, when a network is up, starts a multipart upload whose outcome arrives at
 * uploadReceiver. Records that cannot be sent, whether the device is offline or the upload fails,
 * are appended to the Pendientes store. The shared mensajes field carries that record from Guardar
 * to the receiver.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.bradetro.mobile.appbook.Modelos.Lienzo5;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

/**
 * Nearly every handler reads settings through getActivity(), so the handlers must only run while
 * the fragment is attached to an activity.
 */
public class PaginasEditarFragment5 extends Fragment{
    View view;
    int indBusq;
    String ruta = "";
    /**
     * Pending-record text for the last save, shaped as id&curso&page&url#. After a connected save
     * it is kept so uploadReceiver.onError can queue it, and it is emptied once queued.
     */
    String mensajes = "";
    EditText e,ed20;
    LinearLayout linearLayout1,linearLayout2,linearLayout3,linearLayout4;
    String nombreFoto = "",name = "",nombre_alum = "", gradoSeccion = "";
    String cur = "";
    String pag = "";
    String us = "";
    String pags ="";
    String enl = "";
    /**
     * Text of the last post-it entered. Guardar also sends this field, so a save repeats the most
     * recent note until a new one replaces it.
     */
    String post = "";
    /**
     * Passed to SimpleFragment when the screen is first created, or read back from the "position"
     * key when it is re-created.
     */
    int mStackPosition = 1; // Comienza con 1
    /**
     * Click counter for the search icon. Its value decides whether a click runs Buscar; see the
     * herr1 listener.
     */
    int mStackPosition2 = 0;
    int mStackPosition3 = 0;
    /**
     * imagen holds the page number last read from the canvas. cont and contInsignia are click
     * counters whose parity opens or closes the action menu and the toolbars.
     */
    int imagen=0,cont=0,contInsignia=0,estado = 0, contInt = 0;
    Button btn18,btn19,btn20,btn21,btn22,btn23,btn24,btn25,btn26;
    FrameLayout frameLayout;
    TextView txt;
    ImageView busqueda1, insignia, cerrar;
    Socket socket;
    private static int TAKE_PICTURE = 1;
    public PaginasEditarFragment5() {
    }

    /**
     * Receives the broadcasts for uploads started by SubirFoto. Because it is registered in
     * onResume and unregistered in onPause, it only hears them while the fragment is resumed.
     */
    private final UploadServiceBroadcastReceiver uploadReceiver = new UploadServiceBroadcastReceiver() {

        @Override
        public void onProgress(String uploadId, int progress) {
        }

        @Override
        public void onProgress(String uploadId, long uploadedBytes, long totalBytes) {
        }

        @Override
        public void onError(String uploadId, Exception exception){
            Toast.makeText(getActivity(),"Error en carga... almacenando en memoria\nEl archivo se enviará automáticamente",Toast.LENGTH_SHORT).show();
            Pendientes pe = new Pendientes();
            // Appends whatever Guardar left in mensajes to the stored pending text, so the failed
            // upload's record is queued for a later send. mensajes is then emptied so the same
            // record is not appended twice.
            pe.setPendientes(pe.getPendientes(getActivity())+mensajes,getActivity());
            mensajes = "";
            Toast.makeText(getActivity(),"No se puede enviar archivo al servidor",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCompleted(String uploadId, int serverResponseCode, byte[] serverResponseBody) {
            // Reports only the HTTP status code; the response body is not read.
            Toast.makeText(getActivity(),serverResponseCode+" Carga Completa",Toast.LENGTH_SHORT).show();
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister call in onPause, so each resume registers the receiver exactly
        // once.
        uploadReceiver.register(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        uploadReceiver.unregister(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.lienzo5, container, false);
        UploadService.NAMESPACE = "com.bradetro.mobile.appbook";
        // Both assignments run back to back, so this later value is the one the upload service
        // sees.
        UploadService.NAMESPACE = "autor.example.appbook";
        // Writes edit mode to the reading-state file before the rest of the screen is built.
        setEstadoLectura("edicion",getActivity());
        Context context = getActivity();
        //utilizamos los modelos
        Curso c = new Curso();
        String puerto = c.getPuerto(context);
        c.getCursoActivo2(context);
        Alumno al = new Alumno();
        al.getNombre_alum(context);
        al.getGrado(context);
        Log.d("puerto por abrir",puerto);
        nombre_alum = al.getNombre_alum(context);
        // Joins grade, section and order number, e.g. grade "3", section "A" and order "12" give
        // "3A - 12".
        gradoSeccion = al.getGrado(context)+al.getSeccion2(context)+" - "+al.getNum_orden(context);
        try {
            // Drops any "/sda" segment from the configured base URL and appends port 8012 to form
            // the socket address.
            socket = IO.socket(new Conexion().getUrl(context).replace("/sda", "") + ":8012");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        socket.connect();

        insignia = (ImageView)view.findViewById(R.id.insignia);
        linearLayout1 = (LinearLayout)view.findViewById(R.id.barraHerramientas);
        linearLayout2 = (LinearLayout)view.findViewById(R.id.barraHerramientas2);
        linearLayout3 = (LinearLayout)view.findViewById(R.id.bloqueTexto);

        // Both toolbars and the text block start hidden; the insignia icon toggles the two
        // toolbars.
        linearLayout1.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.GONE);
        linearLayout3.setVisibility(View.GONE);
        insignia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contInsignia++;
                // Odd tap counts show the toolbars and even counts hide them: the first tap (1)
                // shows, the second (2) hides, the third (3) shows again.
                if(contInsignia % 2==1){
                    linearLayout1.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.VISIBLE);
                }else{
                    linearLayout1.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                }
            }
        });
        ImageView herr1 = (ImageView)view.findViewById(R.id.herr1);
        herr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from 0, the first click makes the counter 1 and is skipped, and the
                // second click (2) runs Buscar. A valid search resets the counter to 0, so the
                // cycle repeats. An invalid entry leaves it at 2, so the next click (3) searches
                // again.
                mStackPosition2++;
                if(mStackPosition2 != 1)
                    Buscar();
            }
        });
        ImageView herr3 = (ImageView)view.findViewById(R.id.herr3);
        herr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colour tools herr3 to herr8 set estado to 1 and pass codes 2 to 7 to the
                // canvas. The canvas is looked up again on each click rather than cached.
                estado = 1;
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(2);
            }
        });
        ImageView herr4 = (ImageView)view.findViewById(R.id.herr4);
        herr4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(3);
            }
        });
        ImageView herr5 = (ImageView)view.findViewById(R.id.herr5);
        herr5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(4);
            }
        });
        ImageView herr6 = (ImageView)view.findViewById(R.id.herr6);
        herr6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(5);
            }
        });
        ImageView herr7 = (ImageView)view.findViewById(R.id.herr7);
        herr7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(6);
            }
        });
        ImageView herr8 = (ImageView)view.findViewById(R.id.herr8);
        herr8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(7);
            }
        });
        ImageView herr9 = (ImageView)view.findViewById(R.id.herr9);
        herr9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // herr9 saves the current page through Guardar.
                Guardar();
            }
        });
        btn18 = (Button)view.findViewById(R.id.btn18);
        btn19 = (Button)view.findViewById(R.id.btn19);
        btn20 = (Button)view.findViewById(R.id.btn20);
        btn21 = (Button)view.findViewById(R.id.btn21);
        btn25 = (Button)view.findViewById(R.id.btn25);
        btn26 = (Button)view.findViewById(R.id.btn26);
        ed20 = (EditText)view.findViewById(R.id.ed20);
        // The menu buttons and the text field start hidden; the herr10 menu shows them.
        btn18.setVisibility(View.GONE);
        btn19.setVisibility(View.GONE);
        btn20.setVisibility(View.GONE);
        btn21.setVisibility(View.GONE);
        btn25.setVisibility(View.GONE);
        btn26.setVisibility(View.GONE);
        ed20.setVisibility(View.GONE);
        //borrarimagen
        Button btn1 = (Button)view.findViewById(R.id.btn1);
        final Paginas paginas = new Paginas();
        // The delete-image button appears only when a stored image path is non-empty.
        if(!paginas.getRutaImagen(getActivity()).equals("")){
            btn21.setVisibility(View.VISIBLE);
            btn21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                    // Passes code 22 to the canvas, then clears the stored path and hides the
                    // button, so it will not reappear until a path is stored again and the view is
                    // rebuilt.
                    a.CambiaColor(22);
                    paginas.setRutaImagen("",getActivity());
                    btn21.setVisibility(View.GONE);
                }
            });
        }
        // btn1 to btn14 pass codes 8 to 21 in order. Unlike the herr tools, they leave estado
        // unchanged.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(8);
            }
        });
        Button btn2 = (Button)view.findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(9);
            }
        });
        Button btn3 = (Button)view.findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(10);
            }
        });
        Button btn4 = (Button)view.findViewById(R.id.btn4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(11);
            }
        });
        Button btn5 = (Button)view.findViewById(R.id.btn5);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(12);
            }
        });
        Button btn6 = (Button)view.findViewById(R.id.btn6);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(13);
            }
        });
        Button btn7 = (Button)view.findViewById(R.id.btn7);
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(14);
            }
        });
        Button btn8 = (Button)view.findViewById(R.id.btn8);
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(15);
            }
        });
        Button btn9 = (Button)view.findViewById(R.id.btn9);
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(16);
            }
        });
        Button btn10 = (Button)view.findViewById(R.id.btn10);
        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(17);
            }
        });
        Button btn11 = (Button)view.findViewById(R.id.btn11);
        btn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(18);
            }
        });
        Button btn12 = (Button)view.findViewById(R.id.btn12);
        btn12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(19);
            }
        });
        Button btn13 = (Button)view.findViewById(R.id.btn13);
        btn13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(20);
            }
        });
        Button btn14 = (Button)view.findViewById(R.id.btn14);
        btn14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo5 a = (Lienzo5)view.findViewById(R.id.boardview5);
                a.CambiaColor(21);
            }
        });


        ImageView fab = (ImageView)view.findViewById(R.id.herr10);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cont++;
                // An odd click count opens the menu and an even count closes it through Ocultar.
                // Each opening attaches fresh listeners to the four menu buttons.
                if (cont%2==1) {
                    btn18.setVisibility(View.VISIBLE);
                    btn18.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v){
                            Ocultar();
                            Lienzo5 b = (Lienzo5) view.findViewById(R.id.boardview5);
                            // Reads the canvas page number and stores it as the active page before
                            // starting TomarFoto.
                            imagen = b.getImagen();
                            Paginas paginas = new Paginas();
                            paginas.setPaginaActiva("" + imagen, getActivity());
                            Intent i = new Intent(getActivity(), TomarFoto.class);
                            startActivity(i);
                        }
                    });
                    btn19.setVisibility(View.VISIBLE);
                    btn19.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v){
                            Ocultar();
                            // Shows the text block and rebinds btn20 to add the typed text to the
                            // canvas.
                            linearLayout3.setVisibility(View.VISIBLE);
                            btn20.setVisibility(View.VISIBLE);
                            ed20.setVisibility(View.VISIBLE);
                            // btn20 performs whichever action was bound last. The text button and
                            // the post-it button each replace its listener, so opening one after
                            // the other changes what btn20 does.
                            btn20.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String tx = ed20.getText().toString();
                                    Lienzo5 b = (Lienzo5) view.findViewById(R.id.boardview5);
                                    // Adds the typed text to the canvas, then clears and hides the
                                    // input so the next use starts empty.
                                    b.Agregar(tx);
                                    ed20.setText("");
                                    btn20.setVisibility(View.GONE);
                                    ed20.setVisibility(View.GONE);
                                    linearLayout3.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                    btn25.setVisibility(View.VISIBLE);
                    btn25.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v){
                            Ocultar();
                            Lienzo5 b = (Lienzo5) view.findViewById(R.id.boardview5);
                            // Same page bookkeeping as the camera button, but starts the Galeria
                            // activity instead.
                            imagen = b.getImagen();
                            Paginas paginas = new Paginas();
                            paginas.setPaginaActiva("" + imagen, getActivity());
                            Intent i = new Intent(getActivity(), Galeria.class);
                            startActivity(i);
                        }
                    });
                    btn26.setVisibility(View.VISIBLE);
                    btn26.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v){
                            Ocultar();
                            // Unlike the text button, this shows the input field without making
                            // the text block visible.
                            btn20.setVisibility(View.VISIBLE);
                            ed20.setVisibility(View.VISIBLE);
                            btn20.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    post = ed20.getText().toString();
                                    Lienzo5 aa = (Lienzo5) view.findViewById(R.id.boardview5);
                                    // Changes the background first, then stores the note on the
                                    // canvas.
                                    aa.CambiaFondo3(getActivity());
                                    aa.GuardaPostIt(post);
                                    ed20.setText("");
                                    btn20.setVisibility(View.GONE);
                                    ed20.setVisibility(View.GONE);


                                    // imagen is not re-read from the canvas here. It holds the
                                    // value left by the last camera, gallery or save action, or 0
                                    // if none ran.
                                    Curso curso = new Curso();
                                    Alumno alumno = new Alumno();
                                    cur = curso.getCursoActivo2(getActivity());
                                    cur = curso.Nombre(cur) + alumno.getGrado(getActivity());
                                    pag = "p" + imagen + ".png";
                                    us =  alumno.getId_alumno(getActivity());
                                    Conexion conexion = new Conexion();
                                    String con = conexion.getUrl(getActivity());
                                    try {
                                        // Only the post-it text goes through URLEncoder with
                                        // UTF-8. pags and enl are sent as they stand in their
                                        // fields.
                                        con = con+ "/controlador/insertarPublicacion2.php?curso=" + cur + "&pagina=" +pag + "&usuario="+us+"&paginas="+pags+"&enlace="+enl+"&postit="+URLEncoder.encode(post, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    Insertar insertar = new Insertar();
                                    // Runs the request on a background task. The result is only
                                    // logged, so this handler never learns whether the insert
                                    // succeeded.
                                    insertar.execute(con);

                                }
                            });
                        }
                    });
                }else{
                    Ocultar();
                }
            }
        });


        // The child page fragment is added only on first creation. On re-creation the fragment
        // manager restores it, and only the position is read back.
        if (savedInstanceState == null) {
            Fragment newFragment = SimpleFragment.newInstance(mStackPosition);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(R.id.fragment1, newFragment).commit();
        } else {
            // Bundle.getInt yields 0 when the "position" key is absent.
            mStackPosition = savedInstanceState.getInt("position");
        }
        return view;
    }
    /**
     * Starts a background multipart upload of a saved page image. dni and curso go in the query
     * string and nombre is the file name. The outcome is reported asynchronously to
     * uploadReceiver, not through the return value.
     */
    public Boolean SubirFoto(String dni,String curso,String nombre){
        String UPLOAD_KEY = "picture";
        String picturePath;
        try {
            Alumno alumno = new Alumno();
            String grado = alumno.getGrado(getActivity());
            // This must resolve to the same path Guardar writes to, i.e.
            // Pictures/recursos<grado>/<curso>/<nombre>.
            picturePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/recursos"+grado + "/"+curso+"/"+nombre;
            Conexion cn = new Conexion();
            String URL_SUBIRPICTURE = cn.getUrl(getActivity());
            URL_SUBIRPICTURE = URL_SUBIRPICTURE + "/upload.php?id="+dni+"&curso="+curso;
            Log.d("ruta",URL_SUBIRPICTURE);
            Log.d("ruta foto",picturePath);
            // A random ID tags this upload, and the receiver callbacks get it back as uploadId.
            final String uploadId =
                    UUID.randomUUID().toString();
            //creating a multi part request
            new MultipartUploadRequest(getActivity(), uploadId, URL_SUBIRPICTURE)
                    .addFileToUpload(picturePath, UPLOAD_KEY) //Adding file
                    .addParameter("name", nombre) //Adding text parameter to the request
                    .setMaxRetries(2)
                    .setNotificationConfig(new UploadNotificationConfig())
                    .startUpload(); //Starting the upload
        }
        catch(Exception exc){
            // Any exception raised while building the request is printed, and the method still
            // returns true, so callers cannot detect a failed start.
            System.out.println(exc.getMessage()+ " NO " +exc.getLocalizedMessage());
        }
        return true;
    }
    /**
     * Loads the page number typed in numPag as the canvas background, sets it as the canvas page
     * and pops the fragment back stack.
     */
    void Buscar(){
        EditText ed = (EditText)view.findViewById(R.id.numPag);
        String num = ed.getText().toString();
        // Accepts 1 to 9 digits only. The largest accepted value, 999,999,999, stays below
        // Integer.MAX_VALUE, so parseInt cannot overflow. An empty or signed entry shows the
        // warning toast instead.
        if(!num.matches("[0-9]{1,9}")){
            Toast.makeText(getActivity(),"INGRESE UN VALOR",Toast.LENGTH_LONG).show();
        }else{
            int Num = Integer.parseInt(num);
            Lienzo5 aa = (Lienzo5)view.findViewById(R.id.boardview5);
            Alumno al = new Alumno();
            Curso cu = new Curso();
            al.getId_alumno(getActivity());
            String grado = al.getGrado(getActivity());
            String curso = cu.getCursoActivo2(getActivity());
            ruta = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/recursos"+grado+"/"+curso+"/";
            //verifica si la imagen existe despues lo coloca como fondo
            String nombre = "p"+Num+".png";
            String nombre2 = Num+".png";
            //realizando la busqueda


            if(aa.CambiaFondo(ruta + nombre)){
                aa.CambiaFondo(ruta + nombre);
            }
            else{//verifica que exista la imagen si no pone blanco
                aa.CambiaFondo(ruta + nombre2);
            }
            //todo analizar si se guarda el inice o no
            mStackPosition2=0;
            aa.setImagen(Num);
            getFragmentManager().popBackStack();

        }
    }
    /**
     * Renders the canvas to Pictures/recursos<grado>/<curso>/p<page>.png and sends the publication
     * insert. When a network is connected it also logs the publication and reading activity and
     * uploads the image. Otherwise it queues the publication record in Pendientes.
     */
    void Guardar(){
        Alumno al = new Alumno();
        Curso cu = new Curso();
        al.getId_alumno(getActivity());
        String grado = al.getGrado(getActivity());
        String curso = cu.getCursoActivo2(getActivity());
        Lienzo5 b = (Lienzo5) view.findViewById(R.id.boardview5);
        imagen = b.getImagen();
        // The file name comes from the canvas page number, e.g. page 7 gives p7.png.
        String nombre = "p" + imagen + ".png";
        String ruta_fotos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/recursos"+grado+"/";
        String ruta_fotos1 = ruta_fotos + curso + "/";
        File file2 = new File(ruta_fotos1);
        Log.d("rutaFotos", ruta_fotos1);
        // Creates the grade and course folders if they are missing; the file write below needs
        // them.
        file2.mkdirs();
        String file = ruta_fotos1 + nombre;
        File mi_foto = new File(file);
        try {
            Lienzo5 a = (Lienzo5) view.findViewById(R.id.boardview5);
            // Captures the view into a bitmap of its current size, then draws the view once more
            // onto that same bitmap before compressing it.
            Bitmap bitmap = loadBitmapFromView(a);
            Canvas canvas = new Canvas(bitmap);
            a.draw(canvas);
            FileOutputStream out = new FileOutputStream(mi_foto);
            // PNG is lossless, so the quality argument of 50 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
            out.flush();
            out.close();
            //todo revisar esta parte importante
            String nombre_curso =  cu.Nombre(curso) + grado;
            String id_alumno = al.getId_alumno(getActivity());
            String seccion = al.getSeccion2(getActivity());
            String codigo_pag = "p" + imagen + ".png";

            Conexion cn = new Conexion();
            String Miurl = cn.getUrl(getActivity());
            // formato para hora
            Date f = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String hora = ""+sdf.format(f);
            Log.d("hora", hora);
            //formato para fecha
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
            String fecha = ""+sdf1.format(f);
            Log.d("fecha", fecha);

            Conexion conexion = new Conexion();
            String con = conexion.getUrl(getActivity());
            // This insert is issued before the connectivity check, so it is attempted on every
            // successful file write, online or not.
            con = con+ "/controlador/insertarPublicacion2.php?curso=" + nombre_curso + "&pagina=" + codigo_pag + "&usuario="+id_alumno+"&paginas=&enlace=&postit="+URLEncoder.encode(post, "UTF-8");
            Insertar insertar = new Insertar();
            insertar.execute(con);

            // ruta3 registers the edited page with date and time; ruta4 logs the reading activity
            // for the same page.
            String ruta3 = Miurl + "/controlador/insertarPublicacion.php?codigo_pag=" + codigo_pag + "&curso=" + nombre_curso + "&id_alumno=" + id_alumno + "&fecha_edit=" + fecha + "&hora=" + hora + "&grado=" + grado + "&seccion=" + seccion;
            String ruta4 = Miurl + "/controlador/insertarActividadTablet.php?tipo=Lectura_libro&curso=" + nombre_curso + "&vista=" + codigo_pag + "&id_alumno=" + id_alumno + "&grado=" + grado + "&seccion=" + seccion + "&fecha=" + fecha + "&hora=" + hora;
            // verificar la conexion a internet
            ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, which sends execution
            // to the offline branch.
            if (networkInfo != null && networkInfo.isConnected()==true) {
                // si hay conexion a internet se envian los datos y la foto
                mensajes = id_alumno+"&"+curso+"&"+codigo_pag+"&"+ruta3+"#";
                // Both server requests go through the canvas's Escribir2, and then the image
                // upload starts.
                a.Escribir2(ruta3);
                a.Escribir2(ruta4);
                SubirFoto(id_alumno, curso, codigo_pag);
                Toast.makeText(getActivity(),"Enviando archivo", Toast.LENGTH_SHORT).show();
            } else {
                // Offline: the record is appended straight to the stored pending text and mensajes
                // is emptied, since no upload will report back.
                mensajes = id_alumno+"&"+curso+"&"+codigo_pag+"&"+ruta3+"#";
                Pendientes pe = new Pendientes();
                String men = pe.getPendientes(getActivity());
                pe.setPendientes(men + mensajes, getActivity());
                mensajes = "";
                Toast.makeText(getActivity(), "No se puede enviar archivo al servidor", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException ex) {
            // If the file cannot be opened or written, the exception skips every request and
            // upload after it, and the failure is only logged.
            Log.e("ERROR ", "Error:" + ex);
        }
    }
    /**
     * The view must already have a non-zero width and height, because Bitmap.createBitmap rejects
     * zero dimensions. The view is laid out at its layout-params size before being drawn into the
     * bitmap.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
        v.draw(c);
        return b;
    }
    /**
     * Same save flow as Guardar, but the image is copied from the view's drawing cache. When
     * connected, only the publication URL is sent, with no activity-log request.
     */
    void Guardar2(){
        Alumno al = new Alumno();
        Curso cu = new Curso();
        al.getId_alumno(getActivity());
        String grado = al.getGrado(getActivity());
        String curso = cu.getCursoActivo2(getActivity());
        Lienzo5 b = (Lienzo5) view.findViewById(R.id.boardview5);
        imagen = b.getImagen();
        String nombre = "p" + imagen + ".png";
        String ruta_fotos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/recursos"+grado+"/";
        ruta_fotos = ruta_fotos + curso + "/";
        File file2 = new File(ruta_fotos);
        file2.mkdirs();

        String file = ruta_fotos + nombre;
        File mi_foto = new File(file);
        try {
            Lienzo5 a = (Lienzo5) view.findViewById(R.id.boardview5);
            a.setDrawingCacheEnabled(true);
            a.buildDrawingCache();
            // Copies the cached bitmap so the drawing and compression below work on a separate,
            // mutable bitmap.
            Bitmap bitmap = Bitmap.createBitmap(a.getDrawingCache());

            Canvas canvas = new Canvas(bitmap);
            a.draw(canvas);
            FileOutputStream out = new FileOutputStream(mi_foto);
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
            out.flush();
            out.close();
            //todo revisar esta parte importante
            String nombre_curso =  cu.Nombre(curso) + grado;
            String id_alumno = al.getId_alumno(getActivity());
            String seccion = al.getSeccion2(getActivity());
            String codigo_pag = "p" + imagen + ".png";

            Conexion cn = new Conexion();
            String Miurl = cn.getUrl(getActivity());
            // formato para hora
            Date f = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String hora = ""+sdf.format(f);
            Log.d("hora", hora);
            //formato para fecha
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
            String fecha = ""+sdf1.format(f);
            Log.d("fecha", fecha);

            Conexion conexion = new Conexion();
            String con = conexion.getUrl(getActivity());
            con = con+ "/controlador/insertarPublicacion2.php?curso=" + nombre_curso + "&pagina=" + codigo_pag + "&usuario="+id_alumno+"&paginas=&enlace=&postit="+URLEncoder.encode(post, "UTF-8");
            Insertar insertar = new Insertar();
            insertar.execute(con);

            String ruta3 = Miurl + "/controlador/insertarPublicacion.php?codigo_pag=" + codigo_pag + "&curso=" + nombre_curso + "&id_alumno=" + id_alumno + "&fecha_edit=" + fecha + "&hora=" + hora + "&grado=" + grado + "&seccion=" + seccion;

            // verificar la conexion a internet
            ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()==true) {
                // si hay conexion a internet se envian los datos y la foto
                mensajes = id_alumno+"&"+curso+"&"+codigo_pag+"&"+ruta3+"#";
                // Only the publication request is sent here; no reading-activity entry is written.
                a.Escribir2(ruta3);
                SubirFoto(id_alumno, curso, codigo_pag);
                Toast.makeText(getActivity(),"Enviando archivo", Toast.LENGTH_SHORT).show();
            } else {
                mensajes = id_alumno+"&"+curso+"&"+codigo_pag+"&"+ruta3+"#";
                Pendientes pe = new Pendientes();
                String men = pe.getPendientes(getActivity());
                pe.setPendientes(men + mensajes, getActivity());
                mensajes = "";
                Toast.makeText(getActivity(), "No se puede enviar archivo al servidor", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException ex) {
            Log.e("ERROR ", "Error:" + ex);
        }
    }
    /**
     * Hides the six menu buttons, including the delete-image button. It leaves the text field and
     * the text block as they are.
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
     * Child fragment hosted in the fragment1 container; it inflates the hoja5 layout and keeps its
     * position number in nNum.
     */
    public static class SimpleFragment extends Fragment {

        int nNum;

        /** Static Factory method.
         * Create the SimpleFragment with a given position number
         * @param num position number
         * @return new SimpleFragment
         */
        static PaginasEditar5.SimpleFragment newInstance(int num) {

            PaginasEditar5.SimpleFragment f = new PaginasEditar5.SimpleFragment();
            // Supply num input as an argument.
            Bundle args = new Bundle();
            // Storing the number in the arguments bundle lets the fragment read it back after the
            // system re-creates it.
            args.putInt("num", num);
            f.setArguments(args);
            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Expects to be built through newInstance; without arguments, getArguments() returns
            // null and this line throws.
            nNum = getArguments().getInt("num");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflate the layout container.
            View v = inflater.inflate(R.layout.hoja5, container, false);

            return v;
        }
    }

    /**
     * Writes the given reading state to estadolec.txt in the app's private storage. I/O errors are
     * silently ignored.
     */
    public void setEstadoLectura(String estadoLectura,Context context) {
        try {
            Log.d("estadolec",estadoLectura);
            // MODE_PRIVATE replaces the file's previous contents, so the file holds only the
            // latest state.
            FileOutputStream fout1 = context.openFileOutput("estadolec.txt", Context.MODE_PRIVATE);
            fout1.write(estadoLectura.getBytes());
            fout1.close();
        } catch (IOException ex) {
        }
    }
    /**
     * Sends one GET-style query URL on a background thread through ConsultasBD and logs the
     * response.
     */
    public class Insertar extends AsyncTask<String,Void,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            ConsultasBD bd = new ConsultasBD();
            // Only the first URL is used; any further parameters passed to execute are ignored.
            String datCursos = bd.Consulta(params[0]);
            Log.d("env",params[0]);
            return datCursos;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The result is only logged; nothing on screen changes when the request finishes.
            Log.d("dato result",result);

        }
    }

}
