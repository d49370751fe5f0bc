/*
 * Lists the student's messages fetched from the server and lets one be opened. onCreate builds a
 * consultaMensajes2.php URL from the student id and runs Lee, which fetches the reply in the
 * background through getDatos and passes it to ListaDep to fill the list. Tapping a row runs Lee2
 * against cambiaEstadoMensaje.php with that record's fifth field, keeps the row as a one-record
 * string in mens, and shows the back button. Lee2 ignores its reply, and ListaDep2 then shows mens
 * alone. Tapping that row, or the back button, hides the button and reloads the full list.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MiClaseMensajes extends AppCompatActivity {

    private ListView lista;
    /**
     * Student id read in onCreate and appended to every list URL.
     */
    String alum="";
    Button btn;
    /**
     * One message record built by ListaDep (fields 0, 2, 1, 3, then "#%"), which Lee2 shows once
     * its request finishes.
     */
    String mens="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mensajes);

        Alumno alumno = new Alumno();
        this.alum = alumno.getId_alumno(getApplicationContext());
        /*Obtiene alumno_id*/
        Conexion cn= new Conexion();
        Lee lee=new Lee();
        String lst=cn.getUrl(getApplicationContext())+"/controlador/consultaMensajes2.php?id="+alum;
        lee.execute(lst);
        // The back button is hidden at start by updateUI(false) and shown only while one message
        // is open.
        btn = findViewById(R.id.volver);
        btn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                Conexion cn= new Conexion();
                Lee lee=new Lee();
                String lst=cn.getUrl(getApplicationContext())+"/controlador/consultaMensajes2.php?id="+alum;
                lee.execute(lst);
                // The list is fetched again rather than rebuilt locally, and the button is hidden
                // at once while Lee loads.
                updateUI(false);
            }
        });

        updateUI(false);

    }

    /**
     * Builds the message list from a reply of records split by '%', fields by '#'. Every record
     * needs at least five fields or indexing throws. An empty reply gives an empty list.
     */
    private void ListaDep(String mensaje){
        String[] Garray1 = mensaje.isEmpty() ? new String[0] : mensaje.split("%");
        int cont=Garray1.length;
        String[] tarray1 = new String[cont];
        final String[] tarray2 = new String[cont];
        final String[] tarray3 = new String[cont];
        final String[] tarray4 = new String[cont];
        final String[] tarray5 = new String[cont];

        for (int i=0; i < Garray1.length; i++) {
            String[] ndato = Garray1[i].split("#");
            tarray1[i]=ndato[0];
            // The list columns use fields 0, 2 and 3; field 1 appears only in the opened view.
            tarray2[i]=ndato[2];
            tarray3[i]=ndato[3];
            // Reorders a record so that ListaDep2 shows field 1 where this list shows field 2. For
            // example, "a#b#c#d#e" becomes "a#c#b#d#%", which ListaDep2 splits (trailing empties
            // dropped) into a, c, b, d and shows as a, b, d.
            tarray4[i]=ndato[0]+"#"+ndato[2]+"#"+ndato[1]+"#"+ndato[3]+"#%";
            // Field 4 is the id sent to cambiaEstadoMensaje.php when the row is tapped.
            tarray5[i]=ndato[4];
        }

        AdapterLista2 adapter2 = new AdapterLista2(this, tarray1,tarray2,tarray3);
        lista = findViewById(R.id.mi_lista2);
        lista.setAdapter(adapter2);

        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                Conexion cn= new Conexion();
                Lee2 lee2=new Lee2();
                String lst=cn.getUrl(getApplicationContext())+"/controlador/cambiaEstadoMensaje.php?id="+tarray5[position];
                // mens is set after execute, but Lee2's onPostExecute runs later on the main
                // thread, after this handler returns, so it sees the new value.
                lee2.execute(lst);

                mens=tarray4[position];
                updateUI(true);
            }
        });
    }

    private void ListaDep2(String mensaje){
        // Expects one record with at least four '#' fields, as ListaDep builds; fewer fields would
        // throw on indexing.
        String[] Garray1 = mensaje.split("%");
        int cont=Garray1.length;
        String[] tarray1 = new String[cont];
        String[] tarray2 = new String[cont];
        String[] tarray3 = new String[cont];
        String[] tarray4 = new String[cont];

        for (int i=0; i < Garray1.length; i++) {
            String[] ndato = Garray1[i].split("#");
            tarray1[i]=ndato[0];
            tarray2[i]=ndato[2];
            tarray3[i]=ndato[3];
            tarray4[i]=ndato[0]+"#"+ndato[2]+"#"+ndato[1]+"#"+ndato[3]+"#%";
        }

        AdapterLista2 adapter2 = new AdapterLista2(this, tarray1,tarray2,tarray3);
        lista = findViewById(R.id.mi_lista2);
        lista.setAdapter(adapter2);

        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                // Leaves the single-message view: hides the back button and reloads the full list.
                updateUI(false);
                Conexion cn= new Conexion();
                Lee lee=new Lee();
                String lst=cn.getUrl(getApplicationContext())+"/controlador/consultaMensajes2.php?id="+alum;
                lee.execute(lst);
            }
        });
    }


    /**
     * Blocking GET that returns the whole response body decoded as UTF-8, or an empty string if
     * the request or the read throws IOException. It must run off the main thread, as both tasks
     * do in doInBackground.
     */
    public String getDatos(String entrada){

        String url2="";
        try {
            URL alumUrl = new URL(entrada);
            HttpURLConnection  conn= (HttpURLConnection) alumUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // The bytes are decoded once, so a letter split between two reads stays whole.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Reads until the end of the stream, copying only the n bytes that each read filled.
            for (int n; (n = is.read(b)) != -1;) {
                out.write(b, 0, n);
            }
            url2=out.toString("UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Log.d("Consulta",url2);
        return url2;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mi_clase, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    private void updateUI(boolean mensajeAbierto) {
        if (mensajeAbierto) {
            btn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the button but keeps its space in the layout.
            btn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetches a message list in the background behind a spinner dialog, then hands the reply to
     * ListaDep on the main thread.
     */
    public class Lee extends AsyncTask<String, Void, String> {
        ProgressDialog progressDoalog ;

        @Override
        protected void onPreExecute() {
            progressDoalog = new ProgressDialog(MiClaseMensajes.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return getDatos(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDoalog.dismiss();
            // An empty reply, which getDatos returns on failure, builds an empty list.
            ListaDep(result);
        }
    }

    /**
     * Sends the state-change request behind a spinner dialog; the reply is not used.
     */
    public class Lee2 extends AsyncTask<String, Void, String> {
        ProgressDialog progressDoalog ;

        @Override
        protected void onPreExecute() {
            progressDoalog = new ProgressDialog(MiClaseMensajes.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return getDatos(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDoalog.dismiss();
            // Shows the record saved in mens instead of the server reply.
            ListaDep2(mens);
        }



    }
}
