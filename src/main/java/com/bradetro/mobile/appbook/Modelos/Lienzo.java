/*
 * Shows a textbook page as the view background, lets the user draw over it with several tools, and
 * mirrors that drawing with other devices over a socket.io connection. Finished strokes and shapes
 * are committed into the square offscreen bitmap mBitmap, while mPath1 and its paint mpaint1 show
 * the shape still being dragged; onDraw paints the bitmap first and the live paths on top. Local
 * touches go through onTouchEvent to touchStart, touchMove and touchUp, which draw and then emit
 * events, while socket listeners registered in init replay remote events through CambiaColor2 and
 * touchStart2, touchMove2 and touchUp2, which draw without emitting. The int field color selects
 * the tool for all six touch methods, and the flags pizarra, individual and recibe decide what is
 * sent and what is accepted, with puerto filtering incoming events by session. init must run
 * before any drawing, since it creates the bitmap, paths, paints and socket, and each later run
 * discards what was drawn.
 */
package com.bradetro.mobile.appbook.Modelos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.bradetro.mobile.appbook.Controladores.PaginasEditar;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Lienzo extends View {

    /**
     * Square offscreen bitmap that holds the committed strokes and shapes. init and Limpiar
     * replace it with a blank one, so anything drawn before is lost. Pixels where nothing is drawn
     * stay transparent, which lets the page background show through.
     */
    private Bitmap  mBitmap= null;

    private Bitmap mBitmap2 = null ;
    /**
     * Picture placed by the stamp mode (6) and the photo mode (7). CambiaFondo2 and CambiaFondo3
     * load it, and CambiaTamanoFoto and the photo touch-ups replace it with scaled copies.
     */
    private Bitmap mBitmap3 = null ;
    /**
     * Canvas over mBitmap; the touch-ups, the remote handlers, CambiaFondo4 and CambiaFondo5 draw
     * into it. It is rebuilt together with mBitmap, so a reference held elsewhere keeps pointing
     * at the old bitmap after init or Limpiar.
     */
    public Canvas  mCanvas = null;
    public Canvas mCanvas2 = null;

    /**
     * Path used by the fallback branch of the touch-ups, for a color value none of the numbered
     * branches handle; onDraw shows it with mPaint.
     */
    private Path    mPath = null;
    private Paint   mBitmapPaint;

    private Paint mPaint;

    /**
     * Counter behind the file Retroceder picks; it is clamped to at least 1 before use.
     */
    int cont=0;
    /**
     * When equal to 1, most touch-up branches keep the just-committed path and only log; any other
     * value resets it, so the live preview does not repeat what is already in the bitmap.
     */
    int sena=0;

    /**
     * Minimum movement in pixels, on either axis, before a move extends a path; the photo resize
     * also needs both dragged sides at least this long.
     */
    private static final float TOLERANCE = 4;
    /**
     * mX and mY hold the anchor of the current gesture (the touch-down point for shapes, the last
     * accepted point for the pen); mX2 and mY2 hold the latest or end point.
     */
    private float mX, mY,mX2,mY2;
    /**
     * Current stroke color; most rebuilds of mpaint1 read it, so a color chosen before a tool
     * carries over to that tool.
     */
    int newColor =Color.BLACK;
    /**
     * Current stroke width in pixels. The size options set 2, 5, 8, 11, 14 or 17, and remote tool
     * events overwrite it with the sender's value.
     */
    int tam=2;
    /**
     * Last touch phase handled: 1 for down, 2 for move, 3 for up.
     */
    int accion=0;
    /**
     * Current page number; -1 marks the blank squared sheet shown instead of a page image.
     */
    int imagen=0;
    int cantidad=0;
    /**
     * Line style used when a color or size changes: 1 builds a solid paint, any other value the
     * dashed one from inciaPaint2.
     */
    int ind=1;

    float xx,yy;

    /**
     * Signed width and height of the photo drag, reset on touch-down; negative values mean the
     * drag went left or up.
     */
    float lado1=0,lado2=0;

    /**
     * mPath1 is the live shape for the pen, line, circle, text, rectangle and photo modes and is
     * painted by onDraw; mPath7 traces page swipes and is not painted by onDraw.
     */
    private Path mPath1;
    private Path mPath2;
    private Path mPath3;
    private Path mPath4;
    private Path mPath5;
    private Path mPath6;
    private Path mPath7;

    /**
     * mpaint1 is the paint of the current tool and is replaced on every tool, color or size
     * change; mpaint4 draws stamped pictures with default settings.
     */
    private Paint mpaint1;
    private Paint mpaint2;
    private Paint mpaint3;
    private Paint mpaint4;
    private Paint mpaint5;
    private Paint mpaint6;

    /**
     * Connection used to send and receive drawing events; each run of init disconnects it, removes
     * its listeners and replaces it.
     */
    private Socket socket;

    private String nombre="";
    private String nombre2="";
    private String dni="";
    private String grado="";
    private String nombre_alum="";
    private String id="";
    private String curso="";
    private String PostIt="";
    /**
     * Pen state for mode 2: "0" is the pen and sends the Lapiz events; any other value is the
     * eraser and sends the eraser events instead.
     */
    private String senuelo="";
    private String seccion="";
    private String fecha="";
    private String hora="";
    /**
     * Larger screen side; the drawing bitmap is this many pixels on each side so it covers the
     * view in both orientations.
     */
    int dimension;
    /**
     * Session key read from Curso: it is the port of the socket URL and goes into every emitted
     * payload, and incoming events whose puerto differs are ignored.
     */
    private String puerto="";
    /**
     * Folder of the page images: the public Pictures directory, then recursos plus the grade, then
     * the course code.
     */
    private String ruta="";
    private String estado="";
    private String Nota="";
    private String gradoSeccion="";
    private String ruta3="";
    /**
     * Screen width and height in pixels, read in the constructors.
     */
    int ancho;
    int alto;
    private String codcurso="";
    private String libro="";
    private String con="";

    /**
     * Tool mode read by all touch methods: 0 lets touches through to the parent, 1 page swipe, 2
     * pen or eraser, 3 line, 4 circle, 5 text, 6 picture stamp, 7 photo, 8 rectangle.
     */
    int color;
    ArrayList<Bitmap> arrayList=new ArrayList<Bitmap>();

    /**
     * When true, gestures are sent in both individual and shared modes, and the remote stroke
     * listeners ignore incoming strokes on this device.
     */
    Boolean pizarra=false;
    /**
     * Remote events are applied only while this is true; CambiaFondo clears it, while Pizarra,
     * Individual(false), CambiaFondo4 and CambiaFondo5 set it.
     */
    Boolean recibe=false;
    /**
     * Chooses the student id sent with gestures, dni when true and dni2 in most branches
     * otherwise; with pizarra false, gestures are sent only while this is true.
     */
    Boolean individual=false;
    private Context miContext;
    String dni2="";


    /**
     * Filled once in the full constructor to produce fecha and hora.
     */
    Date date;
    DateFormat dateFormat;
    DateFormat hourFormat;


    public Lienzo(Context c) {
        super(c);

        // Only the context, the screen size, paths, paints and the socket are set up here. Page,
        // course and port fields keep their defaults.
        this.miContext = c;
        Display display = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Screen size comes from the default display; init uses the larger side to size the
        // drawing bitmap.
        ancho = display.getWidth();
        alto = display.getHeight();
        init(c);
    }

    /**
     * Used when the view is inflated from a layout: loads the student and course data, works out
     * the page file, shows it as background and then runs init.
     */
    public Lienzo(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.miContext = context;

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ancho = display.getWidth();  // deprecated
        alto = display.getHeight();  // deprecated

        Log.e("ancho-alto",ancho+" "+alto);



        // Alumno and Curso read the stored student and course data through the context.
        Alumno al=new Alumno();
        Curso cu=new Curso();

        grado=al.getGrado(context);
        seccion=al.getSeccion2(context);
        // Example: grade 3, section A and order number 12 give "3A - 12".
        gradoSeccion=al.getGrado(context)+""+al.getSeccion2(context)+" - "+al.getNum_orden(context);

        // curso goes into the page status event, while codcurso goes into file paths, page keys
        // and materiales.txt.
        curso=cu.getCodigoCursoActivo(context);

        // puerto must be set before init, which builds the socket URL from it.
        puerto=cu.getPuerto(context);
        Log.e("epuerto", puerto);

        codcurso=cu.getCursoActivo(context);

        libro=cu.getCodLibroCursoActivo(context);

        // id and dni come from the same getter: id goes into the page status and post-it requests,
        // dni into gesture payloads.
        id=al.getId_alumno(context);

        Paginas paginas=new Paginas();

        // An empty stored page means page 1; otherwise the stored text must be an integer, or
        // parseInt throws NumberFormatException.
        if(paginas.getPaginaActiva(context).equals("")){
            imagen=1;
        }else{
            imagen=Integer.parseInt(paginas.getPaginaActiva(context));
        }

        // Only course PLI pads pages below 10: page 7 gives "p07.png" there and "p7.png" for other
        // courses, while page 12 gives "p12.png" in both.
        if(codcurso.equals("PLI")){
            if(imagen<10){
                nombre="p0"+imagen+".png";
                nombre2="p0"+imagen+".png";
            }else{
                nombre="p"+imagen+".png";
                nombre2="p"+imagen+".png";
            }

        }else{
            nombre="p"+imagen+".png";
            nombre2="p"+imagen+".png";
        }

        // estado is the text of estadolec.txt, or empty if that file cannot be read.
        estado=getEstadoLectura(miContext);

        // Example: grade 3 and course code MAT give the Pictures directory followed by
        // /recursos3/MAT/, and the page file name is appended to it.
        ruta=Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES)+ "/recursos"+grado+ "/"+codcurso+"/";

        nombre_alum=al.getNombre_alum(context);

        dni=al.getId_alumno(context);

        Log.e("rutaPagina",ruta+nombre);

        // A stored page of -1 shows the squared sheet resource instead of reading a file.
        if(imagen==-1){
                setBackgroundResource(R.drawable.hoja_cuad);
        }else{
            // CambiaFondo clears recibe, runs init and emits the page status, so the socket is
            // created here and again by the init call at the end of this constructor. If the file
            // is missing it returns false and the default background stays.
            CambiaFondo(ruta+nombre);
        }

        // Starts in pass-through mode so taps reach the parent until a tool is chosen.
        CambiaColor(0);

        // Example: course MAT on page 7 stores "MAT#7#" in materiales.txt.
        String ruta2=codcurso+"#"+imagen+"#";

        Log.e("ruta2",ruta2);

        setMateriales(ruta2,getContext());

        date = new Date();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // fecha is assigned inside the log call; both stamps come from the one Date taken just
        // above.
        Log.e("fecha",fecha=""+dateFormat.format(date));
        hourFormat = new SimpleDateFormat("HH:mm:ss");
        hora=""+hourFormat.format(date);

        Log.e("fecha",fecha);

        Conexion conexion=new Conexion();
        // This con stays in the field; GuardaPostIt builds its request from its own local copy.
        con=conexion.getUrl(context);

        // Runs last so the socket URL uses the puerto read above.
        init(context);

    }

    /**
     * Runs again from CambiaFondo, Estado and CambiaColor(1). Each run replaces mBitmap with a
     * blank square, so everything already committed is dropped. It also releases the previous
     * socket and creates and connects a new one with the full set of listeners.
     */
    public boolean init(Context c){

        // Fresh paint and paths on every run drop any shape that was half drawn.
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        mPath = new Path();
        mPath1 = new Path();
        mPath2 = new Path();
        mPath3 = new Path();
        mPath4 = new Path();
        mPath5 = new Path();
        mPath6 = new Path();
        mPath7 = new Path();

        // Example: an 800×1280 screen gives a 1280×1280 bitmap.
        if(ancho>alto){
            dimension=ancho;
        }else{
            dimension=alto;
        }

        // At 4 bytes per pixel a 1280×1280 bitmap takes 6,553,600 bytes, and each run of init
        // allocates a new one.
        mBitmap = Bitmap.createBitmap(dimension,dimension, Bitmap.Config.ARGB_8888);

        mCanvas = new Canvas(mBitmap);
        mPaint = new Paint();

        mpaint1 = new Paint();
        mpaint2 = new Paint();
        mpaint3 = new Paint();
        mpaint4 = new Paint();
        mpaint5 = new Paint();
        mpaint6 = new Paint();

        mCanvas.drawBitmap( mBitmap, 0, 0, mBitmapPaint);

        Conexion conexion=new Conexion();
        String[] murl=conexion.getUrl(c).split("/");
        String url=murl[0]+"//"+murl[2]+":"+puerto;
        Log.e("puerto Lienzo",url);

		IO.Options opts = new IO.Options();

		// forceNew gives this socket its own connection, so disconnecting the old one cannot close
		// it; with reconnection off, a dropped link stays down until the next init.
		opts.forceNew=true;
		opts.reconnection=false;

        try {
            // off() removes every listener from the old socket so its handlers cannot fire
            // alongside the new ones registered below.
            if (socket != null) {
                socket.disconnect();
                socket.off();
            }
            // IO.socket only builds the client; the connect call below opens the link.
            socket = IO.socket(url, opts);
            Log.e("pizarra lienzo","conectado");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        socket.connect();

        Paginas paginas=new Paginas();

        // Each run stores the current page as the active one.
        paginas.setPaginaActiva(imagen+"",miContext);

        // The listeners below share one shape: the socket thread hands the work to the main
        // looper, because drawing into mCanvas and invalidate belong on the UI thread. Each reads
        // puerto from the first argument, drops the event if the key is missing, and acts only
        // when puerto matches this view's value and recibe is true.
        socket.on("rojo", new Emitter.Listener(){

            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {


                            // The payload must be a JSONObject; any other type throws
                            // ClassCastException on the UI thread.
                            JSONObject data = (JSONObject)args[0];
                        String epuerto;

                        try {
                            epuerto = data.getString("puerto");

                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("rojo-puerto",epuerto);

                        // Red is applied through CambiaColor2(8), which rebuilds mpaint1 without
                        // sending anything back.
                        if(epuerto.equals(puerto)&&recibe)
                        CambiaColor2(8);
                    }
                });
            }

        });


        socket.on("naranja", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject data = (JSONObject)args[0];
                        String epuerto;

                        try {
                            epuerto = data.getString("puerto");

                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("naranja-puerto",epuerto);

                        // Orange is applied through CambiaColor2(9), solid or dashed according to
                        // ind.
                        if(epuerto.equals(puerto)&&recibe)
                        CambiaColor2(9);
                    }
                });
            }
        });

        socket.on("amarillo", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject data = (JSONObject)args[0];
                        String epuerto;

                        try {
                            epuerto = data.getString("puerto");

                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("amarillo-puerto",epuerto);

                        if(epuerto.equals(puerto)&&recibe){
                        CambiaColor2(10);

                        newColor = Color.YELLOW;

                        mpaint1 = new Paint();

                        if(ind==1){
                            inciaPaint(mpaint1, newColor, tam);
                        }else{
                            inciaPaint2(mpaint1, newColor, tam);
                        }
                        }
                    }
                });
            }
        });

        socket.on("celeste", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject data = (JSONObject)args[0];
                        String epuerto;

                        try {
                            epuerto = data.getString("puerto");

                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("celeste-puerto",epuerto);

                        // Celeste, blue, purple, white and black set newColor here directly rather
                        // than through CambiaColor2, with the same solid-or-dashed choice by ind.
                        if(epuerto.equals(puerto)&&recibe){
                        newColor = -8663830; //////// celeste

                        mpaint1 = new Paint();

                        if(ind==1){
                            inciaPaint(mpaint1, newColor, tam);
                        }else{
                            inciaPaint2(mpaint1, newColor, tam);
                        }
                        }
                    }
                });
            }
        });

        socket.on("azul", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject data = (JSONObject)args[0];
                        String epuerto;

                        try {
                            epuerto = data.getString("puerto");

                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("azul-puerto",epuerto);

                        // Same steps as CambiaColor2(12).
                        if(epuerto.equals(puerto)&&recibe){
                        newColor = Color.BLUE;

                        mpaint1 = new Paint();

                        if(ind==1){
                            inciaPaint(mpaint1, newColor, tam);
                        }else{
                            inciaPaint2(mpaint1, newColor, tam);
                        }
                        }
                    }
                });
            }
        });


        socket.on("morado", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject data = (JSONObject)args[0];
                        String epuerto;

                        try {
                            epuerto = data.getString("puerto");

                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("morado-puerto",epuerto);

                        // Same steps as CambiaColor2(13).
                        if(epuerto.equals(puerto)&&recibe){
                        newColor = -6160129; //////// morado


                        mpaint1 = new Paint();

                        if(ind==1){
                            inciaPaint(mpaint1, newColor, tam);
                        }else{
                            inciaPaint2(mpaint1, newColor, tam);
                        }
                        }
                    }
                });
            }
        });

        socket.on("blanco", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject data = (JSONObject)args[0];
                        String epuerto;

                        try {
                            epuerto = data.getString("puerto");

                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("blanco-puerto",epuerto);

                        // Same steps as CambiaColor2(14); white paint covers the page rather than
                        // clearing pixels, so it stays in the bitmap.
                        if(epuerto.equals(puerto)&&recibe){
                        newColor = Color.WHITE;

                        mpaint1 = new Paint();

                        if(ind==1){
                            inciaPaint(mpaint1, newColor, tam);
                        }else{
                            inciaPaint2(mpaint1, newColor, tam);
                        }
                        }
                    }
                });
            }
        });

        socket.on("negro", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject data = (JSONObject)args[0];
                        String epuerto;

                        try {
                            epuerto = data.getString("puerto");

                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("negro-puerto",epuerto);

                        // Same steps as CambiaColor2(15).
                        if(epuerto.equals(puerto)&&recibe){
                        newColor = Color.BLACK;

                        mpaint1 = new Paint();

                        if(ind==1){
                            inciaPaint(mpaint1, newColor, tam);
                        }else{
                            inciaPaint2(mpaint1, newColor, tam);
                        }
                        }
                    }
                });
            }
        });

        socket.on("lapiz", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject data = (JSONObject)args[0];
                        String epuerto,valor;

                        try {
                            epuerto = data.getString("puerto");
                            // The tool events lapiz, borra, linea, cuadrado and circunferencia
                            // also need valor; missing it drops the event.
                            valor = data.getString("valor");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("lapiz",epuerto);

                        if(epuerto.equals(puerto)&&recibe){
                        try {
                            // The sender's width arrives in valor and is stored in tam before the
                            // tool switch, so the new paint uses it. A non-numeric valor drops the
                            // event with tam unchanged.
                            tam=Integer.parseInt(valor);
                        } catch (NumberFormatException e) {
                            Log.e("erro",e+"");
                            return;
                        }
                        // Pen mode with senuelo "0"; ind is left as it was.
                        CambiaColor2(2);
                        }
                    }
                });
            }
        });

        socket.on("borra", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject data = (JSONObject)args[0];
                        String epuerto,valor;

                        try {
                            epuerto = data.getString("puerto");
                            valor = data.getString("valor");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("borra",epuerto);

                        if(epuerto.equals(puerto)&&recibe){
                        try {
                            tam=Integer.parseInt(valor);
                        } catch (NumberFormatException e) {
                            Log.e("erro",e+"");
                            return;
                        }
                        senuelo="1";
                        // The eraser paint has a fixed width of 25, so the received width only
                        // matters for the next tool chosen.
                        CambiaColor2(7);
                        }
                    }
                });
            }
        });

        socket.on("linea", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject data = (JSONObject)args[0];
                        String epuerto,valor;

                        try {
                            epuerto = data.getString("puerto");
                            valor = data.getString("valor");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("linea",epuerto);

                        if(epuerto.equals(puerto)&&recibe){
                        try {
                            tam=Integer.parseInt(valor);
                        } catch (NumberFormatException e) {
                            Log.e("erro",e+"");
                            return;
                        }
                        // Solid line mode, and ind becomes 1.
                        CambiaColor2(3);
                        }
                    }
                });
            }
        });

        socket.on("cuadrado", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject data = (JSONObject)args[0];
                        String epuerto,valor;

                        try {
                            epuerto = data.getString("puerto");
                            valor = data.getString("valor");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("cuadrado",epuerto);

                        if(epuerto.equals(puerto)&&recibe){
                        try {
                            tam=Integer.parseInt(valor);
                        } catch (NumberFormatException e) {
                            Log.e("erro",e+"");
                            return;
                        }
                        // Rectangle mode; CambiaColor2(80) sets ind to 2, so later remote colors
                        // and sizes on this device build dashed paints.
                        CambiaColor2(80);
                        }
                    }
                });
            }
        });

        socket.on("circunferencia", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject data = (JSONObject)args[0];
                        String epuerto,valor;

                        try {
                            epuerto = data.getString("puerto");
                            valor = data.getString("valor");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("circunferencia",epuerto);

                        if(epuerto.equals(puerto)&&recibe){
                        try {
                            tam=Integer.parseInt(valor);
                        } catch (NumberFormatException e) {
                            Log.e("erro",e+"");
                            return;
                        }
                        // Code 5 maps to circle mode, color 4.
                        CambiaColor2(5);
                        }
                    }
                });
            }
        });

        socket.on("limpio", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject data = (JSONObject)args[0];
                        String epuerto;

                        try {
                            epuerto = data.getString("puerto");
                            // valor must be present even though its value is not used.
                            data.getString("valor");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("limpio",epuerto);

                        if(epuerto.equals(puerto)&&recibe){
                        // Clears the ancho by alto area of the bitmap; see CambiaColor2(24).
                        CambiaColor2(24);
                        }
                    }
                });
            }
        });

        socket.on("dibujarT", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject data = (JSONObject)args[0];
                        String epuerto,texto,datos;
                        String[] d;

                        try {
                            epuerto = data.getString("puerto");
                            texto = data.getString("texto");
                            datos = data.getString("datos");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("dibujarT",epuerto);

                        if(epuerto.equals(puerto)&&recibe){
                        mpaint1 = new Paint();

                        // Text uses a solid paint with the current color and width, whatever ind
                        // holds.
                        inciaPaint(mpaint1,newColor, tam);

                        // datos is "x#y#w#h#" from the sender's text touch-up; split drops the
                        // trailing empty part, so a full string gives exactly four parts. Example:
                        // "50.0#100.0#80.0#40.0#".
                        d=datos.split("#");

                        if(d.length<4){
                            Log.e("erro",datos);
                            return;
                        }

                            float anchoTexto,altoTexto;

                        try {
                            float nuevoX=Float.parseFloat(d[0]);
                            float nuevoY=Float.parseFloat(d[1]);
                            anchoTexto=Float.parseFloat(d[2]);
                            altoTexto=Float.parseFloat(d[3]);
                            // The received anchor replaces mX and mY, so a local gesture under way
                            // loses its own anchor.
                            mX=nuevoX;
                            mY=nuevoY;
                        } catch (NumberFormatException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                            // mY2 ends as |h − y|, here |40 − 100| = 60, and is only logged; the
                            // drawing below uses mY and h.
                            mY2=altoTexto-mY;

                            if(mY2<0){
                                mY2=mY2*-1;
                            }

                        Log.e("dibujarTexto",texto);
                        Log.e("dibujarTmX",mX+"");
                        Log.e("dibujarTmY2",mY2+"");
                        Log.e("dibujarTttt1",anchoTexto+"");
                        Log.e("dibujarTttt2",altoTexto+"");

                        // The text height h becomes the text size: 40 in the example, with the
                        // baseline at 100 + 40 = 140.
                        mpaint1.setTextSize(altoTexto);
                        // Drawn as the sender drew it: baseline at the release y, the anchor y
                        // plus h.
                        mCanvas.drawText(texto, mX, mY+altoTexto, mpaint1);
                        invalidate();
                        }
                    }
                });
            }
        });

        // The Lapiz stroke events act only when this view is already in pen or eraser mode (color
        // 2), and are ignored while pizarra is set. They read layerX and layerY, the same keys
        // that startLapiz, drawLapiz and closeLapiz carry.
        socket.on("downLapiz", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("downLapiz","downLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("layerX");
                            layerY = data.getString("layerY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("downLapiz",layerX+"-"+layerY);

                        Log.e("downLapiz-puerto",epuerto+" "+recibe);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){

                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                            if(color==2){
                                touchStart2(x, y);
                            }
                        }
                    }
                });
            }
        });

        socket.on("moveLapiz", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("moveLapiz","moveLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("layerX");
                            layerY = data.getString("layerY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("moveLapiz",layerX+"-"+layerY);

                        Log.e("moveLapiz-puerto",epuerto+" "+recibe);

                        Log.e("moveLapiz-pizarra",""+pizarra);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){

                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                            if(color==2){
                                touchMove2(x, y);
                            }
                        }
                    }
                });
            }
        });

        socket.on("upLapiz", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("upLapiz","upLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("layerX");
                            layerY = data.getString("layerY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("upLapiz",layerX+"-"+layerY);

                        Log.e("upLapiz-puerto",epuerto+" "+recibe);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){


                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                            // touchUp2 commits with the points gathered by the moves; the
                            // coordinates of this event are only validated.
                            if(color==2){
                                touchUp2();
                            }
                        }
                    }
                });
            }
        });


        // The plain down, move and up events drive the touch*2 methods in whatever mode is
        // current, with no mode check.
        socket.on("down", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("downLapiz","downLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("layerX");
                            layerY = data.getString("layerY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("down",layerX+"-"+layerY);

                        Log.e("down-puerto",epuerto+" "+recibe);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){

                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                                touchStart2(x, y);
                        }
                    }
                });
            }
        });

        socket.on("move", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("move","moveLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("layerX");
                            layerY = data.getString("layerY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("move",layerX+"-"+layerY);

                        Log.e("move-puerto",epuerto+" "+recibe);

                        Log.e("move-pizarra",""+pizarra);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){

                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                                touchMove2(x, y);
                        }
                    }
                });
            }
        });

        socket.on("up", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("up","upLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("layerX");
                            layerY = data.getString("layerY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("up",layerX+"-"+layerY);

                        Log.e("up-puerto",epuerto+" "+recibe);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){


                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                                // As with upLapiz, the release point is parsed but touchUp2 uses
                                // the stored points.
                                touchUp2();
                        }
                    }
                });
            }
        });

        // The numbered groups read coorX and coorY, the keys carried by the Ini, En and Sin
        // events. Each group's down event first forces its tool: 3 the eraser, 4 the solid line, 5
        // the rectangle, 6 the circle. Their move and up events then run in whatever mode is
        // current.
        socket.on("down3", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("downLapiz","downLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("coorX");
                            layerY = data.getString("coorY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("downLapiz",layerX+"-"+layerY);

                        Log.e("downLapiz-puerto",epuerto+" "+recibe);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){

                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                            // Eraser paint and senuelo "1" are set before the stroke starts, so
                            // the stroke that follows clears pixels.
                            CambiaColor2(7);
                            touchStart2(x, y);

                        }
                    }
                });
            }
        });

        socket.on("move3", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("moveLapiz","moveLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("coorX");
                            layerY = data.getString("coorY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("moveLapiz",layerX+"-"+layerY);

                        Log.e("moveLapiz-puerto",epuerto+" "+recibe);

                        Log.e("moveLapiz-pizarra",""+pizarra);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){

                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                            // In the eraser group this extends the clearing path with the same
                            // 4-pixel tolerance as the pen.
                            touchMove2(x, y);


                        }
                    }
                });
            }
        });

        socket.on("up3", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("upLapiz","upLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("coorX");
                            layerY = data.getString("coorY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("upLapiz",layerX+"-"+layerY);

                        Log.e("upLapiz-puerto",epuerto+" "+recibe);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){


                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                            // Eraser strokes end with touchUp2 in mode 2, which draws the gathered
                            // path with the clearing paint and resets it.
                            touchUp2();

                        }
                    }
                });
            }
        });

        socket.on("down4", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("downLapiz","downLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("coorX");
                            layerY = data.getString("coorY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("down4",layerX+"-"+layerY);

                        Log.e("down4-puerto",epuerto+" "+recibe);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){

                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                            // Line mode with solid paint; touchStart2 then sets both ends to the
                            // down point.
                            CambiaColor2(3);
                            touchStart2(x, y);

                        }
                    }
                });
            }
        });

        socket.on("move4", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("moveLapiz","moveLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("coorX");
                            layerY = data.getString("coorY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("moveLapiz",layerX+"-"+layerY);

                        Log.e("move4-puerto",epuerto+" "+recibe);

                        Log.e("move4-pizarra",""+pizarra);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){

                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                            // In line mode only the tracked end point matters, and the up event
                            // replaces it with the release point.
                            touchMove2(x, y);


                        }
                    }
                });
            }
        });

        socket.on("up4", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("up4","upLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("coorX");
                            layerY = data.getString("coorY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("up4",layerX+"-"+layerY);

                        Log.e("up4-puerto",epuerto+" "+recibe);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){


                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                            // The release point becomes the end of the line, so the committed line
                            // ends where the sender lifted even if the last move reported another
                            // point.
                            mX2=x;
                            mY2=y;

                            touchUp2();

                        }
                    }
                });
            }
        });

        socket.on("down5", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("downLapiz","downLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("coorX");
                            layerY = data.getString("coorY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("downLapiz",layerX+"-"+layerY);

                        Log.e("downLapiz-puerto",epuerto+" "+recibe);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){

                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                            // Rectangle mode; CambiaColor2(80) also sets ind to 2.
                            CambiaColor2(80);
                            touchStart2(x, y);

                        }
                    }
                });
            }
        });

        socket.on("move5", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("moveLapiz","moveLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("coorX");
                            layerY = data.getString("coorY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("moveLapiz",layerX+"-"+layerY);

                        Log.e("moveLapiz-puerto",epuerto+" "+recibe);

                        Log.e("moveLapiz-pizarra",""+pizarra);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){

                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                            // Tracks the opposite corner of the rectangle while it is dragged.
                            touchMove2(x, y);


                        }
                    }
                });
            }
        });

        socket.on("up5", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("upLapiz","upLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("coorX");
                            layerY = data.getString("coorY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("upLapiz",layerX+"-"+layerY);

                        Log.e("upLapiz-puerto",epuerto+" "+recibe);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){


                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                            // The release point is the opposite corner: down at (10,20) and up at
                            // (110,70) commit a 100 by 50 outline.
                            mX2=x;
                            mY2=y;

                            touchUp2();

                        }
                    }
                });
            }
        });


        socket.on("down6", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("downLapiz","downLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("coorX");
                            layerY = data.getString("coorY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("downLapiz",layerX+"-"+layerY);

                        Log.e("downLapiz-puerto",epuerto+" "+recibe);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){

                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                            // Circle mode; the down point becomes the center.
                            CambiaColor2(5);
                            touchStart2(x, y);

                        }
                    }
                });
            }
        });

        socket.on("move6", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("moveLapiz","moveLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("coorX");
                            layerY = data.getString("coorY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("moveLapiz",layerX+"-"+layerY);

                        Log.e("moveLapiz-puerto",epuerto+" "+recibe);

                        Log.e("moveLapiz-pizarra",""+pizarra);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){

                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                            // Tracks the point that sets the radius.
                            touchMove2(x, y);


                        }
                    }
                });
            }
        });

        socket.on("up6", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                final Handler nHandler = new Handler(Looper.getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("upLapiz","upLapiz");

                        JSONObject data = (JSONObject)args[0];
                        String layerX,layerY,epuerto;

                        try {
                            layerX = data.getString("coorX");
                            layerY = data.getString("coorY");
                            epuerto = data.getString("puerto");
                        } catch (JSONException e) {
                            Log.e("erro",e+"");
                            return;
                        }

                        Log.e("upLapiz",layerX+"-"+layerY);

                        Log.e("upLapiz-puerto",epuerto+" "+recibe);

                        if(epuerto.equals(puerto)&&!pizarra&&recibe){


                            float x, y;
                            try {
                                x = Float.parseFloat(layerX);
                                y = Float.parseFloat(layerY);
                            } catch (NumberFormatException e) {
                                Log.e("erro",e+"");
                                return;
                            }

                            // The release point sets the radius: center (100,100) and up at
                            // (160,130) give |dx| 60 and |dy| 30, so the radius is 60.
                            mX2=x;
                            mY2=y;

                            touchUp2();

                        }
                    }
                });
            }
        });

        return true;
    }

    /**
     * Local input entry point: down starts a gesture, move extends it and up commits it, each
     * followed by invalidate so the live path or committed shape shows at once. Returning true
     * keeps the move and up events coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float x2 = event.getX();
        float y = event.getY();
        float y2 = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStart(x, y);
                touchStart(x2, y2);
                accion=1;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:

                // While dragging, the parent is asked not to take the gesture, for example to
                // scroll; in pass-through mode 0 that request is withdrawn and nothing is drawn.
                getParent().requestDisallowInterceptTouchEvent(true);
                if(color==0){
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else{
                    touchMove(x, y);
                }

                invalidate();

                accion=2;
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                invalidate();
                accion=3;
                break;
        }
        return true;
    }

    /**
     * Sets the anchor for the current mode and then reports the start to the other devices.
     */
    private void touchStart(float x, float y) {
        // Keeps the parent from taking the gesture; mode 0 withdraws the request right below.
        getParent().requestDisallowInterceptTouchEvent(true);

        //Para no dibujar pero permitir el paso de CLICK
        if(color==0){
            getParent().requestDisallowInterceptTouchEvent(false);

            //Cambio de pagina
        }else if(color==1){
            mPath7.moveTo(x, y);
            mX = x;
            mY = y;
        //Lapiz o borrador
        }else if(color==2) {
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
        //Linea
        }else if(color==3){
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
            mX2 = x;
            mY2 = y;
        //Circ
        }else if(color==4){
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
            mX2 = x;
            mY2 = y;
        //Text
        }else if(color==5){
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
        //Img
        }else if(color==6){
            mX = x;
            mY = y;
        //Foto
        }else if(color==7){
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
            mX2 = x;
            mY2 = y;
            // A tap gives the photo no new size.
            lado1 = 0;
            lado2 = 0;
        //Cuadrado
        }else if(color==8){
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
            mX2 = x;
            mY2 = y;
        }else if(color==1){
            mPath7.moveTo(x, y);
            mX = x;
            mY = y;
        }


        Log.e("coor",x+" "+y);

        // Payloads carry the anchor just set.
        float newX = mX;
        float newY = mY;
        String json;

        Log.e("coorde","X "+newX+" Y "+newY);

        // Sending rules shared by the three local touch methods: with pizarra set, the pen,
        // eraser, line, rectangle and circle send with alumno dni when individual and mostly dni2
        // otherwise; without pizarra they send only when individual, with dni. Other modes send
        // nothing on touch-down.
        if(pizarra){

            if(color==2){

                // Pen strokes use the layerX and layerY keys; the eraser uses coorX and coorY.
                if(senuelo.equals("0")){

                    json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";

                    if(individual) {
                        String json2 = "{'puerto':'" + puerto + "','layerX':'" + newX + "','layerY':'" + newY + "','alumno':'" + dni + "'}";
                        try {
                            // The JSON is written with single quotes, which org.json accepts. A
                            // value holding a quote makes parsing fail; the catch only logs, so
                            // nothing is sent.
                            JSONObject obj2 = new JSONObject(json2);
                            socket.emit("startLapiz", obj2);
                            Log.e("startLapiz 1", obj2.toString());
                        } catch (Throwable t) {
                            Log.e("startLapiz1e", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }else{
                        String json2 = "{'puerto':'" + puerto + "','layerX':'" + newX + "','layerY':'" + newY + "','alumno':'" + dni2 + "'}";
                        try {
                            JSONObject obj2 = new JSONObject(json2);
                            socket.emit("startLapiz", obj2);
                            Log.e("startLapiz 2", obj2.toString());
                        } catch (Throwable t) {
                            Log.e("startLapiz2e", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }

                }else{

                    if(individual) {
                        json = "{'puerto':'" + puerto + "','coorX':'" + newX + "','coorY':'" + newY + "','alumno':'" + dni + "'}";
                        try {
                            JSONObject obj = new JSONObject(json);
                            socket.emit("IniBorrador", obj);
                        } catch (Throwable t) {
                            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }else{
                        json = "{'puerto':'" + puerto + "','coorX':'" + newX + "','coorY':'" + newY + "','alumno':'" + dni2 + "'}";
                        try {
                            JSONObject obj = new JSONObject(json);
                            socket.emit("IniBorrador", obj);
                        } catch (Throwable t) {
                            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }

                }

            }else if(color==3){

                if(individual) {
                    json = "{'puerto':'" + puerto + "','coorX':'" + newX + "','coorY':'" + newY + "','alumno':'" + dni + "'}";
                    try {
                        JSONObject obj = new JSONObject(json);
                        socket.emit("IniLinea", obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }else{
                    json = "{'puerto':'" + puerto + "','coorX':'" + newX + "','coorY':'" + newY + "','alumno':'" + dni + "'}";

                    try {
                        JSONObject obj = new JSONObject(json);
                        socket.emit("IniLinea", obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }

            }else if(color==8){

                if(individual) {
                    json = "{'puerto':'" + puerto + "','coorX':'" + newX + "','coorY':'" + newY + "','alumno':'" + dni + "'}";
                    try {
                        JSONObject obj = new JSONObject(json);
                        socket.emit("IniCuadrado", obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }else{
                    json = "{'puerto':'" + puerto + "','coorX':'" + newX + "','coorY':'" + newY + "','alumno':'" + dni2 + "'}";

                    try {
                        JSONObject obj = new JSONObject(json);
                        socket.emit("IniCuadrado", obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }

            }else if(color==4){
                if(individual) {
                    json = "{'puerto':'" + puerto + "','coorX':'" + newX + "','coorY':'" + newY + "','alumno':'" + dni + "'}";
                    try {
                        JSONObject obj = new JSONObject(json);
                        socket.emit("IniCircunferencia", obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }else{
                    json = "{'puerto':'" + puerto + "','coorX':'" + newX + "','coorY':'" + newY + "','alumno':'" + dni2 + "'}";
                    try {
                        JSONObject obj = new JSONObject(json);
                        socket.emit("IniCircunferencia", obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }
            }


        }else{

            // Without pizarra, each branch sends only when individual is true.
            if(color==2){

                if(senuelo.equals("0")){
                    json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";

                    if(individual){
                        String json2="{'puerto':'"+puerto+"','layerX':'"+newX+"','layerY':'"+newY+"','alumno':'"+dni+"'}";

                        try {
                        JSONObject obj=new JSONObject(json);
                        JSONObject obj2=new JSONObject(json2);
                        socket.emit("startLapiz",obj2);
                        Log.e("startLapiz 3", obj.toString());
                        } catch (Throwable t) {
                        Log.e("startLapiz3e", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }
                }else{

                    if(individual) {
                        json = "{'puerto':'" + puerto + "','coorX':'" + newX + "','coorY':'" + newY + "','alumno':'" + dni + "'}";
                        try {
                            JSONObject obj = new JSONObject(json);
                            socket.emit("IniBorrador", obj);
                        } catch (Throwable t) {
                            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }
                }

            }else if(color==3){

                if(individual) {
                    json = "{'puerto':'" + puerto + "','coorX':'" + newX + "','coorY':'" + newY + "','alumno':'" + dni + "'}";
                    try {
                        JSONObject obj = new JSONObject(json);
                        socket.emit("IniLinea", obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }

            }else if(color==8){

                if(individual) {
                    json = "{'puerto':'" + puerto + "','coorX':'" + newX + "','coorY':'" + newY + "','alumno':'" + dni + "'}";
                    try {
                        JSONObject obj = new JSONObject(json);
                        socket.emit("IniCuadrado", obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }

            }else if(color==4){
                if(individual) {
                    json = "{'puerto':'" + puerto + "','coorX':'" + newX + "','coorY':'" + newY + "','alumno':'" + dni + "'}";
                    try {
                        JSONObject obj = new JSONObject(json);
                        socket.emit("IniCircunferencia", obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }
            }
        }

    }

    /**
     * Extends the current gesture, or tracks the end point for shapes, and sends an intermediate
     * point.
     */
    private void touchMove(float x, float y) {
        //Cambio de pagina
        if(color==1){

            // Page swipe: mX stays at the touch-down point, so the page decision in touchUp
            // depends only on where the swipe began.
            mX2 = x;
            mY2 = y;

            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE) {
                mPath7.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            }

        //Lapiz o borrador
        }else if(color==2){

            // Pen: moves under 4 pixels on both axes are skipped and the anchor stays, so small
            // moves add up. Example: anchor (100,100); a move to (102,101) is skipped, one to
            // (105,101) adds a curve ending at the midpoint (102.5,100.5), and the anchor becomes
            // (105,101).
            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE) {

                // The previous anchor is the control point and the curve ends halfway to the new
                // point, which rounds the corners between samples.
                mPath1.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;

            }

        //Linea
        }else if(color==3){

            // Shape modes track the end point even for small moves; the curve added to mPath1 is
            // only the on-screen trace, and the touch-up draws the real shape from the anchor and
            // end point.
            mX2=x;
            mY2=y;

            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE){
                mPath1.quadTo(mX, mY, mX2, mY2);
            }

            //Circ
        }else if(color==4){

            mX2=x;
            mY2=y;

            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE){
                mPath1.quadTo(mX, mY, mX2, mY2);
            }

            //Text
        }else if(color==5){

            mX2=x;
            mY2=y;

            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE){
                mPath1.quadTo(mX, mY, mX2, mY2);
            }

            //Foto
        }else if(color==7){

            mX2=x;
            mY2=y;

            // Example: a drag from (100,100) to (300,250) gives sides 200 and 150; dragging left
            // or up makes them negative.
            lado1=x-mX;
            lado2=y-mY;

            Log.e("lados",lado1+" - "+lado2);

            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE){
                mPath1.quadTo(mX, mY, mX2, mY2);
            }
        //Cuadrado
        }else if(color==8){
            mX2=x;
            mY2=y;

            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE){
                mPath1.quadTo(mX, mY, mX2, mY2);
            }
        }

        // The point sent is the midpoint of the anchor and the touch. For the pen after an
        // accepted move the anchor equals the touch, so the touch itself is sent; for shapes the
        // anchor is the start, so a drag from (100,100) to (200,300) sends (150,200).
        float newX = (mX+x)/2;
        float newY = (mY+y)/2;
        String json;

        // Same sending rules as touchStart; text and photo modes send nothing while moving.
        if(pizarra){

            if(color==2){

                if(senuelo.equals("0")){

                    json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";

                    if(individual){
                        String json2="{'puerto':'"+puerto+"','layerX':'"+newX+"','layerY':'"+newY+"','alumno':'"+dni+"'}";
                        try {
                            JSONObject obj=new JSONObject(json);
                            JSONObject obj2=new JSONObject(json2);
                            socket.emit("drawLapiz",obj2);
                            Log.e("My App", obj.toString());
                        } catch (Throwable t) {
                            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }else{
                        String json2="{'puerto':'"+puerto+"','layerX':'"+newX+"','layerY':'"+newY+"','alumno':'"+dni2+"'}";
                        try {
                            JSONObject obj=new JSONObject(json);
                            JSONObject obj2=new JSONObject(json2);
                        socket.emit("drawLapiz",obj2);
                        Log.e("My App", obj.toString());
                        } catch (Throwable t) {
                            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }
                }else{
                    if(individual){
                        json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";
                        try {
                            JSONObject obj=new JSONObject(json);
                        socket.emit("EnBorrador",obj);
                            Log.e("My App", obj.toString());
                        } catch (Throwable t) {
                          Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }else{
                        json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni2+"'}";

                        try {
                            JSONObject obj=new JSONObject(json);
                            socket.emit("EnBorrador",obj);
                            Log.e("My App", obj.toString());
                        } catch (Throwable t) {
                            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }
                }

            }else if(color==3){

                if(individual){
                    json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";
                    try {
                    JSONObject obj=new JSONObject(json);
                        socket.emit("EnLinea",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }else{
                    json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni2+"'}";
                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("EnLinea",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }

            }else if(color==8){

                if(individual){
                    json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";
                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("EnCuadrado",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }else{
                    json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni2+"'}";
                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("EnCuadrado",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }

            }else if(color==4){
                if(individual){
                    json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";
                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("EnCircunferencia",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }else{
                    json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni2+"'}";
                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("EnCircunferencia",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }
            }

        }else{

            if(color==2){

                if(senuelo.equals("0")){

                    json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";

                    if(individual){
                        String json2="{'puerto':'"+puerto+"','layerX':'"+newX+"','layerY':'"+newY+"','alumno':'"+dni+"'}";
                        try {
                            JSONObject obj=new JSONObject(json);
                            JSONObject obj2=new JSONObject(json2);
                            socket.emit("drawLapiz",obj2);
                            Log.e("My App", obj.toString());
                        } catch (Throwable t) {
                            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }
                }else{
                    if(individual){
                        json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";
                        try {
                            JSONObject obj=new JSONObject(json);
                            socket.emit("EnBorrador",obj);
                            Log.e("My App", obj.toString());
                        } catch (Throwable t) {
                            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }
                }

            }else if(color==3){

                if(individual){
                    json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";
                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("EnLinea",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }

            }else if(color==8){

                if(individual){
                    json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";
                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("EnCuadrado",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }

            }else if(color==4){

                if(individual){
                    json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";
                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("EnCircunferencia",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }
            }
        }

    }

    /**
     * Commits the gesture into mBitmap according to the mode, clears the live path and sends the
     * end event.
     */
    private void touchUp() {
        getParent().requestDisallowInterceptTouchEvent(true);

        if(color==0){
            getParent().requestDisallowInterceptTouchEvent(false);
        }else if(color==1){

            // ancho / 2 is integer division before widening: 801 gives 400.
            float radio1=ancho/2;

            // Swipes that start left of center go back a page, all others forward; with ancho 800,
            // a swipe starting at x 350 goes back.
            if(mX<radio1){
                imagen--;
                // Going back from page 1 lands on -1 and shows the squared sheet; going forward
                // from -1 gives page 0.
                if(imagen<=0){
                    imagen=-1;
                    setBackgroundResource(R.drawable.hoja_cuad);
                }

                // Apart from the squared sheet, no page image is loaded here: only the file names,
                // materiales.txt and the stored active page change. nombre gets no zero padding,
                // so page 7 gives "p7.png" and nombre2 "7.png".
                nombre="p"+imagen+".png";
                nombre2=imagen+".png";

                String ruta=codcurso+"#"+imagen+"#";

                setMateriales(ruta,getContext());

                Paginas paginas=new Paginas();
                paginas.setPaginaActiva(imagen+"",miContext);


            }else{
                imagen++;
                nombre="p"+imagen+".png";
                nombre2=imagen+".png";

                String ruta=codcurso+"#"+imagen+"#";

                setMateriales(ruta,getContext());
            }

            // The swipe trace is cleared; onDraw does not paint it, so this only drops its points.
            mPath7.reset();

            if(sena!=1){
                mPath7.reset();
            }else{
                Log.e("Ver","Sena 5"+sena);
            }

            // The new page is stored as active on both branches.
            Paginas paginas=new Paginas();
            paginas.setPaginaActiva(imagen+"",miContext);

        }else if(color==2){

            // lineTo closes the pen path at the last accepted anchor before it is drawn into the
            // bitmap.
            mPath1.lineTo(mX, mY);
            mCanvas.drawPath( mPath1,  mpaint1);

            if(sena!=1){
                // The stroke is now in the bitmap, so the reset stops onDraw from painting the
                // live copy over it.
                mPath1.reset();
            }else{
                Log.e("Ver","Sena 1"+sena);
            }
            //Linea
        }else if(color==3){

            // The line runs from the touch-down point to the last tracked point.
            mCanvas.drawLine(mX, mY, mX2, mY2, mpaint1);

            if(sena!=1){
                mPath1.reset();
            }else{
                Log.e("Ver","Sena 3"+sena);
            }

            //Circ
        }else if(color==4){

            // The radius is the larger of |dx| and |dy| from the center: center (100,100) and end
            // (160,130) give 60 and 30, so the radius is 60.
            float radiox=mX-mX2;

            if(radiox<0){
                radiox=radiox*-1;
            }

            float radioy=mY-mY2;

            if(radioy<0){
                radioy=radioy*-1;
            }

            if(radiox>=radioy){
                mCanvas.drawCircle(mX, mY, radiox, mpaint1);
            }else{
                mCanvas.drawCircle(mX, mY, radioy, mpaint1);
            }

            if(sena!=1){
                mPath1.reset();
            }else{
                Log.e("Ver","Sena 5"+sena);
            }

            //Texto
        }else if(color==5){

            // The text height is the vertical drag: from y 100 down to y 140 gives size 40, with
            // the baseline at 140 and the left edge at the touch-down x.
            float altoTexto=mY2-mY;

            mpaint1.setTextSize(altoTexto);

            // Nota is drawn with the current mpaint1, whose color and width come from Agregar or
            // any later change.
            mCanvas.drawText(Nota, mX, mY2, mpaint1);

            mPath1.reset();

            //Imagen
        }else if (color == 6) {
            // Stamps the picture with its top-left corner at the touch-down point.
            mCanvas.drawBitmap(mBitmap3, mX, mY, mpaint4);
        //Foto
        }else if(color==7){
            // The outline marks the dragged frame before the photo is drawn at the same corner.
            mCanvas.drawRect(mX, mY, mX2, mY2, mpaint1);

            if(sena!=1){
                mPath1.reset();
            }else{
                Log.e("Ver","Sena 5"+sena);
            }

            // Scales the photo to the dragged rectangle. Negative sides give negative scale
            // factors, so dragging up or left mirrors the image. A tap, or a drag under TOLERANCE
            // on a side, places the photo at its current size.
            if (Math.abs(lado1) >= TOLERANCE && Math.abs(lado2) >= TOLERANCE) {
                mBitmap3 = redimensionar(mBitmap3,lado1,lado2);
            }

            // createBitmap returns a positive-size copy, so even after an up-left drag the photo
            // extends right and down from the touch-down point.
            mCanvas.drawBitmap(mBitmap3, mX, mY, mpaint4);

        //Cuadrado
        }else if(color==8){
            mCanvas.drawRect(mX, mY, mX2, mY2, mpaint1);

            if(sena!=1){
                mPath1.reset();
            }else{
                Log.e("Ver","Sena 5"+sena);
            }


        }else{
            mPath.lineTo(mX, mY);
            mCanvas.drawPath( mPath, mPaint);

            if(sena!=1){
                mPath.reset();
            }else{
                Log.e("Ver","Sena 6"+sena);
            }
        }

        // Pen and eraser end events send the last anchor; line, rectangle and circle send the end
        // point instead, and text sends both packed in datos.
        float newX = mX;
        float newY = mY;
        String json;

        Log.e("coorde","X "+newX+" Y "+newY);

        if(pizarra){

            if(color==2){

                if(senuelo.equals("0")){

                    json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";

                    if(individual){
                        String json2="{'puerto':'"+puerto+"','layerX':'"+newX+"','layerY':'"+newY+"','alumno':'"+dni+"'}";
                        try {
                        JSONObject obj2=new JSONObject(json2);
                            socket.emit("closeLapiz",obj2);
                            Log.e("My App", obj2.toString());
                        } catch (Throwable t) {
                            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }else{
                        String json2="{'puerto':'"+puerto+"','layerX':'"+newX+"','layerY':'"+newY+"','alumno':'"+dni2+"'}";
                        try {
                            JSONObject obj2=new JSONObject(json2);
                            socket.emit("closeLapiz",obj2);
                            Log.e("My App", obj2.toString());
                        } catch (Throwable t) {
                            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }
                }else{
                    if(individual){
                        json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";
                        try {
                        JSONObject obj=new JSONObject(json);
                            socket.emit("SinEscritura",obj);
                            Log.e("My App", obj.toString());
                        } catch (Throwable t) {
                            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }else{
                        json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni2+"'}";

                        try {
                            JSONObject obj=new JSONObject(json);
                        socket.emit("SinEscritura",obj);
                            Log.e("My App", obj.toString());
                        } catch (Throwable t) {
                            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }
                }

            }else if(color==3){

                // The end point tells the receiver where the line stops.
                float newX2 = mX2;
                float newY2 = mY2;

                if(individual){
					json="{'puerto':'"+puerto+"','coorX':'"+newX2+"','coorY':'"+newY2+"','alumno':'"+dni+"'}";
					try {
						JSONObject obj=new JSONObject(json);
						socket.emit("SinLinea",obj);
						Log.e("My App", obj.toString());
					} catch (Throwable t) {
						Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
					}
                }else{
					json="{'puerto':'"+puerto+"','coorX':'"+newX2+"','coorY':'"+newY2+"','alumno':'"+dni2+"'}";
					try {
						JSONObject obj=new JSONObject(json);
						socket.emit("SinLinea",obj);
						Log.e("My App", obj.toString());
					} catch (Throwable t) {
						Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
					}
				}

            }else if(color==8){

                float newX2 = mX2;
                float newY2 = mY2;

                if(individual){
                    json="{'puerto':'"+puerto+"','coorX':'"+newX2+"','coorY':'"+newY2+"','alumno':'"+dni+"'}";
                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("SinCuadrado",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }else{
                    json="{'puerto':'"+puerto+"','coorX':'"+newX2+"','coorY':'"+newY2+"','alumno':'"+dni2+"'}";
                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("SinCuadrado",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }

            }else if(color==4){

                float newX2 = mX2;
                float newY2 = mY2;

                if(individual){
                    json="{'puerto':'"+puerto+"','coorX':'"+newX2+"','coorY':'"+newY2+"','alumno':'"+dni+"'}";
                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("SinCircunferencia",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }else{
                    json="{'puerto':'"+puerto+"','coorX':'"+newX2+"','coorY':'"+newY2+"','alumno':'"+dni2+"'}";
                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("SinCircunferencia",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }

            }else if(color==5){

                // datos packs the anchor and the size: anchor (50,100) and end (130,140) give
                // "50.0#100.0#80.0#40.0#", which the dibujarT listener unpacks.
                float newX2 = mX2-mX;
                float newY2 = mY2-mY;

                String datos=""+mX+"#"+mY+"#"+newX2+"#"+newY2+"#";

                if(individual){
                    // Nota goes into the JSON unescaped; a note containing a quote fails to parse
                    // and the text is not sent.
                    json="{'puerto':'"+puerto+"','datos':'"+datos+"','texto':'"+Nota+"','alumno':'"+dni+"'}";

                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("dibujarT",obj);
                        Log.e("dibujarTx", obj.toString());
                    } catch (Throwable t) {
                        Log.e("dibujarT", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }else{
                    json="{'puerto':'"+puerto+"','datos':'"+datos+"','texto':'"+Nota+"','alumno':'"+dni2+"'}";

                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("dibujarT",obj);
                        Log.e("dibujarTx", obj.toString());
                    } catch (Throwable t) {
                        Log.e("dibujarT", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }

            }


        }else{

            // Without pizarra, each branch sends only when individual is true.
            if(color==2){

                if(senuelo.equals("0")){

                    json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";

                    if(individual){
                        String json2="{'puerto':'"+puerto+"','layerX':'"+newX+"','layerY':'"+newY+"','alumno':'"+dni+"'}";
                        try {
                            JSONObject obj=new JSONObject(json);
                            JSONObject obj2=new JSONObject(json2);
                            socket.emit("closeLapiz",obj2);
                            Log.e("My App", obj.toString());
                        } catch (Throwable t) {
                            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }
                }else{
                    if(individual){
                        json="{'puerto':'"+puerto+"','coorX':'"+newX+"','coorY':'"+newY+"','alumno':'"+dni+"'}";
                        try {
                            JSONObject obj=new JSONObject(json);
                            socket.emit("SinEscritura",obj);
                            Log.e("My App", obj.toString());
                        } catch (Throwable t) {
                            Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                        }
                    }
                }

            }else if(color==3){

                float newX2 = mX2;
                float newY2 = mY2;

                if(individual){
                    json="{'puerto':'"+puerto+"','coorX':'"+newX2+"','coorY':'"+newY2+"','alumno':'"+dni+"'}";
                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("SinLinea",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }

            }else if(color==8){

                float newX2 = mX2;
                float newY2 = mY2;

                if(individual){
                    json="{'puerto':'"+puerto+"','coorX':'"+newX2+"','coorY':'"+newY2+"','alumno':'"+dni+"'}";
                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("SinCuadrado",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }

            }else if(color==4){

                float newX2 = mX2;
                float newY2 = mY2;

                if(individual){
                    json="{'puerto':'"+puerto+"','coorX':'"+newX2+"','coorY':'"+newY2+"','alumno':'"+dni+"'}";
                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("SinCircunferencia",obj);
                        Log.e("My App", obj.toString());
                    } catch (Throwable t) {
                        Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }

            }else if(color==5){

                float newX2 = mX2-mX;
                float newY2 = mY2-mY;

                String datos=""+mX+"#"+mY+"#"+newX2+"#"+newY2+"#";

                if(individual){
                    json="{'puerto':'"+puerto+"','datos':'"+datos+"','texto':'"+Nota+"','alumno':'"+dni+"'}";

                    try {
                        JSONObject obj=new JSONObject(json);
                        socket.emit("dibujarT",obj);
                        Log.e("dibujarTx", obj.toString());
                    } catch (Throwable t) {
                        Log.e("dibujarT", "Could not parse malformed JSON: \"" + json + "\"");
                    }
                }

            }
        }
    }

    /**
     * Remote counterpart of touchStart: sets the same anchors for the mode but sends nothing and
     * does not ask the parent to hold the gesture, then invalidates so the remote stroke shows at
     * once.
     */
    private void touchStart2(float x, float y) {
        if(color==0){
            getParent().requestDisallowInterceptTouchEvent(false);

            //Cambio de pagina
        }else if(color==1){
            mPath7.moveTo(x, y);
            mX = x;
            mY = y;
            //Lapiz o borrador
        }else if(color==2) {
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
            //Linea
        }else if(color==3){
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
            mX2 = x;
            mY2 = y;
            //Circ
        }else if(color==4){
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
            mX2 = x;
            mY2 = y;
            //Text
        }else if(color==5){
            // Unlike touchStart, text mode does not start mPath1 here.
            mX = x;
            mY = y;
            //Img
        }else if(color==6){
            mX = x;
            mY = y;
            //Foto
        }else if(color==7){
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
            mX2 = x;
            mY2 = y;
            // A tap gives the photo no new size.
            lado1 = 0;
            lado2 = 0;
            // Cuadrado
        }else if(color==8){
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
            mX2 = x;
            mY2 = y;
        }else if(color==1){
            mPath7.moveTo(x, y);
            mX = x;
            mY = y;
        }

        invalidate();
        accion=1;
    }

    /**
     * Remote counterpart of touchMove, without sending; text mode has no branch here, so remote
     * moves leave mX2 and mY2 as they were.
     */
    private void touchMove2(float x, float y) {
        //Cambio de pagina
        if(color==1){

            mX2 = x;
            mY2 = y;

            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE) {
                mPath7.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            }

            //Lapiz o borrador
        }else if(color==2){

            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE) {

                mPath1.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;

            }

            //Linea
        }else if(color==3){

            mX2=x;
            mY2=y;

            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE) {
                mPath1.quadTo(mX, mY, mX2, mY2);
            }

            //Circ
        }else if(color==4){

            mX2=x;
            mY2=y;

            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE) {
                mPath1.quadTo(mX, mY, mX2, mY2);
            }

            //Cuadrado
        }else if(color==8){

            mX2=x;
            mY2=y;

            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE) {
                mPath1.quadTo(mX, mY, mX2, mY2);
            }
            //Foto
        }else if(color==7){

            mX2=x;
            mY2=y;

            lado1=x-mX;
            lado2=y-mY;

            Log.e("lados",lado1+" - "+lado2);

            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE) {
                mPath1.quadTo(mX, mY, mX2, mY2);
            }
        }

        invalidate();
        accion=2;
    }

    /**
     * Remote counterpart of touchUp, without sending; some branches differ from the local ones, as
     * noted below.
     */
    private void touchUp2() {

        if(color==0){
            getParent().requestDisallowInterceptTouchEvent(false);
        }else if(color==1){

            float radio1=ancho/2;

            if(mX<radio1){
                imagen--;
                if(imagen<=0){
                    imagen=-1;
                    setBackgroundResource(R.drawable.hoja_cuad);
                }

                nombre="p"+imagen+".png";
                nombre2=imagen+".png";

                String ruta=codcurso+"#"+imagen+"#";

                setMateriales(ruta,getContext());

                Paginas paginas=new Paginas();
                paginas.setPaginaActiva(imagen+"",miContext);


            }else{
                imagen++;
                nombre="p"+imagen+".png";
                nombre2=imagen+".png";

                String ruta=codcurso+"#"+imagen+"#";

                setMateriales(ruta,getContext());
            }

            mPath7.reset();

            if(sena!=1){
                mPath7.reset();
            }else{
                Log.e("Ver","Sena 5"+sena);
            }

            Paginas paginas=new Paginas();
            paginas.setPaginaActiva(imagen+"",miContext);

        }else if(color==2){

            // The pen path is drawn without a closing lineTo and reset whatever sena holds.
            mCanvas.drawPath( mPath1,  mpaint1);
            mPath1.reset();
            invalidate();

            //Linea
        }else if(color==3){
            // The line runs from the remote down point to the last move or, for group 4, the
            // release point.
            mCanvas.drawLine(mX, mY, mX2, mY2, mpaint1);
            mPath1.reset();
            invalidate();

            //Circ
        }else if(color==4){

            float radiox=mX-mX2;

            if(radiox<0){
                radiox=radiox*-1;
            }

            float radioy=mY-mY2;

            if(radioy<0){
                radioy=radioy*-1;
            }

            if(radiox>=radioy){
                mCanvas.drawCircle(mX, mY, radiox, mpaint1);
            }else{
                mCanvas.drawCircle(mX, mY, radioy, mpaint1);
            }

            if(sena!=1){
                mPath1.reset();
            }else{
                Log.e("Ver","Sena 5"+sena);
            }
            //Texto
        }else if(color==5){

            // Remote text draws the current Nota at the anchor with the paint's present text size,
            // not a dragged height.
            mCanvas.drawText(Nota, mX, mY, mpaint1);
            //Imagen
        }else if(color==6){
            mCanvas.drawBitmap(mBitmap3, mX, mY, mpaint4);
            //Foto
        }else if(color==7){
            mCanvas.drawRect(mX, mY, mX2, mY2, mpaint1);

            if(sena!=1){
                mPath1.reset();
            }else{
                Log.e("Ver","Sena 5"+sena);
            }

            if (Math.abs(lado1) >= TOLERANCE && Math.abs(lado2) >= TOLERANCE) {
                mBitmap3 = redimensionar(mBitmap3,lado1,lado2);
            }

            mCanvas.drawBitmap(mBitmap3, mX, mY, mpaint4);

            //Cuadrado
        }else if(color==8){

            mCanvas.drawRect(mX, mY, mX2, mY2, mpaint1);

            if(sena!=1){
                mPath1.reset();
            }else{
                Log.e("Ver","Sena 5"+sena);
            }

        }else{
            mPath.lineTo(mX, mY);
            mCanvas.drawPath( mPath, mPaint);

            if(sena!=1){
                mPath.reset();
            }else{
                Log.e("Ver","Sena 6"+sena);
            }
        }

        invalidate();
        accion=3;
    }

    /**
     * Discards all drawing by swapping in a blank bitmap of screen size, unlike the square one
     * init makes; paths, paints and the socket stay as they are.
     */
    public Boolean Limpiar(){

        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        mBitmap = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawBitmap( mBitmap, 0, 0, mBitmapPaint);

        invalidate();
        return true;
    }

    /**
     * Draws the committed bitmap first and the live paths over it, so a shape being dragged
     * appears above earlier work. The view draws its background, the page image, before onDraw, so
     * transparent bitmap pixels, including those the eraser clears, show the page.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.drawBitmap( mBitmap, 0, 0, mBitmapPaint);

        canvas.drawPath( mPath6, mpaint6);

        canvas.drawPath( mPath1,  mpaint1);

        canvas.drawPath( mPath4,  mpaint4);

        canvas.drawPath( mPath5,  mpaint5);

        canvas.drawPath( mPath,  mPaint);

        canvas.drawColor( Color.TRANSPARENT );
        canvas.restore();
    }

    /**
     * Local tool, color and size selector. Codes: 0 pass-through, 1 page swipe, 2 pen, 3 solid
     * line, 4 dashed line, 80 rectangle, 5 circle, 6 wide pen, 7 eraser, 8 to 15 colors, 16 to 21
     * sizes, 22 photo, 23 Retroceder, 24 clear. With pizarra set, most codes also send an event so
     * other devices copy the change; codes 0, 1, 4, 6, 22 and 23 send nothing. Any other code
     * changes nothing, and true is returned in every case.
     */
    public Boolean CambiaColor(int num){

        if(num==0){
            color=0;
        }

        if(num==1){
            color=1;

            Paginas paginas=new Paginas();

            paginas.setPaginaActiva(imagen+"",miContext);

            // Choosing page mode runs init, which blanks the drawing and reconnects the socket.
            init(miContext);
        }

        if(num==2){
            color=2;

            mpaint1 = new Paint();

            inciaPaint(mpaint1, newColor, tam);

            // senuelo "0" marks the pen, and ind 1 makes later color and size changes solid.
            senuelo="0";
            ind=1;

            if(pizarra) {
                // valor is the real width, which the receiving listener stores in tam.
                String json = "{'puerto':'" + puerto + "','valor':'" + tam + "'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("lapiz", obj);
                    Log.e("lapiz",obj.toString());
                } catch (Throwable t) {
                    Log.e("lapiz", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }

        }

        if(num==3){
            color=3;

            mpaint1 = new Paint();

            inciaPaint(mpaint1, newColor, tam);

            ind=1;

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','valor':'" + tam + "'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("linea", obj);
                    Log.e("linea",obj.toString());
                } catch (Throwable t) {
                    Log.e("linea", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }
        }

        if(num==4){
            // Code 4 is the same line tool as code 3 with the dashed paint, and ind 2 keeps later
            // changes dashed.
            color=3;

            mpaint1 = new Paint();

            inciaPaint2(mpaint1, newColor, tam);

            ind=2;
        }

        // Rectangle code 80 sets mode 8 and, on this side, ind 1.
        if(num==80){
            color=8;

            mpaint1 = new Paint();

            inciaPaint(mpaint1, newColor, tam);

            ind=1;

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','valor':'" + tam + "'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("cuadrado", obj);
                    Log.e("cuadrado",obj.toString());
                } catch (Throwable t) {
                    Log.e("cuadrado", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }
        }

        if(num==5){
            // Code 5 selects circle mode 4.
            color=4;

            mpaint1 = new Paint();

            inciaPaint(mpaint1, newColor, tam);

            ind=1;

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','valor':'" + tam + "'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("circunferencia", obj);
                    Log.e("circunferencia",obj.toString());
                } catch (Throwable t) {
                    Log.e("circunferencia", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }
        }

        if(num==6){
            color=2;
            // The fixed color stays in newColor, so tools chosen later keep it until another color
            // is picked.
            newColor=637533952;
            mpaint1 = new Paint();
            // inciaPaint3 fixes the width at 25 whatever tam holds.
            inciaPaint3(mpaint1, newColor);
        }


        if(num==7){
            color=2;
            mpaint1 = new Paint();
            // The eraser paint ignores newColor: its CLEAR mode turns every pixel it covers
            // transparent.
            inciaPaint4(mpaint1, newColor);
            senuelo="1";

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','valor':'" + tam + "'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("borra", obj);
                    Log.e("borra",obj.toString());
                } catch (Throwable t) {
                    Log.e("borra", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }
        }

        if(num==8){
            // Color codes rebuild mpaint1 with the current width and the style chosen by ind, and
            // send only puerto and dni, so receivers keep their own width.
            newColor = Color.RED;
            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','alumno':'" + dni + "'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("rojo", obj);
                    Log.e("My App", obj.toString());
                } catch (Throwable t) {
                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }
        }

        if(num==9){
            newColor = -417745; /////// naranja
            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','alumno':'" + dni + "'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("naranja", obj);
                    Log.e("My App", obj.toString());
                } catch (Throwable t) {
                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }
        }

        if(num==10){
            newColor = Color.YELLOW;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','alumno':'" + dni + "'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("amarillo", obj);
                    Log.e("My App", obj.toString());
                } catch (Throwable t) {
                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }
        }

        if(num==11){
            newColor = -8663830; //////// celeste

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','alumno':'" + dni + "'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("celeste", obj);
                    Log.e("My App", obj.toString());
                } catch (Throwable t) {
                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }
        }

        if(num==12){
            newColor = Color.BLUE;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','alumno':'" + dni + "'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("azul", obj);
                    Log.e("My App", obj.toString());
                } catch (Throwable t) {
                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }
        }

        if(num==13){
            newColor = -6160129; //////// morado

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','alumno':'" + dni + "'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("morado", obj);
                    Log.e("My App", obj.toString());
                } catch (Throwable t) {
                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }
        }

        if(num==14){
            newColor = Color.WHITE;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','alumno':'" + dni + "'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("blanco", obj);
                    Log.e("My App", obj.toString());
                } catch (Throwable t) {
                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }
        }

        if(num==15){
            newColor = Color.BLACK;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','alumno':'" + dni + "'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("negro", obj);
                    Log.e("My App", obj.toString());
                } catch (Throwable t) {
                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }
        }

        if(num==16){
            // Size codes 16 to 21 set widths 2, 5, 8, 11, 14 and 17, three apart, keeping color
            // and style.
            tam=2;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }

            if(pizarra) {
                // tamanios sends the size index 1 to 6 rather than the width: code 19 sets tam to
                // 11 and sends "4".
                String json = "{'puerto':'" + puerto + "','valor':'1'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("tamanios", obj);
                    Log.e("My App", obj.toString());
                } catch (Throwable t) {
                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }

        }

        if(num==17){
            tam=5;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','valor':'2'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("tamanios", obj);
                    Log.e("My App", obj.toString());
                } catch (Throwable t) {
                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }

        }

        if(num==18){
            tam=8;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','valor':'3'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("tamanios", obj);
                    Log.e("My App", obj.toString());
                } catch (Throwable t) {
                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }

        }

        if(num==19){
            tam=11;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','valor':'4'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("tamanios", obj);
                    Log.e("My App", obj.toString());
                } catch (Throwable t) {
                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }

        }

        if(num==20){
            tam=14;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','valor':'5'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("tamanios", obj);
                    Log.e("My App", obj.toString());
                } catch (Throwable t) {
                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }

        }

        if(num==21){
            tam=17;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }

            if(pizarra) {
                String json = "{'puerto':'" + puerto + "','valor':'6'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("tamanios", obj);
                    Log.e("My App", obj.toString());
                } catch (Throwable t) {
                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }

        }

        if(num==22){
            // Code 22 keeps a solid mpaint1 for the photo frame and sets ind 2; mode 7 starts only
            // if CambiaFondo2 loads the picture.
            mpaint1 = new Paint();
            inciaPaint(mpaint1, newColor, tam);
            ind=2;
            CambiaFondo2(miContext);
        }

        if(num==23){
            // Code 23 loads the background Retroceder picks, which also blanks the drawing.
            Retroceder();
        }

        if(num==24){
            mpaint1 = new Paint();

            // Clearing covers the whole square bitmap.
            if(ancho>alto){
                dimension=ancho;
            }else{
                dimension=alto;
            }

            // The CLEAR paint has a stroke as wide as the rectangle, so the outline alone covers
            // the inside: with dimension 1280 the left side's stroke spans x −640 to 640 and the
            // right side's 640 to 1920.
            inciaPaint5(mpaint1,dimension);
            mCanvas.drawRect(0,0,dimension, dimension,mpaint1);

            if(pizarra) {
                // valor is sent as "true"; the limpio listener requires the key but does not read
                // its value.
                String json = "{'puerto':'" + puerto + "','valor':'true'}";
                try {
                    JSONObject obj = new JSONObject(json);
                    socket.emit("limpio", obj);
                    Log.e("My App", obj.toString());
                } catch (Throwable t) {
                    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
                }
            }
        }

        return true;
    }

    /**
     * Remote counterpart of CambiaColor with the same codes and no events sent, so an applied
     * change is not echoed back. A few codes differ: 2 and 5 leave ind alone, 80 sets ind to 2,
     * and 24 clears ancho by alto instead of the square.
     */
    public Boolean CambiaColor2(int num){

        if(num==0){
            color=0;
        }

        if(num==1){
            color=1;

            Paginas paginas=new Paginas();

            paginas.setPaginaActiva(imagen+"",miContext);

            // Code 1 also runs init, so a remote page-mode change blanks this drawing.
            init(miContext);
        }

        if(num==2){
            color=2;

            mpaint1 = new Paint();

            inciaPaint(mpaint1, newColor, tam);

            senuelo="0";

            Log.e("lapiz cc2",""+num);
        }

        if(num==3){
            color=3;

            mpaint1 = new Paint();

            inciaPaint(mpaint1, newColor, tam);

            ind=1;

            Log.e("linea cc2",""+num);
        }

        if(num==4){
            color=3;

            mpaint1 = new Paint();

            inciaPaint2(mpaint1, newColor, tam);

            ind=2;
        }

        if(num==80){
            color=8;

            mpaint1 = new Paint();

            inciaPaint(mpaint1, newColor, tam);

            ind=2;
        }

        if(num==5){
            color=4;

            mpaint1 = new Paint();

            inciaPaint(mpaint1, newColor, tam);

        }

        if(num==6){
            color=2;
            newColor=637533952;
            mpaint1 = new Paint();
            inciaPaint3(mpaint1, newColor);
        }


        if(num==7){
            color=2;
            mpaint1 = new Paint();
            inciaPaint4(mpaint1, newColor);
            senuelo="1";
            Log.e("borra cc2",""+num);
        }

        if(num==8){
            newColor = Color.RED;
            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if(num==9){
            newColor = -417745; /////// naranja
            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if(num==10){
            newColor = Color.YELLOW;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if(num==11){
            newColor = -8663830; //////// celeste

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if(num==12){
            newColor = Color.BLUE;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if(num==13){
            newColor = -6160129; //////// morado

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if(num==14){
            newColor = Color.WHITE;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if(num==15){
            newColor = Color.BLACK;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if(num==16){
            tam=2;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if(num==17){
            tam=5;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if(num==18){
            tam=8;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if(num==19){
            tam=11;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if(num==20){
            tam=14;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if(num==21){
            tam=17;

            mpaint1 = new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor, tam);
            }else{
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if(num==22){
            mpaint1 = new Paint();
            inciaPaint(mpaint1, newColor, tam);
            ind=2;
            CambiaFondo2(miContext);
        }

        if(num==23){
            Retroceder();
        }

        if(num==24){
            mpaint1 = new Paint();
            // A stroke ancho wide over an ancho by alto rectangle: with ancho 800 the two side
            // strokes span x −400 to 400 and 400 to 1200.
            inciaPaint5(mpaint1,ancho);
            mCanvas.drawRect(0,0,ancho,alto,mpaint1);
        }

        return true;
    }

    /**
     * Stores the reading state and runs init, which blanks the drawing and reconnects the socket.
     */
    public Boolean Estado(String est){

        estado=est;

        init(miContext);

        return true;
    }

    /**
     * Enters text mode with the given note, which the touch-ups then write. The paint keeps the
     * stroke style, so letters come out as outlines of the current width.
     */
    public Boolean Agregar(String nota){
        color=5;
        Nota=nota;
        mpaint1 = new Paint();
        inciaPaint(mpaint1,newColor,tam);
        return true;
    }

    /**
     * Solid paint: round joins and caps, antialiasing, normal blending with no xfermode, width tam
     * and the color given as xx.
     */
    private void inciaPaint(Paint paint,int xx,int tam){
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(xx);
        paint.setXfermode(null);
        paint.setStrokeWidth(tam);
    }

    /**
     * Same as inciaPaint plus dashes: 10 pixels drawn and 20 skipped, from the start of the path.
     * Round caps add half the width at both ends of each dash, so at width 14 the dashes grow to
     * 24 and the gaps shrink to 6.
     */
    private void inciaPaint2(Paint paint,int xx,int tam){
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(xx);
        paint.setXfermode(null);
        paint.setStrokeWidth(tam);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
    }

    /**
     * Solid paint with a fixed width of 25; only the color varies.
     */
    private void inciaPaint3(Paint paint,int xx){
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(xx);
        paint.setXfermode(null);
        paint.setStrokeWidth(25);
    }

    // lapiz para borrar
    private void inciaPaint4(Paint paint,int xx){
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(-4079681);
        paint.setStrokeWidth(25);
        // Alpha 0 and the CLEAR mode make every covered pixel of mBitmap transparent, uncovering
        // the page background; the color set above does not show.
        paint.setAlpha(0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    // borrador general
    private void inciaPaint5(Paint paint,int xx){
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(-4079681);
        // Same clearing paint with width xx, so a rectangle outlined with it clears an area as
        // wide as xx.
        paint.setStrokeWidth(xx);
        paint.setAlpha(0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private void inciaPaint6(Paint paint,int xx){
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(-4079681);
        paint.setStrokeWidth(xx);
        paint.setAlpha(0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Steps cont back, to no less than 1, and loads a<cont % 10>.png from the page folder as
     * background through CambiaFondo, which also blanks the drawing. Example: cont 0 becomes −1,
     * is clamped to 1, and a1.png is loaded; cont 12 becomes 11 and also gives a1.png.
     */
    public void Retroceder(){

        int cont2=0;

        cont--;

        if(cont<=1){
            cont=1;
        }

        cont2=cont%10;

        Log.e("lados2",cont+"-"+cont2);

        CambiaFondo(ruta+"a"+cont2+".png");

    }

    /**
     * Saves the view's current look as a1.png in the page folder, the file Retroceder loads when
     * cont is 1.
     */
    public void EnviarCanvas(){

        int cont2=1;

        Log.e("lados1",cont+"-"+cont2);

        // A plain View's findViewById checks only its own id, so this finds this view only when
        // its id is boardview3; otherwise lienzo is null.
        Lienzo lienzo=findViewById(R.id.boardview3);

        lienzo.setDrawingCacheEnabled(true);
        lienzo.buildDrawingCache();

        // Copies the drawing cache, which holds the background and the drawing, then draws the
        // view over the copy.
        Bitmap bitmap = Bitmap.createBitmap(lienzo.getDrawingCache());
        Canvas canvas = new Canvas(bitmap);

        lienzo.draw(canvas);

        FileOutputStream out = null;
        String file=ruta+"a"+cont2+".png";
        File mi_foto = new File(file);

        try {
            out = new FileOutputStream(mi_foto);
            // PNG is lossless, so the quality value 50 is ignored; any exception is caught and
            // ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
            out.flush();
            out.close();
        } catch (Exception e) {
        }
    }

    /**
     * Renders v into a new ancho by alto bitmap. It lays v out at (0,0) with that size first,
     * which changes v's bounds.
     */
    public static Bitmap loadBitmapFromView(int ancho, int alto, View v) {
        Bitmap b = Bitmap.createBitmap( ancho, alto, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        v.layout(0, 0, ancho, alto);
        v.draw(c);
        return b;
    }

    /**
     * Loads the image at ruta as background, stops applying remote events, runs init (blank
     * drawing and new socket) and announces the page. On a missing or unreadable file it returns
     * false before init, keeping the old background and socket, with recibe already false.
     */
    public Boolean CambiaFondo(String ruta){

        recibe=false;

        Log.e("cambiafondo",""+recibe);

        Paginas paginas=new Paginas();

        // The active page is saved before the file is read, so it changes even when loading fails.
        paginas.setPaginaActiva(imagen+"",miContext);

        FileInputStream fileInputStream;

        Drawable drawable;

        try {
            Log.e("ruta",ruta);
            fileInputStream = new FileInputStream(ruta);
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
            drawable = new BitmapDrawable(getResources(), bitmap);
            setBackground(drawable);

            init(miContext);

            String json="{'puerto':'"+puerto+"','libro':'"+libro+"','curso':'"+curso+"','pagina':'"+imagen+"','alumno':'"+id+"'}";
            try {
                JSONObject obj=new JSONObject(json);
                // Estado tablet reports book, course, page and student id to the session.
                socket.emit("Estado tablet",obj);
                Log.e("cambia fondo", obj.toString());
            } catch (Throwable t) {
                Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
            }

            // publicar2 sends the screen size together with the page and course code.
            String json2="{'puerto':'"+puerto+"','id':'"+dni+"','ancho':'"+ancho+"','alto':'"+alto+"','pagina':'"+imagen+"','codlibro':'"+codcurso+"'}";
            try {
                JSONObject obj=new JSONObject(json2);
                socket.emit("publicar2",obj);
                Log.e("publicar2",obj.toString());
            } catch (Throwable t) {
                Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
            }

            return true;

        } catch (IOException io) {
            io.printStackTrace();
            return false;
        }
    }

    /**
     * Decodes the image file at ruta and returns it, or null if it cannot be opened; the local
     * mBitmap hides the field, which stays untouched.
     */
    public Bitmap MiFondo(String ruta){

        Bitmap mBitmap = null;
        FileInputStream fileInputStream;

        try {
            fileInputStream = new FileInputStream(ruta);
            mBitmap = BitmapFactory.decodeStream(fileInputStream);
        } catch (IOException io) {
            io.printStackTrace();
        }

        return mBitmap;

    }

    /**
     * Loads the picture at the path stored by Paginas and switches to photo mode. If loading
     * fails, false is returned and the mode and mBitmap3 stay as they were.
     */
    public Boolean CambiaFondo2(Context c){

        Bitmap bitmap = null;
        try {
            Paginas paginas=new Paginas();
            String nom=paginas.getRutaImagen(c);
            FileInputStream fileInputStream = new FileInputStream(nom);
            bitmap = BitmapFactory.decodeStream(fileInputStream);
            fileInputStream.close();
        } catch (IOException io) {
            io.printStackTrace();
        }

        // decodeStream also returns null for a file that is not an image, which ends here too.
        if (bitmap == null) {
            return false;
        }
        mBitmap3 = bitmap;
        color=7;

        return true;

    }

    /**
     * Loads the post-it picture, scales it to 50 by 50 pixels and switches to stamp mode 6, where
     * each touch-up draws it at the touch point.
     */
    public Boolean CambiaFondo3(Context c){

        mBitmap3 = BitmapFactory.decodeResource(c.getResources(), R.drawable.post_it);
        mBitmap3 = redimensionar(mBitmap3,50,50);
        color=6;

        return true;
    }

    /**
     * Accepts a picture from elsewhere: turns on remote events, replaces the page background with
     * a blank transparent square, and draws bmp at the origin of mBitmap over what is there,
     * without clearing first.
     */
    public void CambiaFondo4(Bitmap bmp){

        recibe=true;

        Log.e("cambiafondo4",""+recibe);

        Bitmap bmp2;

        if(ancho>alto){
            dimension=ancho;
        }else{
            dimension=alto;
        }

        bmp2 = Bitmap.createBitmap(dimension,dimension, Bitmap.Config.ARGB_8888);
        Drawable drawable = new BitmapDrawable(getResources(), bmp2);
        setBackground(drawable);

        mCanvas.drawBitmap(bmp, 0, 0, mBitmapPaint);
    }

    /**
     * Scales bmp to exactly ancho by alto, the parameters, which hide the fields: 400 by 300
     * scaled to 800 by 600 uses factors 2 and 2. It turns on remote events and leaves the
     * background as it is.
     */
    public void CambiaFondo5(Bitmap bmp,int ancho, int alto){

        recibe=true;

        Log.e("cambiafondo5",""+recibe);

        Bitmap bmp2 = redimensionar(bmp,ancho,alto);

        mCanvas.drawBitmap(bmp2, 0, 0, mBitmapPaint);

    }

    /**
     * Replaces the background with a blank transparent square as CambiaFondo4 does, without
     * drawing anything or changing recibe.
     */
    public void CambiaFondo6(Bitmap bmp){

        Log.e("cambiafondo6",""+recibe);

        Bitmap bmp2;

        if(ancho>alto){
            dimension=ancho;
        }else{
            dimension=alto;
        }

        bmp2 = Bitmap.createBitmap(dimension,dimension, Bitmap.Config.ARGB_8888);
        Drawable drawable = new BitmapDrawable(getResources(), bmp2);
        setBackground(drawable);

    }

    /**
     * Saves a post-it: posts it to the server in the background through Insertar, then records it
     * locally in the page's attachment index and through Material. The page key is codcurso plus
     * nombre, so "MAT" and "p7.png" give "MATp7.png".
     */
    public Boolean GuardaPostIt(String post) {
        String con = "";

        Conexion conexion = new Conexion();
        PostIt = post;
        con = conexion.getUrl(miContext);

        // El texto del post-it va codificado para no romper la consulta
        String postItParam;
        try {
            // Spaces become "+" and other reserved characters %XX, so "hola mundo" is sent as
            // "hola+mundo". UTF-8 is always supported in Java, so the raw-text fallback is not
            // expected to run.
            postItParam = URLEncoder.encode(String.valueOf(PostIt), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            postItParam = PostIt;
        }

        // Only the post-it text is encoded; course, page name and user id go in as they are, with
        // paginas and enlace left empty.
        con = con + "/insertarPublicacion2.php?curso=" + codcurso + "&pagina=" + nombre + "&usuario=" + id + "&paginas=&enlace=&postit=" + postItParam;
        Insertar insertar = new Insertar();
        // execute returns at once; the server reply is only logged by Insertar.
        insertar.execute(con);

        Paginas paginas=new Paginas();
        // The local index stores the raw text, framed as "Post#", the text, then "#&".
        paginas.setIndiceMaterialAdjunto("Post#"+PostIt+"#&",codcurso+nombre,miContext);

        Material material=new Material();
        material.setMaterial2(codcurso + nombre,miContext);

        return true;
    }

    /**
     * Scales the photo to a square by width: 5 gives 200, 8 gives 250, 11 gives 300, 14 gives 350
     * and 17 gives 400 pixels, while width 2 leaves it as it is. The aspect ratio is not kept, and
     * each call starts from the current, already scaled copy.
     */
    public void CambiaTamanoFoto(){
        if(tam==5){
            mBitmap3 = redimensionar(mBitmap3, 200, 200);
        }
        if(tam==8){
            mBitmap3 = redimensionar(mBitmap3, 250, 250);
        }
        if(tam==11){
            mBitmap3 = redimensionar(mBitmap3, 300, 300);
        }
        if(tam==14){
            mBitmap3 = redimensionar(mBitmap3, 350, 350);
        }
        if(tam==17){
            mBitmap3 = redimensionar(mBitmap3, 400, 400);
        }
    }

    /**
     * Changes only the page number; file names and background are not updated here.
     */
    public Boolean setImagen(int img){
        imagen=img;
        return true;
    }

    public int getImagen(){

        return imagen;
    }

    /**
     * Sends dato as a request URL through Insertar on a background thread and returns before the
     * request finishes.
     */
    public Boolean Escribir2(String dato){
        Log.e("escribir2",dato);

        Insertar ins=new Insertar();
        ins.execute(dato);

        return true;
    }

    /**
     * Reads the app-private file nombre whole, 4096 bytes at a time, and returns its text, or ""
     * if it cannot be read; the local nombre2 hides the field.
     */
    public String getMaterialXcurso(Context c,String nombre){
        FileInputStream fin;
        String pot="";
        String nombre2="";
        int n;

        try {
            fin = c.openFileInput(nombre);
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[4096];
            while ((n = fin.read(b))!=-1)
            {
                out.append(new String(b, 0, n, "UTF-8"));
            }

            pot = new String(out.toString().getBytes("UTF-8"));
            nombre2 = pot;
        } catch (IOException io){
            io.printStackTrace();
        }
        return nombre2;
    }

    /**
     * Same reading as getMaterialXcurso, for estadolec.txt.
     */
    public String getEstadoLectura(Context c){
        FileInputStream fin;
        String pot="";
        String nombre2="";
        int n;

        try {
            fin = c.openFileInput("estadolec.txt");
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[4096];
            while ((n = fin.read(b))!=-1)
            {
                out.append(new String(b, 0, n, "UTF-8"));
            }

            pot = new String(out.toString().getBytes("UTF-8"));
            nombre2 = pot;

            Log.e("nombre dentro",nombre2);

        } catch (IOException io){
            io.printStackTrace();
        }
        return nombre2;
    }

    /**
     * Overwrites materiales.txt with the key, for example "MAT#7#"; write errors are ignored.
     */
    public void setMateriales(String clave,Context c){
        try {
            FileOutputStream fout1 = c.openFileOutput("materiales.txt", Context.MODE_PRIVATE);
            fout1.write(clave.getBytes());
            fout1.close();
        } catch (IOException io){
        }
    }

    /**
     * Scales the whole bitmap to the given size: 100 by 50 to 200 by 200 uses factors 2 and 4.
     * Negative sizes give negative factors and a mirrored copy. With filtering off the nearest
     * pixels are picked, so enlargements look blocky.
     */
    public Bitmap redimensionar(Bitmap mBitmap, float nuevoAncho, float nuevoAlto) {

        int ancho = mBitmap.getWidth();
        int alto = mBitmap.getHeight();

        float escalaAncho = nuevoAncho / ancho;
        float escalaAlto = nuevoAlto / alto;
        Matrix matrix = new Matrix();
        matrix.postScale(escalaAncho, escalaAlto);

        return Bitmap.createBitmap(mBitmap, 0, 0, ancho, alto, matrix, false);
    }

    /**
     * Scales the top-left 1000 by 1000 region whatever the bitmap's size: a target of 500 gives
     * factor 0.5. createBitmap throws IllegalArgumentException when the source is under 1000
     * pixels on a side.
     */
    public Bitmap redimensionar2(Bitmap mBitmap, float nuevoAncho, float nuevoAlto) {
        int ancho = 1000;
        int alto =1000;

        float escalaAncho = nuevoAncho / ancho;
        float escalaAlto = nuevoAlto / alto;
        Matrix matrix = new Matrix();
        matrix.postScale(escalaAncho, escalaAlto);

        return Bitmap.createBitmap(mBitmap, 0, 0, ancho, alto, matrix, false);
    }

    /**
     * Runs ConsultasBD.Consulta with the URL off the main thread and logs its reply when done;
     * callers do not receive the result.
     */
    public class Insertar extends AsyncTask<String,Void,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            ConsultasBD consultasBD = new ConsultasBD();
            String s = consultasBD.Consulta(params[0]);

            Log.e("env", params[0]);

            return s;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("dato result", s);
        }
    }

    /**
     * Turns on remote events and sets pizarra from the argument, which is also returned.
     */
    public Boolean Pizarra(Boolean piza){
        Log.e("puerto piz",""+piza);

        recibe=true;

        if(piza){
            pizarra=true;
        }else{
            pizarra=false;
        }

        return piza;
    }

    /**
     * Individual mode stops applying remote events, and shared mode applies them; ind here is the
     * parameter, not the field.
     */
    public Boolean Individual(Boolean ind){
        Log.e("puerto individual",""+ind);
        if(ind){
            individual=true;
            recibe=false;
        }else{
            individual=false;
            recibe=true;
        }


        return ind;
    }

    /**
     * Fetches data from the URL off the main thread; on completion it reloads the page background,
     * which runs init and blanks the drawing, and hands a non-empty reply to
     * PaginasEditar.Preguntas.
     */
    public class Consultar extends AsyncTask<String,Void,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            ConsultasBD consultasBD = new ConsultasBD();
            String s = consultasBD.getDatos(params[0]);

            Log.e("consulta", params[0]);

            return s;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            CambiaFondo(ruta+nombre);

            if (!s.equals("")) {
                PaginasEditar paginasEditar = new PaginasEditar();
                paginasEditar.Preguntas(s);
            }

            Log.e("consulta result", s);
        }
    }

}
