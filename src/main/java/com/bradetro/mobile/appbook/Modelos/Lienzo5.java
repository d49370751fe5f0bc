/*
 * A drawing View that shows a book page image as its background and lets the user draw over it on
 * a display-sized ARGB bitmap, mBitmap, through mCanvas. The int field color holds the touch mode,
 * and CambiaColor, Agregar, CambiaFondo2 and CambiaFondo3 set it. onTouchEvent passes down, move
 * and up events to touchStart, touchMove and touchUp, and touchUp commits most shapes, text and
 * images to mCanvas. In page-turn mode a release moves imagen back or forward, reloads the
 * background from the page folder and stores the page through Paginas and materiales.txt. init
 * recreates mBitmap, so anything that runs it (CambiaFondo, option 1, Estado) wipes what was
 * drawn.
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
import android.view.View;
import android.view.WindowManager;

import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Lienzo5 extends View {
    /**
     * Touch mode read by touchStart, touchMove and touchUp: 0 ignores input, 1 page turn, 2
     * freehand, 3 straight line, 4 circle, 5 text, 6 post-it image, 7 photo.
     */
    int color;

    /**
     * Layer that mCanvas draws into and onDraw paints over the background; init replaces it with a
     * blank bitmap.
     */
    private Bitmap mBitmap = null;
    private Bitmap mBitmap2 = null;
    /**
     * Image that modes 6 and 7 stamp onto the layer; CambiaFondo3 and CambiaFondo2 fill it.
     */
    private Bitmap mBitmap3 = null;
    public  Canvas mCanvas = null;
    private Path mPath = null;
    /**
     * mPath1 holds the live freehand or shape stroke and mPath7 the page-turn gesture; touchUp
     * resets them once the result is committed.
     */
    private Path mPath1, mPath2, mPath3, mPath4, mPath5, mPath6, mPath7;

    /**
     * mpaint1 is the active tool paint, rebuilt by CambiaColor and Agregar; init replaces every
     * paint here with a default Paint, so a tool must be chosen again after init runs.
     */
    private Paint mBitmapPaint, mPaint, mpaint1, mpaint2, mpaint3, mpaint4, mpaint5, mpaint6;

    /**
     * mX, mY hold the touch-down anchor (or the last smoothed point for freehand); mX2, mY2 hold
     * the latest point for lines, circles and page turns.
     */
    private float mX, mY, mX2, mY2;
    /**
     * Pixel distance a move must reach on at least one axis before a segment is added.
     */
    private static final float TOLERANCE = 4;

    int cont = 0;
    /**
     * When this equals 1, touchUp keeps the committed path instead of resetting it, and logs
     * instead.
     */
    int sena=0;
    /**
     * Current stroke colour, size and page; ind chooses the paint style for colour and size
     * options: 1 solid, 2 dashed.
     */
    int newColor = Color.BLACK;
    int tam = 2;
    int imagen = 0;
    int cantidad = 0;
    int ind = 1;
    private String nombre="",nombre2="", dni="",grado="",nombre_alum="",id="",curso="",PostIt="",senuelo="",ruta="",estado="",Nota="";
    private String gradoSeccion = "";
    private float xx, yy;
    /**
     * Display width and height in pixels, set by init; touchUp splits the screen at ancho/2 for
     * page turns.
     */
    int ancho, alto;
    private String nombre_curso;
    private Context miContext;


    public Lienzo5(Context context) {
        super(context);
        init(context);
    }

    public Lienzo5(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The drawing layer must exist even when no page file loads (page -1 or a missing file).
        init(context);
        miContext = context;
        Alumno al = new Alumno();
        Curso cu = new Curso();
        grado=al.getGrado(context);
        // Label built from grade, section and order number; the constructor builds it but reads
        // nothing from it afterwards.
        gradoSeccion=al.getGrado(context)+al.getSeccion2(context)+" - "+al.getNum_orden(context);
        curso=cu.getCursoActivo2(context);
        id=al.getId_alumno(context);
        Paginas paginas = new Paginas();

        // An empty stored page starts the book at page 1; any other value must parse as an int, or
        // the constructor throws NumberFormatException.
        if(paginas.getPaginaActiva(context).equals("")){
            imagen=1;
        }else {
            imagen= Integer.parseInt(paginas.getPaginaActiva(context));
        }

        Log.d("imagen",""+imagen);
        estado = getEstadoLectura(miContext);

        Curso micurso = new Curso();
        nombre_curso = micurso.Nombre(curso)+grado;
        // At start both names use the "p<n>.png" form; touchUp sets nombre2 to the bare "<n>.png"
        // form as a fallback.
        nombre="p"+imagen+".png";
        nombre2="p"+imagen+".png";
        // Page folder under the shared Pictures directory: for grade 3, course 7 and page 12 the
        // file read is Pictures/recursos3/7/p12.png.
        ruta=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/recursos"+grado+"/"+ curso+"/";
        nombre_alum=al.getNombre_alum(context);
        dni=al.getId_alumno(context);
        Log.d("rutaPagina", ruta+nombre);
        // Page -1 stands for the squared sheet and uses the drawable resource instead of a file.
        if(imagen==-1){
            setBackgroundResource(R.drawable.hoja_cuad);
        }else{
            CambiaFondo(ruta+nombre);
        }
        // Starts in mode 0 so touches do nothing until a tool is picked.
        CambiaColor(0);// para que se encuentre sin seleccion
        String nom = micurso.Nombre(curso)+grado;
        // Key of the form "<course name><grade>#<page>#", for example "...#12#", written over
        // materiales.txt.
        String ruta2 = nom+"#"+imagen+"#";
        Log.d("ruta2",ruta2);
        setMateriales(ruta2,getContext());
    }// fin del constructor

    /**
     * Sets up the blank drawing state: new empty paths, default paints and a fresh display-sized
     * layer, so it discards any strokes already committed. The Point filled by getSize is not
     * read; width and height come from the Display getters.
     */
    public boolean init(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ancho = display.getWidth();
        alto = display.getHeight();
        Log.d("datos pantalla", ancho + " " + alto);

        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        mPath = new Path();
        mPath1 = new Path();
        mPath2 = new Path();
        mPath3 = new Path();
        mPath4 = new Path();
        mPath5 = new Path();
        mPath6 = new Path();
        mPath7 = new Path();
        // The layer matches the display size, not the view size, and onDraw draws it at (0,0).
        mBitmap = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mPaint = new Paint();
        mpaint1 = new Paint();
        mpaint2 = new Paint();
        mpaint3 = new Paint();
        mpaint4 = new Paint();
        mpaint5 = new Paint();
        mpaint6 = new Paint();
        return true;
    }

    /**
     * Always returns true, so the view takes every touch sequence, even in mode 0.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float x2 = event.getX();
        float y = event.getY();
        float y2 = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both calls pass the same point, so path modes receive the same moveTo twice.
                touchStart( x, y ); // lapiz normal
                touchStart( x2, y2 );// para las formas
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Blocking interception keeps a scrolling parent from taking the drag while
                // drawing; mode 0 releases it so the parent can scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                if(color==0){
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else{
                    touchMove( x, y ); //lapiz normal
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchUp() ;//para nueva pagina
                invalidate();
                break;
        }
        return true;
    }





    /**
     * Records the start point for the current mode; lines and circles also seed mX2, mY2 with it,
     * so a tap without movement gives a zero-length line or a zero-radius circle.
     */
    private void touchStart(float x, float y) { //lapiz, marcador y linea
        getParent().requestDisallowInterceptTouchEvent(true);
        if(color==0){
            getParent().requestDisallowInterceptTouchEvent(false);
        }else if(color==1){ // cambio de pagina
            mPath7.moveTo( x, y );
            mX = x;
            mY = y;
        }else if(color==2){// colores de marcador normal
            mPath1.moveTo( x, y );
            mX = x;
            mY = y;
        }else if(color==3){// linea recta
            mPath1.moveTo( x, y );
            mX = x;
            mY = y;
            mX2 = x;
            mY2 = y;
        }else if(color==4){
            mPath1.moveTo( x, y );
            mX = x;
            mY = y;
            mX2 = x;
            mY2 = y;
        }else if(color==5){
            mX = x;
            mY = y;
        }else if(color==6){// para el post it
            mX = x;
            mY = y;
        }else if(color==7){// para la foto
            mX = x;
            mY = y;
        }else if(color==1){
            mPath7.moveTo( x, y );
            mX = x;
            mY = y;
        }
    }// fin del metodo start

    /**
     * Modes 0, 5, 6 and 7 have no move handling; their result depends only on the touch-down
     * point.
     */
    private void touchMove(float x, float y) {
        // Page turn keeps mX at the start point and tracks only the latest point, so touchUp
        // decides the direction from where the finger went down.
        if(color==1){
            mX2 = x;
            mY2 = y ;
            if(Math.abs( x - mX ) >= TOLERANCE || Math.abs( y - mY ) >= TOLERANCE) {
                mPath7.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            }
        }else if(color==2){
            // Smoothing: the previous point is the control and the midpoint the end, e.g. anchor
            // (100,100), move to (110,104): 10 ≥ 4, so a curve to (105,102) is added and the
            // anchor becomes (110,104).
            if(Math.abs( x - mX ) >= TOLERANCE || Math.abs( y - mY ) >= TOLERANCE) {
                mPath1.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
            }
        }else if(color==3){// linea recta
            mX2 = x;
            mY2 = y ;
            // Adds a preview curve to mPath1 on each move; onDraw shows it live, and touchUp draws
            // the final shape from the anchor and the last point.
            if(Math.abs( x - mX ) >= TOLERANCE || Math.abs( y - mY ) >= TOLERANCE) {
                mPath1.quadTo(mX,mY,mX2,mY2);
            }
        }else if(color==4){// circulo
            mX2 = x;
            mY2 = y ;
            if(Math.abs( x - mX ) >= TOLERANCE || Math.abs( y - mY ) >= TOLERANCE) {
                mPath1.quadTo(mX,mY,mX2,mY2);
            }
        }
    }// fin del metodo move

    /**
     * Commits the gesture for the current mode: page turns change the background and stored page,
     * shapes and images go onto mCanvas, and live paths are cleared.
     */
    private void touchUp() {
        getParent().requestDisallowInterceptTouchEvent(true);
        if(color==0){
            getParent().requestDisallowInterceptTouchEvent(false);
        }else if(color==1){
            // A touch that starts in the left half goes back: with ancho 1080, a start at x 300 is
            // below 540, so imagen drops by one.
            if(mX < ancho/2){// pase p'atras
                imagen--;

                // Below page 1 the page becomes -1 with the squared sheet; the file loads that
                // follow change the background only if a file named for -1 opens, because
                // CambiaFondo sets it only after opening the file.
                if(imagen<=0){
                    imagen=-1;

                    setBackgroundResource(R.drawable.hoja_cuad);
                }
                nombre="p"+imagen+".png";
                nombre2=imagen+".png";
                // CambiaFondo serves both as the test and the load, so a found p<n>.png is read
                // again; otherwise the bare "<n>.png" name is tried. Each successful load also
                // runs init and clears the layer.
                if(CambiaFondo (ruta+nombre)){
                    CambiaFondo(ruta+nombre);
                }else{
                    CambiaFondo(ruta+nombre2);
                }
                Curso micurso = new Curso();
                String nom = micurso.Nombre(curso)+grado;
                // This local ruta shadows the field, so the page folder path stays unchanged.
                String ruta = nom+"#"+imagen+"#";
                setMateriales(ruta,getContext());
            }else{// pase para adelante
                imagen++;
                nombre="p"+imagen+".png";
                nombre2=imagen+".png";
                if(CambiaFondo (ruta+nombre)){
                    CambiaFondo(ruta+nombre);
                }else{
                    CambiaFondo(ruta+nombre2);
                }
                Curso micurso = new Curso();
                String nom = micurso.Nombre(curso)+grado;
                String ruta = nom+"#"+imagen+"#";
                setMateriales(ruta,getContext());
            }

            mPath7.reset( );
            if(sena!=1){
                mPath7.reset( );
            }else{
                Log.e("Ver","Sena 5"+sena);
            }

            Paginas paginas = new Paginas();
            // Stores the new page so the next constructor call opens it.
            paginas.setPaginaActiva(""+imagen,miContext);

        }else if(color==2){// trazado de lineas del marcador
            // Closes the stroke at the last smoothed point, draws it onto the layer, and then
            // clears the live path so onDraw does not show it a second time.
            mPath1.lineTo(mX,mY);
            mCanvas.drawPath(mPath1,mpaint1);
            if(sena!=1){
                mPath1.reset( );
            }else{
                Log.e("Ver","Sena 1"+sena);
            }
        }else if(color==3){//linea recta simple
            // Final straight segment from the touch-down point to the last move point, using the
            // solid or dashed paint.
            mCanvas.drawLine(mX,mY,mX2,mY2,mpaint1);
            if(sena!=1){
                mPath1.reset( );
            }else{
                Log.e("Ver","Sena 3"+sena);
            }
        }else if(color==4){// circulo
            // The radius is the larger of |dx| and |dy|: start (200,300), last point (260,220)
            // give 60 and 80, so a circle of radius 80 centred at the start.
            float radio1=mX-mX2;
            if(radio1<0){
                radio1=(radio1*-1);
            }

            float radio2=mY-mY2;
            if(radio2<0){
                radio2=(radio2*-1);
            }

            if(radio1>=radio2){
                mCanvas.drawCircle(mX, mY, (radio1), mpaint1);
            }else{
                mCanvas.drawCircle(mX, mY, (radio2), mpaint1);
            }

            if(sena!=1){
                mPath1.reset( );
            }else{
                Log.e("Ver","Sena 5"+sena);
            }
        }else if(color==5){
            // The text baseline starts at the touch-down point; mpaint1 has STROKE style, so
            // glyphs are outlined.
            mCanvas.drawText(Nota,mX,mY,mpaint1);
        }else if(color==6){
            // The image's top-left corner goes at the touch-down point; mpaint4 is the default
            // Paint set by init.
            mCanvas.drawBitmap( mBitmap3, mX, mY, mpaint4 );
        }else if(color==7){ // para la foto 7
            // redimensionar sets an absolute size, so placing the photo again keeps the same size
            // rather than shrinking it.
            CambiaTamanoFoto();
            mCanvas.drawBitmap( mBitmap3, mX, mY, mpaint4 );

        }
        else{
            mPath.lineTo(mX,mY);
            mCanvas.drawPath(mPath, mPaint );

            if(sena!=1){
                mPath.reset( );
            }else{
                Log.e("Ver","Sena 6"+sena);
            }
        }
    }// fin del metodo touch

    /**
     * Runs after the View draws its background, so the page shows beneath; the live paths are
     * drawn first and the committed layer on top of them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath( mPath6, mpaint6);
        canvas.drawPath( mPath1, mpaint1);
        canvas.drawPath( mPath4, mpaint4);
        canvas.drawPath( mPath5, mpaint5);
        canvas.drawPath( mPath, mPaint );
        canvas.drawColor((Color.TRANSPARENT));
        canvas.drawBitmap( mBitmap, 0, 0, mBitmapPaint );

    }// fin onDraw

    /**
     * Maps a toolbar option to a mode and paint: 0 off, 1 page turn (also clears the layer), 2
     * marker, 3 solid line, 4 dashed line, 5 circle, 6 highlighter, 7 eraser, 8–15 colours, 16–21
     * sizes, 22 photo. Colour and size options keep the current mode and rebuild mpaint1 solid or
     * dashed from ind, so choosing 4 and then 8 gives a red dashed line. Always returns true.
     */
    public Boolean CambiaColor( int num) {
        if(num==0){// para que no efectue ninguna funcion
            color = 0;
        }

        if(num==1){// cambio de pagina
            color = 1;
            Context context = getContext();
            init(context);

        }
        if(num==2){// lapiz marcador
            color = 2;
            mpaint1=new Paint();
            inciaPaint(mpaint1, newColor,tam );
            senuelo="0";
            ind=1;
        }
        if(num==3){//lapiz linea recta
            color = 3;
            mpaint1=new Paint();
            inciaPaint(mpaint1, newColor,tam );
            ind=1;
        }
        if(num==4){// lapiz linea punteada
            // Dashed lines reuse line mode 3; only the paint and ind differ.
            color = 3;
            mpaint1=new Paint();
            inciaPaint2(mpaint1, newColor,tam );
            ind=2;
        }
        if(num==5){// circulo
            color = 4;
            mpaint1=new Paint();
            inciaPaint(mpaint1, newColor,tam );
            ind=1;
        }
        if(num==6){ //negrito
            color = 2;
            // ARGB value with a low alpha, so strokes are translucent; it stays in newColor, so
            // later colour-less options reuse it until a colour is picked.
            newColor = 0x25ffff00;// para que pase a ser sombras
            mpaint1=new Paint();
            inciaPaint3(mpaint1, newColor );
        }

        if(num==7){ //borrador
            color = 2;
            mpaint1=new Paint();
            // Eraser keeps freehand mode 2 but with a CLEAR paint; picking a colour or size
            // afterwards replaces it with a normal paint.
            inciaPaint4(mpaint1, newColor );
            senuelo="1";
        }


        if(num==8){// rojo
            mpaint1=new Paint();
            newColor = Color.RED;
            if(ind==1){
                inciaPaint(mpaint1, newColor,tam );
            }else{
                inciaPaint2(mpaint1, newColor,tam );
            }

        }
        if(num==9){// naranja
            mpaint1=new Paint();
            newColor = 0xfff9a02f;
            if(ind==1){
                inciaPaint(mpaint1, newColor,tam );
            }else{
                inciaPaint2(mpaint1, newColor,tam );
            }

        }
        if(num==10){// amarillo
            mpaint1=new Paint();
            newColor = Color.YELLOW;
            if(ind==1){
                inciaPaint(mpaint1, newColor,tam );
            }else{
                inciaPaint2(mpaint1, newColor,tam );
            }

        }
        if(num==11){// celeste
            mpaint1=new Paint();
            newColor = 0xff7bccea;
            if(ind==1){
                inciaPaint(mpaint1, newColor,tam );
            }else{
                inciaPaint2(mpaint1, newColor,tam );
            }
        }
        if(num==12){// azul
            mpaint1=new Paint();
            newColor = Color.BLUE;
            if(ind==1){
                inciaPaint(mpaint1, newColor,tam );
            }else{
                inciaPaint2(mpaint1, newColor,tam );
            }

        }
        if(num==13){// morado
            mpaint1=new Paint();
            newColor = 0xffa200ff;
            if(ind==1){
                inciaPaint(mpaint1, newColor,tam );
            }else{
                inciaPaint2(mpaint1, newColor,tam );
            }
        }
        if(num==14){// blanco
            mpaint1=new Paint();
            newColor = Color.WHITE;
            if(ind==1){
                inciaPaint(mpaint1, newColor,tam );
            }else{
                inciaPaint2(mpaint1, newColor,tam );
            }
        }
        if(num==15){// negro
            mpaint1=new Paint();
            newColor = Color.BLACK;
            if(ind==1){
                inciaPaint(mpaint1, newColor,tam );
            }else{
                inciaPaint2(mpaint1, newColor,tam );
            }
        }
        if(num==16){// tamano=2
            tam=2;
            mpaint1=new Paint();
            if(ind==1){
                inciaPaint(mpaint1, newColor,tam );
            }else{
                inciaPaint2(mpaint1, newColor,tam );
            }

        }
        if(num==17){// tamano=5
            tam=5;
            mpaint1=new Paint();
            if(ind==1){
                inciaPaint(mpaint1, newColor,tam );
            }else{
                inciaPaint2(mpaint1, newColor,tam );
            }
        }
        if(num==18){// tamano=8
            tam=8;
            mpaint1=new Paint();
            if(ind==1){
                inciaPaint(mpaint1, newColor,tam );
            }else{
                inciaPaint2(mpaint1, newColor,tam );
            }
        }
        if(num==19){// tamano=11
            tam=11;
            mpaint1=new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor,tam );
            }else{
                inciaPaint2(mpaint1, newColor,tam );
            }
        }
        if(num==20){// tamano=14
            tam=14;
            mpaint1=new Paint();

            if(ind==1){
                inciaPaint(mpaint1, newColor,tam );
            }else{
                inciaPaint2(mpaint1, newColor,tam );
            }
        }
        if(num==21){// tamano=17
            tam=17;
            mpaint1=new Paint();
            if(ind==1){
                inciaPaint(mpaint1, newColor,tam );
            }else{
                inciaPaint2(mpaint1, newColor,tam );
            }
        }

        if(num==22){
            // On success this switches to photo mode 7; a failed read leaves the mode as it was.
            CambiaFondo2(miContext);

        }

        return true;

    }

    /**
     * Saves the reading state and blanks the layer through init.
     */
    public Boolean Estado(String est) {
        estado=est;
        init(miContext);
        return true;
    }

    /**
     * Switches to text mode; the note is drawn at the next touch-down point when the finger lifts,
     * using the current colour and size.
     */
    public Boolean Agregar(String nota) {
        color = 5;
        Nota=nota;
        mpaint1=new Paint();

        inciaPaint(mpaint1, newColor,tam );
        return true;

    }

    /**
     * Solid stroke paint with round joins and caps in colour xx and width tam; clearing the
     * xfermode undoes any eraser mode left on the paint.
     */
    private void inciaPaint(Paint paint, int xx,int tam) {

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(xx);
        paint.setXfermode(null);//para q no borre el canvas
        paint.setStrokeWidth(tam);
    }

    private void inciaPaint2(Paint paint, int xx,int tam) {

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(xx);
        paint.setXfermode(null);//para q no borre el canvas
        paint.setStrokeWidth(tam);
        // Dash pattern of 10 px drawn and 20 px gap, starting at phase 0.
        paint.setPathEffect (new DashPathEffect(new float [] {10, 20}, 0));
    }

    private void inciaPaint3(Paint paint, int xx) {

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(xx);
        paint.setXfermode(null);//para q no borre el canvas
        // Fixed 25 px width, independent of tam.
        paint.setStrokeWidth( 25 );

    }

    /**
     * CLEAR mode sets the touched layer pixels to transparent, so the page background shows
     * through; the colour and alpha set here do not affect the result.
     */
    private void inciaPaint4(Paint paint, int xx) {

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor( 0xffc1bfbf );
        paint.setStrokeWidth( 25 );

        paint.setAlpha(0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }


    /**
     * Decodes the file into the view background and resets the layer through init. Returns false
     * only when an IOException occurs, such as a missing file, and then the background stays as it
     * was.
     */
    public Boolean CambiaFondo(String ruta) {

        try {

            FileInputStream foto = new FileInputStream(ruta);
            Bitmap bitmap = BitmapFactory.decodeStream(foto);
            Drawable d = new BitmapDrawable(getResources(), bitmap);
            setBackgroundDrawable(d);
            Context context = getContext();
            init(context);
            return true;
        } catch (IOException io) {
            io.printStackTrace();
            return false;
        }

    }


    /**
     * Returns the decoded bitmap, or null when the file cannot be read.
     */
    public Bitmap MiFondo(String ruta) {
        Bitmap bitmap = null;

        try {

            FileInputStream foto = new FileInputStream(ruta);
            bitmap = BitmapFactory.decodeStream(foto);
        } catch (IOException io) {
            io.printStackTrace();
        }
        return bitmap;
    }

    public Boolean CambiaFondo2( Context context) {
        Bitmap bitmap = null;
        try {
            Paginas paginas = new Paginas();
            // Photo path comes from the value stored through Paginas.
            String nom = paginas.getRutaImagen(context);
            FileInputStream foto = new FileInputStream(nom);
            bitmap = BitmapFactory.decodeStream(foto);
            foto.close();
        } catch (IOException io) {
            io.printStackTrace();
        }
        // A photo that could not be read leaves the mode and mBitmap3 as they were.
        if (bitmap == null) {
            return false;
        }
        mBitmap3 = bitmap;
        color = 7;
        return true;
    }

    public Boolean CambiaFondo3( Context context) {
        // Loads the post-it drawable, scales it to 50×50 and switches to stamp mode 6.
        mBitmap3 = BitmapFactory.decodeResource(context.getResources(),R.drawable.post_it);
        mBitmap3 = redimensionar(mBitmap3, 50, 50);
        color = 6;
        return true;
    }


    public Boolean CambiaFondo4( Bitmap bitmap2) {
        mpaint1=new Paint();
        // The second argument is the colour parameter, which the CLEAR paint ignores.
        inciaPaint4(mpaint1,tam );
        // Clears the layer rectangle from (0,0) to (1024,1460), then draws bitmap2 with its
        // top-left corner at (1280,1825).
        mCanvas.drawRect(0, 0, 1024, 1460, mpaint1);
        mCanvas.drawBitmap( bitmap2, 1280, 1825, mBitmapPaint );
        Log.d("fondo4","");
        return true;
    }

    public Boolean GuardaPostIt(String post) {
        Conexion conexion = new Conexion();
        PostIt=post;

        String con = conexion.getUrl(miContext);
        // Only the note is URL-encoded, so the server stores it as typed.
        String postit = PostIt;
        try {
            postit = URLEncoder.encode(PostIt, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Query values: curso is the course name with grade, pagina the page file name (page 12
        // gives p12.png), usuario the student id, and paginas and enlace are sent empty.
        con = con+"/insertarPublicacion2.php?" +
                "curso="   + nombre_curso +
                "&pagina=" + nombre +
                "&usuario="+ id +
                "&paginas=" +
                "&enlace=" +
                "&postit=" + postit;

        Insertar insertar = new Insertar();
        // The request runs in the background, so this returns true before the server answers.
        insertar.execute(con);// para requerimiento en segundo plano

        Paginas paginas = new Paginas();
        // Also records the note locally as "Post#<text>#&" under the course plus page file name.
        paginas.setIndiceMaterialAdjunto("Post#"+PostIt+"#&",curso+nombre ,miContext);
        Material material = new Material();
        material.setMaterial2(curso+nombre,miContext);
        return true;

    }


    public void CambiaTamanoFoto(){

        // Maps stroke size to a square photo side: 5→200, 8→250, 11→300, 14→350, 17→400; with size
        // 2 the photo keeps its loaded size.
        if(tam==5){ // cambiara el tamaño de la foto
            mBitmap3 = redimensionar(mBitmap3, 200, 200);
        }if(tam==8){ // cambiara el tamaño de la foto
            mBitmap3 = redimensionar(mBitmap3, 250, 250);
        }if(tam==11){ // cambiara el tamaño de la foto
            mBitmap3 = redimensionar(mBitmap3, 300, 300);
        }if(tam==14){ // cambiara el tamaño de la foto
            mBitmap3 = redimensionar(mBitmap3, 350, 350);
        }if(tam==17){ // cambiara el tamaño de la foto
            mBitmap3 = redimensionar(mBitmap3, 400, 400);
        }

    }

    // asigna el numero de imagen actual del libro
    public Boolean setImagen(int img) {
        // The number and the page's file name (for post-its) change; the background is not
        // reloaded until the next page turn.
        imagen=img;
        nombre="p"+imagen+".png";
        return true;
    }

    // metodo que devuelve cual es la imagen actual
    public int getImagen() {
        return imagen;
    }


    /**
     * Sends the given URL string as is through Insertar.
     */
    public Boolean Escribir2(String dato) {
        Insertar ins = new Insertar();
        ins.execute(dato);
        return true;
    }

    /**
     * Runs one ConsultasBD.Consulta call with the first parameter off the UI thread and logs the
     * reply back on the UI thread.
     */
    public class Insertar extends AsyncTask<String,Void,String> {
        @Override protected void onPreExecute() { super.onPreExecute();}
        @Override protected String doInBackground(String... params) {

            ConsultasBD bd = new ConsultasBD();
            String  datCursos =bd.Consulta(params[0]);
            Log.d("env",params[0]);
            return (datCursos);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("dato result",result);
        }
    }

    /**
     * Reads an app-private file in 4096-byte chunks, decoding each as UTF-8; returns "" if the
     * file cannot be opened or read. The local nombre2 shadows the field.
     */
    public String getMaterialXcurso(Context context, String nombre) {
        String	nombre2="";
        try {
            FileInputStream fin = context.openFileInput(nombre);

            StringBuffer out = new StringBuffer();
            byte[] b = new byte[4096];
            for (int n; (n = fin.read(b)) != -1;) {
                out.append(new String(b, 0, n,"UTF-8"));
            }

            String pot = (new String(out.toString().getBytes("UTF-8")));
            nombre2 = pot;
        } catch (IOException io) {
            io.printStackTrace();
        }
        return nombre2;
    }

    /**
     * Same read applied to estadolec.txt; a missing file yields "".
     */
    public String getEstadoLectura(Context context) {
        String nombre2 = "";

        try{
            FileInputStream fin = context.openFileInput("estadolec.txt");
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[4096];
            for(int n; (n = fin.read(b)) != -1;){
                out.append(new String(b, 0,n,"UTF-8"));
            }

            String pot = (new String(out.toString().getBytes("UTF-8")));
            nombre2 = pot;
            Log.d("nombre dentro", nombre2);
        }catch(IOException io){
            io.printStackTrace();
        }

        return nombre2;
    }

    /**
     * MODE_PRIVATE replaces the file, so only the latest key is kept; write errors are ignored.
     */
    public void setMateriales(String clave, Context context) {
        try {
            FileOutputStream fout1 = context.openFileOutput("materiales.txt", Context.MODE_PRIVATE);
            fout1.write(clave.getBytes( ));
            fout1.close( );
        } catch (IOException e) {

        }
    }

    /**
     * Scales to an exact size: an 800×600 bitmap to 200×200 gives factors 0.25 and about 0.333;
     * filtering is off, so pixels are sampled without smoothing.
     */
    public Bitmap redimensionar(Bitmap mBitmap, float newWidth , float newHeigth) {
        int width=mBitmap.getWidth( );
        int height=mBitmap.getHeight( );

        float scaleWidth=newWidth/width;
        float scaleHeight=newHeigth/height;
        //CREAR UN MATRIX PARA LA MANIPULACION
        Matrix matrix=new Matrix( );
        //REDIMENSIONAR EL MAPA DE BITS
        matrix.postScale(scaleWidth, scaleHeight);

        //RECREAR EL NUEVO MAPA DE BITS
        Bitmap resizedBitmap=Bitmap.createBitmap(mBitmap, 0, 0,width, height, matrix, false);


        return resizedBitmap;
    }

    /**
     * Always takes a 1000×1000 region from the top-left, so the source must be at least that large
     * or createBitmap throws; newWidth 500 gives a scale of 0.5.
     */
    public Bitmap redimensionar2(Bitmap mBitmap, float newWidth , float newHeigth) {
        int width=1000;
        int height=1000;

        float scaleWidth=newWidth/width;
        float scaleHeight=newHeigth/height;
        //CREAR UN MATRIX PARA LA MANIPULACION
        Matrix matrix=new Matrix( );
        //REDIMENSIONAR EL MAPA DE BITS
        matrix.postScale(scaleWidth, scaleHeight);

        //RECREAR EL NUEVO MAPA DE BITS
        Bitmap resizedBitmap=Bitmap.createBitmap(mBitmap, 0, 0,width, height, matrix, false);


        return resizedBitmap;
    }
}
