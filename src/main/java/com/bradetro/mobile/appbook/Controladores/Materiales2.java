/*
 * Lists the materials attached to the current book page, where each entry is a type and a value
 * inside one '&'-separated index string. onCreate builds the page key from the active course and
 * page, loads that index and renders it with Lista. Cambiar rewrites one entry's value, saves the
 * index and renders it again. getAlumno does a blocking HTTP GET, and the Insertar2 task runs it
 * off the main thread and renders the reply with Lista.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Material;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class Materiales2 extends AppCompatActivity{

    String video = "", nombre = "", curso = "", agrega = "", curso2 = "";

    int imagen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.materiales);

        Context context = getApplicationContext();

        Curso cur = new Curso();
        Paginas pag = new Paginas();

        // With no active page the page counts as 1, so the key ends in "p1.png".
        if (pag.getPaginaActiva(context).equals("")){
            imagen = 1;
        } else {
            imagen = Integer.parseInt(pag.getPaginaActiva(context));
        }

        nombre = cur.getCursoActivo2(getApplicationContext()) + "p" + imagen + ".png";
        Log.d("materiales", nombre);

        String datos = pag.getIndiceMaterialAdjunto(nombre, getApplicationContext());

        Lista(datos);
    }

    private void Lista(String mensaje) 
	{
        ListView lista = findViewById(R.id.simple_list);
        ArrayList<ListaSimple> arrayList = new ArrayList<ListaSimple>();

        // Entries "type#value#" split on "&", e.g. "Post#Repasar#&" gives one row.
        String[] splitStr1 = mensaje.split("&");
        for (int i = 0; i < splitStr1.length; i++) {
            String[] e = splitStr1[i].split("#");
            if (e.length > 1) {
                // The row tag is the entry's index in the split array, and skipped entries are
                // counted too, so the tag matches the position Cambiar uses when rewriting.
                arrayList.add(new ListaSimple(e[0], e[0], e[1], "" + i));
            }
        }
        lista.setAdapter(new AdapterLista3(this, arrayList));
    }

    void Cambiar(String cambio, int pos) {
        String contenido = "";

        Material ind = new Material();
        Paginas pag = new Paginas();

        // The source index is looked up under the key from Material.getMaterial2; each entry must
        // have at least two '#' fields, because parte[1] is read.
        String[] dat = pag.getIndiceMaterialAdjunto(ind.getMaterial2(getApplicationContext()), getApplicationContext()).split("&");
        int cont1 = dat.length;
        for (int i = 0; i < cont1; i++) {

            Log.d("ver1", dat[i]);

            String[] parte = dat[i].split("#");

            // Only the value at pos changes and types and order are kept; for example,
            // "Post#A#&Nota#B#&" with pos 1 and "C" gives "Post#A#&Nota#C#&".
            if (i == pos) {
                contenido += parte[0] + "#" + cambio + "#";
            } else {
                contenido += parte[0] + "#" + parte[1] + "#";
            }
            contenido += "&";
        }

        Log.d("mensa", contenido);

        Curso cur = new Curso();

        if (pag.getPaginaActiva(getApplicationContext()).equals("")){
            imagen = 1;
        } else {
            imagen = Integer.parseInt(pag.getPaginaActiva(getApplicationContext()));
        }

        nombre = cur.getCursoActivo2(getApplicationContext()) + "p" + imagen + ".png";
        Log.d("materiales", nombre);

        pag.CambiarIndiceMaterialAdjunto(contenido, nombre, getApplicationContext());
        Lista(contenido);
    }

    /**
     * Returns the whole response body decoded as UTF-8, or an empty string if connecting or
     * reading throws an IOException; the finally block disconnects whenever a connection was
     * opened.
     */
    public String getAlumno(String entrada) 
	{
        URL alumUrl;
        HttpURLConnection conn = null;
        ByteArrayOutputStream out;
        InputStream is = null;
        String pot = "";
        byte[] b;
        int n;

        try 
		{
            alumUrl = new URL(entrada);
            conn = (HttpURLConnection) alumUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();

            is = conn.getInputStream();
            out = new ByteArrayOutputStream();
            b = new byte[4096];

             // Copies the body in 4096-byte chunks until read returns -1 at end of stream.
             while ((n = is.read(b)) != -1)
                    out.write(b, 0, n);
            is.close();
            pot = new String(out.toString("UTF-8").getBytes("UTF-8"));

        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        Log.d("Consulta", pot);
        return pot;
    }

    public class Insertar2 extends AsyncTask<String, Void, String> 
	{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... k) 
		{
            String datCursos = "";
            // k[0] is the full URL, and the call runs here on the background thread because
            // getAlumno blocks on the network.
            datCursos = getAlumno(k[0]);
            Log.d("env", k[0]);
            return datCursos;
        }

        @Override
        protected void onPostExecute(String datos) 
		{
            super.onPostExecute(datos);
            // Runs on the main thread, so the list view can be updated; an empty reply gives an
            // empty list.
            Lista(datos);

        }
    }

}
