/*
 * Robolectric tests, with native graphics on a portrait screen, for the reading screen
 * PaginasLectura. abrir writes the three RZV pages through PaginasTrabajoTest.paginas, signs a
 * student in, stores the book, port and page 1, taps MainActivity's teoria button and builds the
 * reading screen from the intent that tap started. The tests work the options menu by item id, and
 * they send socket events from a teacher client made by PaginasTrabajoTest.profesor. They check
 * the page by sampling the board view with pixel and check the screens it starts with siguiente.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.EditText;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Lienzo;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;
import com.github.nkzawa.socketio.client.Socket;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.bradetro.mobile.appbook.Controladores.PaginasTrabajoTest.AZUL;
import static com.bradetro.mobile.appbook.Controladores.PaginasTrabajoTest.BLANCO;
import static com.bradetro.mobile.appbook.Controladores.PaginasTrabajoTest.VERDE;
import static com.bradetro.mobile.appbook.Controladores.PaginasTrabajoTest.pixel;
import static com.bradetro.mobile.appbook.Controladores.PaginasTrabajoTest.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class PaginasLecturaTest {

    /** Reading opened from MainActivity's "teoria" on page 1 of RZV. */
    private static ActivityController<PaginasLectura> abrir() throws Exception {
        PaginasTrabajoTest.paginas();
        Pruebas.servidor();
        Pruebas.alumno("72334455", "Mateo Flores Cruz", "S3", "B");
        new Curso().setCursoActivo("RZV", Pruebas.contexto());
        new Curso().setPuerto("8301", Pruebas.contexto());
        new Paginas().setPaginaActiva("1", Pruebas.contexto());
        MainActivity principal = Robolectric.buildActivity(MainActivity.class).setup().get();
        principal.findViewById(R.id.teoria).performClick();
        // The reading screen is built from the intent MainActivity started, so it opens exactly as
        // after the teoria tap.
        return Robolectric.buildActivity(PaginasLectura.class, shadowOf(principal).getNextStartedActivity()).setup();
    }

    @Test
    public void buscarVaALaPaginaEscritaYElMenuHaceLoQueDice() throws Exception {
        PaginasLectura lectura = abrir().get();
        Lienzo hoja = lectura.findViewById(R.id.boardview3);
        assertEquals(BLANCO, pixel(hoja, 50, 50));
        // No bar lies over the top of the page being read.
        assertFalse(lectura.findViewById(R.id.barraHerramientas).isShown() || lectura.findViewById(R.id.barraHerramientas2).isShown());

        // The first item 1 shows the numPag field; the second, after a page number is typed, goes
        // to that page.
        shadowOf(lectura).clickMenuItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) lectura.findViewById(R.id.numPag)).setText("3");
        shadowOf(lectura).clickMenuItem(1);
        assertEquals(3, hoja.getImagen());
        assertEquals(AZUL, pixel(hoja, 50, 50));
        // Going to a page also stores it as the active page.
        assertEquals("3", new Paginas().getPaginaActiva(Pruebas.contexto()));

        // From page 3, item 10 shows the green page 2 and item 9 goes back to the blue page 3.
        shadowOf(lectura).clickMenuItem(10);
        assertEquals(VERDE, pixel(hoja, 50, 50));
        shadowOf(lectura).clickMenuItem(9);
        assertEquals(AZUL, pixel(hoja, 50, 50));

        shadowOf(lectura).clickMenuItem(4);
        assertEquals(PaginasEditar.class.getName(), siguiente(lectura));
        shadowOf(lectura).clickMenuItem(6);
        assertEquals(MainActivity.class.getName(), siguiente(lectura));
        shadowOf(lectura).clickMenuItem(7);
        assertEquals(Menu.class.getName(), siguiente(lectura));
        shadowOf(lectura).clickMenuItem(8);
        assertEquals(MisLibros.class.getName(), siguiente(lectura));
    }

    @Test
    public void sigueLaPizarraYElBloqueoDeLaClase() throws Exception {
        PaginasLectura lectura = abrir().get();
        Socket profesor = PaginasTrabajoTest.profesor(8301);
        Pruebas.esperar(lectura.socket::connected);

        // The id is the full name given to the student in abrir, and the course is grade/book. The
        // message opens PaginasEditar4 and stores page 2.
        profesor.emit("pizarra", new JSONObject("{'id':'Mateo Flores Cruz','curso':'S3/RZV','pagina':'2'}"));
        Pruebas.esperar(() -> shadowOf(lectura).peekNextStartedActivity() != null);
        assertEquals(PaginasEditar4.class.getName(), siguiente(lectura));
        assertEquals("2", new Paginas().getPaginaActiva(Pruebas.contexto()));

        // the board goes to another student: a new reading screen takes this one's place
        profesor.emit("pizarra", new JSONObject("{'id':'Otro Alumno','curso':'S3/RZV','pagina':'3'}"));
        Pruebas.esperar(() -> shadowOf(lectura).peekNextStartedActivity() != null);
        assertEquals(PaginasLectura.class.getName(), siguiente(lectura));
        // A board message for another student restarts the reading screen and finishes this one.
        assertTrue(lectura.isFinishing());

        profesor.emit("bloqueo", new JSONObject("{'id':'Mateo Flores Cruz','mensaje':'Fin','codigo':'4711'}"));
        // A lock message with this student's id stores its code as the unlock code.
        Pruebas.esperar(() -> new Curso().getDesbloqueo(Pruebas.contexto()).equals("4711"));
        profesor.disconnect();
    }

    @Test
    public void unaPaginaQueNoCabeEnUnNumeroSoloAvisa() throws Exception {
        PaginasLectura lectura = abrir().get();
        shadowOf(lectura).clickMenuItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) lectura.findViewById(R.id.numPag)).setText("99999999999");
        shadowOf(lectura).clickMenuItem(1);
        assertEquals("INGRESE UN VALOR", ShadowToast.getTextOfLatestToast());
        // A page number that does not fit in an int only shows the toast and leaves the active
        // page at 1.
        assertEquals("1", new Paginas().getPaginaActiva(Pruebas.contexto()));
    }

    @Test
    public void alGirarLaPantallaOAlVolverLaLecturaCierraSuConexion() throws Exception {
        ActivityController<PaginasLectura> pantalla = abrir();
        Socket anterior = pantalla.get().socket;
        Pruebas.esperar(anterior::connected);
        // recreate acts like a screen rotation: the old instance's socket must disconnect and the
        // new instance's socket must connect.
        pantalla.recreate();
        Pruebas.esperar(() -> !anterior.connected());
        Pruebas.esperar(pantalla.get().socket::connected);
        pantalla.get().onBackPressed();
        // Back goes to MisLibros and finishes the reading screen.
        assertEquals(MisLibros.class.getName(), siguiente(pantalla.get()));
        assertTrue(pantalla.get().isFinishing());
    }

    @Test
    public void laNotaDeUnCompaneroSeVeYCadaPaginaSueltaElSocketAnterior() throws Exception {
        PaginasLectura lectura = abrir().get();
        Lienzo hoja = lectura.findViewById(R.id.boardview3);
        // The board's socket is private, so it is read through reflection.
        Field campo = Lienzo.class.getDeclaredField("socket");
        campo.setAccessible(true);
        Socket antes = (Socket) campo.get(hoja);
        shadowOf(lectura).clickMenuItem(9);
        // Turning the page must remove the dibujarT listeners from the board's old socket.
        assertFalse(antes.hasListeners("dibujarT"));

        // Pizarra(false) makes the board connect again; the wait reads the field afresh to get
        // whatever socket the board now holds.
        hoja.Pizarra(false);
        Socket profesor = PaginasTrabajoTest.profesor(8301);
        Pruebas.esperar(((Socket) campo.get(hoja))::connected);
        JSONObject nota = new JSONObject("{'puerto':'8301','datos':'100.0#200.0#200.0#40.0#','texto':'Hola','alumno':'70112233'}");
        // The poll renders the board and returns true once any pixel in the box x 100..200, y
        // 200..240 on green page 2 is no longer green; until then it sends the note again.
        Pruebas.esperar(() -> {
            Bitmap b = Bitmap.createBitmap(hoja.getWidth(), hoja.getHeight(), Bitmap.Config.ARGB_8888);
            hoja.draw(new Canvas(b));
            for (int x = 100; x < 200; x++)
                for (int y = 200; y < 240; y++)
                    if (b.getPixel(x, y) != VERDE) return true;
            profesor.emit("dibujarT", nota);   // again, in case the socket was upgrading
            return false;
        });
        profesor.disconnect();
    }
}
