/*
 * A drawing view over a book page: the page image from external storage is the view background,
 * ink goes into an offscreen bitmap (mBitmap through mCanvas), and onDraw paints that bitmap plus
 * the in-progress paths at the current zoom. CambiaColor, Agregar, CambiaFondo2 and CambiaFondo3
 * pick the tool through the shared field color and prepare mpaint1. onTouchEvent then routes down,
 * move and up to touchStart, touchMove and touchUp, which build a preview path and commit the
 * finished shape to mCanvas on release. Down and up always send coordinates with puerto over the
 * Socket.IO connection that init opens, and moves do too except with tool 0. Each down stores a
 * snapshot in the five-slot bitmapArray for Retroceder, and the page-turn tool changes imagen,
 * reloads the background and records the page in local files.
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
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view needs the id boardview3 for EnviarCanvas to snapshot it, because findViewById on a
 * plain View only matches the view itself.
 */
public class Lienzo4 extends View {

     private Paint mPaint;
    private Bitmap mBitmap=null;
    private Bitmap mBitmap2=null;
    private Bitmap mBitmap3=null;
    public Canvas mCanvas = null;
    private Path mPath=null;
    private Path mPath1;
    private Path mPath2;
    private Path mPath3;
    private Path mPath4;
    private Path mPath5;
    private Path mPath6;
    private Path mPath7;
    /**
     * cont counts finished strokes and picks the bitmapArray slot: EnviarCanvas writes slot cont
     * on each down, touchUp adds one, and Retroceder steps back one.
     */
    int cont=0;
    /**
     * With sena set to 1 the preview paths are kept after touchUp commits them instead of being
     * reset; it starts at 0.
     */
    int sena=0;
    /**
     * newColor and tam are the current ink colour and stroke width; every paint that CambiaColor
     * builds for lines, circles and colour or width changes reads them.
     */
    private Paint mBitmapPaint;int newColor = Color.BLACK;
    int tam=2;
    /**
     * Page number shown; its background file is p<imagen>.png inside ruta.
     */
    public int imagen=0;
    public int cantidad=0;

    public int ind=1;
    private String nombre="";
    private String nombre2="";
    private String dni="";
    private String grado="";
    private String nombre_alum="";
    private String id="";
    private String curso="";
    private String PostIt="";
    /**
     * senuelo chooses the move event: "0", set by freehand tool 2, sends EnEscritura; any other
     * value, including the starting empty string and the eraser's "1", sends EnBorrador.
     */
    private String senuelo="";
    private String puerto="";
    private String ruta="";
    private String estado="";
    private String Nota="";
    private String gradoSeccion="";
    private String codcurso="";
    private String seccion="";
    private String libro="";
    /**
     * Five undo snapshots of the whole view; slot 0 also receives the page image whenever
     * CambiaFondo loads one.
     */
    Bitmap[] bitmapArray = { null, null, null, null, null };
    private Paint mpaint1,mpaint2,mpaint3,mpaint4,mpaint5,mpaint6;
    /**
     * Zoom applied in onDraw, kept between 0.1 and 5 by ScaleListener; mifactor mirrors it.
     */
    private float mScaleFactor = 1;
    private float mifactor=1;
    Context miContext;
    private ScaleGestureDetector mScaleDetector;public int ancho,alto;
    private String nombre_curso;
    private Socket socket;
 /**
  * Built from code, this constructor only sizes the drawing to the display and runs init; the
  * page, course and student fields stay empty strings, so socket messages carry an empty puerto
  * and id.
  */
 public Lienzo4(Context c) {
        super(c);
        // init sizes the offscreen bitmap to the display, as in the other constructor.
        miContext=c;
        Display midisplay=((WindowManager)c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        ancho=midisplay.getWidth();
        alto=midisplay.getHeight();
        init(c);
    }

    /**
     * Layout-inflated constructor: reads the student, course and saved page through Alumno, Curso
     * and Paginas, builds ruta as Pictures/recursos<grado>/<codcurso>/ on external storage, and
     * shows p<imagen>.png from it.
     */
    public Lienzo4(Context cc, AttributeSet attrs) {
        super(cc, attrs);
        miContext=cc;
        WindowManager miwindow=(WindowManager)cc.getSystemService(Context.WINDOW_SERVICE);

        Display midisplay=miwindow.getDefaultDisplay();
        Point mipunto=new Point();
        midisplay.getSize(mipunto);
        ancho=midisplay.getWidth();
        alto=midisplay.getHeight();
        Log.d("datos pantalla",ancho+" "+alto);
        Alumno al=new Alumno();
        Curso cu=new Curso();
        grado=al.getGrado(cc);
        seccion=al.getSeccion2(cc);
        gradoSeccion=al.getGrado(cc)+al.getSeccion2(cc)+" - "+al.getNum_orden(cc);
        curso=cu.getCodigoCursoActivo(cc);
        codcurso=cu.getCursoActivo(cc);
        libro=cu.getCodLibroCursoActivo(cc);
        id=al.getId_alumno(cc);
        Paginas paginas=new Paginas();
        id=al.getId_alumno(cc);
        // No saved page (empty string) starts at page 1; any other stored value must parse as an
        // int, or parseInt throws NumberFormatException.
        if (paginas.getPaginaActiva(cc).equals("")) {
            imagen=1;
        } else {
            imagen= Integer.parseInt(paginas.getPaginaActiva(cc));
        }
        Log.d("imagen",""+imagen);
        Curso micurso=new Curso();
        puerto=micurso.getPuerto(cc);
        nombre_curso=micurso.Nombre(curso)+grado;
        nombre="p"+imagen+".png";
        nombre2="p"+imagen+".png";

        Log.d("dat",curso+" "+grado+" "+nombre);
        ruta= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "/recursos"+grado+"/"+codcurso+"/";
        nombre_alum = al.getNombre_alum(cc);
        dni=al.getId_alumno(cc);
        Log.d("rutaPagina",ruta+nombre);
        // CambiaFondo runs init when the file opens, CambiaColor(1) runs it again and the last
        // line once more, so construction can replace the socket up to three times; the result is
        // the page-turn tool over an empty ink layer.
        CambiaFondo(ruta+nombre);
        this.CambiaColor(1);
       init(cc);
    }

    /**
     * Minimum move in pixels, on either axis, before a freehand point is accepted.
     */
    private static final float TOLERANCE = 4;


    /**
     * This rebuilds every path, every paint and the offscreen bitmap, so everything drawn so far
     * is lost and mpaint1 returns to a default Paint. Each call also releases the previous socket,
     * opens a new one and sends "publicar" with the screen size.
     */
    public boolean init(Context cc) {
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        mPath = new Path();
        mPath1 = new Path();
        mPath2 = new Path();
        mPath3 = new Path();
        mPath4 = new Path();
        mPath5 = new Path();
        mPath6 = new Path();
        mPath7 = new Path();
        // The ink layer is ARGB_8888 and starts fully transparent, so the page background shows
        // wherever nothing is drawn; it is sized to the display, not to the view.
        mBitmap = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);

        mPaint= new Paint();
         mpaint1 = new Paint();
        mpaint2 = new Paint();
        mpaint3 = new Paint();
        mpaint4 = new Paint();
        mpaint5 = new Paint();
        mpaint6 = new Paint();

       mCanvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        Conexion conexion=new Conexion();
        /*** INICIO SOCKET ****/
        String var=conexion.getUrl(cc);
        // The socket address is the server URL from Conexion with "/sda" removed and ":8011"
        // appended.
        var =var.replace("/sda","");
        var=var+":8011";


        IO.Options opts = new IO.Options();
        // forceNew gives a fresh connection each time instead of a shared one, and with
        // reconnection off a dropped connection stays down until init runs again.
        opts.forceNew = true;
        opts.reconnection = false;
        try {
            // The previous socket is disconnected and its listeners removed before the new one
            // replaces it.
            if (socket != null) {
                socket.disconnect();
                socket.off();
            }
            socket= IO.socket(var, opts);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        socket.connect();
        // The message is single-quoted JSON text, which org.json's lenient parser accepts; every
        // value, numbers included, goes out as a string, and a value containing a quote makes
        // parsing fail so only an error is logged.
        String cadena="{'puerto':'"+
                puerto
                +"','id':'"+id
                +"','ancho':'"+ancho
                +"','alto':'"+ alto+"'}";

        try {
            JSONObject obj = new JSONObject(cadena);

            socket.emit("publicar", obj);
            Log.d("My App", obj.toString());

        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + cadena + "\"");
        }
        /*****FIN SOCKET *************/
        return true;
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x2 and y2 hold the same coordinates as x and y, so touchStart runs twice with one point
        // and IniEscritura is sent twice per down.
        float x = event.getX();
        float x2 = event.getX();
        float y = event.getY();
        float y2 = event.getY();


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The page as it is before this stroke goes into the undo slot Retroceder reads.
                EnviarCanvas();
                   touchStart(x, y);
                touchStart(x2, y2);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                     // Tool 0 hands the move back to the parent so it can scroll; every other tool
                     // keeps the gesture and extends the stroke.
                     getParent().requestDisallowInterceptTouchEvent(true);
                if(this.color==0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else{
                    try {
                        touchMove(x, y);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:

                 touchUp();
                 invalidate();
                // Counting at release means the next down snapshots into the following slot.
                cont++;
                break;
        }
        return true;
    }

    /**
     * Records the starting point for the current tool; tools 5 to 7 only keep the point, which
     * touchUp later uses as the place for the text or picture.
     */
    private void touchStart(float x, float y) {
        getParent().requestDisallowInterceptTouchEvent(true);
        if(color==0) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }else if(color==1) {
            mPath7.moveTo(x, y);
            mX = x;
            mY = y;

        }else if(color==2) {
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;

        }else if (color==3) {
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
            mX2 = x;
            mY2 = y;
        }else if (color==4) {
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
            mX2 = x;
            mY2 = y;
        }else if (color==5) {

            mX = x;
            mY = y;
        }else if (color==6) {

            mX = x;
            mY = y;
        }else if (color==7) {

            mX = x;
            mY = y;
        }else if(color==1) {
            mPath7.moveTo(x, y);
            mX = x;
            mY = y;
        }

        // For every tool but 0, mX was just set to x, so the sent point is the touch itself; for
        // tool 0 it is the midpoint with the last stored point, e.g. mX 100 and x 300 send 200.
        float rx=(mX + x) / 2;
        float ry=(mY + y) / 2;
        String cadena="{'puerto':'"+puerto
                +"','coorX':'"+rx
                +"','coorY':'"+ry
                +"'}";

        try {
            JSONObject obj = new JSONObject(cadena);
            socket.emit("IniEscritura", obj);
            Log.d("My App", obj.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + cadena + "\"");
        }
    }

    /**
     * mX,mY hold the start of a line or circle, the last accepted point of a freehand stroke, or
     * the down point for the other tools.
     */
    private float mX, mY;
    /**
     * mX2,mY2 follow the finger for the line and circle previews.
     */
    private float mX2, mY2;
    private float xx,yy;
    /**
     * A freehand curve runs to the midpoint with the last accepted point as control: last
     * (100,100) and finger (110,102) pass the tolerance on x and add a curve ending at (105,101),
     * after which (110,102) becomes the last point.
     */
    private void touchMove(float x, float y) throws JSONException {
        if(color==1) {
            mX2 = x;
            mY2 = y;
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOLERANCE || dy >= TOLERANCE) {
                mPath7.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            }
        }else if(color==2){
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOLERANCE || dy >= TOLERANCE) {
                mPath1.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
            }
        }else if (color==3){
            // Line and circle tools keep mX,mY at the down point and track only the finger in
            // mX2,mY2; each move adds a preview segment to mPath1.
            mX2 = x;
            mY2 = y;
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOLERANCE || dy >= TOLERANCE) {
                mPath1.quadTo(mX, mY, mX2, mY2);
            }
        }else if (color==4){
            mX2 = x;
            mY2 = y;
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOLERANCE || dy >= TOLERANCE) {
                mPath1.quadTo(mX, mY, mX2, mY2);
            }
        }
        // For tool 2, mX already equals x here, so the sent point is the finger; for tools 1, 3
        // and 4 it lies halfway between the down point and the finger.
        float medioX=(mX + x) / 2;
        float medioY=(mY + y) / 2;

        String cadena="";
        if(senuelo.equals("0")) {
             cadena="{'puerto':'"+puerto
                    +"','coorX':'"+medioX
                    +"','coorY':'"+medioY
                    +"'}";
            try {
                JSONObject obj = new JSONObject(cadena);
                socket.emit("EnEscritura", obj);
                Log.d("My App", obj.toString());
            } catch (Throwable t) {
                Log.e("My App", "Could not parse malformed JSON: \"" + cadena + "\"");
            }
        }else{
              cadena="{'puerto':'"+puerto
                    +"','coorX':'"+medioX
                    +"','coorY':'"+medioY
                    +"'}";
            try {
                JSONObject obj = new JSONObject(cadena);
                socket.emit("EnBorrador", obj);
                Log.d("My App", obj.toString());
            } catch (Throwable t) {
                Log.e("My App", "Could not parse malformed JSON: \"" + cadena + "\"");
            }

        }
    }


    /**
     * Current tool: 0 pass-through, 1 page turn, 2 freehand, highlighter or eraser, 3 straight
     * line, 4 circle, 5 text, 6 post-it, 7 pasted picture.
     */
    public int color;
    private void touchUp( ) {
        getParent().requestDisallowInterceptTouchEvent(true);
        if(color==0) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }else if(color==1) {
            // The page turn goes by where the finger went down, since touchMove never changes mX
            // for this tool: with ancho 1080, a down at x 300 goes back a page and one at x 700
            // goes forward.
            int mitad=ancho/2;
            if(mX<mitad) {
                imagen--;
                // Going back past page 1 sets imagen to -1 and shows the blank squared sheet; the
                // following load of p-1.png only replaces it if that file exists, because
                // CambiaFondo changes nothing when the file cannot be opened.
                if (imagen <= 0) {
                    imagen = -1;
                    this.setBackgroundResource(R.drawable.hoja_cuad);
                }
                nombre = "p" + imagen + ".png";
                nombre2 = "p" + imagen + ".png";
                if (CambiaFondo(ruta + nombre)) {
                    CambiaFondo(ruta + nombre);
                } else {
                    CambiaFondo(ruta + nombre2);
                }
                Curso micurso = new Curso();
                String nombrecurso = micurso.Nombre(curso) + grado;
                    // materiales.txt is overwritten with "<course name><grado>#<page>#", e.g. page
                    // 4 ends in "#4#".
                    String var = nombrecurso + "#" + imagen + "#";
                    setMateriales(var, getContext());
            }else{

                imagen++;
                nombre = "p" + imagen + ".png";
                nombre2 = "p" + imagen + ".png";
                if (CambiaFondo(ruta + nombre)) {
                    CambiaFondo(ruta + nombre);
                } else {
                    CambiaFondo(ruta + nombre2);
                }
                Curso micurso = new Curso();
                String nombrecurso = micurso.Nombre(curso) + grado;
                    String var = nombrecurso + "#" + imagen + "#";
                    setMateriales(var, getContext());

            }
            mPath7.reset();
            if(sena==1){
                Log.e("Ver","Sena 5"+sena);
            }else{
                mPath7.reset();
            }
            Paginas paginas = new Paginas();
           // The page is saved so the next construction reopens it.
           paginas.setPaginaActiva(""+imagen,miContext);
        }else if(color==2){
            // The stroke ends at the last accepted point, not at the release point, and is then
            // drawn into the ink layer with the tool's paint.
            mPath1.lineTo(mX, mY);
            mCanvas.drawPath(mPath1,mpaint1);
            if(sena==1){
                Log.e("Ver","Sena 1"+sena);
            }else{
                mPath1.reset();
            }
        }else if (color==3)
        {
            // The committed line runs from the down point to the last finger position; the preview
            // curve in mPath1 is only cleared.
            mCanvas.drawLine(mX, mY, mX2, mY2, mpaint1);
            if(sena==1){
                Log.e("Ver","Sena 3"+sena);
            }else{
                mPath1.reset();
            }
        }else if (color==4)
        {
            // The circle is centred at the down point with the larger axis distance as radius:
            // down (100,100) and finger (130,160) give rx 30, ry 60 and radius 60.
            float rx=mX-mX2;
            if(rx<0) rx=rx*-1;
            float ry=mY-mY2;
            if(ry<0) ry=ry*-1;
            if (rx>=ry) {
                mCanvas.drawCircle(mX,mY, rx,mpaint1);
            }

            else {
                mCanvas.drawCircle(mX,mY, ry,mpaint1);
            }

            if(sena==1){
                Log.e("Ver","Sena 5"+sena);
            }else{
                mPath1.reset();
            }
        }else if (color==5)
        {
            // Text starts at the down point and uses the paint from Agregar, a 1 px stroke paint,
            // so the letters are drawn outlined.
            mCanvas.drawText(Nota,mX, mY, mpaint1);
        }else if (color==6)
        {
            // mpaint4 is a default paint from init, so the post-it is drawn unchanged with its
            // top-left corner at the down point.
            mCanvas.drawBitmap(mBitmap3,mX, mY, mpaint4);
        }else if (color==7)
        {
            // The pasted picture is resized from the current width choice before it is drawn.
            CambiaTamanoFoto();
            mCanvas.drawBitmap(mBitmap3,mX, mY, mpaint4);
        }
        else{
            mPath.lineTo(mX, mY);
            mCanvas.drawPath(mPath,mPaint);
            if(sena==1){
                Log.e("Ver","Sena 6"+sena);
            }else{
                mPath.reset();
            }
        }
        // The end point sent is mX,mY: the down point for most tools and the last accepted point
        // for freehand.
        float finX=mX;
        float finY=mY;
      Log.d("coorde","X "+finX+" Y "+finY);
        String cadena="{'puerto':'"+puerto
                +"','coorX':'"+finX
                +"','coorY':'"+finY
                +"'}";
        try {
            JSONObject obj = new JSONObject(cadena);
            socket.emit("SinEscritura", obj);
            Log.d("My App", obj.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + cadena + "\"");
        }

    }


    protected void onDraw(Canvas canvas) {
        // The View draws the background before onDraw, so the page stays unscaled while the ink
        // layer and then the in-progress paths above it are scaled from the top-left corner by the
        // zoom factor.
        canvas.save();
        canvas.scale(mScaleFactor, mScaleFactor);

        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        canvas.drawPath(mPath6, mpaint6);
        canvas.drawPath(mPath1, mpaint1);
        canvas.drawPath(mPath4, mpaint4);

        canvas.drawPath(mPath5, mpaint5);
        canvas.drawPath(mPath,mPaint);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.restore();
    }


    /**
     * Counts the records for a page in the private file <nombre>.txt, where records split on "%"
     * and fields on "&" with the page first: "3&a%5&b%3&c" with pagina "3" gives 2.
     */
    public int Evalua(String nombre,String pagina) {
        int cantidad = 0;
        String men=getMaterialXcurso(miContext,nombre+".txt");
        Log.d("men",men);
        // A file holding just two tabs counts as empty; a missing file reads as an empty string,
        // which still yields one record whose page is empty.
        if(men.equals("\t\t")){
        }else {
            String dato = getMaterialXcurso(miContext, nombre+".txt");
            String registros[] = dato.split("%");
            int tamanio = registros.length;
            for (int i = 0; i < tamanio; i++) {
                String columnas[] = registros[i].split("&");
                if(pagina.equals(columnas[0])){
                    cantidad++;
                    Log.d("E",nombre+" "+pagina+" "+columnas[0]+" "+cantidad);
                }
            }
        }
        return cantidad;
    }


    /**
     * Back to no zoom; it shows on the next redraw, as nothing here calls invalidate.
     */
    public void ResetFactor(){
        mScaleFactor=1;
        mifactor=1;

    }

    /**
     * This clears the whole offscreen bitmap and redraws the saved snapshot at slot cont, the page
     * as it was before the last stroke; the next stroke saves into that same slot. The clearing
     * paint is its own, so the chosen tool keeps drawing afterwards. Slot 0 is set by CambiaFondo.
     */
    public void Retroceder(){
        // cont never goes below 0, so repeated undo keeps restoring slot 0.
        cont--;
        if(cont<=0){
            cont=0;
        }
        Paint borrar = new Paint();
        inciaPaint5(borrar,1250);
        Log.d("retroceder","" +cont);
        mCanvas.drawRect(0,0,ancho,alto,borrar);
        // The snapshot includes the page background, so after undo the page image is also part of
        // the ink layer.
        mCanvas.drawBitmap(bitmapArray[cont], 0, 0, mBitmapPaint);
    }


    /**
     * cont wraps at 5 to match the five slots in bitmapArray. The snapshot includes the
     * background, because the whole view is drawn, at the view's own size so the page is not
     * stretched.
     */
    void EnviarCanvas() {
        // After five strokes cont is 5, so the sixth down wraps to slot 0 and replaces the page
        // image CambiaFondo stored there.
        if(cont>=5){
            cont=0;
        }else{
            if (cont<=0)
                cont=0;
        }
        Log.d("enviarCanvas",""+cont);
        Lienzo4 v = findViewById(R.id.boardview3);
        Bitmap bitmap = loadBitmapFromView( v, v.getWidth(), v.getHeight());
        bitmapArray[cont] = bitmap;
    }

    /**
     * Bitmap.createBitmap rejects a zero width or height, so the view must already be laid out;
     * layout also sets the view's bounds to (0,0)-(width,height) before it draws itself into the
     * new bitmap.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, width, height);
        v.draw(c);
        return b;
    }




    /**
     * Codes 0 to 7 pick a tool, 8 to 15 a colour, 16 to 21 a width, 22 pastes a picture and 23
     * undoes; other codes change nothing. Tool codes and color values differ: code 4 is a dashed
     * line (color 3), 5 a circle (color 4), 6 a highlighter and 7 an eraser (both color 2). Colour
     * and width codes rebuild mpaint1 from newColor and tam.
     */
    public Boolean CambiaColor(int i) {
          if (i==0){
             this.color=0;
              getParent().requestDisallowInterceptTouchEvent(false);
               }
        if (i==1){
            this.color=1;
            Context mcontext=this.getContext();
            // Selecting page turn reruns init, which wipes the ink layer and reconnects the
            // socket.
            init(mcontext);
        }
        if (i==2){
            this.color=2;
            mpaint1 = new Paint();
            inciaPaint(mpaint1,newColor,tam);
            senuelo="0";
            ind=1;
        }
        if (i==3){
            this.color=3;
            mpaint1 = new Paint();
            inciaPaint(mpaint1,newColor,tam);
            ind=1;
        }
        if (i==4){
            this.color=3;
            mpaint1 = new Paint();
            inciaPaint2(mpaint1,newColor,tam);
            ind=2;
        }
        if (i==5){
            this.color=4;
            mpaint1 = new Paint();
            inciaPaint(mpaint1,newColor,tam);
            ind=1;
        }
        if (i==6){
            this.color=2;
            // The highlighter stores its translucent yellow in newColor, so tools picked
            // afterwards keep that colour until a colour code is chosen.
            newColor=0x25FFFF00;
            mpaint1 = new Paint();
            inciaPaint3(mpaint1,newColor);

        }
        if (i==7){
            // The eraser keeps color 2 and senuelo "1"; a colour or width picked afterwards
            // replaces mpaint1 with a normal stroke paint while both stay as they are.
            this.color=2;
            mpaint1 = new Paint();
            inciaPaint4(mpaint1,newColor);
            senuelo="1";
        }

        if (i == 8) {
            newColor = Color.RED; // red
            mpaint1 = new Paint();
            // ind is set by tools 2 to 5, so a colour or width picked later follows the last
            // line style (solid or dashed).
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }

        }if (i == 9) {
            newColor= 0xFFF9A02F; // orange
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }
        if (i == 10) {
            newColor = Color.YELLOW; // yellow
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }
        if (i == 11) {
            newColor = 0xFF7BCCEA; // light blue
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }
        if (i == 12) {
            newColor = Color.BLUE; // blue
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }
        if (i == 13) {
            newColor = 0xFFA200FF; // violet
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }
        if (i == 14) {
            newColor = Color.WHITE; // white
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }
        if (i == 15) {
            newColor = Color.BLACK; // black
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }
        if (i == 16) { // diminuto
            // Widths run 2, 5, 8, 11, 14 and 17 for codes 16 to 21; CambiaTamanoFoto reads the
            // same tam to size pasted pictures.
            tam = 2;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }
        if (i == 17) { // Delgado
            tam = 5;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }
        if (i == 18) { // Grueso
            tam = 8;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }

        }
        if (i == 19) { // Estratocaster
            tam = 11;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }
        if (i == 20) { // Elegante
            tam=14;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }
        if (i == 21) { // GRANDISIMO
            tam=17;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }
        if (i == 22) { // PEGAR IMAGEN
            // Loads the saved picture and switches to tool 7; the picture is placed on the next
            // release.
            this.CambiaFondo2(miContext);
              }
        if (i == 23) { // DESHACER
            this.Retroceder();
        }

        return true;
    }



    /**
     * Stores estado and reinitialises, so the ink layer is cleared and a new socket is opened.
     */
    public Boolean Estado(String estado) {
        this.estado = estado;
        init(miContext);
        return true;
    }

    /**
     * Only code 22 acts: the next release writes nota as text in the current colour.
     */
    public Boolean Agregar(int i, String nota) {
        if (i == 22) { // PEGAR TEXTO
            this.color=5;
            this.Nota=nota;
            mpaint1 = new Paint();
            inciaPaint(mpaint1,newColor,1);
        }
        return true;
    }


    /**
     * Solid stroke paint with round joins and caps; setXfermode(null) keeps normal source-over
     * drawing.
     */
    private void inciaPaint(Paint mpaint, int newColor,int trazo) {
        mpaint.setStyle(Paint.Style.STROKE);
        mpaint.setStrokeJoin(Paint.Join.ROUND);
        mpaint.setStrokeCap(Paint.Cap.ROUND);
        mpaint.setAntiAlias(true);
        mpaint.setDither(true);
        mpaint.setColor(newColor);
        mpaint.setXfermode(null);
        mpaint.setStrokeWidth(trazo);

    }

    private void inciaPaint2(Paint mpaint, int newColor,int trazo) {
        mpaint.setStyle(Paint.Style.STROKE);
        mpaint.setStrokeJoin(Paint.Join.ROUND);
        mpaint.setStrokeCap(Paint.Cap.ROUND);
        mpaint.setAntiAlias(true);
        mpaint.setDither(true);
        mpaint.setColor(newColor);
        mpaint.setXfermode(null);
        mpaint.setStrokeWidth(trazo);
        // Dash pattern: 10 px drawn, 20 px gap, starting at phase 0.
        mpaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
    }

    private void inciaPaint3(Paint mpaint, int newColor) {
        mpaint.setStyle(Paint.Style.STROKE);
        mpaint.setStrokeJoin(Paint.Join.ROUND);
        mpaint.setStrokeCap(Paint.Cap.ROUND);
        mpaint.setAntiAlias(true);
        mpaint.setDither(true);
        mpaint.setColor(newColor);
        mpaint.setXfermode(null);
        // The highlighter width is fixed at 25 whatever tam is.
        mpaint.setStrokeWidth(25);
    }

    private void inciaPaint4(Paint mpaint, int newColor) {
        mpaint.setStyle(Paint.Style.STROKE);
        mpaint.setStrokeJoin(Paint.Join.ROUND);
        mpaint.setStrokeCap(Paint.Cap.ROUND);
        mpaint.setAntiAlias(true);
        mpaint.setDither(true);
        mpaint.setColor(0xFFC1BFBF);
        mpaint.setStrokeWidth(25);
        mpaint.setAlpha(0x00);
         // With CLEAR the colour and alpha do not matter: every covered pixel of the ink layer
         // becomes transparent, which removes ink down to the page background.
         mpaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * The same clearing paint with a chosen width, used by Retroceder.
     */
    private void inciaPaint5(Paint mpaint, int tam) {
        mpaint.setStyle(Paint.Style.STROKE);
        mpaint.setStrokeJoin(Paint.Join.ROUND);
        mpaint.setStrokeCap(Paint.Cap.ROUND);
        mpaint.setAntiAlias(true);
        mpaint.setDither(true);
        mpaint.setColor(0xFFC1BFBF);
        mpaint.setStrokeWidth(tam);
        mpaint.setAlpha(0x00);
        mpaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Zoom multiplies by each gesture step and is clamped, e.g. 4 × 1.5 = 6 is cut to 5.
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));
            mifactor=mScaleFactor;
            Log.d("factor",""+mifactor);
            invalidate();
            return true;
        }
    }

    public Boolean CambiaFondo(String ruta ) {
        // Returns false only when the file cannot be opened or read; on success init runs, so ink
        // drawn on the previous page is lost.
        try {
            Log.d("ruta",ruta);
            FileInputStream streamIn = new FileInputStream(ruta);
            Bitmap bitmap = BitmapFactory.decodeStream(streamIn);

            Drawable d = new BitmapDrawable(getResources(), bitmap);
            this.setBackgroundDrawable(d);
            bitmapArray[0] = bitmap;

            init(miContext);
        } catch (IOException io) {
            io.printStackTrace();
            return false;
        }

        return true;
    }


    /**
     * Reads the file named by Paginas.getRutaImagen as the picture for tool 7.
     */
    public Boolean CambiaFondo2(Context c) {
        Bitmap foto = null;
        try {
            Paginas paginas = new Paginas();
            String rutafoto=paginas.getRutaImagen(c);
            FileInputStream streamIn = new FileInputStream(rutafoto);
            foto = BitmapFactory.decodeStream(streamIn);
            streamIn.close();
        } catch (IOException io) {
            io.printStackTrace();
        }
        // A picture that could not be read leaves the tool and the last picture as they were.
        if (foto == null) {
            return false;
        }
        mBitmap3 = foto;
        color=7;
        return true;
    }

    public Boolean CambiaFondo3(Context c) {
        // Post-it tool: the post_it drawable scaled to 50 x 50, placed at the next release.
        mBitmap3 = BitmapFactory.decodeResource(c.getResources(),R.drawable.post_it);
        mBitmap3=redimensionar(mBitmap3,50,50);
        color=6;
        return true;
    }

    /**
     * Sends the note to the server in the background and, without waiting for the reply, records
     * it locally under the key curso+nombre.
     */
    public Boolean GuardaPostIt(String nota) {
        Conexion conexion=new Conexion();
        PostIt=nota;
        String var=conexion.getUrl(miContext);
        // Only the note is URL-encoded, so the server stores it as typed. A note containing '&'
        // or '#' still changes how the stored index entry "Post#<note>#&" splits.
        String postit=PostIt;
        try {
            postit=URLEncoder.encode(PostIt, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The paginas and enlace parameters go out empty; course name, page file name and id are
        // sent as they are.
        var=var+"/insertarPublicacion2.php?curso="+ this.nombre_curso+
                "&pagina="+nombre+
                "&usuario="+id+
                "&paginas="+
                "&enlace="+
                "&postit="+postit;

        Insertar enviar=new Insertar();
        enviar.execute(var);

        /******** GUARDAR EL POSTIT **********/
        Paginas paginas = new Paginas();
        paginas.setIndiceMaterialAdjunto("Post#"+PostIt+"#&",curso+nombre,miContext);
        Material material=new Material();
        material.setMaterial2(curso+nombre,miContext);
        /****** FIN GUARDAR ************/
         return true;
    }

    /**
     * Sizes the picture to a square from tam, e.g. tam 8 gives 250 x 250; tam 2, the smallest
     * width, leaves it at its current size, and the aspect ratio is not kept.
     */
    public void CambiaTamanoFoto(){
        if (tam == 5) { // Delgado
            mBitmap3=redimensionar(mBitmap3,200,200);
        }
        if (tam == 8) { // Grueso
            mBitmap3=redimensionar(mBitmap3,250,250);

        }
        if (tam == 11) { // Estratocaster
            mBitmap3=redimensionar(mBitmap3,300,300);
        }
        if (tam == 14) { // Elegante
            mBitmap3=redimensionar(mBitmap3,350,350);
        }
        if (tam == 17) { // GRANDISIMO
            mBitmap3=redimensionar(mBitmap3,400,400);
        }
    }



        /**************** WEB ****************/

    public Boolean setImagen(int ima) {
        // Changes only the page number; background and ruta stay as they are until CambiaFondo
        // runs.
        imagen = ima;
        return true;
    }

    public int getImagen() {
        return imagen;
    }


    /**
     * Fires a background request for the given URL; its result is only logged.
     */
    public Boolean Escribir2(String cadena) {
        Insertar ins=new Insertar();
        ins.execute(cadena);
        return true;
    }

    /**
     * doInBackground runs ConsultasBD.Consulta on a worker thread with the first argument, and
     * onPostExecute logs the reply on the UI thread; an AsyncTask runs only once, so each request
     * needs a new instance.
     */
    public class Insertar extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... parametrosCuestionario ) {
            ConsultasBD bd = new ConsultasBD();
            String datCursos = bd.Consulta(parametrosCuestionario[0]);
                Log.d("env",parametrosCuestionario[0]);

            return datCursos;

        }

        protected void onPostExecute(String resul) {
            super.onPostExecute(resul);
            Log.d("dato result",resul);

        }
    }



    /****FIN WEB ******/




    public String getMaterialXcurso(Context context, String nombre) {

        // Reads a file from the app's private storage in 4096-byte chunks; any IOException, a
        // missing file included, yields an empty string.
        String nom = "";
        try {
            FileInputStream fin = context.openFileInput(nombre);
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[4096];
            for (int n; (n = fin.read(b)) != -1;) {
                out.append(new String(b, 0, n, "UTF-8"));
            }
            String pot= new String(out.toString().getBytes("UTF-8"));
             nom=pot;
        } catch (IOException io) {
            io.printStackTrace();
        }
        return nom;

    }

    public String getEstadoLectura(Context context) {

        // Same reading scheme for estadolec.txt; an empty string means it could not be read.
        String nom = "";
        try {
            FileInputStream fin = context.openFileInput("estadolec.txt");
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[4096];
            for (int n; (n = fin.read(b)) != -1;) {
                out.append(new String(b, 0, n, "UTF-8"));
            }
            String pot= new String(out.toString().getBytes("UTF-8"));
            nom=pot;
            Log.d("nombre dentro",nom);
        } catch (IOException io) {
            io.printStackTrace();
        }
        return nom;

    }


    public void setMateriales(String clave, Context c) {
        // MODE_PRIVATE replaces any old content of materiales.txt; the bytes use the platform
        // charset and write errors are ignored.
        try {
            FileOutputStream fou = c.openFileOutput("materiales.txt", Context.MODE_PRIVATE);
            fou.write(clave.getBytes());
            fou.close();
        } catch (IOException e) {
        }
    }

    public Bitmap redimensionar(Bitmap mBitmap,float newWidth, float newHeigth) {
        //Redimensionar
        int Ancho = mBitmap.getWidth();
        int Alto = mBitmap.getHeight();
        // Scales to exactly newWidth by newHeigth through a matrix, so a 500 x 250 bitmap sized to
        // 200 x 200 gets factors 0.4 and 0.8.
        float escalaAncho = newWidth / Ancho;
        float escalaAlto = newHeigth / Alto;
        Matrix matrix = new Matrix();
        matrix.postScale(escalaAncho, escalaAlto);
        return Bitmap.createBitmap(mBitmap, 0, 0, Ancho, Alto, matrix, false);
    }

    public Bitmap redimensionar2(Bitmap mBitmap,float newWidth, float newHeigth) {
        //Redimensionar
        int Ancho = 1000;
        int Alto = 1000;
        float escalaAncho = newWidth / Ancho;
        float escalaAlto = newHeigth / Alto;
        Matrix matrix = new Matrix();
        matrix.postScale(escalaAncho, escalaAlto);
        return Bitmap.createBitmap(mBitmap, 0, 0, Ancho, Alto, matrix, false);
    }




}
