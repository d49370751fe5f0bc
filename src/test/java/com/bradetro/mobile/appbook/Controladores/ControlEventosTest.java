/*
 * Tests the events calendar on MainActivity's classroom panel. llenar fills the crear tab through
 * the date and time pickers and three text fields. guardar presses addEvento, which starts
 * MainActivity again, and abrir rebuilds it from that intent. The tests then check the raw Eventos
 * store string, the proximos and anteriores lists, and the blue dot on the month view. For the
 * dot, mes taps through months and punto reads pixels. The actividad and panel fields are replaced
 * on every abrir, so the helpers always act on the current screen.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Eventos;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The classroom panel's calendar of events, on a tablet-sized screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp")
public class ControlEventosTest {

    /**
     * Reassigned by abrir, since each save leads to a new MainActivity.
     */
    private MainActivity actividad;
    /**
     * Usually the classroom panel's view. The third test points it at EventoFragment's view so
     * clic keeps working there.
     */
    private View panel;

    @Test
    public void guardaEventosYLosMuestraEnSusListasYEnElMes() throws Exception {
        // proximo is two days ahead and anterior one month back, so one event belongs in each
        // list.
        Calendar proximo = Calendar.getInstance();
        proximo.add(Calendar.DAY_OF_MONTH, 2);
        Calendar anterior = Calendar.getInstance();
        anterior.add(Calendar.MONTH, -1);
        abrir(null);
        llenar(anterior, "Feria", "Stand del aula", "Cartulina");
        guardar();
        llenar(proximo, "Examen", "Tema 3", "Regla");
        guardar();
        // In the store, records end with "%" and fields are separated by "#". The anterior event
        // comes first because it was saved first. The dots in "a.m." match any character here,
        // since matches takes a regular expression.
        assertTrue(new Eventos().getEvento(actividad).matches(
                dia(anterior) + " 09:05:00#09:05 a.m.#ÁLGEBRA#Stand del aula#Cartulina#Feria#" + clave(anterior) + "0905#%"
                        + dia(proximo) + " 09:05:00#09:05 a.m.#ÁLGEBRA#Tema 3#Regla#Examen#" + clave(proximo) + "0905#%"));

        clic(R.id.proximos);
        // The proximos tab shows its own list and hides the uno and tres containers.
        assertTrue(panel.findViewById(R.id.listaProximos).isShown());
        assertFalse(panel.findViewById(R.id.uno).isShown());
        assertFalse(panel.findViewById(R.id.tres).isShown());
        assertEquals(dia(proximo) + "|09:05 a.m.|ÁLGEBRA|Tema 3|Regla|Examen",
                fila(R.id.listaProximos));
        mes(proximo);
        assertTrue(punto(proximo));
        // otroDia is in the same month, so this checks that only the event's day carries a dot.
        assertFalse(punto(otroDia(proximo)));
        captura("target/eventos-proximo.png");

        clic(R.id.anteriores);
        assertFalse(panel.findViewById(R.id.dos).isShown());
        assertEquals(dia(anterior) + "|09:05 a.m.|ÁLGEBRA|Stand del aula|Cartulina|Feria",
                fila(R.id.listaAnteriores));
        mes(anterior);
        assertTrue(punto(anterior));
        captura("target/eventos-anterior.png");
    }

    @Test
    public void conUnCampoVacioNoGuardaNada() throws Exception {
        abrir(null);
        clic(R.id.crear);
        clic(R.id.proximos);
        // The implementos field is left empty.
        llenar(Calendar.getInstance(), "Examen", "Tema 3", "");
        clic(R.id.addEvento);
        assertEquals("COMPLETE TODOS LOS DATOS", ShadowToast.getTextOfLatestToast());
        assertEquals("", new Eventos().getEvento(actividad));
        // No restart of MainActivity was requested, so nothing was saved.
        assertNull(shadowOf(actividad).getNextStartedActivity());
    }

    @Test
    public void numeralYPorcientoEscritosNoRompenLosEventos() throws Exception {
        Calendar proximo = Calendar.getInstance();
        proximo.add(Calendar.DAY_OF_MONTH, 2);
        abrir(null);
        String relleno = "x".repeat(4043);   // puts the 3-byte "％" across the file's first 4096 bytes
        llenar(proximo, "Examen #3", relleno + "Tema 3 al 50%", "Regla");
        guardar();
        clic(R.id.proximos);
        // The "%" and "#" typed by the user come back as the full-width ％ and ＃, so the store's
        // separators stay intact.
        assertEquals(dia(proximo) + "|09:05 a.m.|ÁLGEBRA|" + relleno + "Tema 3 al 50％|Regla|Examen ＃3", fila(R.id.listaProximos));

        // EventoFragment, the same form with a typed course, keeps its list in step with the store
        Activity otra = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity hosts EventoFragment, committed at once so that its view exists for the
        // next line.
        otra.getFragmentManager().beginTransaction().add(android.R.id.content, new EventoFragment()).commitNow();
        panel = otra.getFragmentManager().findFragmentById(android.R.id.content).getView();
        // The course and detalle fields carry "%" and "#" again, this time in typed text.
        String[] textos = {"15/05/2026", "09:05 a.m.", "Álgebra 50%", "Tema #2", "Regla", "Feria"};
        int[] ids = {R.id.fechaE, R.id.horaI, R.id.curso, R.id.detalle, R.id.implementos, R.id.nomEvento};
        for (int i = 0; i < ids.length; i++) ((EditText) panel.findViewById(ids[i])).setText(textos[i]);
        clic(R.id.addEvento);
        // The list holds the one event saved earlier in this test plus the new one, so the
        // fragment reads the same store.
        assertEquals(2, ((ListView) panel.findViewById(R.id.mi_lista2)).getCount());
    }

    /** Starts MainActivity (a student of S1 on the first start) and shows its classroom panel. */
    private void abrir(Intent intento) {
        // A null intent means a first start, so the device and student are set up. A restart
        // intent from guardar keeps the existing state.
        if (intento == null) {
            Pruebas.dispositivo();
            Pruebas.alumno("70112233", "Lucía Mamani Torres", "S1", "A");
        }
        actividad = Robolectric.buildActivity(MainActivity.class, intento).setup().get();
        ((BottomNavigationView) actividad.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        panel = actividad.getFragmentManager().findFragmentById(R.id.unfragment2).getView();
    }

    /** addEvento: MainActivity opens again. */
    private void guardar() {
        clic(R.id.addEvento);
        // Robolectric records the started activity instead of launching it, so abrir builds it
        // from this intent.
        Intent intento = shadowOf(actividad).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intento.getComponent().getClassName());
        abrir(intento);
    }

    /** The crear tab: the first course, the pickers' date and 09:05, and the three texts. */
    private void llenar(Calendar fecha, String nombre, String detalle, String implementos) {
        clic(R.id.crear);
        assertTrue(panel.findViewById(R.id.sp1).isShown());
        assertTrue(panel.findViewById(R.id.uno).isShown());
        clic(R.id.ib_obtener_fecha);
        DatePickerDialog fechas = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, and the pickers take the same numbering.
        fechas.updateDate(fecha.get(Calendar.YEAR), fecha.get(Calendar.MONTH), fecha.get(Calendar.DAY_OF_MONTH));
        fechas.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker writes the date as dd/MM/yyyy, while the store and the list use MM/dd/yyyy,
        // as in dia.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(fecha.getTime()), texto(R.id.fechaE));
        clic(R.id.ib_obtener_hora);
        TimePickerDialog horas = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9:05 in the morning must be shown as "09:05 a.m.".
        horas.updateTime(9, 5);
        horas.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("09:05 a.m.", texto(R.id.horaI));
        ((EditText) panel.findViewById(R.id.nomEvento)).setText(nombre);
        ((EditText) panel.findViewById(R.id.detalle)).setText(detalle);
        ((EditText) panel.findViewById(R.id.implementos)).setText(implementos);
    }

    private void clic(int id) {
        panel.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String texto(int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    private static String dia(Calendar fecha) {
        return new SimpleDateFormat("MM/dd/yyyy").format(fecha.getTime());
    }

    private static String clave(Calendar fecha) {
        return new SimpleDateFormat("yyyyMMdd").format(fecha.getTime());
    }

    private static Calendar otroDia(Calendar fecha) {
        Calendar otro = (Calendar) fecha.clone();
        // Picks day 1, or day 2 when the date is itself the 1st, so the result is a different day
        // of the same month.
        otro.set(Calendar.DAY_OF_MONTH, fecha.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        return otro;
    }

    /** The only row of the list: fecha|hora|curso|detalle|detalle2|evento. */
    private String fila(int lista) {
        ListView vista = (ListView) panel.findViewById(lista);
        // Exactly one row is expected. getChildAt(0) is that row's laid-out view, which the
        // tablet-sized screen leaves room for.
        assertEquals(1, vista.getCount());
        View fila = vista.getChildAt(0);
        StringBuilder textos = new StringBuilder();
        for (int id : new int[]{R.id.fecha, R.id.hora, R.id.curso, R.id.detalle, R.id.detalle2, R.id.evento})
            textos.append(textos.length() > 0 ? "|" : "").append(((TextView) fila.findViewById(id)).getText());
        return textos.toString();
    }

    /** Taps the calendar's "<" or ">" until textoMes names the month of the date. */
    private void mes(Calendar fecha) throws Exception {
        SimpleDateFormat formato = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
        Calendar visto = Calendar.getInstance();
        visto.setTime(formato.parse(texto(R.id.textoMes)));
        // Counts the months between the shown and the wanted month. For example, shown March 2026
        // and wanted January 2027 gives (2027 − 2026) × 12 + 0 − 2 = 10 forward taps.
        int meses = (fecha.get(Calendar.YEAR) - visto.get(Calendar.YEAR)) * 12 + fecha.get(Calendar.MONTH) - visto.get(Calendar.MONTH);
        View calendario = panel.findViewById(R.id.calendar1);
        for (int i = 0; i < Math.abs(meses); i++) {
            // Forward taps land at 13/14 of the width and backward taps at 1/14, both 10 px from
            // the top. For a 700 px wide view that is x = 650 or x = 50.
            float x = meses > 0 ? calendario.getWidth() * 13 / 14f : calendario.getWidth() / 14f;
            long t = SystemClock.uptimeMillis();
            calendario.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
            calendario.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 10, 0));
        }
        assertEquals(formato.format(fecha.getTime()), texto(R.id.textoMes));
    }

    /** Whether the day's cell of the shown month (header, weekday names, six weeks) has a blue dot. */
    private boolean punto(Calendar fecha) {
        View calendario = panel.findViewById(R.id.calendar1);
        Bitmap imagen = Bitmap.createBitmap(calendario.getWidth(), calendario.getHeight(), Bitmap.Config.ARGB_8888);
        calendario.draw(new Canvas(imagen));
        Calendar primero = (Calendar) fecha.clone();
        primero.set(Calendar.DAY_OF_MONTH, 1);
        // The cell index is the weekday offset of the 1st plus the day minus one. Example: the 1st
        // is a Wednesday (4) and weeks start on Sunday (1), so (4 − 1 + 7) % 7 = 3. Day 10 then
        // gives 12, which is column 5, week row 1.
        int celda = (primero.get(Calendar.DAY_OF_WEEK) - primero.getFirstDayOfWeek() + 7) % 7 + fecha.get(Calendar.DAY_OF_MONTH) - 1;
        // The height is cut into eight bands: the header, the weekday names and six weeks. That is
        // why a week row adds 2 in the loop: week row 1 is scanned in band 3.
        float ancho = imagen.getWidth() / 7f, alto = imagen.getHeight() / 8f;
        for (int x = (int) (celda % 7 * ancho); x < (celda % 7 + 1) * ancho; x++)
            for (int y = (int) ((celda / 7 + 2) * alto); y < (celda / 7 + 3) * alto; y++) {
                int color = imagen.getPixel(x, y);
                // A dot pixel is any non-transparent pixel with blue above 200 and red below 100.
                if (Color.alpha(color) > 0 && Color.blue(color) > 200 && Color.red(color) < 100) return true;
            }
        return false;
    }

    /**
     * Writes the whole window as a PNG at the given path.
     */
    private void captura(String archivo) throws Exception {
        View raiz = actividad.getWindow().getDecorView();
        Bitmap imagen = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        try (FileOutputStream salida = new FileOutputStream(archivo)) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
    }
}
