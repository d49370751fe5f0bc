/*
 * Implements a drawing view that shows a textbook page image as its background and lets the user
 * draw over it, turn pages, place text, stamps and photos, and post notes to a server. Touches
 * pass from onTouchEvent through touchStart, touchMove and touchUp, which branch on the mode held
 * in color. Finished shapes go through mCanvas into mBitmap, while onDraw paints the live preview
 * paths and then mBitmap over the background. CambiaColor, Agregar and the CambiaFondo methods set
 * the mode, paint, color and width beforehand. init rebuilds the drawing layer, so a successful
 * page change and several mode switches erase the drawing. The page number and a course/page key
 * are saved through Paginas and the private file materiales.txt.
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

public class LienzoExp extends View {

    /**
     * Committed drawing layer of 1280x1825 px, drawn at the view's top-left over the background
     * and not scaled to the view size.
     */
    private Bitmap mBitmap = null;
    private Bitmap mBitmap2 = null;
    /**
     * Stamp image placed by mode 6 (post-it, from CambiaFondo3) and mode 7 (photo, from
     * CambiaFondo2).
     */
    private Bitmap mBitmap3 = null;

    /**
     * Draws into mBitmap; each init replaces both, so a reference kept across init calls draws
     * into a discarded bitmap.
     */
    public Canvas mCanvas = null;

    private Path mPath = null;
    /**
     * mPath1 holds the live preview for modes 2 to 4, and mPath7 the page-turn gesture, which
     * onDraw never draws.
     */
    private Path mPath1, mPath2, mPath3, mPath4, mPath5, mPath6, mPath7;

    private Paint mBitmapPaint;
    private Paint mPaint;
    /**
     * mpaint1 is the current tool paint, replaced by CambiaColor, Agregar and CambiaFondo4;
     * mpaint4 is the plain Paint used to stamp mBitmap3.
     */
    private Paint mpaint1, mpaint2, mpaint3, mpaint4, mpaint5, mpaint6;

    /**
     * mX, mY hold the touch-down point in modes 1 and 3 to 7, or the last accepted point in mode
     * 2; mX2, mY2 follow the finger in modes 1, 3 and 4.
     */
    private float mX, mY, mX2, mY2;
    private float xx, yy;
    /**
     * Minimum movement in px on either axis before a move adds a segment.
     */
    private static final float TOLERANCE = 4;

    int cont = 0;
    /**
     * When it is 1, touchUp keeps the path instead of resetting it and only logs.
     */
    int sena = 0;

    /**
     * color is the mode read by the touch handlers: 0 lets the parent scroll, 1 turns pages, 2
     * freehand, 3 straight line, 4 circle, 5 text, 6 post-it, 7 photo. newColor and tam are the
     * current stroke color and width in px.
     */
    int color, newColor = Color.BLACK, tam = 2;
    /**
     * imagen is the current page number, -1 for the grid sheet; ind is 1 for solid and 2 for
     * dashed strokes, and later color and width picks reuse it. ancho splits the screen for page
     * turns.
     */
    int alto, ancho, imagen = 0, cantidad = 0, ind = 1;

    private String nombre = "", nombre2 = "", dni = "", grado = "", nombre_alum = "";
    private String id = "", estado = "", curso = "", PostIt = "", senuelo = "";
    /**
     * ruta is the page image directory; nombre is the page file name, which GuardaPostIt also
     * sends to the server.
     */
    private String ruta = "", nombre_curso, Nota = "";
    private String gradoSeccion = "";

    Bitmap matrizBitmap[] = {null, null, null, null, null, null, null, null, null, null};

    private Context miContext;


    /**
     * Without course data, ruta and nombre stay empty, so init finds no background to load.
     */
    public LienzoExp(Context context) {
        super(context);
        init(context);
    }

    /**
     * Reads the student, course and active page through Alumno, Curso and Paginas, builds the page
     * image path and stores the course/page key before the final init.
     */
    public LienzoExp(Context context, AttributeSet attrs) {
        super(context, attrs);
        miContext = context;
        Alumno al = new Alumno();
        Curso cu = new Curso();
        grado = al.getGrado(context);
        gradoSeccion = al.getGrado(context) + al.getSeccion2(context) + " - " + al.getNum_orden(context);
        curso = cu.getCursoActivo2(context);
        id = al.getId_alumno(context);

        Paginas paginas = new Paginas();

        // A missing stored page starts at page 1; a non-numeric value makes parseInt throw
        // NumberFormatException.
        if (paginas.getPaginaActiva(context).equals("")) {
            imagen = 1;
        } else {
            imagen = Integer.parseInt(paginas.getPaginaActiva(context));
        }
        Log.d("imagen", "" + imagen);

        estado = getEstadoLectura(miContext);
        Curso micurso = new Curso();
        nombre_curso = micurso.Nombre(curso) + grado;
        // Both names start with the p prefix here; touchUp later sets nombre2 to the unprefixed
        // form as a fallback.
        nombre = "p" + imagen + ".png";
        nombre2 = "p" + imagen + ".png";
        // Pages are read from the public Pictures folder; e.g. grado 3 and page 5 give
        // .../recursos3/<curso>/p5.png.
        ruta = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/" + curso + "/";

        nombre_alum = al.getNombre_alum(context);
        dni = al.getId_alumno(context);
        Log.d("rutaPagina", ruta + nombre);
        // -1 marks the grid sheet, which has no page image file.
        if (imagen == -1) {
            setBackgroundResource(R.drawable.hoja_cuad);
        } else {
            init(context);
        }
        // Starts in mode 0, so touches scroll the parent until a tool is picked.
        CambiaColor(0);
        String nom = micurso.Nombre(curso) + grado;

        // Key is the course name plus grado, then #page#; e.g. grado 3 and page 5 give
        // "<name>3#5#".
        String ruta2 = nom + "#" + imagen + "#";
        Log.d("ruta2", ruta2);
        setMateriales(ruta2, getContext());

        // This init runs for every page, the grid sheet included, so it rebuilds the layer and
        // retries the background; for the grid sheet it tries p-1.png and, if that file is absent,
        // the grid resource stays.
        init(context);

    }

    /**
     * Recreates the paths, the paints and an empty mBitmap, so every call erases what was drawn
     * and resets mpaint1 to a default Paint. Also reloads the background from ruta + nombre when
     * that file can be read; otherwise the grid sheet or the unprefixed page stays.
     */
    public boolean init(Context context) {
        //obtener el alto y ancho de la pantalla

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);

        // touchUp compares the touch-down x with half of this width to choose the page direction.
        ancho = display.getWidth();
        alto = display.getHeight();
        Log.d("datos pantalla", ancho + " " + alto);

        //inicializar el objeto paint con valores

        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        mPath = new Path();
        mPath1 = new Path();
        mPath2 = new Path();
        mPath3 = new Path();
        mPath4 = new Path();
        mPath5 = new Path();
        mPath6 = new Path();
        mPath7 = new Path();

        // Fixed size, independent of the screen; strokes beyond 1280x1825 px are not kept.
        mBitmap = Bitmap.createBitmap(1280, 1825, Bitmap.Config.ARGB_8888);

        mPaint = new Paint();
        mpaint1 = new Paint();
        mpaint2 = new Paint();
        mpaint3 = new Paint();
        mpaint4 = new Paint();
        mpaint5 = new Paint();
        mpaint6 = new Paint();

        // A null result keeps whatever background the view already has.
        Bitmap fond = MiFondo(ruta + nombre);
        if (fond != null) {
            Drawable d = new BitmapDrawable(getResources(), fond);
            this.setBackgroundDrawable(d);
        }

        // Any earlier mCanvas is dropped together with its bitmap.
        mCanvas = new Canvas(mBitmap);

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x2 and y2 equal x and y, so touchStart runs twice with the same point.
        float x = event.getX();
        float x2 = event.getX();
        float y = event.getY();
        float y2 = event.getY();

        // getAction is compared unmasked, so secondary-pointer actions match no case and are
        // ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStart(x, y);
                touchStart(x2, y2);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Claims the gesture from the parent, then gives it back in mode 0 so the parent
                // can scroll or swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (color == 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    touchMove(x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                invalidate();
                break;
        }

        // Consuming every event keeps the MOVE and UP events coming to this view.
        return true;
    }

    /**
     * MANEJA LOS EVENTOS QUE SE DA AL HACER TAP SOBRE EL CANVAS
     *
     * @param x: coordenada en el eje X donde se hizo tap
     * @param y: coordenada en el eje Y donde se hizo tap
     */


    private void touchStart(float x, float y) {
        // Same claim and release as in onTouchEvent, so mode 0 hands the gesture to the parent
        // from its first event.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (color == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
        } else if (color == 1) {
            mPath7.moveTo(x, y);
            mX = x;
            mY = y;
        } else if (color == 2) {
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
        } else if (color == 3) {
            // Line and circle keep mX, mY as the anchor and start mX2, mY2 there, so a tap with no
            // move draws a zero-length line or a zero-radius circle.
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
            mX2 = x;
            mY2 = y;
        } else if (color == 4) {
            mPath1.moveTo(x, y);
            mX = x;
            mY = y;
            mX2 = x;
            mY2 = y;
        } else if (color == 5) {
            mX = x;
            mY = y;
        } else if (color == 6) {
            mX = x;
            mY = y;
        } else if (color == 7) {
            mX = x;
            mY = y;
        } else if (color == 1) {
            mPath7.moveTo(x, y);
            mX = x;
            mY = y;
        }
    }

    /**
     * Extends the live path between touchStart and touchUp; the other modes ignore moves.
     */
    private void touchMove(float x, float y) {
        // mX is not updated here, so touchUp picks the page direction from where the finger went
        // down, not where it lifted.
        if (color == 1) {
            mX2 = x;
            mY2 = y;
            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE) {
                mPath7.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            }
        } else if (color == 2) {

            // Smooths freehand strokes with the previous point as control and the midpoint as end.
            // E.g. from (100,100) to (110,104) adds a curve ending at (105,102) and moves the
            // anchor to (110,104); moves under 4 px on both axes are skipped without moving the
            // anchor, so they add up.
            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE) {
                mPath1.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
            }

        } else if (color == 3) {
            // Tracks the finger on every move, even under the tolerance, so touchUp uses the true
            // last position; the segments added to mPath1 only serve as the on-screen preview.
            mX2 = x;
            mY2 = y;
            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE) {

                mPath1.quadTo(mX, mY, mX2, mY2);
            }
        } else if (color == 4) {
            mX2 = x;
            mY2 = y;
            if (Math.abs(x - mX) >= TOLERANCE || Math.abs(y - mY) >= TOLERANCE) {

                mPath1.quadTo(mX, mY, mX2, mY2);
            }
        }
    }


    /**
     * Finishes the gesture: turns the page in mode 1, or draws the finished shape into mBitmap in
     * modes 2 to 7.
     */
    private void touchUp() {

        getParent().requestDisallowInterceptTouchEvent(true);

        if (color == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);

        } else if (color == 1) {

            // A gesture starting in the left half goes back one page, otherwise forward; e.g. with
            // ancho 1080, a touch-down at x 300 goes back.
            if (mX < ancho / 2) {
                imagen--;
                // Going below page 1 switches to the grid sheet; stepping forward from -1 gives
                // page 0, not 1.
                if (imagen <= 0) {
                    imagen = -1;
                    setBackgroundResource(R.drawable.hoja_cuad);
                }
                // Tries p<n>.png first, then <n>.png. A successful CambiaFondo reruns init and
                // clears the drawing; if neither file opens, background and drawing stay.
                nombre = "p" + imagen + ".png";
                nombre2 = imagen + ".png";
                if (CambiaFondo(ruta + nombre)) {
                    CambiaFondo(ruta + nombre);
                } else {
                    CambiaFondo(ruta + nombre2);
                }

                Curso micurso = new Curso();
                String nom = micurso.Nombre(curso) + grado;

                // This local ruta shadows the field; it is only the materiales.txt key and leaves
                // the image directory unchanged.
                String ruta = nom + "#" + imagen + "#";
                setMateriales(ruta, getContext());

            } else {
                imagen = imagen + 1;
                nombre = "p" + imagen + ".png";
                nombre2 = imagen + ".png";
                if (CambiaFondo(ruta + nombre)) {
                    CambiaFondo(ruta + nombre);
                } else {
                    CambiaFondo(ruta + nombre2);
                }
                Curso micurso = new Curso();
                String nom = micurso.Nombre(curso) + grado;

                String ruta = nom + "#" + imagen + "#";
                setMateriales(ruta, getContext());

            }
            mPath7.reset();
            if (sena != 1) {
                mPath7.reset();
            } else {
                Log.e("Ver", "Sena 5" + sena);
            }
            // Saves the page so the next constructor reopens it.
            Paginas paginas = new Paginas();
            paginas.setPaginaActiva("" + imagen,miContext);
        } else if (color == 2) {


            // Ends the stroke at the last accepted point; finger movement under the tolerance
            // after it is left out.
            mPath1.lineTo(mX, mY);

            // Draws the stroke into mBitmap; with the eraser paint, CLEAR mode makes those pixels
            // transparent and uncovers the background.
            mCanvas.drawPath(mPath1, mpaint1);

            if (sena != 1) {
                // Resetting empties the preview so onDraw stops drawing it.
                mPath1.reset();
            } else {
                Log.e("Ver", "Sena 1" + sena);
            }

        } else if (color == 3) {

            // Draws from the touch-down anchor to the last finger position.
            mCanvas.drawLine(mX, mY, mX2, mY2, mpaint1);
            if (sena != 1) {
                mPath1.reset();
            } else {
                Log.e("Ver", "Sena 3" + sena);
            }

        } else if (color == 4) {

            // The radius is the larger of |dx| and |dy|; e.g. centre (100,100) and end (130,60)
            // give 30 and 40, so radius 40.
            float result;

            if ((mX - mX2) < 0) {
                result = (mX - mX2) * -1;
            } else {
                result = mX - mX2;
            }
            float result2;

            if ((mY - mY2) < 0) {
                result2 = (mY - mY2) * -1;
            } else {
                result2 = mY - mY2;
            }

            if (result >= result2) {
                mCanvas.drawCircle(mX, mY, result, mpaint1);
            } else {
                mCanvas.drawCircle(mX, mY, result2, mpaint1);
            }

            if (sena != 1) {
                mPath1.reset();
            } else {
                Log.e("Ver", "Sena 5" + sena);
            }

        } else if (color == 5) {

            // mpaint1 from Agregar has STROKE style, so the glyphs are outlined; the tap point is
            // the start of the text baseline.
            mCanvas.drawText(Nota, mX, mY, mpaint1);
        } else if (color == 6) {

            // The tap point is the stamp's top-left corner; mpaint4 is the default Paint from
            // init.
            mCanvas.drawBitmap(mBitmap3, mX, mY, mpaint4);
        } else if (color == 7) {

            // Resizes the photo on each tap before stamping, so its size follows the current width
            // setting.
            CambiaTamanoFoto();
            mCanvas.drawBitmap(mBitmap3, mX, mY, mpaint4);
        } else {

            mPath.lineTo(mX, mY);

            mCanvas.drawPath(mPath, mPaint);

            if (sena != 1) {
                mPath.reset();
            } else {
                Log.e("Ver", "Sena 6" + sena);

            }

        }
    }

    /**
     * View paints the background drawable before onDraw. The previews come first and mBitmap last,
     * so committed pixels cover a live stroke where they overlap.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawPath(mPath6, mpaint6);
        canvas.drawPath(mPath1, mpaint1);
        canvas.drawPath(mPath4, mpaint4);
        canvas.drawPath(mPath5, mpaint5);
        canvas.drawPath(mPath, mPaint);
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);

    }

    /**
     * Values 1 to 7 pick a tool, 8 to 15 a color, 16 to 21 a width and 22 loads a photo. Colors
     * and widths keep the mode and rebuild mpaint1, dashed when ind is 2. Always returns true.
     */
    public Boolean CambiaColor(int num) {

        if (num == 0) {
            color = 0;
        }
        if (num == 1) {
            color = 1;
            Context context = getContext();
            // Page-turn mode reruns init, which erases the drawing.
            init(context);

        }
        if (num == 2) {
            color = 2;

            mpaint1 = new Paint();

            inciaPaint(mpaint1, newColor, tam);
            senuelo = "0";
            ind = 1;

        }

        if (num == 3) {
            color = 3;
            mpaint1 = new Paint();
            inciaPaint(mpaint1, newColor, tam);
            ind = 1;
        }

        if (num == 4) {
            // The dashed line uses line mode 3 with ind 2, so later color and width picks keep the
            // dash.
            color = 3;
            mpaint1 = new Paint();
            inciaPaint2(mpaint1, newColor, tam);
            ind = 2;
        }

        if (num == 5) {
            color = 4;
            mpaint1 = new Paint();
            inciaPaint(mpaint1, newColor, tam);
            ind = 1;
        }

        if (num == 6) {
            // resaltador
            color = 2;
            // This overwrites newColor, so a tool picked afterwards draws in this translucent
            // yellow until a color is chosen.
            newColor = 0x25FFFF00;
            mpaint1 = new Paint();
            inciaPaint3(mpaint1, newColor);
        }
        if (num == 7) {
            // goma de borrar
            color = 2;
            mpaint1 = new Paint();
            // The eraser ignores newColor and tam. Picking a color or width afterwards rebuilds
            // mpaint1 as a normal stroke, turning the eraser back into a pen in mode 2.
            inciaPaint4(mpaint1, newColor);
            senuelo = "1";
        }

        if (num == 8) {
            //color rojo
            newColor = Color.RED; //rojo
            mpaint1 = new Paint();
            // The highlighter and eraser leave ind unchanged, so it keeps the last pen or line
            // choice.
            if (ind == 1) {
                inciaPaint(mpaint1, newColor, tam);
            } else {
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if (num == 9) {
            //color rosa
            newColor = 0xFFF9A02F; //rosa
            mpaint1 = new Paint();
            if (ind == 1) {
                inciaPaint(mpaint1, newColor, tam);
            } else {
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if (num == 10) {
            //color amarillo
            newColor = Color.YELLOW; //amarillo
            mpaint1 = new Paint();
            if (ind == 1) {
                inciaPaint(mpaint1, newColor, tam);
            } else {
                inciaPaint2(mpaint1, newColor, tam);
            }

        }

        if (num == 11) {
            //color celeste
            newColor = 0xFF7BCCEA; //celeste
            mpaint1 = new Paint();
            if (ind == 1) {
                inciaPaint(mpaint1, newColor, tam);
            } else {
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if (num == 12) {
            //color blue
            newColor = Color.BLUE; //blue
            mpaint1 = new Paint();
            if (ind == 1) {
                inciaPaint(mpaint1, newColor, tam);
            } else {
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if (num == 13) {
            //color morado
            newColor = 0xFFA200FF; //  morado
            mpaint1 = new Paint();
            if (ind == 1) {
                inciaPaint(mpaint1, newColor, tam);
            } else {
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if (num == 14) {
            //color blanco
            newColor = Color.WHITE; //  blanco
            mpaint1 = new Paint();
            if (ind == 1) {
                inciaPaint(mpaint1, newColor, tam);
            } else {
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if (num == 15) {
            //color negro
            newColor = Color.BLACK; //   negro
            mpaint1 = new Paint();
            if (ind == 1) {
                inciaPaint(mpaint1, newColor, tam);
            } else {
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if (num == 16) {
            //grueso 1
            tam = 2;
            mpaint1 = new Paint();
            if (ind == 1) {
                inciaPaint(mpaint1, newColor, tam);
            } else {
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if (num == 17) {
            //grueso2
            tam = 5;
            mpaint1 = new Paint();
            if (ind == 1) {
                inciaPaint(mpaint1, newColor, tam);
            } else {
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if (num == 18) {
            //grueso3
            tam = 8;
            mpaint1 = new Paint();
            if (ind == 1) {
                inciaPaint(mpaint1, newColor, tam);
            } else {
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if (num == 19) {
            //grueso4
            tam = 11;
            mpaint1 = new Paint();
            if (ind == 1) {
                inciaPaint(mpaint1, newColor, tam);
            } else {
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if (num == 20) {
            //grueso5
            tam = 14;
            mpaint1 = new Paint();
            if (ind == 1) {
                inciaPaint(mpaint1, newColor, tam);
            } else {
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if (num == 21) {
            //grueso6
            tam = 17;
            mpaint1 = new Paint();
            if (ind == 1) {
                inciaPaint(mpaint1, newColor, tam);
            } else {
                inciaPaint2(mpaint1, newColor, tam);
            }
        }

        if (num == 22) {
            // Switches to photo mode only if the stored picture loads.
            CambiaFondo2(miContext);
        }
        return true;
    }

    /**
     * Stores the reading state and rebuilds the layer, erasing the drawing.
     */
    public Boolean Estado(String est) {

        estado = est;
        init(miContext);

        return true;
    }

    /**
     * Enters text mode: the next touchUp writes nota at the touch-down point in the current color
     * and width.
     */
    public Boolean Agregar(String nota) {

        color = 5;
        Nota = nota;
        mpaint1 = new Paint();
        inciaPaint(mpaint1, newColor, tam);
        return true;
    }

    /**
     * The parameters shadow the fields mpaint1, xx and tam; only the passed Paint changes. Builds
     * a solid round-cap stroke with normal blending.
     */
    private void inciaPaint(Paint mpaint1, int xx, int tam) {

        mpaint1.setStyle(Paint.Style.STROKE);
        mpaint1.setStrokeJoin(Paint.Join.ROUND);
        mpaint1.setStrokeCap(Paint.Cap.ROUND);
        mpaint1.setAntiAlias(true);
        mpaint1.setDither(true);
        mpaint1.setColor(xx);
        mpaint1.setXfermode(null);
        mpaint1.setStrokeWidth(tam);

    }

    /**
     * Same as inciaPaint plus a dash pattern of 10 px drawn, 20 px skipped.
     */
    private void inciaPaint2(Paint mpaint1, int xx, int tam) {

        mpaint1.setStyle(Paint.Style.STROKE);
        mpaint1.setStrokeJoin(Paint.Join.ROUND);
        mpaint1.setStrokeCap(Paint.Cap.ROUND);
        mpaint1.setAntiAlias(true);
        mpaint1.setDither(true);
        mpaint1.setColor(xx);
        mpaint1.setXfermode(null);
        mpaint1.setStrokeWidth(tam);
        mpaint1.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));

    }

    /**
     * Width is fixed at 25 whatever tam is; the translucency comes from the alpha in the color
     * passed.
     */
    private void inciaPaint3(Paint mpaint1, int xx) {

        mpaint1.setStyle(Paint.Style.STROKE);
        mpaint1.setStrokeJoin(Paint.Join.ROUND);
        mpaint1.setStrokeCap(Paint.Cap.ROUND);
        mpaint1.setAntiAlias(true);
        mpaint1.setDither(true);
        mpaint1.setColor(xx);
        mpaint1.setXfermode(null);
        mpaint1.setStrokeWidth(25);

    }

    /**
     * The color argument is ignored. With CLEAR mode the stroke sets the pixels of mBitmap to
     * transparent whatever its color and alpha.
     */
    private void inciaPaint4(Paint mpaint1, int xx) {

        mpaint1.setStyle(Paint.Style.STROKE);
        mpaint1.setStrokeJoin(Paint.Join.ROUND);
        mpaint1.setStrokeCap(Paint.Cap.ROUND);
        mpaint1.setAntiAlias(true);
        mpaint1.setDither(true);
        mpaint1.setColor(0xFFC1BFBF);
        mpaint1.setStrokeWidth(25);
        mpaint1.setAlpha(0);
        mpaint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    }

    /**
     * The parameter shadows the field ruta. On success init clears the drawing; a file that cannot
     * be opened returns false and changes nothing.
     */
    public Boolean CambiaFondo(String ruta) {

        try {

            FileInputStream in = new FileInputStream(ruta);

            Bitmap fondo = BitmapFactory.decodeStream(in);


            Drawable d = new BitmapDrawable(getResources(), fondo);
            this.setBackgroundDrawable(d);

            Context context = getContext();
            init(context);
            return true;
        } catch (IOException io) {
            io.printStackTrace();
            return false;
        }

    }

    /**
     * Returns null when the file cannot be opened or decoded, which init takes as a sign to keep
     * the background.
     */
    public Bitmap MiFondo(String ruta) {

        Bitmap fondo = null;
        try {

            FileInputStream in = new FileInputStream(ruta);

            fondo = BitmapFactory.decodeStream(in);

        } catch (IOException io) {
            io.printStackTrace();

        }

        return fondo;
    }


    /**
     * Loads the picture whose path Paginas stores and switches to photo mode. A picture that
     * cannot be read returns false and leaves the mode and mBitmap3 as they were.
     */
    public Boolean CambiaFondo2(Context context) {

        String nom;
        Bitmap foto = null;
        try {

            Paginas paginas = new Paginas();
            nom = paginas.getRutaImagen(context);
            FileInputStream in = new FileInputStream(nom);
            foto = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException io) {
            io.printStackTrace();
        }
        if (foto == null) {
            return false;
        }
        // Stored at full size; CambiaTamanoFoto resizes it at each placement.
        mBitmap3 = foto;
        color = 7;

        return true;
    }

    /**
     * Loads the post-it stamp at 50x50 px and switches to mode 6, so each touchUp places one.
     */
    public Boolean CambiaFondo3(Context context) {

        mBitmap3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.post_it);
        mBitmap3 = redimensionar(mBitmap3, 50, 50);
        color = 6;
        return true;
    }

    /**
     * Clears the 1024x1460 top-left area of mBitmap and leaves the rest. mpaint1 stays the
     * clearing paint, so strokes in the current mode erase until a tool or color is picked again.
     */
    public Boolean CambiaFondo4(Bitmap fondo) {

        mpaint1 = new Paint();
        inciaPaint4(mpaint1, tam);
        mCanvas.drawRect(0, 0, 1024, 1460, mpaint1);
        mCanvas.drawBitmap(fondo, 1280, 1825, mBitmapPaint);
        Log.d("fondo4", "");
        return true;
    }

    /**
     * Sends the note to the server and records it locally for the current page. Only the note text
     * is URL-encoded; the other values go into the query unchanged.
     */
    public Boolean GuardaPostIt(String post) {

        Conexion conexion = new Conexion();
        PostIt = post;

        String con = conexion.getUrl(miContext);

        // el texto del post-it se codifica para que no altere los parametros de la URL
        String postItUrl = PostIt;
        // A null note stays null and is appended as the text "null".
        if (PostIt != null) {
            try {
                postItUrl = URLEncoder.encode(PostIt, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // E.g. page p3.png gives
        // .../insertarPublicacion2.php?curso=<nombre_curso>&pagina=p3.png&usuario=<id>&paginas=&enlace=&postit=<encoded
        // text>.
        con = con + "/insertarPublicacion2.php?curso=" + nombre_curso + "&pagina=" + nombre + "&usuario=" + id +
                "&paginas=" + "&enlace=" + "&postit=" + postItUrl;

        // The request runs on a background thread; this method returns before it ends, and its
        // result is only logged.
        Insertar insertar = new Insertar();
        insertar.execute(con);
        Paginas paginas = new Paginas();
        // The local index keeps the raw text, keyed by curso plus the page file name, e.g. curso +
        // "p3.png".
        paginas.setIndiceMaterialAdjunto("Post#" + PostIt + "#" + "&", curso + nombre,miContext);
        Material material = new Material();
        material.setMaterial2(curso + nombre,miContext);
        return true;
    }

    /**
     * Maps width to a square photo side: 5 to 200, 8 to 250, 11 to 300, 14 to 350 and 17 to 400
     * px; any other width leaves mBitmap3 as it is. The aspect ratio is not kept.
     */
    public void CambiaTamanoFoto() {

        if (tam == 5) {
            mBitmap3 = redimensionar(mBitmap3, 200, 200);

        }

        if (tam == 8) {
            mBitmap3 = redimensionar(mBitmap3, 250, 250);

        }

        if (tam == 11) {
            mBitmap3 = redimensionar(mBitmap3, 300, 300);

        }

        if (tam == 14) {
            mBitmap3 = redimensionar(mBitmap3, 350, 350);

        }

        if (tam == 17) {
            mBitmap3 = redimensionar(mBitmap3, 400, 400);
        }
    }

    /**
     * Changes only the number; the background, the saved page and the file names stay as they
     * were.
     */
    public Boolean setImagen(int img) {
        this.imagen = img;
        return true;
    }

    public int getImagen() {
        return imagen;
    }

    /**
     * dato is used as the full request URL.
     */
    public Boolean Escribir2(String dato) {
        Insertar ins = new Insertar();
        ins.execute(dato);
        return true;
    }

    /**
     * Reads a whole private file as UTF-8 text; a missing or unreadable file gives an empty
     * string.
     */
    public String getMaterialXcurso(Context context, String nombre) {

        String nombre2 = "";
        try {

            FileInputStream fin = context.openFileInput(nombre);
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[4096];
            int n;

            while ((n = fin.read(b)) != -1) {
                out.append(new String(b, 0, n, "UTF-8"));
            }
            String pot = new String(out.toString().getBytes("UTF-8"));
            nombre2 = pot;

        } catch (IOException io) {
            io.printStackTrace();
        }

        return nombre2;
    }

    /**
     * Returns an empty string when the file does not exist.
     */
    public String getEstadoLectura(Context context) {
        //lee el estado de lectura guardado

        String nombre2 = "";
        try {

            FileInputStream fin = context.openFileInput("estadolec.txt");
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[4096];
            int n;

            while ((n = fin.read(b)) != -1) {
                out.append(new String(b, 0, n, "UTF-8"));
            }
            String pot = new String(out.toString().getBytes("UTF-8"));
            nombre2 = pot;
            Log.d("nombre dentro", nombre2);
        } catch (IOException io) {
            io.printStackTrace();
        }

        return nombre2;
    }


    /**
     * The file is overwritten on each call, and write errors are ignored.
     */
    public void setMateriales(String clave, Context context) {

        try {
            // The key written looks like "<course name><grado>#<page>#".
            FileOutputStream fout1 = context.openFileOutput("materiales.txt", Context.MODE_PRIVATE);
            fout1.write(clave.getBytes());
            fout1.close();

        } catch (java.io.IOException e) {

        }
    }

    /**
     * Scales by a matrix; e.g. 800x600 to 200x200 uses factors 0.25 and 0.333. Filtering is off,
     * so scaling is nearest-neighbour.
     */
    public Bitmap redimensionar(Bitmap mBitmap, float newWidth, float newHeigth) {

        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        // calculate the scale
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeigth / height;

        Matrix matrix = new Matrix();

        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap
        return Bitmap.createBitmap(mBitmap, 0, 0, width, height, matrix, false);

    }

    /**
     * Scales from a fixed 1000x1000 source region; createBitmap throws IllegalArgumentException if
     * mBitmap is smaller than that.
     */
    public Bitmap redimensionar2(Bitmap mBitmap, float newWidth, float newHeigth) {

        int width = 1000;
        int height = 1000;

        // calculate the scale
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeigth / height;

        Matrix matrix = new Matrix();

        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap
        return Bitmap.createBitmap(mBitmap, 0, 0, width, height, matrix, false);

    }

    /**
     * Sends a request through ConsultasBD off the UI thread and logs the response.
     */
    public class Insertar extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            ConsultasBD bd = new ConsultasBD();
            // Only the first parameter is used.
            String datCursos = bd.Consulta(params[0]);
            Log.d("env", params[0]);

            return datCursos;
        }

        @Override
        protected void onPostExecute(String result) {

            // Runs on the UI thread after the request finishes.
            super.onPostExecute(result);
            Log.d("dato result", result);

        }
    }

}
