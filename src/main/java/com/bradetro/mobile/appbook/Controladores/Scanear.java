/*
 * Scans codes with the camera and records attendance by sending each scanned text, with the active
 * course and student values read from app storage, to a server script over HTTP. onCreate opens a
 * socket.io connection whose address comes from the scheme and host of the stored base URL plus a
 * stored port. Each scan runs handleResult, which fills the shared fields, starts LeeDatos to
 * fetch the reply off the main thread through getAlumno, and opens a web search for the result.
 * When the reply is "ok", onPostExecute emits an update event on the socket, built from those same
 * fields.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.zxing.Result;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class Scanear extends Activity implements ZXingScannerView.ResultHandler {
    Socket socket;
    private ZXingScannerView mScannerView;
    String miurl = "";
    String con = "";
    String micurso = "", milibro = "", grado = "", seccion = "", dni = "";
    String puerto = "";

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.scanear);
        mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        setContentView(mScannerView);

        Conexion conexion = new Conexion();
        con = conexion.getUrl(getApplicationContext());
        String[] url = conexion.getUrl(getApplicationContext()).split("/");
        miurl = url[0] + "//" + url[2] + ":" + new Curso().getPuerto(getApplicationContext());
        Log.d("puerto por abrir", miurl);
        IO.Options opts = new IO.Options();
        opts.forceNew = true;
        opts.reconnection = false;

        try {
            socket = IO.socket(miurl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Connects once, when the activity is created; onPostExecute later emits on this same
        // socket.
        socket.connect();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on each resume, because onPause stops the camera.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause


    }

    @Override
    public void handleResult(Result rawResult) {
        // Keep scanning after a result has been received
        mScannerView.resumeCameraPreview(this);

        Log.d("resultado scaner", rawResult.getText());

        // Course and student values are reread on every scan and kept in fields, so that
        // onPostExecute can build its socket message from the values of this scan.
        Curso curso = new Curso();
        micurso = curso.getCodigoCursoActivo(getApplicationContext());
        milibro = curso.getCodLibroCursoActivo(getApplicationContext());
        puerto = curso.getPuerto(getApplicationContext());

        Alumno alumno = new Alumno();
        dni = alumno.getId_alumno(getApplicationContext());
        grado = alumno.getGrado(getApplicationContext());
        seccion = alumno.getSeccion2(getApplicationContext());

        Conexion conexion = new Conexion();
        // The scanned text is passed as the orden parameter, next to the stored course, book,
        // student, grade and section values.
        String ruti = conexion.getUrl(getApplicationContext()) + "/controller/asistenciaAula.php?orden=" + rawResult.getText() + "&curso=" + micurso + "&libro=" + milibro + "&alumno=" + dni + "&grado=" + grado + "&seccion=" + seccion;

        Log.d("ruti", ruti);
        // Runs asynchronously, so the lines below execute at once without waiting for the server
        // reply.
        new LeeDatos().execute(ruti);
        curso.setBusqueda1(rawResult.getText(), getApplicationContext());
        // The search URL is built from the Result object itself rather than from getText().
        String url = "https://www.google.com/search?q=" + rawResult;
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(webIntent);

    }

    /**
     * Blocking GET that returns the whole response body as a string, or an empty string if any
     * IOException occurs, because alum starts empty.
     */
    public String getAlumno(String storeUrl) {

        String alum = "";

        try {
            URL Urlalum = new URL(storeUrl);
            HttpURLConnection conectalum = (HttpURLConnection) Urlalum.openConnection();
            conectalum.setRequestMethod("GET");
            conectalum.setDoInput(true);
            conectalum.connect();

            InputStream is = conectalum.getInputStream();

            StringBuffer sb = new StringBuffer();

            byte[] b = new byte[4096];

            // Reads up to 4096 bytes at a time until read returns -1 at end of stream, decoding
            // each chunk as UTF-8.
            for (int n; (n = is.read(b)) != -1; ) {
                sb.append(new String(b, 0, n, "UTF-8"));
            }

            alum = new String(sb.toString().getBytes("UTF-8"));

        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d("Consulta", alum);

        return alum;
    }

    /**
     * Shows a spinner while the request runs and reports the outcome when the reply arrives.
     */
    public class LeeDatos extends AsyncTask<String, Void, String> {

        ProgressDialog progressDoalog;


        @Override
        protected void onPreExecute() {
            progressDoalog = new ProgressDialog(Scanear.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            return getAlumno(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDoalog.dismiss();

            Date date = new Date();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String fecha = dateFormat.format(date);
            Log.d("fecha", fecha);


            // The reply must equal "ok" exactly; any other text, including the empty string from a
            // failed request, takes the failure branch.
            if (result.equals("ok")) {

                Toast.makeText(getApplicationContext(), "Asistencia correcta", Toast.LENGTH_LONG).show();
                // With curso "C1", grado "3", seccion "A" and puerto "3000" the payload is
                // "C1#3#A#3000#" followed by the date and a trailing "#".
                socket.emit("actualizar tabla", micurso + "#" + grado + "#" + seccion + "#" + puerto + "#" + fecha + "#");

            } else {

                Toast.makeText(getApplicationContext(), "No se pudo conectar", Toast.LENGTH_LONG).show();
            }
        }
    }
}
