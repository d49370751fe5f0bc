// Stand-in for com.github.sundeepk.compactcalendarview.CompactCalendarView (CompactCalendarView
// library, not served here). Draws the shown month as a grid of day numbers with a dot of the
// event colour under each day that has events; reports a tapped day, and a month change on a
// horizontal swipe or a tap on the "<" / ">" of the header.
package com.github.sundeepk.compactcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.sundeepk.compactcalendarview.domain.Event;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CompactCalendarView extends View {

    public interface CompactCalendarViewListener {
        void onDayClick(Date dateClicked);

        void onMonthScroll(Date firstDayOfNewMonth);
    }

    private static final int FILAS = 8; // header, weekday names, six weeks
    private final List<Event> eventos = new ArrayList<>();
    private final Calendar mes = Calendar.getInstance();
    private final Paint texto = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint punto = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestos;
    private final float densidad;
    private boolean tresLetras;
    private CompactCalendarViewListener listener;

    /**
     * attrs only reach View here, so the library's own styling attributes in the layout have no
     * effect in this stub.
     */
    public CompactCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        densidad = getResources().getDisplayMetrics().density;
        texto.setTextSize(14 * densidad);
        texto.setTextAlign(Paint.Align.CENTER);
        mes.setTime(primerDia(new Date()));
        gestos = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tocar(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) > Math.abs(vy)) {
                    cambiarMes(vx < 0 ? 1 : -1);
                }
                return true;
            }
        });
    }

    public void setUseThreeLetterAbbreviation(boolean useThreeLetterAbbreviation) {
        tresLetras = useThreeLetterAbbreviation;
        invalidate();
    }

    public void setListener(CompactCalendarViewListener listener) {
        this.listener = listener;
    }

    public void addEvent(Event event) {
        eventos.add(event);
        invalidate();
    }

    public void removeAllEvents() {
        eventos.clear();
        invalidate();
    }

    private static Date primerDia(Date fecha) {
        Calendar c = Calendar.getInstance();
        c.setTime(fecha);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** Column (0-6) of the first day of the shown month. */
    private int desfase() {
        return (mes.get(Calendar.DAY_OF_WEEK) - mes.getFirstDayOfWeek() + 7) % 7;
    }

    private void cambiarMes(int cuanto) {
        mes.add(Calendar.MONTH, cuanto);
        invalidate();
        if (listener != null) {
            listener.onMonthScroll(mes.getTime());
        }
    }

    private void tocar(float x, float y) {
        float ancho = getWidth() / 7f, alto = getHeight() / (float) FILAS;
        int fila = (int) (y / alto), col = Math.min(6, (int) (x / ancho));
        if (fila == 0) {
            if (col == 0) {
                cambiarMes(-1);
            } else if (col == 6) {
                cambiarMes(1);
            }
            return;
        }
        int dia = (fila - 2) * 7 + col - desfase() + 1;
        // A tap only reports the day to the listener. This stub draws no selected-day or
        // current-day marker, unlike the library.
        if (fila >= 2 && dia >= 1 && dia <= mes.getActualMaximum(Calendar.DAY_OF_MONTH)
                && listener != null) {
            Calendar c = (Calendar) mes.clone();
            c.set(Calendar.DAY_OF_MONTH, dia);
            listener.onDayClick(c.getTime());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestos.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int ancho = resolveSize((int) (300 * densidad), widthMeasureSpec);
        setMeasuredDimension(ancho, resolveSize((int) (FILAS * 36 * densidad), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ancho = getWidth() / 7f, alto = getHeight() / (float) FILAS;
        float base = alto / 2 + texto.getTextSize() / 3;
        texto.setColor(Color.BLACK);
        canvas.drawText("<", ancho / 2, base, texto);
        canvas.drawText(">", ancho * 6.5f, base, texto);
        canvas.drawText(new SimpleDateFormat("MMMM yyyy").format(mes.getTime()),
                getWidth() / 2f, base, texto);
        String[] nombres = new DateFormatSymbols().getShortWeekdays();
        for (int col = 0; col < 7; col++) {
            String nombre = nombres[(mes.getFirstDayOfWeek() - 1 + col) % 7 + 1];
            canvas.drawText(tresLetras ? nombre : nombre.substring(0, 1),
                    ancho * (col + 0.5f), alto + base, texto);
        }
        Calendar c = Calendar.getInstance();
        int desfase = desfase();
        for (int dia = 1; dia <= mes.getActualMaximum(Calendar.DAY_OF_MONTH); dia++) {
            int celda = desfase + dia - 1;
            float x = ancho * (celda % 7 + 0.5f), y = alto * (celda / 7 + 2);
            canvas.drawText(String.valueOf(dia), x, y + base, texto);
            for (Event evento : eventos) {
                c.setTimeInMillis(evento.getTimeInMillis());
                if (c.get(Calendar.YEAR) == mes.get(Calendar.YEAR)
                        && c.get(Calendar.MONTH) == mes.get(Calendar.MONTH)
                        && c.get(Calendar.DAY_OF_MONTH) == dia) {
                    punto.setColor(evento.getColor());
                    canvas.drawCircle(x, y + alto * 0.85f, 3 * densidad, punto);
                    // Only the first matching event's dot is drawn per day, however many events
                    // fall on it.
                    break;
                }
            }
        }
    }
}
