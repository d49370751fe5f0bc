/*
 * Runs one Activity that shows numbered page images on a Lienzo drawing view with a Lienzo2 layer
 * above it. The user picks drawing codes, moves between pages and saves each edited page as a PNG
 * in public Pictures storage, which is then uploaded or, with no network, queued as a text record
 * in Pendientes. In onCreate it reads the Alumno and Curso values, builds the server address from
 * Conexion plus the course's puerto and opens a socket.io connection. Every listener except
 * evaluacion filters events on the event's puerto. The shared flags pizarra and recibe switch
 * between page mode and board mode, and Guardar must fill ruta2 and mensajes before uploads start,
 * because the upload receiver registered in onResume reads them.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Lienzo;
import com.bradetro.mobile.appbook.Modelos.Lienzo2;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;
import com.bradetro.mobile.appbook.Servicios.Imagenes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all screen, socket, score and upload state as plain fields, so the listeners, click
 * handlers and AsyncTask subclasses below all read and change the same values on the UI thread.
 */
public class PaginasEditar extends Activity {

    private static int TAKE_PICTURE = 1;
    /**
     * Connectivity snapshot taken once in onCreate; page navigation and Buscar test this stored
     * networkInfo, whereas EscribirEnBD, Guardar and Guardar2 query the current network again each
     * time.
     */
    ConnectivityManager connMgr;
    NetworkInfo networkInfo;
    /**
     * Folder of the page images in public Pictures storage, recursos<grado>/<codcurso>/, ending in
     * a slash so a file name such as codigo_pag can be appended; LeePagina joins it with
     * codigo_pag after every online page change.
     */
    String ruta = "";
    /**
     * Pending record in the form dni&libro&curso&codcurso&codigo_pag&<url>#, built by Guardar,
     * Guardar2 and EscribirEnBD; it is emptied once appended to Pendientes, and
     * uploadReceiver.onError appends whatever it holds at that moment.
     */
    String mensajes = "";
    String nombreFoto = "";
    String name = "";
    String nombre_alum = "";
    String gradoSeccion = "";
    String cur = "";
    String pag = "";
    String us = "";
    String pags = "";
    String enl = "";
    String post = "";
    /**
     * Port value read from Curso in onCreate; it forms the socket address in miurl, goes into
     * every socket payload, and incoming events are compared against it.
     */
    String puerto = "";
    String seccion = "";
    String dni = "";
    String grado = "";
    String curso = "";
    /**
     * Value from Curso.getCursoActivo; it names the storage subfolder and, when it equals PLI,
     * makes page numbers below 10 zero-padded in file names.
     */
    String codcurso = "";
    String libro = "";
    String fecha = "";
    String hora = "";
    /**
     * Publication URL built by Guardar or Guardar2; uploadReceiver.onCompleted passes it to
     * EscribirEnBD, so it has to be set before an upload is started.
     */
    String ruta2 = "";
    /**
     * Reading-log URL rebuilt on each online page change and handed to EscribirEnBD.
     */
    String ruta3 = "";
    /**
     * Base URL from Conexion, used as the prefix of every HTTP request and image download in this
     * class.
     */
    String con = "";
    /**
     * File name of the current page image, for example p12.png, or p07.png for page 7 in PLI; in
     * board mode Guardar replaces it with a <dni>_<fecha>_<hora>.png name, and SubirFoto2 inserts
     * a 2 before the extension.
     */
    String codigo_pag = "";
    String rutan2 = "";
    /**
     * Correct letter that the answer keys compare against; a tapped key equal to it counts as a
     * correct answer.
     */
    String respuesta = "";
    String codPregunta = "";
    /**
     * Letter of the key last tapped; it is sent with respuesta and codPregunta in the
     * actualizaPuntaje requests.
     */
    String marcada = "";
    /**
     * Grows by #SI or #NO per answer, so a correct answer followed by a wrong one gives #SI#NO; it
     * is sent whole in every actualizar puntaje tabla event.
     */
    String respuestaTotal = "";
    EditText e;
    DateFormat hourFormat;
    DateFormat dateFormat;
    RelativeLayout barra;
    RelativeLayout barra2;
    FrameLayout frameLayout;
    FrameLayout fragment1;
    FrameLayout fragment2;
    RelativeLayout barra5;
    Date date;
    Button btn18;
    Button btn19;
    Button btn20;
    Button btn21;
    Button btn22;
    Button btn23;
    Button btn24;
    Button btn25;
    Button btn26;
    EditText ed20;
    ImageView insignia;
    ImageView busqueda1;
    ImageView cerrar;
    ImageView correcto;
    ImageView incorrecto;
    ImageView bloqueador;
    LinearLayout linearLayout1;
    LinearLayout linearLayout2;
    LinearLayout linearLayout3;
    LinearLayout linearLayout4;
    LinearLayout linearLayout5;
    private ValueCallback<Uri> mUM;
    private ValueCallback<Uri[]> mUMA;
    private static final int FCR = 1;
    private String mCM;
    /**
     * Number passed to SimpleFragment for fragment1; on recreation it and mStackPosition2 are read
     * back from the same saved-state key, position.
     */
    int mStackPosition = 1;
    /**
     * Tap counter for herr1: the first tap after a reset reaches 1 and adds the odd-numbered
     * SimpleFragment2, later taps run Buscar; every page change puts it back to 0.
     */
    int mStackPosition2 = 0;
    int mStackPosition3 = 0;
    int indBusq;
    /**
     * Current page number, starting from Paginas' stored active page or 1 when none is stored;
     * navigation keeps it in step with Lienzo.setImagen and the back arrow never lets it drop
     * below 1.
     */
    int imagen = 0;
    /**
     * Tap counters for toggles: an odd count shows a panel and an even count hides it, so each tap
     * flips it; contInsignia and contMateriales work the same way.
     */
    int cont = 0;
    int contInsignia = 0;
    int contMateriales = 0;
    int contAtras = 0;
    /**
     * Set to 1 by the herr drawing tools; when it is 1 outside board mode, the arrows and the back
     * key save the page first and put it back to 0.
     */
    int estado = 0;
    /**
     * Elapsed-realtime stamps in milliseconds; the answer handlers divide their difference by 1000
     * in long arithmetic, so 2500 ms becomes 2 seconds before it reaches the float tiempo.
     */
    long time2;
    long time1;
    long tiempoPreg;
    /**
     * Screen size recorded by recibeCarga and again by ExtraerFondo3 and ExtraerFondo4 when they
     * finish; the pizarra listener compares the current display size with it to decide whether to
     * reload the page background.
     */
    int ancho = 0;
    int alto = 0;
    ImageView preguntas;
    /**
     * Socket server address: the scheme and host taken from con, followed by a colon and puerto.
     */
    String miurl = "";
    float tiempo = 0;
    float tiempoTotal = 0;
    float puntaje = 0;
    float puntajeTotal = 0;
    /**
     * Gates page navigation and Buscar; tapping either result overlay sets it to true.
     */
    Boolean editar = true;
    Chronometer cronometer;
    /**
     * True in board mode: the arrows and herr1 do nothing, Guardar writes both layers under a
     * <dni>_<fecha>_<hora> name, and uploads are keyed by curso instead of codcurso.
     */
    Boolean pizarra = false;
    /**
     * Set by herr31 and cleared by herr32; the actualiza-fondo, actualiza-fondo2, actualiza-fondo3
     * and dibujarT listeners load server images only while it is true.
     */
    Boolean recibe = false;
    WebView webView;
    //webSocket
    Socket socket;
    String dir = "";
    private static final String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lienzo);

        // The upload library needs its namespace set before any MultipartUploadRequest starts,
        // which SubirFoto and SubirFoto2 rely on later.
        UploadService.NAMESPACE = "com.bradetro.mobile.appbook";

        //cronometro
        cronometer = (Chronometer) findViewById(R.id.crono);
        // The Chronometer replaces %s with the elapsed time; the view stays hidden, but the answer
        // handlers and OperacionCronometro still call stop on it.
        cronometer.setFormat("Tiempo: %s");
        cronometer.setVisibility(View.GONE);
        connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connMgr.getActiveNetworkInfo();

        // Overwrites estadolec.txt with edicion every time this Activity is created.
        setEstadoLectura("edicion", getApplicationContext());

        Context context = getApplicationContext();
        //lectura de base de datos
        Alumno al = new Alumno();
        Curso cu = new Curso();
        // An empty stored page gives page 1; any other stored value must parse as an int, or
        // parseInt throws NumberFormatException and onCreate fails.
        imagen = new Paginas().getPaginaActiva(context).equals("") ? 1 : Integer.parseInt(new Paginas().getPaginaActiva(context));
        date = new Date();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        fecha = dateFormat.format(date);

        Log.d("fecha", "" + fecha);
        hourFormat = new SimpleDateFormat("HH:mm:ss");
        hora = hourFormat.format(date);
        Log.d("hora", "" + hora);

        // No zero padding is applied at start, so in PLI page 5 begins as p5.png, while the arrow
        // buttons and Buscar name it p05.png.
        codigo_pag = "p" + imagen + ".png";
        Log.d("codigo pagina inicio", "" + codigo_pag);
        dni = al.getId_alumno(getApplicationContext());
        seccion = al.getSeccion2(getApplicationContext());
        grado = al.getGrado(getApplicationContext());

        curso = cu.getCodigoCursoActivo(getApplicationContext());
        codcurso = cu.getCursoActivo(getApplicationContext());

        libro = cu.getCodLibroCursoActivo(getApplicationContext());
        puerto = cu.getPuerto(context);

        Log.d("puerto", curso + "-" + codcurso + "-" + libro + "-" + puerto);
        al.getNombre_alum(context);

        Conexion conexion = new Conexion();
        con = conexion.getUrl(getApplicationContext());
        String[] url = conexion.getUrl(getApplicationContext()).split("/");

        miurl = url[0] + "//" + url[2] + ":" + puerto;

        // Repeats the id parameter, in order puerto, curso, libro, the constant 4, grado, seccion,
        // an empty value and dni.
        String rutaconexion = miurl + "/panel2?id=" + puerto + "&id=" + curso + "&id=" + libro + "&id=4" + "&id=" + grado + "&id=" + seccion;
        rutaconexion = rutaconexion + "&id=" + "&id=" + dni;

        Log.d("puerto por abrir", miurl);
        Log.d("rutaconexion", rutaconexion);
        Log.d("pizarra1", dni);
        Log.d("pizarra1", puerto);
        Log.d("pizarra1", curso);

        webView = (WebView) findViewById(R.id.miWeb);
        fragment1 = (FrameLayout) this.findViewById(R.id.fragment1);
        fragment2 = (FrameLayout) this.findViewById(R.id.fragment2);

        barra = (RelativeLayout) this.findViewById(R.id.barra);
        barra2 = (RelativeLayout) this.findViewById(R.id.barra2);
        barra5 = (RelativeLayout) this.findViewById(R.id.barra5);

        //conexion con servidor
        IO.Options opts = new IO.Options();
        // forceNew gives this Activity its own connection manager instead of one shared with other
        // sockets to the same address, and with reconnection off a dropped connection stays closed
        // until the next onCreate.
        opts.forceNew = true;
        opts.reconnection = false;

        try {
            // An invalid miurl only prints the URISyntaxException; socket then stays null and the
            // connect call below throws.
            socket = IO.socket(miurl, opts);
            Log.d("pizarra1", "conectado" + " " + miurl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        socket.connect();
        // Answers a presence check: when the event's puerto matches, replies with a presente event
        // carrying puerto and dni.
        socket.on("verificar-presente", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                // Socket callbacks arrive off the UI thread; each listener posts its work to the
                // main looper so it can touch views and start activities, and the same pattern
                // repeats in every listener below.
                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        Log.d("verificar presente", "pagina editar");
                        // args[0] is cast to JSONObject; a payload without a puerto key is logged
                        // and dropped.
                        JSONObject object = (JSONObject) args[0];

                        String epuerto;

                        try {
                            epuerto = object.getString("puerto");

                        } catch (JSONException e) {
                            Log.e("error individual", "" + e);
                            return;
                        }

                        Log.d("pizarra", epuerto);

                        if (epuerto.equals(puerto)) {

                            // org.json accepts the single-quoted keys and values built here; a
                            // puerto or dni containing a single quote makes parsing fail, and the
                            // catch only logs, so no reply is sent.
                            String json = "{" +
                                    "'puerto':'" + puerto + "'," +
                                    "'alumno':'" + dni + "'" +

                                    "}";

                            try {

                                JSONObject obj = new JSONObject(json);

                                socket.emit("presente", obj);
                                Log.d("presente", obj.toString());
                            } catch (Throwable tx) {
                                Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                            }
                        }
                    }
                });
            }
        });

        // For this puerto, stores the received enlace through Curso.setBusqueda1 and opens it with
        // an ACTION_VIEW intent.
        socket.on("trabajo-web", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        Log.d("recibiendo link web", "pagina editar");
                        JSONObject data = (JSONObject) args[0];

                        String enlace;
                        String epuerto;

                        try {
                            enlace = data.getString("enlace");
                            epuerto = data.getString("puerto");

                        } catch (JSONException e) {
                            Log.e("error individual", "" + e);
                            return;
                        }

                        Log.d("pizarra", enlace);
                        Log.d("pizarra", epuerto);

                        if (epuerto.equals(puerto)) {

                            Curso elcurso = new Curso();
                            elcurso.setBusqueda1(enlace, getApplicationContext());
                            // Uri.parse does no validation; if no installed app handles the link,
                            // startActivity throws ActivityNotFoundException.
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(enlace));
                            startActivity(intent2);

                        }
                    }
                });
            }
        });

        // Works like trabajo-web, except the value stored with setBusqueda1 is a video address
        // built from con, while the intent still opens the raw enlace.
        socket.on("enlace-video", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        Log.d("recibiendo link web", "pagina editar");
                        JSONObject data = (JSONObject) args[0];

                        String enlace;
                        String epuerto;

                        try {
                            enlace = data.getString("enlace");
                            epuerto = data.getString("puerto");

                        } catch (JSONException e) {
                            Log.e("error individual", "" + e);
                            return;
                        }

                        Log.d("pizarra", enlace);
                        Log.d("pizarra", epuerto);

                        if (epuerto.equals(puerto)) {

                            Curso elcurso = new Curso();
                            // Removes every /sda occurrence from con and appends :8012/video with
                            // enlace and puerto as repeated id parameters.
                            String enlace2 = con.replace("/sda", "") + ":8012/video?id=" + enlace + "&id=" + puerto;

                            elcurso.setBusqueda1(enlace2, getApplicationContext());
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(enlace));
                            startActivity(intent2);

                        }
                    }
                });
            }
        });

        // Switches Lienzo.Individual for this puerto and curso: valor false passes false, valor
        // true passes true, and any other valor leaves it alone.
        socket.on("individual", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        Log.d("recibiendo individual", "pagina editar");
                        JSONObject data = (JSONObject) args[0];

                        String epuerto;
                        String ecurso;
                        String valor;

                        try {
                            // The value is discarded; reading it only makes a payload without ruta
                            // end the handler through JSONException.
                            data.getString("ruta");
                            epuerto = data.getString("puerto");
                            ecurso = data.getString("curso");
                            valor = data.getString("valor");
                        } catch (JSONException e) {
                            Log.e("error individual", "" + e);
                            return;
                        }
                        if (epuerto.equals(puerto) && ecurso.equals(curso) && valor.equals("false")) {
                            Lienzo aa = (Lienzo) findViewById(R.id.boardview3);
                            aa.Individual(false);
                        } else if (epuerto.equals(puerto) && ecurso.equals(curso) && valor.equals("true")) {
                            Lienzo aa = (Lienzo) findViewById(R.id.boardview3);
                            aa.Individual(true);
                        }
                    }
                });
            }
        });
        // Decides board mode: when puerto, curso and id (compared with dni) all match, pizarra
        // becomes true, otherwise false, and Lienzo.Pizarra receives the new value either way.
        socket.on("pizarra", new Emitter.Listener() {

            @Override
            public void call(final Object... args) {

                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        Log.d("recibiendo pizarra", "pagina editar");
                        JSONObject data = (JSONObject) args[0];

                        String datos;
                        String pagina;
                        String epuerto;
                        String ecurso;
                        String cambio;

                        try {
                            datos = data.getString("id");
                            data.getString("ruta");
                            pagina = data.getString("pagina");
                            epuerto = data.getString("puerto");
                            ecurso = data.getString("curso");
                            cambio = data.getString("cambio");

                        } catch (JSONException e) {
                            Log.e("erro", "" + e);
                            return;
                        }

                        // The incoming page is stored as active before the match check, so it is
                        // saved even when the event names another puerto, curso or dni.
                        Paginas paginas = new Paginas();
                        paginas.setPaginaActiva(pagina, getApplicationContext());

                        if (epuerto.equals(puerto) && ecurso.equals(curso) && dni.equals(datos)) {
                            Lienzo aa = (Lienzo) findViewById(R.id.boardview3);
                            // A page change request, meaning a non-empty pagina with cambio si,
                            // reloads the local page image only when the display size differs from
                            // the stored ancho and alto, then reports the new size with publicar.
                            if (!pagina.equals("") && cambio.equals("si")) {
                                WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                                Display display = wm.getDefaultDisplay();
                                Point point = new Point();
                                display.getSize(point);
                                ruta = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/" + codcurso + "/";
                                int nancho = display.getWidth();
                                int nalto = display.getHeight();
                                Log.d("medidas", ancho + "-" + alto + "-" + nancho + "-" + nalto);

                                // Example: with ancho 1280 and alto 800 stored and the display
                                // also 1280 by 800, the background is left as it is and only
                                // publicar is sent.
                                if (!(ancho == nancho && alto == nalto)) {
                                    aa.CambiaFondo(ruta + "p" + pagina + ".png");
                                }

                                String json = "{" +
                                        "'puerto':'" + puerto + "'," +
                                        "'id':'" + dni + "'," +
                                        "'ancho':'" + nancho + "'," +
                                        "'alto':'" + nalto + "'," +
                                        "'pagina':'" + pagina + "'," +
                                        "'codlibro':'" + codcurso + "'" +
                                        "}";
                                try {

                                    JSONObject obj = new JSONObject(json);
                                    socket.emit("publicar", obj);
                                    Log.d("publicar1", obj.toString());

                                } catch (Throwable t) {
                                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                                }
                            }
                            // Set after any matching event, with or without a page change.
                            pizarra = true;
                            aa.Pizarra(pizarra);
                        } else {
                            pizarra = false;
                            Lienzo aa = (Lienzo) findViewById(R.id.boardview3);
                            aa.Pizarra(pizarra);
                        }
                    }
                });
            }
        });

        // Loads a page pushed by the server for this puerto: sets imagen and Lienzo's page number
        // from pagina, records ancho and alto, and downloads the page from the server image folder
        // into Lienzo through ExtraerFondo3 and into Lienzo2 through ExtraerFondo4.
        socket.on("recibeCarga", new Emitter.Listener() {

            @Override
            public void call(final Object... args) {

                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        Log.d("recibiendo carga", "pagina editar");
                        JSONObject data = (JSONObject) args[0];

                        String epuerto;
                        String epagina;
                        String eancho;
                        String ealto;

                        try {
                            epuerto = data.getString("puerto");
                            epagina = data.getString("pagina");
                            eancho = data.getString("ancho");
                            ealto = data.getString("alto");


                        } catch (JSONException e) {
                            Log.e("erro", "" + e);
                            return;
                        }

                        if (epuerto.equals(puerto)) {
                            // pagina, ancho and alto must be integer strings; a non-numeric value
                            // throws NumberFormatException, which nothing in this handler catches.
                            imagen = Integer.parseInt(epagina);
                            Lienzo aa = (Lienzo) findViewById(R.id.boardview3);
                            aa.setImagen(imagen);
                            ancho = Integer.parseInt(eancho);
                            alto = Integer.parseInt(ealto);

                            // For grado 3, codcurso MAT and pagina 12 the path ends in
                            // recursos3/MAT/p12.png; no zero padding is added, whatever codcurso
                            // is.
                            String uurl = con + "/pizarra/public/imagenes/cursos/recursos" + grado + "/" + codcurso + "/p" + epagina + ".png";

                            // Both tasks fetch the same URL; when each finishes it overwrites
                            // ancho and alto with the display size, replacing the values just read
                            // from the event.
                            ExtraerFondo3 extraerFondo = new ExtraerFondo3();
                            extraerFondo.execute(uurl);

                            ExtraerFondo4 extraerFondo2 = new ExtraerFondo4();
                            extraerFondo2.execute(uurl);
                        }
                    }
                });
            }
        });
        // Launches the package named in app when puerto matches and estaInstaladaAplicacion finds
        // it installed; otherwise a toast says the app is not installed.
        socket.on("abrir-app", new Emitter.Listener() {

            @Override
            public void call(final Object... args) {

                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        Log.d("recibiendo abrir-app", "pagina editar");
                        JSONObject data = (JSONObject) args[0];

                        String epuerto;
                        String app;


                        try {
                            epuerto = data.getString("puerto");
                            app = data.getString("app");


                        } catch (JSONException e) {
                            Log.e("erro", "" + e);
                            return;
                        }

                        Log.d("abrir-app", epuerto);
                        Log.d("abrir-app", app);

                        if (epuerto.equals(puerto)) {
                            if (estaInstaladaAplicacion(app, getApplicationContext())) {
                                // getLaunchIntentForPackage returns null for an installed package
                                // that has no launcher activity, and startActivity then throws.
                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(app);
                                startActivity(launchIntent);
                            } else {
                                Toast.makeText(getApplicationContext(), "App no instalada", Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                });
            }
        });
        // With recibe on and a matching puerto, refreshes both layers from fixed server files:
        // prueba<puerto>.png into Lienzo and prueba<puerto>2.png into Lienzo2, so puerto 3001
        // gives prueba3001.png and prueba30012.png.
        socket.on("actualiza-fondo", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        Log.d("recibiendo fondo", "pagina editar");

                        JSONObject object = (JSONObject) args[0];

                        String epuerto;
                        try {
                            epuerto = object.getString("puerto");

                        } catch (JSONException e) {
                            Log.e("erro", "" + e);
                            return;
                        }

                        Log.d("recibiendo fondo", epuerto + "-" + puerto);
                        Log.d("recibiendo fondo", recibe + "");

                        if (epuerto.equals(puerto) && recibe) {

                            String uurl = con + "/pizarra/public/Files/prueba" + puerto + ".png";

                            ExtraerFondo extraerFondo = new ExtraerFondo();
                            extraerFondo.execute(uurl);

                            String uurl2 = con + "/pizarra/public/Files/prueba" + puerto + "2.png";

                            ExtraerFondo2 extraerFondo2 = new ExtraerFondo2();
                            extraerFondo2.execute(uurl2);
                        }
                    }
                });
            }
        });

        // Same gate as actualiza-fondo, but the image path comes from the event's ruta, and that
        // single file is loaded into both Lienzo and Lienzo2.
        socket.on("actualiza-fondo2", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        Log.d("recibiendo fondo2", "pagina editar");

                        JSONObject data = (JSONObject) args[0];

                        String epuerto;
                        String eruta;
                        try {
                            epuerto = data.getString("puerto");
                            eruta = data.getString("ruta");

                        } catch (JSONException e) {
                            Log.e("erro", "" + e);
                            return;
                        }

                        Log.d("recibiendo fondo2", epuerto + "-" + puerto);
                        Log.d("recibiendo fondo2", recibe + "");

                        if (epuerto.equals(puerto) && recibe) {

                            String uurl = con + "/" + eruta;

                            ExtraerFondo extraerFondo = new ExtraerFondo();
                            extraerFondo.execute(uurl);

                            ExtraerFondo2 extraerFondo2 = new ExtraerFondo2();
                            extraerFondo2.execute(uurl);
                        }
                    }
                });
            }
        });
        // Same gate again; the file at the event's ruta is loaded into the Lienzo2 layer only,
        // through ExtraerFondo2.
        socket.on("actualiza-fondo3", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        Log.d("recibiendo fondo3", "pagina editar");

                        JSONObject data = (JSONObject) args[0];

                        String epuerto;
                        String eruta;
                        try {
                            epuerto = data.getString("puerto");
                            eruta = data.getString("ruta");

                        } catch (JSONException e) {
                            Log.e("erro", "" + e);
                            return;
                        }

                        Log.d("recibiendo fondo3", epuerto + "-" + puerto);
                        Log.d("recibiendo fondo3", recibe + "");

                        if (epuerto.equals(puerto) && recibe) {

                            String uurl = con + "/" + eruta;

                            new ExtraerFondo();

                            ExtraerFondo2 extraerFondo2 = new ExtraerFondo2();
                            extraerFondo2.execute(uurl);
                        }
                    }
                });
            }
        });

        // Refreshes only the Lienzo layer from prueba<puerto>.png; the gate is puerto plus recibe,
        // although the log line prints pizarra.
        socket.on("dibujarT", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {

                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        Log.d("dibujarT", "pagina editar");

                        JSONObject object = (JSONObject) args[0];

                        String epuerto;
                        try {
                            epuerto = object.getString("puerto");

                        } catch (JSONException e) {
                            Log.e("erro", "" + e);
                            return;
                        }

                        Log.d("dibujarT", epuerto + "-" + puerto);
                        Log.d("dibujarT", pizarra + "");

                        if (epuerto.equals(puerto) && recibe) {
                            String uurl = con + "/pizarra/public/Files/prueba" + puerto + ".png";
                            ExtraerFondo extraerFondo = new ExtraerFondo();
                            extraerFondo.execute(uurl);
                        }

                    }
                });
            }
        });

        // Opens Evaluacion for any payload that carries an id key, without comparing puerto; a
        // payload without id is dropped silently.
        socket.on("evaluacion", new Emitter.Listener() {

            @Override
            public void call(final Object... args) {

                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        JSONObject object = (JSONObject) args[0];

                        try {
                            object.getString("id");
                        } catch (JSONException e) {
                            return;
                        }
                        Intent i = new Intent(PaginasEditar.this, Evaluacion.class);
                        PaginasEditar.this.startActivity(i);

                    }
                });
            }
        });

        nombre_alum = al.getNombre_alum(context);
        // For grado 3, seccion A and order number 12 this yields 3A - 12.
        gradoSeccion = al.getGrado(context) + al.getSeccion2(context) + " - " + al.getNum_orden(context);

        insignia = (ImageView) findViewById(R.id.insignia);
        busqueda1 = (ImageView) findViewById(R.id.busquedaWeb);
        cerrar = (ImageView) findViewById(R.id.cerrar);
        correcto = (ImageView) findViewById(R.id.correcto);
        incorrecto = (ImageView) findViewById(R.id.incorrecto);
        bloqueador = (ImageView) findViewById(R.id.bloqueador);
        preguntas = (ImageView) findViewById(R.id.preguntas);

        // The answer overlays, the blocking image and the materials button start hidden; answer
        // handling and LeePagina make them visible later.
        correcto.setVisibility(View.GONE);
        incorrecto.setVisibility(View.GONE);
        bloqueador.setVisibility(View.GONE);

        preguntas.setVisibility(View.GONE);

        e = (EditText) findViewById(R.id.texto);

        linearLayout1 = (LinearLayout) findViewById(R.id.barraHerramientas);
        linearLayout2 = (LinearLayout) findViewById(R.id.barraHerramientas2);

        linearLayout3 = (LinearLayout) findViewById(R.id.bloqueTexto);
        linearLayout4 = (LinearLayout) findViewById(R.id.bloque_marcado);
        linearLayout5 = (LinearLayout) findViewById(R.id.bloque_materiales);
        // All five panels start hidden; the insignia, herr10 and preguntas taps and the answer
        // flow toggle them.
        linearLayout1.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.GONE);
        linearLayout3.setVisibility(View.GONE);
        linearLayout4.setVisibility(View.GONE);
        linearLayout5.setVisibility(View.GONE);

        // Odd tap counts show both toolbars and even counts hide them; only the very first tap
        // also calls Lienzo.EnviarCanvas.
        insignia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contInsignia++;
                if (contInsignia % 2 == 1) {
                    linearLayout1.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.VISIBLE);
                } else {
                    linearLayout1.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                }

                if (contInsignia == 1) {
                    //inicia ver el canvas la primera vez
                    Lienzo aa = (Lienzo) findViewById(R.id.boardview3);
                    aa.EnviarCanvas();
                }
            }
        });
        ImageView herr1 = (ImageView) findViewById(R.id.herr1);
        // Ignored in board mode. The first tap after a page change opens the search fragment, and
        // each later tap runs Buscar with the number typed into it, provided editar is true.
        herr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pizarra) {
                    mStackPosition2++;
                    if(mStackPosition2==1){
                        addFragment();
                    }
                    else{
                        if(editar){
                            Buscar();
                        }
                    }
                }
            }
        });
        ImageView herr3 = (ImageView) findViewById(R.id.herr3);
        // Drawing tools: each herr handler of this kind sets estado to 1 so the page is saved
        // before leaving and passes its code to Lienzo.CambiaColor; herr3 passes 2, herr4 3, herr5
        // 4, herr6 5, herr7 6, herr8 7, herr60 24 and herr80 80.
        herr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(2);
            }
        });
        ImageView herr30 = (ImageView) findViewById(R.id.herr30);
        herr30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens Scanear over this Activity; coming back runs onResume again, which
                // re-registers the upload receiver and re-emits presente.
                Intent intent = new Intent(PaginasEditar.this, Scanear.class);
                startActivity(intent);
            }
        });
        ImageView herr31 = (ImageView) findViewById(R.id.herr31);
        // Enters board mode by hand: sets pizarra and recibe, so later background events are
        // accepted, and downloads both layers at once the way actualiza-fondo does.
        herr31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pizarra = true;
                recibe = true;
                String uurl = con + "/pizarra/public/Files/prueba" + puerto + ".png";

                ExtraerFondo extraerFondo = new ExtraerFondo();
                extraerFondo.execute(uurl);

                String uurl2 = con + "/pizarra/public/Files/prueba" + puerto + "2.png";

                ExtraerFondo2 extraerFondo2 = new ExtraerFondo2();
                extraerFondo2.execute(uurl2);
            }
        });
        ImageView herr32 = (ImageView) findViewById(R.id.herr32);
        // Leaves board mode: clears both flags, rebuilds the storage folder path and puts the
        // local image named by codigo_pag back on Lienzo.
        herr32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pizarra = false;
                recibe = false;

                ruta = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/" + codcurso + "/";

                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaFondo(ruta + codigo_pag);
                // The board's second layer (prueba<puerto>2.png) goes too.
                Lienzo2 a2 = (Lienzo2) findViewById(R.id.boardview4);
                a2.init(getApplicationContext());
                a2.invalidate();

            }
        });


        ImageView herr4 = (ImageView) findViewById(R.id.herr4);
        herr4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(3);
            }
        });
        ImageView herr40 = (ImageView) findViewById(R.id.herr40);
        herr40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed web address in whichever app handles ACTION_VIEW; herr50 below
                // does the same.
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com.pe"));
                startActivity(intent2);
            }
        });
        ImageView herr80 = (ImageView) findViewById(R.id.herr80);
        herr80.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(80);
            }
        });
        ImageView herr60 = (ImageView) findViewById(R.id.herr60);
        herr60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(24);
            }
        });
        ImageView herr5 = (ImageView) findViewById(R.id.herr5);
        herr5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(4);
            }
        });
        ImageView herr50 = (ImageView) findViewById(R.id.herr50);
        herr50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com.pe"));
                startActivity(intent2);
            }
        });
        ImageView herr6 = (ImageView) findViewById(R.id.herr6);
        herr6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(5);
            }
        });

        ImageView herr7 = (ImageView) findViewById(R.id.herr7);
        herr7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(6);
            }
        });

        ImageView herr8 = (ImageView) findViewById(R.id.herr8);
        herr8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(7);
            }
        });

        ImageView herr9 = (ImageView) findViewById(R.id.herr9);
        // Saves on demand whatever estado is; estado is not reset here, so the next page change
        // saves again if it was 1.
        herr9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Guardar();
            }
        });

        btn18 = (Button) findViewById(R.id.btn18);
        btn19 = (Button) findViewById(R.id.btn19);
        btn20 = (Button) findViewById(R.id.btn20);
        btn21 = (Button) findViewById(R.id.btn21);
        btn22 = (Button) findViewById(R.id.btn22);
        btn23 = (Button) findViewById(R.id.btn23);
        btn24 = (Button) findViewById(R.id.btn24);
        btn25 = (Button) findViewById(R.id.btn25);
        btn26 = (Button) findViewById(R.id.btn26);
        ed20 = (EditText) findViewById(R.id.ed20);

        // Hidden until the herr10 menu or the text panel makes them visible.
        btn18.setVisibility(View.GONE);
        btn19.setVisibility(View.GONE);
        btn20.setVisibility(View.GONE);
        btn21.setVisibility(View.GONE);
        btn22.setVisibility(View.GONE);
        btn23.setVisibility(View.GONE);
        btn24.setVisibility(View.GONE);
        btn25.setVisibility(View.GONE);
        btn26.setVisibility(View.GONE);
        ed20.setVisibility(View.GONE);

        Button btn1 = (Button) findViewById(R.id.btn1);
        // Colour buttons btn1 to btn14 pass codes 8 to 21 to Lienzo.CambiaColor; unlike the herr
        // tools they leave estado unchanged, so choosing one alone does not trigger a save when
        // leaving the page.
        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(8);
            }
        });
        Button btn2 = (Button) findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(9);
            }
        });
        Button btn3 = (Button) findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(10);
            }
        });
        Button btn4 = (Button) findViewById(R.id.btn4);
        btn4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(11);
            }
        });
        Button btn5 = (Button) findViewById(R.id.btn5);
        btn5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(12);
            }
        });
        Button btn6 = (Button) findViewById(R.id.btn6);
        btn6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(13);
            }
        });
        Button btn7 = (Button) findViewById(R.id.btn7);
        btn7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(14);
            }
        });
        Button btn8 = (Button) findViewById(R.id.btn8);
        btn8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(15);
            }
        });
        Button btn9 = (Button) findViewById(R.id.btn9);
        btn9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(16);
            }
        });
        Button btn10 = (Button) findViewById(R.id.btn10);
        btn10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(17);
            }
        });
        Button btn11 = (Button) findViewById(R.id.btn11);
        btn11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(18);
            }
        });
        Button btn12 = (Button) findViewById(R.id.btn12);
        btn12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(19);
            }
        });
        Button btn13 = (Button) findViewById(R.id.btn13);
        btn13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(20);
            }
        });
        Button btn14 = (Button) findViewById(R.id.btn14);
        btn14.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                a.CambiaColor(21);
            }
        });
        ImageView fab = (ImageView) findViewById(R.id.herr10);
        // herr10 toggles a menu: odd tap counts show btn18, btn19, btn25 and btn26 and attach
        // fresh listeners, each replacing the previous one, while even counts hide everything
        // through Ocultar. The sub-buttons call Ocultar but leave cont as it is, so after using
        // one the next herr10 tap lands in the hide branch.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cont++;
                if (cont % 2 == 1) {
                    btn18.setVisibility(View.VISIBLE);
                    btn18.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Stores the page number Lienzo reports as the active page before
                            // opening TomarFoto.
                            Ocultar();
                            Lienzo b = (Lienzo) findViewById(R.id.boardview3);
                            imagen = b.getImagen();

                            Paginas paginas = new Paginas();
                            paginas.setPaginaActiva(imagen + "", getApplicationContext());
                            Intent i = new Intent(PaginasEditar.this, TomarFoto.class);
                            startActivity(i);

                        }
                    });
                    btn19.setVisibility(View.VISIBLE);
                    btn19.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens the text panel; btn20 then passes the typed text to
                            // Lienzo.Agregar, clears the field and hides btn20 and ed20, while
                            // linearLayout3 stays visible.
                            Ocultar();
                            Log.d("pas", "pas");
                            linearLayout3.setVisibility(View.VISIBLE);
                            btn20.setVisibility(View.VISIBLE);
                            ed20.setVisibility(View.VISIBLE);

                            btn20.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Concatenating with an empty string turns the Editable into a
                                    // String; an empty field passes an empty string.
                                    String tx = "" + ed20.getText();

                                    Lienzo aa = (Lienzo) findViewById(R.id.boardview3);
                                    aa.Agregar(tx);

                                    ed20.setText("");
                                    btn20.setVisibility(View.GONE);
                                    ed20.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                    btn25.setVisibility(View.VISIBLE);

                    btn25.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Same as btn18, but opens Galeria after storing the active page.
                            Ocultar();
                            Lienzo b = (Lienzo) findViewById(R.id.boardview3);
                            imagen = b.getImagen();

                            Paginas paginas = new Paginas();
                            paginas.setPaginaActiva(imagen + "", getApplicationContext());
                            Intent i = new Intent(PaginasEditar.this, Galeria.class);
                            startActivity(i);
                        }
                    });
                    btn26.setVisibility(View.VISIBLE);

                    btn26.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reloads the unedited page from the server image folder into Lienzo,
                            // using imagen without zero padding.
                            Ocultar();
                            String uurl = con + "/pizarra/public/imagenes/cursos/recursos" + grado + "/" + codcurso + "/p" + imagen + ".png";
                            Log.e("restaurar", uurl);
                            ExtraerFondo3 extraerFondo = new ExtraerFondo3();
                            extraerFondo.execute(uurl);
                        }
                    });

                } else {
                    Ocultar();

                }
            }
        });

        // On first creation the three fragments are added; on recreation the FragmentManager
        // restores them itself, so only the counters are read back, all from the same key
        // position. SimpleFragment3 also receives mStackPosition2.
        if (savedInstanceState == null) {
            Fragment newFragment = SimpleFragment.newInstance(mStackPosition);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(R.id.fragment1, newFragment).commit();
        } else {
            mStackPosition = savedInstanceState.getInt("position");
        }
        if (savedInstanceState == null) {
            Fragment newFragment = SimpleFragment2.newInstance(mStackPosition2);
            getFragmentManager().beginTransaction().add(R.id.fragment2, newFragment).commit();
        } else {
            mStackPosition2 = savedInstanceState.getInt("position");
        }
        if (savedInstanceState == null) {
            Fragment newFragment = SimpleFragment3.newInstance(mStackPosition2);
            getFragmentManager().beginTransaction().add(R.id.fragment3, newFragment).commit();
        } else {
            mStackPosition2 = savedInstanceState.getInt("position");
        }


        //boton retroceder
        ImageView retroceder = (ImageView) findViewById(R.id.retrocede);
        // Back one page: ignored in board mode. Pending edits are saved first; then, if editar is
        // true, imagen steps down with a floor of 1, codigo_pag and ruta are rebuilt and the page
        // loads. Online, LeePagina fetches the materials and sets the background when done and a
        // reading record is written; offline the local image is set directly. On page 1 the same
        // page reloads.
        retroceder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pizarra) {
                    if ((estado == 1) && editar && !pizarra) {
                        Guardar();
                        estado = 0;
                    }
                    if (editar) {
                        imagen--;

                        if (imagen < 1) {
                            imagen = 1;
                        }

                        Lienzo aa = (Lienzo) findViewById(R.id.boardview3);
                        ruta = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/" + codcurso + "/";

                        // Example: in PLI page 7 becomes p07.png and page 10 p10.png; any other
                        // course gives p7.png.
                        if (codcurso.equals("PLI") && imagen < 10) {
                            codigo_pag = "p" + "0" + imagen + ".png";
                        } else {
                            codigo_pag = "p" + imagen + ".png";
                        }

                        Log.d("cc", imagen + " " + codigo_pag);

                        if (networkInfo != null && networkInfo.isConnected()) {
                            // This local ruta shadows the field only for the query URL; the field
                            // still holds the storage folder that LeePagina.onPostExecute joins
                            // with codigo_pag.
                            String ruta = con + "/controller/consultaPagina.php" + "?pagina=" + codigo_pag + "&libro=" + libro + "&curso=" + curso + "&codcurso=" + codcurso;
                            Log.d("materiales", ruta);
                            LeePagina leePagina = new LeePagina();
                            leePagina.execute(ruta);

                            //Carga Página
                            mStackPosition2 = 0;
                            // Resetting mStackPosition2 and popping the back stack closes the
                            // search fragment added by addFragment, so the next herr1 tap adds it
                            // again.
                            aa.setImagen(imagen);
                            getFragmentManager().popBackStack();
                            //Carga Página

                            //escribir en la bd, hora de lectura
                            hourFormat = new SimpleDateFormat("HH:mm:ss");
                            // date is the Date created in onCreate, so hora repeats that moment
                            // rather than the time of the page change, and fecha likewise stays
                            // the creation day.
                            hora = hourFormat.format(date) + "";
                            Log.d("hora", "" + hora);
                            ruta3 = con + "/controlador/lectura.php" + "?tipo=Lectura_libro" + "&libro=" + libro + "&curso=" + curso + "&codcurso=" + codcurso + "&vista=" + codigo_pag + "&id_alumno=" + dni + "&grado=" + grado + "&seccion=" + seccion + "&fecha=" + fecha + "&hora=" + hora;
                            // EscribirEnBD sends the record through Lienzo.Escribir2 or, without a
                            // network, appends it to Pendientes.
                            EscribirEnBD(ruta3);
                            //escribir en la bd, hora de lectura

                        } else {
                            //Carga Página
                            mStackPosition2 = 0;
                            aa.setImagen(imagen);
                            // Offline, LeePagina is skipped, so the background comes straight from
                            // the local file and no reading record is written.
                            aa.CambiaFondo(ruta + codigo_pag);
                            getFragmentManager().popBackStack();
                            //Carga Página

                        }

                        //inicia ver el canvas la primera vez
                        aa.EnviarCanvas();
                        //inicia ver el canvas la primera vez
                    }

                }
            }

        });


        //boton adelantar
        ImageView adelantar = (ImageView) findViewById(R.id.adelanta);
        // Forward one page, mirroring the back arrow: saves pending edits, then raises imagen by
        // one with no upper bound checked here, and loads the page online through LeePagina or
        // offline from the local file.
        adelantar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!pizarra) {

                    if ((estado == 1) && editar && !pizarra) {
                        Guardar();
                        estado = 0;
                    }

                    if (editar) {
                        imagen++;

                        Lienzo aa = (Lienzo) findViewById(R.id.boardview3);

                        ruta = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/" + codcurso + "/";


                        if (codcurso.equals("PLI") && imagen < 10) {
                            codigo_pag = "p" + "0" + imagen + ".png";
                        } else {
                            codigo_pag = "p" + imagen + ".png";
                        }

                        Log.d("cc", imagen + " " + codigo_pag);

                        if (networkInfo != null && networkInfo.isConnected()) {

                            String ruta = con + "/controller/consultaPagina.php" + "?pagina=" + codigo_pag + "&libro=" + libro + "&curso=" + curso + "&codcurso=" + codcurso;
                            Log.d("materiales", ruta);
                            LeePagina leePagina = new LeePagina();
                            leePagina.execute(ruta);

                            //Carga Página
                            mStackPosition2 = 0;
                            aa.setImagen(imagen);
                            getFragmentManager().popBackStack();
                            //Carga Página

                            //escribir en la bd, hora de lectura
                            hourFormat = new SimpleDateFormat("HH:mm:ss");
                            hora = hourFormat.format(date) + "";
                            Log.d("hora", "" + hora);
                            ruta3 = con + "/controlador/lectura.php" + "?tipo=Lectura_libro" + "&libro=" + libro + "&curso=" + curso + "&codcurso=" + codcurso + "&vista=" + codigo_pag + "&id_alumno=" + dni + "&grado=" + grado + "&seccion=" + seccion + "&fecha=" + fecha + "&hora=" + hora;
                            EscribirEnBD(ruta3);
                            //escribir en la bd, hora de lectura

                        } else {
                            //Carga Página

                            mStackPosition2 = 0;
                            aa.setImagen(imagen);
                            aa.CambiaFondo(ruta + codigo_pag);
                            getFragmentManager().popBackStack();
                            //Carga Página

                        }
                        //inicia ver el canvas la primera vez
                        aa.EnviarCanvas();
                        //inicia ver el canvas la primera vez
                    }
                }
            }
        });

        preguntas = (ImageView) findViewById(R.id.preguntas);
        // Toggles the materials panel that Lista fills; odd tap counts show it and even counts
        // hide it.
        preguntas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contMateriales++;

                if (contMateriales % 2 == 1) {
                    linearLayout5.setVisibility(View.VISIBLE);
                } else {
                    linearLayout5.setVisibility(View.GONE);
                }
            }
        });

        Button claveA = (Button) findViewById(R.id.claveA);
        // Answer key A: records the tapped letter, stops the chronometer, hides the answer block,
        // adds the elapsed whole seconds to tiempoTotal and compares with respuesta. A match
        // appends #SI, adds puntaje to puntajeTotal and shows the correct overlay; otherwise #NO
        // is appended and the incorrect overlay shows. Keys B to E below differ only in the
        // letter.
        claveA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marcada = "A";
                time2 = SystemClock.elapsedRealtime();
                // Example: time1 at 10000 ms and time2 at 14700 ms give 4700 / 1000 = 4, stored as
                // 4.0; the fraction is lost before the float assignment.
                tiempo = (time2 - time1) / 1000;
                cronometer.stop();
                linearLayout4.setVisibility(View.GONE);
                tiempoTotal = tiempoTotal + tiempo;

                if (respuesta.equals("A")) {
                    respuestaTotal = respuestaTotal + "#" + "SI";
                    puntajeTotal = puntajeTotal + puntaje;
                    AlertaCorrecto();

                } else {
                    respuestaTotal = respuestaTotal + "#" + "NO";
                    AlertaIncorrecto();

                }
            }
        });

        Button claveB = (Button) findViewById(R.id.claveB);
        claveB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marcada = "B";
                time2 = SystemClock.elapsedRealtime();
                tiempo = (time2 - time1) / 1000;
                cronometer.stop();
                linearLayout4.setVisibility(View.GONE);
                tiempoTotal = tiempoTotal + tiempo;

                if (respuesta.equals("B")) {
                    respuestaTotal = respuestaTotal + "#" + "SI";
                    puntajeTotal = puntajeTotal + puntaje;
                    AlertaCorrecto();

                } else {
                    respuestaTotal = respuestaTotal + "#" + "NO";
                    AlertaIncorrecto();

                }
            }
        });

        Button claveC = (Button) findViewById(R.id.claveC);
        claveC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marcada = "C";
                time2 = SystemClock.elapsedRealtime();
                tiempo = (time2 - time1) / 1000;
                cronometer.stop();
                linearLayout4.setVisibility(View.GONE);
                tiempoTotal = tiempoTotal + tiempo;

                if (respuesta.equals("C")) {
                    respuestaTotal = respuestaTotal + "#" + "SI";
                    puntajeTotal = puntajeTotal + puntaje;
                    AlertaCorrecto();

                } else {
                    respuestaTotal = respuestaTotal + "#" + "NO";
                    AlertaIncorrecto();

                }
            }
        });

        Button claveD = (Button) findViewById(R.id.claveD);
        claveD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marcada = "D";
                time2 = SystemClock.elapsedRealtime();
                tiempo = (time2 - time1) / 1000;
                cronometer.stop();
                linearLayout4.setVisibility(View.GONE);
                tiempoTotal = tiempoTotal + tiempo;

                if (respuesta.equals("D")) {
                    respuestaTotal = respuestaTotal + "#" + "SI";
                    puntajeTotal = puntajeTotal + puntaje;
                    AlertaCorrecto();

                } else {
                    respuestaTotal = respuestaTotal + "#" + "NO";
                    AlertaIncorrecto();

                }
            }
        });

        Button claveE = (Button) findViewById(R.id.claveE);
        claveE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marcada = "E";
                time2 = SystemClock.elapsedRealtime();
                tiempo = (time2 - time1) / 1000;
                cronometer.stop();
                linearLayout4.setVisibility(View.GONE);
                tiempoTotal = tiempoTotal + tiempo;

                if (respuesta.equals("E")) {
                    respuestaTotal = respuestaTotal + "#" + "SI";
                    puntajeTotal = puntajeTotal + puntaje;
                    AlertaCorrecto();

                } else {
                    respuestaTotal = respuestaTotal + "#" + "NO";
                    AlertaIncorrecto();

                }
            }
        });

        // Tapping either overlay hides both overlays and the blocker and re-enables editing.
        correcto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                correcto.setVisibility(View.GONE);
                incorrecto.setVisibility(View.GONE);
                bloqueador.setVisibility(View.GONE);
                editar = true;
            }
        });

        incorrecto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                correcto.setVisibility(View.GONE);
                incorrecto.setVisibility(View.GONE);
                bloqueador.setVisibility(View.GONE);
                editar = true;
            }
        });
    }

    /**
     * Creates an empty, uniquely named file img_<yyyyMMdd_HHmmss>_<random digits>.jpg in public
     * Pictures; File.createTempFile adds the random part and throws IOException if the folder
     * cannot be written.
     */
    private File createImageFile() throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";

        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Shows the correct overlay with the blocker, reports this answer to actualizaPuntaje.php
     * through LeeDatos, and emits actualizar puntaje tabla with the running respuestaTotal,
     * tiempoTotal and puntajeTotal.
     */
    void AlertaCorrecto() {
        correcto.setVisibility(View.VISIBLE);
        incorrecto.setVisibility(View.GONE);
        bloqueador.setVisibility(View.VISIBLE);

        Conexion conexion = new Conexion();
        // puntaje and tiempo are floats, so they appear in the query as values such as 2.0 and
        // 4.0.
        String ruti = conexion.getUrl(getApplicationContext()) + "/controller/actualizaPuntaje.php" + "?puntaje=" + puntaje + "&curso=" + curso + "&alumno=" + dni + "&grado=" + grado + "&seccion=" + seccion + "&pregunta=" + codPregunta + "&correcta=" + respuesta + "&respuesta=" + marcada + "&tiempo=" + tiempo;

        LeeDatos leeDatos = new LeeDatos();
        leeDatos.execute(ruti);

        String json = "{" +
                "'puerto':'" + puerto + "'," +
                "'id':'" + dni + "'," +
                "'respuestas':'" + respuestaTotal + "'," +
                "'tiempo':'" + tiempoTotal + "'," +
                "'puntaje':'" + puntajeTotal + "'" +
                "}";

        try {
            JSONObject obj = new JSONObject(json);

            socket.emit("actualizar puntaje tabla", obj);
            Log.d("My App", obj.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
        }
        Log.d("ruti", ruti);
    }

    /**
     * Same reporting as AlertaCorrecto, except the HTTP request sends puntaje 0; the socket event
     * still carries the unchanged puntajeTotal.
     */
    void AlertaIncorrecto() {
        correcto.setVisibility(View.GONE);
        incorrecto.setVisibility(View.VISIBLE);
        bloqueador.setVisibility(View.VISIBLE);

        Conexion conexion = new Conexion();
        String ruti = conexion.getUrl(getApplicationContext()) + "/controller/actualizaPuntaje.php" + "?puntaje=" + "0" + "&curso=" + curso + "&alumno=" + dni + "&grado=" + grado + "&seccion=" + seccion + "&pregunta=" + codPregunta + "&correcta=" + respuesta + "&respuesta=" + marcada + "&tiempo=" + tiempo;

        LeeDatos leeDatos = new LeeDatos();
        leeDatos.execute(ruti);

        String json = "{" +
                "'puerto':'" + puerto + "'," +
                "'id':'" + dni + "'," +
                "'respuestas':'" + respuestaTotal + "'," +
                "'tiempo':'" + tiempoTotal + "'," +
                "'puntaje':'" + puntajeTotal + "'" +
                "}";

        try {
            JSONObject obj = new JSONObject(json);

            socket.emit("actualizar puntaje tabla", obj);
            Log.d("My App", obj.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
        }
        Log.d("ruti", ruti);
    }

    /**
     * Replaces fragment2 with a SimpleFragment2 built from mStackPosition2, which is 1 on the
     * first herr1 tap and so selects hoja_teoria, and adds it to the back stack that the
     * page-change paths pop.
     */
    void addFragment() {
        Fragment newFragment = SimpleFragment2.newInstance(mStackPosition2);
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        ft.replace(R.id.fragment2, newFragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Uploads recursos<grado>/<codcurso>/<codigo_pag> from public Pictures as multipart field
     * picture with a name parameter, to upload.php keyed by dni and by codcurso in page mode or
     * curso in board mode. startUpload only queues the transfer, and its result later reaches
     * uploadReceiver. Up to 2 retries; an exception while building the request is printed, and
     * true is returned in every case.
     */
    public Boolean SubirFoto() {
        try {
            String rutaFoto = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/" + codcurso + "/" + codigo_pag;
            String URL_SUBIRPICTURE;

            if (!pizarra) {
                URL_SUBIRPICTURE = con + "/upload.php?id=" + dni + "&curso=" + codcurso;
            } else {
                URL_SUBIRPICTURE = con + "/upload.php?id=" + dni + "&curso=" + curso;
            }

            Log.d("ruta", URL_SUBIRPICTURE);
            Log.d("ruta foto", rutaFoto);

            String uploadId = UUID.randomUUID().toString();
            new MultipartUploadRequest(getApplicationContext(), uploadId, URL_SUBIRPICTURE).addFileToUpload(rutaFoto, "picture")
                    .addParameter("name", codigo_pag).setMaxRetries(2).startUpload();

        } catch (Exception exc) {
            System.out.println(exc.getMessage() + " NO " + exc.getLocalizedMessage());
        }
        return true;
    }

    /**
     * Uploads the second-layer file: codigo_pag X.png becomes X2.png, the name Guardar gave the
     * Lienzo2 image, and codigo_pag keeps the new name afterwards; the request is otherwise built
     * as in SubirFoto.
     */
    public Boolean SubirFoto2() {
        try {

            // split takes a regular expression and drops trailing empty parts, so p7.png yields
            // [p7] and the new name is p72.png.
            String[] d = codigo_pag.split(".png");
            codigo_pag = d[0] + "2.png";

            String rutaFoto = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/" + codcurso + "/" + codigo_pag;
            String URL_SUBIRPICTURE;

            if (!pizarra) {
                URL_SUBIRPICTURE = con + "/upload.php?id=" + dni + "&curso=" + codcurso;
            } else {
                URL_SUBIRPICTURE = con + "/upload.php?id=" + dni + "&curso=" + curso;
            }

            Log.d("ruta", URL_SUBIRPICTURE);
            Log.d("ruta foto", rutaFoto);

            String uploadId = UUID.randomUUID().toString();
            new MultipartUploadRequest(getApplicationContext(), uploadId, URL_SUBIRPICTURE).addFileToUpload(rutaFoto, "picture")
                    .addParameter("name", codigo_pag).setMaxRetries(2).startUpload();

        } catch (Exception exc) {
            System.out.println(exc.getMessage() + " NO " + exc.getLocalizedMessage());
        }
        return true;
    }

    /**
     * Jumps to the page typed in numPag outside board mode. Input must be 1 to 9 digits, so
     * parseInt stays within range (at most 999999999), and empty or signed input only shows a
     * toast. Loading follows the same online and offline paths as the arrows, but nothing is saved
     * first: estado is just reset.
     */
    void Buscar() {
        if (!pizarra) {
            if ((estado == 1)) {
                if (!pizarra) {
                    estado = 0;
                }
            }

            EditText ed = (EditText) findViewById(R.id.numPag);

            String num = "" + ed.getText();
            if (!num.matches("[0-9]{1,9}")) {
                Toast.makeText(getApplicationContext(), "INGRESE UN VALOR", Toast.LENGTH_LONG).show();
            } else {
                pizarra = false;
                int Num = Integer.parseInt(num);
                imagen = Num;
                Lienzo aa = (Lienzo) findViewById(R.id.boardview3);
                ruta = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/" + codcurso + "/";

                if (codcurso.equals("PLI") && Num < 10) {
                    codigo_pag = "p" + "0" + Num + ".png";
                } else {
                    codigo_pag = "p" + Num + ".png";
                }

                Log.d("cc", Num + " " + codigo_pag);

                if (networkInfo != null && networkInfo.isConnected()) {

                    String ruta = con + "/controller/consultaPagina.php" + "?pagina=" + codigo_pag + "&libro=" + libro + "&curso=" + curso + "&codcurso=" + codcurso;
                    Log.d("materiales", ruta);
                    LeePagina leePagina = new LeePagina();
                    leePagina.execute(ruta);

                    //Carga Página
                    mStackPosition2 = 0;
                    aa.setImagen(Num);
                    getFragmentManager().popBackStack();
                    //Carga Página

                    //escribir en la bd, hora de lectura
                    hourFormat = new SimpleDateFormat("HH:mm:ss");
                    hora = hourFormat.format(date) + "";
                    Log.d("hora", "" + hora);
                    ruta3 = con + "/controlador/lectura.php" + "?tipo=Lectura_libro" + "&libro=" + libro + "&curso=" + curso + "&codcurso=" + codcurso + "&vista=" + codigo_pag + "&id_alumno=" + dni + "&grado=" + grado + "&seccion=" + seccion + "&fecha=" + fecha + "&hora=" + hora;
                    EscribirEnBD(ruta3);
                    //escribir en la bd, hora de lectura


                } else {
                    //Carga Página

                    mStackPosition2 = 0;
                    aa.setImagen(Num);
                    aa.CambiaFondo(ruta + codigo_pag);
                    getFragmentManager().popBackStack();
                    //Carga Página
                }

                //inicia ver el canvas la primera vez
                aa.EnviarCanvas();
                //inicia ver el canvas la primera vez
            }
        }
    }

    /**
     * Checks connectivity afresh instead of using the onCreate snapshot. Online, the URL goes to
     * Lienzo.Escribir2; offline, a record dni&libro&curso&codcurso&codigo_pag&<url>#, using the
     * current codigo_pag, is appended to the Pendientes text and mensajes is cleared again.
     */
    void EscribirEnBD(String ruta) {

        Lienzo a = (Lienzo) findViewById(R.id.boardview3);
        ConnectivityManager connMgr2 = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo2 = connMgr2.getActiveNetworkInfo();

        if (networkInfo2 != null && networkInfo2.isConnected()) {
            a.Escribir2(ruta);
            Log.d("escribir 1", "" + ruta);
        } else {
            Log.d("escribir 2", "" + ruta);
            //guardar en la memoria
            mensajes = dni + "&" + libro + "&" + curso + "&" + codcurso + "&" + codigo_pag + "&" + ruta + "" + "#";
            Pendientes pe = new Pendientes();
            String men = pe.getPendientes(getApplicationContext());
            pe.setPendientes(men + mensajes, getApplicationContext());
            mensajes = "";
        }
    }

    /**
     * Saves the current page. In page mode the file is named from Lienzo's page number and holds a
     * PNG of Lienzo; in board mode two files <dni>_<fecha>_<hora>.png and ...2.png are written,
     * the second from Lienzo2. It then emits publicar, builds ruta2 and either uploads or queues a
     * Pendientes record.
     */
    void Guardar() {
        Lienzo b = (Lienzo) findViewById(R.id.boardview3);
        imagen = b.getImagen();
        String codigo_pag2 = "";
        if (!pizarra) {
            codigo_pag = "p" + (codcurso.equals("PLI") && imagen < 10 ? "0" : "") + imagen + ".png";
        } else {
            codigo_pag = dni + "_" + fecha + "_" + hora + ".png";
            codigo_pag2 = dni + "_" + fecha + "_" + hora + "2.png";
        }

        String ruta_fotos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/";
        ruta_fotos = ruta_fotos + codcurso + "/";

        File file2 = new File(ruta_fotos);
        Log.e("rutaFotosS", ruta_fotos);
        // mkdirs creates the course folder when absent; its result is not checked, so a failure
        // surfaces as an IOException from FileOutputStream below.
        file2.mkdirs();
        String file = ruta_fotos + codigo_pag;
        String file22 = ruta_fotos + codigo_pag2;
        Log.e("ruta2", ruta_fotos + codigo_pag);
        File mi_foto = new File(file);
        File mi_foto2 = new File(file22);

        // Emitted before any image is written, as a plain dni#codcurso#codigo_pag string rather
        // than a JSON object.
        socket.emit("publicar", dni + "#" + codcurso + "#" + codigo_pag);

        try {
            if (!pizarra) {

                //auxiliar
                Lienzo a = (Lienzo) findViewById(R.id.boardview3);
                //auxiliar

                a.setDrawingCacheEnabled(true);
                a.buildDrawingCache();

                Bitmap bitmap = Bitmap.createBitmap(a.getDrawingCache());

                //auxiliar
                Canvas canvas = new Canvas(bitmap);
                a.draw(canvas);
                //auxiliar

                FileOutputStream out = new FileOutputStream(mi_foto);
                // PNG is lossless, so the quality value 50 passed to compress has no effect on the
                // output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
                out.flush();
                out.close();
            } else {

                Lienzo2 a2 = (Lienzo2) findViewById(R.id.boardview4);
                a2.setDrawingCacheEnabled(true);
                a2.buildDrawingCache();
                Bitmap bitmap2 = Bitmap.createBitmap(a2.getDrawingCache());

                // A second bitmap created from the Lienzo2 cache, separate from the one drawn into
                // and written to disk, is what Lienzo.CambiaFondo6 receives.
                Bitmap bitmap3 = Bitmap.createBitmap(a2.getDrawingCache());
                Canvas canvas2 = new Canvas(bitmap2);
                a2.draw(canvas2);
                FileOutputStream out2 = new FileOutputStream(mi_foto2);
                bitmap2.compress(Bitmap.CompressFormat.PNG, 50, out2);
                out2.flush();
                out2.close();

                Lienzo a = (Lienzo) findViewById(R.id.boardview3);

                // CambiaFondo6 runs before Lienzo is captured, so whatever it changes on Lienzo is
                // included in the first file.
                a.CambiaFondo6(bitmap3);

                a.setDrawingCacheEnabled(true);
                a.buildDrawingCache();

                Bitmap bitmap = Bitmap.createBitmap(a.getDrawingCache());

                Canvas canvas = new Canvas(bitmap);
                a.draw(canvas);

                FileOutputStream out = new FileOutputStream(mi_foto);
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
                out.flush();
                out.close();
            }

            if (!pizarra) {
                ruta2 = con + "/controlador/publicacion.php" + "?codigo_pag=" + codigo_pag + "&curso=" + curso + "&codcurso=" + codcurso + "&libro=" + libro + "&id_alumno=" + dni + "&fecha_edit=" + fecha + "&hora=" + hora + "&grado=" + grado + "&seccion=" + seccion;
            } else {
                // Board-mode publication goes to publicacion2.php, with the codcurso parameter
                // left empty.
                ruta2 = con + "/controlador/publicacion2.php" + "?codigo_pag=" + codigo_pag + "&curso=" + curso + "&codcurso=" + "&libro=" + libro + "&id_alumno=" + dni + "&fecha_edit=" + fecha + "&hora=" + hora + "&grado=" + grado + "&seccion=" + seccion;
            }

            Log.d("ruta2", ruta2);
            ConnectivityManager connMgr = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {
                // Kept for the upload's onError, which stores it when the server can't be reached.
                mensajes = dni + "&" + libro + "&" + curso + "&" + codcurso + "&" + codigo_pag + "&" + ruta2 + "#";
                // Board mode starts two uploads, so uploadReceiver.onCompleted, and with it
                // EscribirEnBD(ruta2), runs once per finished file.
                if (!pizarra) {
                    SubirFoto();
                } else {
                    SubirFoto();
                    SubirFoto2();
                }
                Toast.makeText(getApplicationContext(), "Enviando archivo", Toast.LENGTH_SHORT).show();
            } else {
                //guardar en la memoria
                mensajes = dni + "&" + libro + "&" + curso + "&" + codcurso + "&" + codigo_pag + "&" + ruta2 + "#";
                Pendientes pe = new Pendientes();
                String men = pe.getPendientes(getApplicationContext());
                pe.setPendientes(men + mensajes, getApplicationContext());
                mensajes = "";
                Toast.makeText(getApplicationContext(), "No se puede enviar archivo al servidor", Toast.LENGTH_SHORT).show();
            }

        } catch (IOException ex) {
            // Only the file writes throw IOException here; a failure skips publication and
            // uploading, while the publicar event has already been sent.
            Log.e("ERROR ", "Error:" + ex);
        }
    }

    void Guardar3() {
    }

    /**
     * Only logs the given text and reports true.
     */
    public Boolean Preguntas(String pregunta) {
        Log.d("consultaPregunta", pregunta);
        return true;
    }




    /**
     * Page-mode save with the same naming, capture and publicar event as Guardar outside board
     * mode and a single upload; unlike Guardar it fills mensajes only on the offline path, so an
     * upload error here appends whatever mensajes already held.
     */
    void Guardar2() {
        Lienzo b = (Lienzo) findViewById(R.id.boardview3);
        imagen = b.getImagen();
        codigo_pag = "p" + (codcurso.equals("PLI") && imagen < 10 ? "0" : "") + imagen + ".png";

        String ruta_fotos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/";
        ruta_fotos = ruta_fotos + codcurso + "/";

        File file2 = new File(ruta_fotos);
        file2.mkdirs();
        String file = ruta_fotos + codigo_pag;
        File mi_foto = new File(file);

        socket.emit("publicar", dni + "#" + codcurso + "#" + codigo_pag);
        try {

            //auxiliar
            Lienzo a = (Lienzo) findViewById(R.id.boardview3);
            //auxiliar

            a.setDrawingCacheEnabled(true);
            a.buildDrawingCache();

            Bitmap bitmap = Bitmap.createBitmap(a.getDrawingCache());

            //auxiliar
            Canvas canvas = new Canvas(bitmap);
            a.draw(canvas);
            //auxiliar

            FileOutputStream out = new FileOutputStream(mi_foto);
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
            out.flush();
            out.close();

            ruta2 = con + "/controlador/publicacion.php" + "?codigo_pag=" + codigo_pag + "&curso=" + curso + "&codcurso=" + codcurso + "&libro=" + libro + "&id_alumno=" + dni + "&fecha_edit=" + fecha + "&hora=" + hora + "&grado=" + grado + "&seccion=" + seccion;

            ConnectivityManager connMgr = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {
                SubirFoto();
                Toast.makeText(getApplicationContext(), "Enviando archivo", Toast.LENGTH_SHORT).show();
            } else {
                //guardar en la memoria
                mensajes = dni + "&" + libro + "&" + curso + "&" + codcurso + "&" + codigo_pag + "&" + ruta2 + "#";
                Pendientes pe = new Pendientes();
                String men = pe.getPendientes(getApplicationContext());
                pe.setPendientes(men + mensajes, getApplicationContext());
                mensajes = "";
                Toast.makeText(getApplicationContext(), "No se puede enviar archivo al servidor", Toast.LENGTH_SHORT).show();
            }

        } catch (IOException ex) {
            Log.e("ERROR ", "Error:" + ex);
        }
    }


    /**
     * Downloads a bitmap with Imagenes.getContenido behind a spinner, records the display size in
     * ancho and alto, and passes both with the bitmap to Lienzo2.CambiaFondo5; recibeCarga pairs
     * it with ExtraerFondo3 for the Lienzo layer.
     */
    public class ExtraerFondo4 extends AsyncTask<String, Void, Bitmap> {
        ProgressDialog progressDoalog;

        @Override
        protected void onPreExecute() {

            // The dialog is built on the Activity rather than the application context, because
            // showing a dialog needs an Activity window.
            progressDoalog = new ProgressDialog(PaginasEditar.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();

            super.onPreExecute();


        }

        @Override
        protected Bitmap doInBackground(String... params) {

            Imagenes imagenes = new Imagenes();
            // Runs on a worker thread; params[0] is the image URL.
            return imagenes.getContenido(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            super.onPostExecute(result);

            progressDoalog.dismiss();

            WindowManager wm = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);

            // The display size at completion time replaces the size that recibeCarga read from its
            // event.
            ancho = display.getWidth();
            alto = display.getHeight();

            Log.d("ancho-alto2", "" + ancho + "-" + alto);


            Lienzo2 aa = (Lienzo2) findViewById(R.id.boardview4);
            aa.CambiaFondo5(result, ancho, alto);

        }
    }

    /**
     * Works like ExtraerFondo4 but hands the bitmap and size to Lienzo.CambiaFondo5; btn26 also
     * uses it to restore the server copy of the page.
     */
    public class ExtraerFondo3 extends AsyncTask<String, Void, Bitmap> {
        ProgressDialog progressDoalog;

        @Override
        protected void onPreExecute() {

            progressDoalog = new ProgressDialog(PaginasEditar.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();

            super.onPreExecute();


        }

        @Override
        protected Bitmap doInBackground(String... params) {

            Imagenes imagenes = new Imagenes();
            return imagenes.getContenido(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            super.onPostExecute(result);

            progressDoalog.dismiss();

            WindowManager wm = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);

            ancho = display.getWidth();
            alto = display.getHeight();

            Log.d("ancho-alto2", "" + ancho + "-" + alto);


            Lienzo aa = (Lienzo) findViewById(R.id.boardview3);
            aa.CambiaFondo5(result, ancho, alto);

        }
    }

    /**
     * Hides the menu buttons btn18 to btn26 and the text, answer and materials panels; the two
     * toolbars and ed20 keep their current visibility.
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
        btn26.setVisibility(View.GONE);

        linearLayout3.setVisibility(View.GONE);
        linearLayout4.setVisibility(View.GONE);
        linearLayout5.setVisibility(View.GONE);
    }

    /**
     * Downloads an image behind a spinner and hands it to Lienzo2.CambiaFondo4, with no size
     * bookkeeping.
     */
    public class ExtraerFondo2 extends AsyncTask<String, Void, Bitmap> {
        ProgressDialog progressDoalog;

        @Override
        protected void onPreExecute() {

            progressDoalog = new ProgressDialog(PaginasEditar.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();

            super.onPreExecute();


        }

        @Override
        protected Bitmap doInBackground(String... params) {

            Imagenes imagenes = new Imagenes();
            return imagenes.getContenido(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            super.onPostExecute(result);

            progressDoalog.dismiss();

            Lienzo2 aa = (Lienzo2) findViewById(R.id.boardview4);

            aa.CambiaFondo4(result);

        }
    }

    /**
     * Works like ExtraerFondo2 but targets the Lienzo layer through CambiaFondo4.
     */
    public class ExtraerFondo extends AsyncTask<String, Void, Bitmap> {
        ProgressDialog progressDoalog;

        @Override
        protected void onPreExecute() {

            progressDoalog = new ProgressDialog(PaginasEditar.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();

            super.onPreExecute();


        }

        @Override
        protected Bitmap doInBackground(String... params) {

            Imagenes imagenes = new Imagenes();
            return imagenes.getContenido(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            super.onPostExecute(result);

            progressDoalog.dismiss();

            Lienzo aa = (Lienzo) findViewById(R.id.boardview3);

            aa.CambiaFondo4(result);

        }
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of its current width and height after laying it out
     * at its LayoutParams size; createBitmap throws IllegalArgumentException when the view has
     * zero width or height, as before its first layout.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
        v.draw(c);
        return b;
    }


    /**
     * Fragment for fragment3 that always inflates hoja2; the number kept in its arguments is read
     * in onCreate but does not change the layout.
     */
    public static class SimpleFragment3 extends Fragment {
        int nNum;

        /**
         * Passing the number through arguments keeps it across recreation, since the framework
         * restores the arguments bundle when it rebuilds the fragment with its no-argument
         * constructor.
         */
        static SimpleFragment3 newInstance(int number) {
            SimpleFragment3 f = new SimpleFragment3();

            Bundle args = new Bundle();
            args.putInt("num", number);
            f.setArguments(args);

            return f;
        }

        /**
         * When creating, retrieve this instance's number from its arguments.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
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
     * Fragment for fragment2 whose layout depends on num2: odd numbers inflate hoja_teoria, even
     * ones visor2. onCreate of the Activity starts it with 0, so visor2 shows first, and
     * addFragment uses 1 for hoja_teoria.
     */
    public static class SimpleFragment2 extends Fragment {
        int nNum;

        static SimpleFragment2 newInstance(int number) {
            SimpleFragment2 f = new SimpleFragment2();

            Bundle args = new Bundle();
            args.putInt("num2", number);
            f.setArguments(args);

            return f;
        }

        /**
         * When creating, retrieve this instance's number from its arguments.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            nNum = getArguments().getInt("num2");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            if (nNum % 2 == 1) {
                View v = inflater.inflate(R.layout.hoja_teoria, container, false);
                return v;

            } else {
                View tv = inflater.inflate(R.layout.visor2, container, false);
                return tv;
            }
        }
    }


    /**
     * Fragment for fragment1 that always inflates hoja.
     */
    public static class SimpleFragment extends Fragment {
        int nNum;

        static SimpleFragment newInstance(int number) {
            SimpleFragment f = new SimpleFragment();

            Bundle args = new Bundle();
            args.putInt("num", number);
            f.setArguments(args);

            return f;
        }

        /**
         * When creating, retrieve this instance's number from its arguments.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            nNum = getArguments().getInt("num");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.hoja, container, false);
            return v;
        }
    }

    /**
     * Fills mi_lista from the text LeePagina received: records are separated by ####, fields by
     * ____, and each record needs at least four fields or indexing campos throws
     * ArrayIndexOutOfBoundsException. For example a____b____c____d####e____f____g____h gives two
     * rows. Tapping a row stores its getContenido value with Curso.setBusqueda1 and opens it as a
     * URI.
     */
    private void Lista(String mensaje) {

        ListView lista = (ListView) findViewById(R.id.mi_lista);
        final ArrayList<ListaSimple> arrayList = new ArrayList<ListaSimple>();

        String agrega = "";
        String nombre = "";
        String tipo = "";

        String agrega4 = "";
        Log.d("agrega00", "" + mensaje);
        // Split string with "####"
        String[] splitStr1 = mensaje.split("####");
        int cantidad = splitStr1.length;
        Log.d("agrega0", "" + cantidad);
        for (int i = 0; i <= cantidad - 1; i++) {
            String[] campos = splitStr1[i].split("____");
            tipo = campos[0];
            nombre = campos[1];
            agrega = campos[2];
            agrega4 = campos[3];
            Log.d("agrega1", tipo);
            Log.d("agrega2", nombre);
            Log.d("agrega3", agrega);
            Log.d("agrega4", agrega4);

            ListaSimple listaSimple = new ListaSimple(tipo, nombre, agrega, agrega4);
            arrayList.add(listaSimple);
        }
        AdapterLista3 adapterLista = new AdapterLista3(this, arrayList);
        lista.setAdapter(adapterLista);

        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int pos = position;
                Log.d("tocado", "" + pos);
                Log.d("tocado", "" + arrayList.get(pos).getTipo());
                Log.d("tocado", "" + arrayList.get(pos).getNombre());
                Log.d("tocado", "" + arrayList.get(pos).getContenido());
                Log.d("tocado", "" + arrayList.get(pos).getId());

                Curso elcurso = new Curso();
                elcurso.setBusqueda1(arrayList.get(pos).getContenido(), getApplicationContext());
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("" + arrayList.get(pos).getContenido()));
                startActivity(intent2);
            }
        });
    }

    /**
     * Performs a blocking HTTP GET on the given URL and returns the whole body as text, or an
     * empty string when connecting or reading fails; Android rejects network calls on the main
     * thread, so LeePagina and LeeDatos call it from doInBackground.
     */
    public String getAlumno(String entrada) {
        URL alumUrl = null;
        String url2 = "";

        StringBuffer out = new StringBuffer();
        try {
            alumUrl = new URL(entrada);
            HttpURLConnection conn = (HttpURLConnection) alumUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();

            InputStream is = conn.getInputStream();
            byte[] b = new byte[4096];

            // Reads 4096-byte chunks until read returns -1 at the end of the stream, decoding each
            // chunk as UTF-8 and appending it.
            for (int n; (n = is.read(b)) != -1; ) {
                out.append(new String(b, 0, n, "UTF-8"));
            }
            String pot = new String(out.toString().getBytes("UTF-8"));
            url2 = pot;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Log.d("Consulta", url2);
        return url2;
    }

    /**
     * Writes the given text into the app-private file estadolec.txt, replacing earlier contents
     * because MODE_PRIVATE does not append; write errors are ignored.
     */
    public void setEstadoLectura(String estadoLectura, Context mContext) {

        try {
            FileOutputStream fout1;
            Log.d("estadolec", estadoLectura);

            fout1 = mContext.openFileOutput("estadolec.txt", Context.MODE_PRIVATE);
            fout1.write(estadoLectura.getBytes());
            fout1.close();

        } catch (IOException ioe) {
        }
    }

    /**
     * Saves pending page edits outside board mode, announces presente-3 and starts MainActivity;
     * super is not called, so the back press itself does not finish this Activity.
     */
    @Override
    public void onBackPressed() {
        if ((estado == 1) && !pizarra) {
            Guardar();
            estado = 0;
        }
        String json = "{" +
                "'puerto':'" + puerto + "'," +
                "'alumno':'" + dni + "'" +
                "}";
        try {
            JSONObject obj = new JSONObject(json);

            socket.emit("presente-3", obj);
            Log.d("My App", obj.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
        }


        Intent i = new Intent(PaginasEditar.this, MainActivity.class);
        PaginasEditar.this.startActivity(i);
    }

    /**
     * Registers uploadReceiver for the visible period, offers btn21 when Paginas holds a picture
     * path, and emits presente on every resume, including the first.
     */
    @Override
    protected void onResume() {
        super.onResume();

        uploadReceiver.register(this);

        // Also on the way back from TomarFoto or Galeria, which leave the picture's path.
        final Paginas paginas = new Paginas();
        if (!paginas.getRutaImagen(getApplicationContext()).equals("")) {
            btn21.setVisibility(View.VISIBLE);
            // btn21 passes code 22 to Lienzo.CambiaColor and clears the stored path, so the button
            // is offered once per picture.
            btn21.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Lienzo aa = (Lienzo) findViewById(R.id.boardview3);
                    aa.CambiaColor(22);
                    paginas.setRutaImagen("", getApplicationContext());
                    btn21.setVisibility(View.GONE);
                }
            });
        }

        String json = "{" +
                "'puerto':'" + puerto + "'," +
                "'alumno':'" + dni + "'" +
                "}";
        try {
            JSONObject obj = new JSONObject(json);

            socket.emit("presente", obj);
            Log.d("presente2", obj.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
        }
    }

    /**
     * Unregisters uploadReceiver, so upload results arriving while paused do not reach it, then
     * emits presente-2.
     */
    @Override
    protected void onPause() {
        super.onPause();
        uploadReceiver.unregister(this);

        String json = "{" +
                "'puerto':'" + puerto + "'," +
                "'alumno':'" + dni + "'" +
                "}";
        try {
            JSONObject obj = new JSONObject(json);

            socket.emit("presente-2", obj);
            Log.d("My App", obj.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
        }
    }

    /**
     * Emits presente-3, the same event sent by onBackPressed and onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();

        String json = "{" +
                "'puerto':'" + puerto + "'," +
                "'alumno':'" + dni + "'" +
                "}";
        try {
            JSONObject obj = new JSONObject(json);

            socket.emit("presente-3", obj);
            Log.d("My App", obj.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
        }
    }

    /**
     * Emits presente-3 first, because the socket is disconnected and stripped of all listeners
     * right after.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();


        String json = "{" +
                "'puerto':'" + puerto + "'," +
                "'alumno':'" + dni + "'" +
                "}";
        try {
            JSONObject obj = new JSONObject(json);

            socket.emit("presente-3", obj);
            Log.d("My App", obj.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
        }
        socket.disconnect();
        socket.off();
    }

    /**
     * Receives the results of uploads started by SubirFoto and SubirFoto2 while registered;
     * progress reports are ignored.
     */
    private final UploadServiceBroadcastReceiver uploadReceiver = new UploadServiceBroadcastReceiver() {
        @Override
        public void onProgress(String uploadId, int progress) {
        }

        @Override
        public void onProgress(String uploadId, long uploadedBytes, long totalBytes) {
        }

        // Appends the record Guardar left in mensajes to Pendientes, then clears it; when both
        // uploads of one board-mode save fail, the second failure appends nothing because mensajes
        // is already empty.
        @Override
        public void onError(String uploadId, Exception exception) {
            Toast.makeText(getApplicationContext(), "Error en carga... almacenando en memoria\nEl archivo se enviará automáticamente", Toast.LENGTH_SHORT).show();

            //guardar
            Pendientes pe = new Pendientes();
            pe.setPendientes(pe.getPendientes(getApplicationContext()) + mensajes, getApplicationContext());
            mensajes = "";
            Toast.makeText(getApplicationContext(), "No se puede enviar archivo al servidor", Toast.LENGTH_SHORT).show();

        }

        // Each finished upload writes the publication URL held in ruta2 through EscribirEnBD,
        // whatever the server response code.
        @Override
        public void onCompleted(String uploadId, int serverResponseCode, byte[] serverResponseBody) {
            EscribirEnBD(ruta2);
            Toast.makeText(getApplicationContext(), "Listo !!! ", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Reports whether a package is installed by asking PackageManager for its info; a
     * NameNotFoundException means it is not.
     */
    private boolean estaInstaladaAplicacion(String nombrePaquete, Context context) {
        //Hay que pasar el packagemanager que consultaremos
        PackageManager packageManager = context.getPackageManager();
        try {
            //obtenemos la informacion del paquete que consultamos ,lanzamos una excepcion
            //si no encuentra el paquete
            packageManager.getPackageInfo(nombrePaquete, PackageManager.GET_ACTIVITIES);
            //Su hubo suerte y existe el paquete terminara su ejecucion y devolvera un true
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            //No lo encontro y devolvemos el false
            return false;
        }
    }

    /**
     * After a page change, fetches the page's materials list with getAlumno behind a spinner, then
     * sets Lienzo's background from the local file ruta + codigo_pag. A non-empty reply fills the
     * list through Lista and shows the preguntas button; an empty reply, including one from a
     * failed request, hides the button and the materials panel.
     */
    public class LeePagina extends AsyncTask<String, Void, String> {
        ProgressDialog progressDoalog;

        @Override
        protected void onPreExecute() {

            progressDoalog = new ProgressDialog(PaginasEditar.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();

            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            return getAlumno(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            progressDoalog.dismiss();

            Log.d("leePagina", result);
            Lienzo aa = (Lienzo) findViewById(R.id.boardview3);
            aa.CambiaFondo(ruta + codigo_pag);
            if (!result.equals("")) {
                Log.d("materiales agrega", result);
                Lista(result);
                preguntas.setVisibility(View.VISIBLE);
            } else {
                preguntas.setVisibility(View.GONE);
                linearLayout5.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes a time-limit string through an unchanged background step, then compares it with the
     * whole seconds since time1: while the limit is still greater nothing happens, otherwise the
     * chronometer stops and the materials panel appears. With a limit of 30 and 31 seconds
     * elapsed, the panel shows; a non-numeric limit throws NumberFormatException.
     */
    public class OperacionCronometro extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            float tiempoPreg2 = Float.parseFloat(result);

            time2 = SystemClock.elapsedRealtime();
            tiempo = (time2 - time1) / 1000;
            Log.d("tiempoPreg2", "" + tiempoPreg2 + " - " + tiempo);
            if (tiempoPreg2 > tiempo) {

            } else {
                cronometer.stop();

                linearLayout5.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends an actualizaPuntaje request through getAlumno and shows Actualización correcta only
     * when the body is exactly ok; anything else, including the empty string from a failed
     * request, shows Verifique datos.
     */
    public class LeeDatos extends AsyncTask<String, Void, String> {
        ProgressDialog progressDoalog;

        @Override
        protected void onPreExecute() {

            progressDoalog = new ProgressDialog(PaginasEditar.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();

            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            return getAlumno(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            progressDoalog.dismiss();
            Date date = new Date();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            String fecha = "" + dateFormat.format(date);
            Log.d("fecha", fecha);

            if (result.equals("ok")) {
                Toast.makeText(getApplicationContext(), "Actualización correcta", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Verifique datos", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Runs ConsultasBD.Consulta on the given URL in the background and logs the result.
     */
    public class Insertar extends AsyncTask<String, Void, String> {
        //envío de datos a servidor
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
     * Adds nothing to WebViewClient's default behaviour.
     */
    public class MyAppWebViewClient extends WebViewClient {
    }

    /**
     * Shows a toast when the WebView reports a load error through the int-code onReceivedError
     * callback.
     */
    public class Callback extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(getApplicationContext(), "Failed loading app!", Toast.LENGTH_SHORT).show();
        }
    }
}
