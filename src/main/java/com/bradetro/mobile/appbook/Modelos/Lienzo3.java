/*
 * Implements a touch drawing surface laid over a page's web snapshot, which the two-argument
 * constructor loads as the view background. A mode number in color, chosen through CambiaColor,
 * Agregar or CambiaFondo2, decides what a gesture does: touchStart records the press, touchMove
 * grows a preview path, and touchUp commits a curve, line, circle, text or image stamp onto
 * mBitmap through mCanvas. onDraw stacks the live previews and mBitmap over the background. The
 * brush mpaint1 is rebuilt on each choice from the shared newColor, tam and ind. GuardaPostIt
 * sends a note to the server through the Insertar background task and records it through Paginas
 * and Material, while the remaining helpers read and write private files and scale bitmaps.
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
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Lienzo3 extends View {

    /**
     * Drawing mode read by all three touch handlers: 1 and 2 build curves, 3 a straight line, 4 a
     * circle, 5 text, 6 and 7 an image stamp; any other value, including the initial 0, reaches
     * only the fallback branch of touchUp, which draws mPath with mPaint.
     */
    int color;
    /**
     * Off-screen layer that holds every committed shape; mCanvas draws into it and onDraw paints
     * it over the background. It is replaced, and so emptied, whenever init runs.
     */
    private Bitmap mBitmap = null;
    private Bitmap mBitmap2 = null;
    /**
     * Image that modes 6 and 7 place at the press point; CambiaFondo2 loads it at 150 by 150 and
     * CambiaTamanoFoto rescales it.
     */
    private Bitmap mBitmap3 = null;
    public Canvas mCanvas = null;
    private Path mPath = null,mPath1,mPath2,mPath3,mPath4,mPath5,mPath6,mPath7;
    private Paint mBitmapPaint;
    int cont =0;
    /**
     * When sena is 1, touchUp keeps the committed path instead of resetting it, so the next stroke
     * becomes another contour of the same path and earlier ones are drawn again with it; any other
     * value resets the path.
     */
    int sena =0;
    /**
     * Brush state shared by CambiaColor and Agregar: newColor and tam survive across choices, so
     * picking a width keeps the last color and picking a color keeps the last width.
     */
    int newColor =Color.BLACK;
    /**
     * Stroke width in pixels; it also selects the stamp size in CambiaTamanoFoto.
     */
    int tam =2;
    int imagen= 0;
    int cantidad=0;
    /**
     * Whether the last line tool was solid (1) or dashed (2), so color and width picks rebuild
     * mpaint1 in the same style.
     */
    int ind=1;
    /**
     * mpaint1 is the brush for modes 2 to 5 and is replaced, not edited, on each choice; mPaint
     * and mpaint4 keep the default settings init gives them.
     */
    private Paint mPaint,mpaint1,mpaint2,mpaint3,mpaint4,mpaint5,mpaint6;
    /**
     * mX, mY hold the press point, or for freehand the last smoothed point; mX2, mY2 hold the
     * latest finger position for lines and circles.
     */
    private float mX, mY,mX2, mY2, xx, yy;
    private String nombre = "";
    private String dni = "";
    private String grado = "";
    private String nombre_alum = "";
    private String id = "";
    private String curso = "";
    private String nombre_curso;
    private String ruta = "";
    private String info = "";
    /**
     * Minimum move in pixels on either axis before touchMove adds a segment, so small jitters add
     * nothing.
     */
    private static final float TOLERANCE = 4;
    private Context miContext;
    private String Nota="";
    private String gradoSeccion="";

    /**
     * Only init runs here: miContext, the course, the pupil id, nombre and the background stay
     * unset, so post-its and CambiaColor(22) depend on the two-argument constructor.
     */
    public Lienzo3(Context context) {
        super(context);
        init(context);
    }

    /**
     * Order matters: init must create mBitmap and mCanvas first, and miContext must be set before
     * CambiaFondo3 is passed it and sets nombre, which GuardaPostIt and getImagen use.
     */
    public Lienzo3(Context c, AttributeSet attrs) {
        super(c, attrs);
        init(c);
        miContext= c;

        Alumno al = new Alumno();
        grado= al.getGrado(c);

        Curso cu = new Curso();
        curso = cu.getCursoActivo2(c);
        // The course the post-its are sent under, as in the other editors' boards.
        nombre_curso = cu.Nombre(curso)+grado;
        id = al.getId_alumno(c);
        CambiaFondo3(miContext);
        Log.d("fondo3", ruta);
    }

    /**
     * Sizes the layer to the whole display rather than to this view. Every path and paint is
     * replaced, which drops any shape and brush built so far, while color, newColor, tam and ind
     * keep their values. Always returns true.
     */
    public boolean init(Context c) {
        WindowManager display = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display d = display.getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);

        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        mPath = new Path();
        mPath1 = new Path();
        mPath2 = new Path();
        mPath3 = new Path();
        mPath4 = new Path();
        mPath5 = new Path();
        mPath6 = new Path();
        mPath7 = new Path();

        mBitmap = Bitmap.createBitmap(p.x, p.y, Bitmap.Config.ARGB_8888);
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
     * Returns true for every action so the view keeps receiving the MOVE and UP events of the
     * gesture; only the first pointer's coordinates are read, and each step invalidates so onDraw
     * shows the preview.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float x2 = event.getX();
        float y = event.getY();
        float y2 = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // x2 and y2 equal x and y, so the second call repeats the same press.
                touchStart(x, y);
                touchStart(x2, y2);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Records the press point for the current mode and starts the path that mode draws into; modes
     * 5 and 7 only need the point, since touchUp places text or an image there, and a mode outside
     * 1 to 7 records nothing.
     */
    private void touchStart(float x, float y) {

        if(color==1){
            mPath7.moveTo(x, y);
            mX = x;
            mY = y;
        }else{

            if(color==2){

                mPath1.moveTo(x, y);
                mX = x;
                mY = y;

            }else{

                if(color==3){

                    mPath1.moveTo(x, y);
                    mX = x;
                    mY = y;
                    // A tap without moving ends the line where it starts, not at the last one's end.
                    mX2 = x;
                    mY2 = y;

                }
                else{
                    if(color==4){
                        mPath1.moveTo(x, y);
                        mX = x;
                        mY = y;
                        mX2 = x;
                        mY2 = y;
                    }else{
                        if(color==5){
                            mX = x;
                            mY = y;
                        }else{
                            if(color==6){
                                mPath.moveTo(x, y);
                                mX = x;
                                mY = y;
                            }else{
                                if(color==7){
                                    mX = x;
                                    mY = y;
                                }else{
                                    if(color==1){
                                        mPath7.moveTo(x, y);
                                        mX = x;
                                        mY = y;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void touchMove(float x, float y) {

        // Mode 1 never moves mX, mY, so each segment uses the press point as its control point and
        // ends halfway between it and the finger.
        if(color==1){

            mX2 = x;
            mY2 = y;

            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOLERANCE || dy >= TOLERANCE) {
                mPath7.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            }

        }else{

            // Freehand smoothing: the last point is the control point, the curve ends at the
            // midpoint towards the finger, then the finger becomes the last point. E.g. last
            // (0,0), finger (10,6): a curve to (5,3) with control (0,0).
            if(color==2){

                float dx = Math.abs(x - mX);
                float dy = Math.abs(y - mY);
                if (dx >= TOLERANCE || dy >= TOLERANCE) {
                    mPath1.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                    mX = x;
                    mY = y;
                }

            }else{

                // For lines and circles mX, mY stay at the press point and each move adds a curve
                // to the finger onto mPath1 as a preview; touchUp draws the real shape from the
                // final mX2, mY2.
                if(color==3){

                    mX2 = x;
                    mY2 = y;
                    float dx = Math.abs(x - mX);
                    float dy = Math.abs(y - mY);
                    if (dx >= TOLERANCE || dy >= TOLERANCE) {
                        mPath1.quadTo(mX, mY, mX2, mY2);
                    }


                }else{
                    if(color==4){

                        mX2 = x;
                        mY2 = y;
                        float dx = Math.abs(x - mX);
                        float dy = Math.abs(y - mY);
                        if (dx >= TOLERANCE || dy >= TOLERANCE) {
                            mPath1.quadTo(mX, mY, mX2, mY2);
                        }

                    }else{
                        if(color==5){

                        }else{
                            // Same smoothing as mode 2, on mPath, which onDraw shows live with
                            // mPaint.
                            if(color==6){
                                float dx = Math.abs(x - mX);
                                float dy = Math.abs(y - mY);
                                if (dx >= TOLERANCE || dy >= TOLERANCE) {
                                    mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                                    mX = x;
                                    mY = y;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Commits the gesture by drawing on mCanvas, so the shape ends up in mBitmap; mode 1 commits
     * nothing here.
     */
    private void touchUp() {

        if(color==1){

        }else{
            if(color==2){

                // Ends the stroke at the last smoothed point, then draws it into the layer;
                // resetting afterwards stops onDraw from painting the same stroke again as a
                // preview.
                mPath1.lineTo(mX, mY);
                mCanvas.drawPath(mPath1, mpaint1);
                if(sena!=1){
                    mPath1.reset();
                }else{
                    Log.e("Ver","Sena 1"+sena);
                }

            }else{
                if(color==3){

                    // The line runs straight from the press point to the last finger position, not
                    // along the preview curve.
                    mCanvas.drawLine(mX, mY, mX2, mY2, mpaint1);
                    if(sena!=1){
                        mPath1.reset();
                    }else{
                        Log.e("Ver","Sena 3"+sena);
                    }

                }
                else{

                    if(color==4){

                        // The press point is the centre and the radius is the larger of the
                        // horizontal and vertical distances. E.g. press (100,100), last move
                        // (130,160): radio1 30, radio2 60, so the radius is 60.
                        float radio1 = mX-mX2;
                        if(radio1 <0){
                            radio1 = radio1*-1;
                        }
                        float radio2 = mY-mY2;
                        if(radio2 <0){
                            radio2 = radio2*-1;
                        }
                        if(radio1>=radio2){
                            mCanvas.drawCircle(mX, mY, radio1, mpaint1);
                        }else{
                            mCanvas.drawCircle(mX, mY, radio2, mpaint1);
                        }
                        if(sena!=1){
                            mPath1.reset();
                        }else{
                            Log.e("Ver","Sena 5"+sena);
                        }

                    }else{
                        if(color==5){

                            // Text starts at the press point on its baseline, using mpaint1 as
                            // Agregar set it up: width 1 in STROKE style, so the glyphs are
                            // outlined.
                            mCanvas.drawText(Nota, mX, mY,  mpaint1);

                        }else{
                            if(color==6){
                                // The image's top-left corner goes at the press point.
                                mCanvas.drawBitmap(mBitmap3, mX, mY, mpaint4);
                            }else{
                                if(color==7){
                                    // Resizes mBitmap3 from its current size on each tap, so the
                                    // stamp follows the latest width pick; tam 2 keeps the current
                                    // size.
                                    CambiaTamanoFoto();
                                    mCanvas.drawBitmap(mBitmap3, mX, mY, mpaint4);
                                }else{
                                    // Fallback for any mode outside 1 to 7.
                                    mPath.lineTo(mX, mY);
                                    mCanvas.drawPath(mPath, mPaint);
                                    if(sena!=1){
                                        mPath.reset();
                                    }else{
                                        Log.e("Ver","Sena 6"+sena);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }

    }

    /**
     * The order sets the stacking: mBitmap goes over mPath6, the live paths over the layer, and
     * the layer is drawn a second time on top of them. drawColor with TRANSPARENT in the default
     * blend mode leaves the pixels unchanged.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawPath( mPath6, mpaint6);
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);

        canvas.drawPath( mPath1, mpaint1);
        canvas.drawPath( mPath4, mpaint4);
        canvas.drawPath( mPath5, mpaint5);
        canvas.drawPath( mPath, mPaint);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        cont++;

    }

    /**
     * Applies one toolbar choice by number; each test stands alone and at most one matches.
     * Choices 1 to 7 and 22 pick a mode, 8 to 15 a color, 16 to 21 a width; color and width picks
     * rebuild mpaint1 but leave the mode as it was. Unknown numbers change nothing, and the result
     * is always true.
     */
    public Boolean CambiaColor(int num){

        // Wipes the drawing: init creates a fresh empty layer and replaces mpaint1 with a default
        // paint.
        if(num== 1){
            color =1;
            Context c = this.getContext();
            init(c);
        }

        if (num==2){
            color =2;
            mpaint1 = new Paint();
            inciaPaint(mpaint1,newColor,tam);
            ind=1;
        }

        if (num==3){
            color =3;
            mpaint1 = new Paint();
            inciaPaint(mpaint1,newColor,tam);
            ind=1;
        }

        // Dashed line: mode 3 with the dash pattern, and ind 2 so later color and width picks stay
        // dashed.
        if (num==4){
            color =3;
            mpaint1 = new Paint();
            inciaPaint2(mpaint1,newColor,tam);
            ind=2;
        }

        if (num==5){
            color =4;
            mpaint1 = new Paint();
            inciaPaint(mpaint1,newColor,tam);
            ind=1;
        }

        // Freehand with a fixed width of 25; newColor becomes 0x25ffff00, which later width picks
        // 16 to 21 keep using, and ind is left unchanged.
        if (num==6){
            color =2;
            newColor = 0x25ffff00;
            mpaint1 = new Paint();
            inciaPaint3(mpaint1,newColor);
        }

        // Eraser: freehand whose paint clears pixels of mBitmap to transparent. A later color or
        // width pick rebuilds a normal brush while the mode stays 2, so the eraser becomes a pen
        // again.
        if (num==7){
            color =2;
            mpaint1 = new Paint();
            inciaPaint4(mpaint1,newColor);
        }

        // Color picks keep tam and the style in ind. E.g. after choice 4 (ind 2) and choice 17
        // (tam 5), choice 8 gives a dashed red brush 5 pixels wide.
        if (num==8){
            newColor = Color.RED;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }

        if (num==9){
            newColor = 0xfff9a02f;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }

        if (num==10){
            newColor = Color.YELLOW;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }

        if (num==11){
            newColor = 0xff7bccea;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }

        if (num==12){
            newColor = Color.BLUE;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }

        if (num==13){
            newColor = 0xffa200ff;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }

        if (num==14){
            newColor = Color.WHITE;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }

        if (num==15){
            newColor = Color.BLACK;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }

        // Width picks run from 2 to 17 in steps of 3.
        if (num==16){
            tam=2;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }

        if (num==17){
            tam= 5;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }

        if (num==18){
            tam= 8;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }

        if (num==19){
            tam= 11;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }
        if (num==20){
            tam= 14;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }
        if (num==21){
            tam= 17;
            mpaint1 = new Paint();
            if(ind==1){
                inciaPaint(mpaint1,newColor,tam);
            }else{
                inciaPaint2(mpaint1,newColor,tam);
            }
        }

        // Loads the page image as a stamp and switches to mode 7; the result of CambiaFondo2 is
        // ignored.
        if (num==22){
            CambiaFondo2(miContext);
        }

        return true;
    }

    /**
     * Only 22 has an effect: mode 5 with the note text, drawn at the next press point in the
     * current color; any other number changes nothing.
     */
    public Boolean Agregar(int num, String nota){

        if (num==22){
            color=5;
            Nota = nota;
            mpaint1 = new Paint();
            inciaPaint(mpaint1,newColor,1);
        }

        return true;
    }

    /**
     * Solid, round-capped, antialiased stroke of the given color and width.
     */
    private void inciaPaint(Paint aux1, int colorTrazo, int grosor){
        aux1.setStyle(Paint.Style.STROKE);
        aux1.setStrokeJoin(Paint.Join.ROUND);
        aux1.setStrokeCap(Paint.Cap.ROUND);
        aux1.setAntiAlias(true);
        aux1.setDither(true);
        aux1.setColor(colorTrazo);
        aux1.setXfermode(null);
        aux1.setStrokeWidth(grosor);
    }

    /**
     * As inciaPaint, plus a dash pattern of 10 pixels drawn and 20 skipped, starting at the
     * beginning of the pattern.
     */
    private void inciaPaint2(Paint aux1, int colorTrazo, int grosor){
        aux1.setStyle(Paint.Style.STROKE);
        aux1.setStrokeJoin(Paint.Join.ROUND);
        aux1.setStrokeCap(Paint.Cap.ROUND);
        aux1.setAntiAlias(true);
        aux1.setDither(true);
        aux1.setColor(colorTrazo);
        aux1.setXfermode(null);
        aux1.setStrokeWidth(grosor);
        aux1.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
    }

    /**
     * As inciaPaint, but with the width fixed at 25.
     */
    private void inciaPaint3(Paint aux1, int colorTrazo) {
        aux1.setStyle(Paint.Style.STROKE);
        aux1.setStrokeJoin(Paint.Join.ROUND);
        aux1.setStrokeCap(Paint.Cap.ROUND);
        aux1.setAntiAlias(true);
        aux1.setDither(true);
        aux1.setColor(colorTrazo);
        aux1.setXfermode(null);
        aux1.setStrokeWidth(25);
    }

    /**
     * The CLEAR mode makes every covered pixel fully transparent whatever the color, so colorTrazo
     * is ignored and the alpha setting has no visible effect.
     */
    private void inciaPaint4(Paint aux1, int colorTrazo) {
        aux1.setStyle(Paint.Style.STROKE);
        aux1.setStrokeJoin(Paint.Join.ROUND);
        aux1.setStrokeCap(Paint.Cap.ROUND);
        aux1.setAntiAlias(true);
        aux1.setDither(true);
        aux1.setColor(0xffc1bfbf);
        aux1.setStrokeWidth(25);
        aux1.setAlpha(0);
        aux1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Shows the image file at ruta as the view background; read errors are only printed, and the
     * result is true either way.
     */
    public Boolean CambiaFondo(String ruta){
        try{
            Log.d("rutaCambiaFondo",ruta);
            FileInputStream streamIn = new FileInputStream(ruta);
            Bitmap bitmap = BitmapFactory.decodeStream(streamIn);
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            this.setBackgroundDrawable(drawable);
        }
        catch(IOException io)
        {
            io.printStackTrace();
        }
        return true;
    }

    /**
     * Reads the file Paginas names for c, scales it to 150 by 150 and sets mode 7 so the next tap
     * stamps it.
     */
    public Boolean CambiaFondo2(Context c){

        Bitmap bitmap = null;
        try{
            Paginas pag = new Paginas();
            String nom= pag.getRutaImagen(c);
            FileInputStream streamIn = new FileInputStream(nom);
            bitmap = BitmapFactory.decodeStream(streamIn);
            streamIn.close();
        }
        catch(IOException io)
        {
            io.printStackTrace();
        }
        // An image that could not be read leaves the mode and mBitmap3 as they were.
        if (bitmap == null) {
            return false;
        }
        mBitmap3 = redimensionar(bitmap, 150,150);
        color=7;
        return true;
    }

    /**
     * Returns true even when the file is missing; nombre is set before the file is opened, so it
     * stays set in that case too.
     */
    public Boolean CambiaFondo3(Context c){
        try{
            Paginas pag = new Paginas();

            // The background is the page's web snapshot PNG, and it is kept apart from mBitmap, so
            // erasing never touches it.
            // nombre is the page's file name, which getImagen gives the editors for their saves.
            nombre = pag.getIndiceWeb(c)+".png";
            String nom = "/sdcard/Pictures/Web/"+nombre;
            Log.d("rutaLienzo3",nom);
            FileInputStream streamIn = new FileInputStream(nom);
            Bitmap bitmap = BitmapFactory.decodeStream(streamIn);
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            this.setBackgroundDrawable(drawable);

        }
        catch(IOException io)
        {
            io.printStackTrace();
        }

        return true;
    }

    /**
     * Sends the note to the server and records it locally. Only the note is URL-encoded; course,
     * page and user go into the query as they are. The request runs in the background and its
     * reply is only logged, so the local records are written at once and true is returned whether
     * or not the server accepted the note.
     */
    public Boolean GuardaPostIt(String post){
        Conexion con = new Conexion();
        String tem = con.getUrl(miContext);
        tem +="/insertarPublicacion2.php?curso="+nombre_curso+"&pagina="+nombre+"&usuario="+id+"&paginas=&enlace=&postit="+codificar(post);
        Insertar insertar = new Insertar();
        insertar.execute(tem);

        Paginas pag = new Paginas();
        // The local record is keyed by curso plus the page file name, while the server receives
        // nombre_curso.
        pag.setIndiceMaterialAdjunto( "Post#"+post+"#&",curso+nombre,miContext);

        Material ma = new Material();
        ma.setMaterial2(curso+nombre,miContext);

        return true;
    }

    /**
     * Encodes as UTF-8 form data, e.g. "a b&c" becomes "a+b%26c", and null becomes the text
     * "null". Java requires UTF-8 support, so the fallback that returns the raw text is not
     * reached.
     */
    private static String codificar(String valor) {
        try {
            return URLEncoder.encode(String.valueOf(valor), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(valor);
        }
    }

    /**
     * Maps tam to a square size: 5 to 200, 8 to 250, 11 to 300, 14 to 350, 17 to 400; tam 2 or any
     * other value leaves mBitmap3 as it is.
     */
    public void CambiaTamanoFoto(){
        if(tam==5){
            mBitmap3 = redimensionar(mBitmap3, 200,200);
        }
        if(tam==8){
            mBitmap3 = redimensionar(mBitmap3, 250,250);
        }
        if(tam==11){
            mBitmap3 = redimensionar(mBitmap3, 300,300);
        }
        if(tam==14){
            mBitmap3 = redimensionar(mBitmap3, 350,350);
        }
        if(tam==17){
            mBitmap3 = redimensionar(mBitmap3, 400,400);
        }
    }

    public Boolean setImagen(int img){

        imagen= img;
        return true;
    }

    /**
     * Returns the page file name that CambiaFondo3 built from the web index plus ".png".
     */
    public String getImagen(){
        return nombre;
    }

    /**
     * Runs dato as a complete request through ConsultasBD in the background; the caller gets true
     * at once and never sees the reply.
     */
    public Boolean Escribir2(String dato){
        Insertar ins = new Insertar();
        ins.execute(dato);

        return true;
    }

    /**
     * Background request runner: only params[0] is used, the query runs off the UI thread, and the
     * reply is only logged back on the UI thread.
     */
    public class Insertar extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... params) {
            String datCursos;
            ConsultasBD consultasBase = new ConsultasBD();
            datCursos = consultasBase.Consulta(params[0]);
            Log.d("env", params[0]);
            return datCursos;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("dato result", result);
        }
    }

    /**
     * Reads the whole private app file named ruta in 4096-byte chunks and returns its text; a
     * missing or unreadable file gives back the initial value of dato.
     */
    public String getMaterialXcurso(Context c, String ruta){
        String dato="";
        try
        {
            FileInputStream fin = c.openFileInput(ruta);
            int c1;
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[4096];

            while( (c1 = fin.read(b)) != -1){
                out.append(new String(b, 0, c1,"UTF-8"));
            }
            String pot = new String(out.toString().getBytes("UTF-8"));
            dato = pot;
        }
        catch(IOException io)
        {
            io.printStackTrace();
        }
        return dato;
    }

    /**
     * Replaces the contents of materiales.txt in the app's private storage with nom; write
     * failures are ignored.
     */
    public void setMateriales(String nom, Context c){

        try {

                FileOutputStream fout1 = c.openFileOutput("materiales.txt", Context.MODE_PRIVATE);
                fout1.write(nom.getBytes());
                fout1.close();

        }catch (IOException ex){ }
    }

    /**
     * Scales the two axes independently, so the aspect ratio is not kept: e.g. 600 by 400 to 150
     * by 150 uses scales 0.25 and 0.375. Filtering is off.
     */
    public Bitmap redimensionar(Bitmap bm, float newWidth, float newHeigth) {
        // Obtenemos el ancho y alto de la imagen
        int width =bm.getWidth();
        int height= bm.getHeight();

        // Calcula la escala del ancho y alto de la imagen
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeigth / height;
        // Creamos una matriz para la manipulación de la imagen
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // Retorna el mapa de bits redimensionados
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    /**
     * Scales the top-left 1000 by 1000 region of bm whatever its real size, so bm must be at least
     * that large on both sides or createBitmap throws. E.g. a target of 250 by 250 gives a scale
     * of 0.25.
     */
    public Bitmap redimensionar2(Bitmap bm, float newWidth, float newHeigth) {
        int width =1000;
        int height= 1000;

        // Calcula la escala del ancho y alto de la imagen
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeigth / height;
        // Creamos una matriz para la manipulación de la imagen
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Retorna el mapa de bits redimensionados
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

}
