/*
 * Tests the file explorer that MainActivity shows on its library tab, running under Robolectric.
 * Setup builds a folder on the emulated SD card holding one subfolder, one PNG and one file with
 * an unknown extension. It then opens MainActivity and selects the navigation_biblio2 tab. Tests
 * move through folders with tocar, which clicks a row by its label and then idles the main looper.
 * They read rows through fila and icono, open a file through a content URI, attach files to the
 * school server and check that the list is empty when the storage root does not exist.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Pruebas;
import com.bradetro.mobile.appbook.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import servidor.ServidorEscolar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileExplorerTest {

    /**
     * Label of the row that leads back to the parent folder. It appears as row 0 only below the
     * storage root, so tests use it to tell whether they are inside a folder.
     */
    private static final String SUBIR = "... Retornar un nivel superior";
    private final File carpeta = new File("/sdcard/i11explorar");
    /**
     * Bytes written as dibujo.png and informe.docx. The viewer and upload checks compare content
     * against this exact array, byte for byte.
     */
    private final byte[] dibujo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    private Activity actividad;
    private ListView lista;

    @Before
    public void abrirArchivos() throws Exception {
        // Device and student data are prepared before buildActivity, so MainActivity finds them
        // when it starts.
        Pruebas.dispositivo();
        Pruebas.alumno("70112233", "Lucía Mamani Torres", "S1", "A");
        // mkdirs tolerates an existing folder and Files.write overwrites, so repeated setups leave
        // the same three entries.
        new File(carpeta, "tareas").mkdirs();
        Files.write(new File(carpeta, "dibujo.png").toPath(), dibujo);
        Files.write(new File(carpeta, "notas.zzz").toPath(), new byte[]{1});
        actividad = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) actividad.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_biblio2);
        shadowOf(Looper.getMainLooper()).idle();
        lista = (ListView) actividad.findViewById(R.id.rl_lvListRoot);
    }

    @Test
    public void entraEnUnaCarpetaVuelveYAbreUnArchivo() throws Exception {
        assertTrue(lista.isShown());
        // At the storage root there is no up row, so row 0 is something other than SUBIR.
        assertNotEquals(SUBIR, lista.getItemAtPosition(0));
        tocar(carpeta.getName());
        // the up row, then folders, then files, each with its icon and the files with their date
        assertEquals(SUBIR, fila(0, R.id.lr_tvFileName));
        assertEquals("tareas", fila(1, R.id.lr_tvFileName));
        assertEquals("dibujo.png", fila(2, R.id.lr_tvFileName));
        assertEquals("notas.zzz", fila(3, R.id.lr_tvFileName));
        assertEquals(R.drawable.retroceder, icono(0));
        assertEquals(R.drawable.archivo, icono(1));
        assertEquals(R.drawable.file, icono(2));
        // The date column must read as two digits, slash, two digits, slash, four digits, a space,
        // then hours and minutes.
        assertTrue(fila(2, R.id.lr_tvdate).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        tocar("tareas");
        // The empty subfolder lists only the up row, so the count is 1.
        assertEquals(1, lista.getCount());
        tocar(SUBIR);
        // After going up, "tareas" is back at position 1, right after the up row.
        assertEquals("tareas", lista.getItemAtPosition(1));
        tocar(SUBIR);
        assertNotEquals(SUBIR, lista.getItemAtPosition(0));
        tocar(carpeta.getName());

        // An unknown extension only raises a toast and the list stays visible. The PNG afterwards
        // hides the list and shows its full path.
        tocar("notas.zzz");
        assertEquals("Archivo no disponible", ShadowToast.getTextOfLatestToast());
        assertTrue(lista.isShown());
        tocar("dibujo.png");
        assertFalse(lista.isShown());
        assertEquals("Archivo: /sdcard/i11explorar/dibujo.png", ((TextView) actividad.findViewById(R.id.seleccionado)).getText().toString());

        // Opening must start ACTION_VIEW with a content URI and read permission granted. Reading
        // it back through the ContentResolver proves the URI serves the same bytes.
        actividad.findViewById(R.id.abrir).performClick();
        Intent visor = shadowOf(actividad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visor.getAction());
        assertEquals("content", visor.getData().getScheme());
        assertNotEquals(0, visor.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try (InputStream leido = actividad.getContentResolver().openInputStream(visor.getData())) {
            assertArrayEquals(dibujo, leido.readAllBytes());
        }
    }

    @Test
    public void adjuntaUnPngConNombreAlServidor() throws Exception {
        ServidorEscolar servidor = Pruebas.servidor();
        // The server stores the upload under documents/<dni>/<course folder>/. The typed name "i11
        // dibujo" becomes a_i11_dibujo.png: an a_ prefix, spaces turned into underscores, and the
        // original extension. The file is deleted first so the wait below sees a fresh upload.
        File subido = new File(servidor.getDatos(), "documentos/70112233/CTA/a_i11_dibujo.png");
        subido.delete();
        tocar(carpeta.getName());
        tocar("dibujo.png");
        actividad.findViewById(R.id.adjuntar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The attach form replaces the open button with the name field.
        assertTrue(actividad.findViewById(R.id.nomArch).isShown());
        assertEquals(View.GONE, actividad.findViewById(R.id.abrir).getVisibility());

        actividad.findViewById(R.id.guardar).performClick();
        // Saving with an empty name only raises this toast.
        assertEquals("DIGITE EL NOMBRE DEL ARCHIVO A ENVIAR", ShadowToast.getTextOfLatestToast());

        Spinner cursos = (Spinner) actividad.findViewById(R.id.scurso);
        // Index 2 of the course spinner. The record's curso is then CTAS1, the course code
        // followed by the student's grade S1.
        cursos.setSelection(2);   // CIENCIAS NATURALES
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) actividad.findViewById(R.id.nomArch)).setText("i11 dibujo");
        actividad.findViewById(R.id.guardar).performClick();
        // The upload runs in the background, so the test polls until both the file and the
        // insertarActividadTablet record exist.
        Pruebas.esperar(() -> subido.exists() && registro(servidor, "insertarActividadTablet") != null);
        assertArrayEquals(dibujo, Files.readAllBytes(subido.toPath()));
        assertEquals("CTAS1", registro(servidor, "insertarPublicacion3").get("curso"));
        assertEquals("70112233", registro(servidor, "insertarActividadTablet").get("id_alumno"));

        // Cancel leaves the attach form and brings the list back.
        actividad.findViewById(R.id.cancelar).performClick();
        assertTrue(lista.isShown());
    }

    @Test
    public void adjuntaUnDocxConSuExtension() throws Exception {
        File subido = new File(Pruebas.servidor().getDatos(), "documentos/70112233/CTA/a_i21_informe.docx");
        subido.delete();
        File otra = new File("/sdcard/i21documentos");
        otra.mkdirs();
        Files.write(new File(otra, "informe.docx").toPath(), dibujo);
        tocar(carpeta.getName());
        // Going up from i11explorar reaches the storage root, where i21documentos is listed.
        tocar(SUBIR);
        tocar(otra.getName());
        tocar("informe.docx");
        actividad.findViewById(R.id.adjuntar).performClick();
        ((Spinner) actividad.findViewById(R.id.scurso)).setSelection(2);   // CIENCIAS NATURALES
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) actividad.findViewById(R.id.nomArch)).setText("i21 informe");
        actividad.findViewById(R.id.guardar).performClick();
        // Only the arrival of the file under its .docx name is checked, which shows the extension
        // is kept.
        Pruebas.esperar(subido::exists);
    }

    @Test
    public void sinAccesoAlAlmacenamientoLaListaQuedaVacia() {
        // The storage root points to a path that was never created, so the fresh activity lists
        // nothing.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard/i21-sin-acceso"));
        Activity otra = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((ListView) otra.findViewById(R.id.rl_lvListRoot)).getCount());
    }

    /**
     * Returns the last record of the given server page whose file field equals a_i11_dibujo.png.
     * The insertarPublicacion3 page keys that field as codigo_pag and other pages as vista. It
     * returns null when nothing matches or the server read throws, so it can sit inside a polling
     * condition.
     */
    private static Map<String, String> registro(ServidorEscolar servidor, String pagina) {
        try {
            Map<String, String> hallado = null;
            for (Map<String, String> r : servidor.registros(pagina))
                if ("a_i11_dibujo.png".equals(r.get(pagina.equals("insertarPublicacion3") ? "codigo_pag" : "vista")))
                    hallado = r;
            return hallado;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Clicks the first row whose item equals the label. The view passed is always child 0, while
     * position and id carry the matched index. The looper is idled so the list reloads before the
     * next check, and the test fails when no row matches.
     */
    private void tocar(String nombre) {
        for (int i = 0; i < lista.getCount(); i++)
            if (nombre.equals(lista.getItemAtPosition(i))) {
                lista.performItemClick(lista.getChildAt(0), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        fail("sin fila " + nombre);
    }

    private String fila(int posicion, int vista) {
        // With a null convertView the adapter builds a new row, so rows outside the visible area
        // can be read too.
        return ((TextView) lista.getAdapter().getView(posicion, null, lista).findViewById(vista)).getText().toString();
    }

    private int icono(int posicion) {
        // Returns the drawable resource id the row's icon was created from, as recorded by
        // Robolectric's drawable shadow.
        return shadowOf(((ImageView) lista.getAdapter().getView(posicion, null, lista).findViewById(R.id.lr_ivFileIcon)).getDrawable()).getCreatedFromResId();
    }
}
