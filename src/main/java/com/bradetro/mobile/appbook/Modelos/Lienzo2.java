/*
 * Provides a drawing view backed by a square off-screen bitmap whose side is the larger screen
 * dimension, created once in init by either constructor. Pictures are placed into that bitmap
 * through the public mCanvas, either unscaled at the origin or after scaling with redimensionar.
 * On every redraw, onDraw layers several stroked paths with that bitmap. The inciaPaint helpers
 * only configure the Paint passed to them for solid, dashed, thick or clearing strokes, so a paint
 * that no helper has set up keeps the Paint defaults.
 */
package com.bradetro.mobile.appbook.Modelos;

import android.content.Context;
import android.graphics.Bitmap;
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
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class Lienzo2 extends View {

    private Bitmap mBitmap = null;
    private Bitmap mBitmap2 = null;
    private Bitmap mBitmap3 = null;
    /**
     * Public so outside code can draw straight into mBitmap; whatever is drawn here stays in the
     * bitmap, while the paths are repainted by onDraw on each redraw.
     */
    public Canvas mCanvas = null;
    /**
     * onDraw pairs each path with a paint (mPath1 with mpaint1, mPath with mPaint); mPath2, mPath3
     * and mPath7 are not drawn there.
     */
    private Path mPath = null, mPath1, mPath2, mPath3, mPath4, mPath5, mPath6, mPath7;
    private Paint mBitmapPaint, mPaint, mpaint1, mpaint2, mpaint3, mpaint4, mpaint5, mpaint6;
    private Context miContext;
    int cont=0;
    int sena = 0;
    private float mX, mY, mX2, mY2, xx, yy;
    private static final float TOLERANCE = 4;
    int newColor = Color.BLACK;
    int tam = 2;
    int imagen = 0;
    int cantidad = 0;
    int ind = 1;
    int num = 0;
    /**
     * dimension is the larger of ancho and alto and sets the side of both the drawing bitmap and
     * the background bitmap.
     */
    int ancho, alto, dimension;

    private String nombre = "";
    private String dni = "";
    private String grado = "";
    private String nombre_alum = "";
    private String id = "";
    private String curso = "";
    private String nombre_curso;
    private String ruta = "";
    private String info = "";
    private String Nota = "";
    private String gradoSeccion="";


    int color;

    public Lienzo2(Context context) {
        super(context);
        init(context);
    }

    public Lienzo2(Context context,AttributeSet attributeSet){
        super(context, attributeSet);
        init(context);
    }


    public boolean init(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ancho = display.getWidth();
        alto = display.getHeight();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        mPath = new Path();
        mPath1 = new Path();
        mPath2 = new Path();
        mPath3 = new Path();
        mPath4 = new Path();
        mPath5 = new Path();
        mPath6 = new Path();
        mPath7 = new Path();

        // El bitmap es cuadrado con el lado mayor de la pantalla
        if(ancho>alto){
            dimension = ancho;
        }else{
            dimension = alto;
        }
        // On a 1080 by 1920 screen dimension becomes 1920, so the bitmap is 1920 by 1920 and
        // covers the view in either orientation, taking about 14.7 MB in ARGB_8888.
        mBitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);

        mPaint = new Paint();
        mpaint1 = new Paint();
        mpaint2 = new Paint();
        mpaint3 = new Paint();
        mpaint4 = new Paint();
        mpaint5 = new Paint();
        mpaint6 = new Paint();

        mCanvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        return true;
    }


    /**
     * Order sets the stacking: mPath6 goes under the first bitmap draw, paths 1, 4, 5 and mPath go
     * above it, and the second bitmap draw covers them again wherever the bitmap is opaque.
     * drawColor with TRANSPARENT uses the default source-over mode, so it changes no pixels.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawPath(mPath6, mpaint6);

        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);

        canvas.drawPath(mPath1, mpaint1);

        canvas.drawPath(mPath4, mpaint4);

        canvas.drawPath(mPath5, mpaint5);

        canvas.drawPath(mPath, mPaint);

        canvas.drawColor(Color.TRANSPARENT);

        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);

    }

    private void inciaPaint(Paint paint, int xx, int tam) {
        paint.setStyle(Paint.Style.STROKE);    //Es para no generar eliptica
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(xx);
        paint.setXfermode(null);
        paint.setStrokeWidth(tam);
    }

    /**
     * Same as inciaPaint plus a dash pattern of 10 pixels drawn and 20 skipped from phase 0, so a
     * 60-pixel straight line shows dashes at 0 to 10 and 30 to 40.
     */
    private void inciaPaint2(Paint paint, int xx, int tam) {
        paint.setStyle(Paint.Style.STROKE);    //Es para no generar eliptica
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
     * Width is fixed at 25 pixels, as in the eraser, so only the colour can be chosen.
     */
    private void inciaPaint3(Paint paint, int xx) {
        paint.setStyle(Paint.Style.STROKE);    //Es para no generar eliptica
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(xx);
        paint.setXfermode(null);
        paint.setStrokeWidth(25);
    }

    // Pincel borrador: limpia lo pintado con el modo CLEAR
    private void inciaPaint4(Paint paint, int xx) {
        paint.setStyle(Paint.Style.STROKE);    //Es para no generar eliptica
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xFFC1BFBF);
        paint.setStrokeWidth(25);
        paint.setAlpha(0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }


    /**
     * Sets a blank transparent dimension-by-dimension bitmap as the view background, then draws bm
     * unscaled at the top-left of the drawing bitmap, clipping any part beyond dimension.
     */
    public void CambiaFondo4(Bitmap bm) {
        Log.d("canvas2",bm.getWidth()+" "+bm.getHeight());
        Bitmap b = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
        Drawable drawable = new BitmapDrawable(getResources(),b);
        setBackground(drawable);
        mCanvas.drawBitmap(bm, 0, 0, mBitmapPaint);
    }

    /**
     * The ancho and alto parameters shadow the screen-size fields; bm is stretched to exactly that
     * size, so its aspect ratio changes unless the caller passes matching proportions.
     */
    public void CambiaFondo5(Bitmap bm,int ancho,int alto) {
        Bitmap bb= redimensionar(bm,ancho,alto);
        mCanvas.drawBitmap(bb, 0, 0, mBitmapPaint);
    }


    /**
     * Scale factors are target size over source size: a 200 by 100 bitmap asked for 400 by 300
     * gets 2.0 and 3.0 and comes back 400 by 300. Filtering is off, so pixels are not smoothed,
     * and the source bitmap is not changed.
     */
    public Bitmap redimensionar(Bitmap mBitmap , float newWidth , float newHeigth)
    {
        /*Creamos la matriz destino*/
        Matrix mMatrix = new Matrix();
        int imagen_ancho = mBitmap.getWidth();
        int imagen_altura = mBitmap.getHeight();
        float escala_ancho = newWidth / imagen_ancho;
        float escala_altura = newHeigth / imagen_altura;
        mMatrix.postScale(escala_ancho, escala_altura);
        Bitmap nuevoBitmap = Bitmap.createBitmap(mBitmap, 0, 0, imagen_ancho ,imagen_altura , mMatrix, false);
        return nuevoBitmap;
    }
}
