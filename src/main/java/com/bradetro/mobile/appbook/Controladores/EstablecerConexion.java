package com.bradetro.mobile.appbook.Controladores;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;

/**
 * This screen picks the internal or external server URL, checks it in the background and saves the
 * URL and the connection state.
 */
public class EstablecerConexion extends AppCompatActivity {

    String url1="";
    String url2="";
    String conectado="";
    String estado="";
    String estadoConexion="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conexion);

        Button dentro =  findViewById(R.id.dentro);
        dentro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ConnectivityManager connMgr = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when there is no network, hence the null
                // check. Any connected network type passes, not only Wifi.
                if (networkInfo != null && networkInfo.isConnected()) {
                    Toast.makeText(getApplicationContext(),"Wifi conectado", Toast.LENGTH_SHORT).show();
                    // Si estoy conectado utilizo la asynctask para determinar qué URL establecer
                    // de nuestro servidor. Luego llamo a comprobar conexión.
                    Conexion cn = new Conexion();
                    url1 = cn.getUrlInterna(getApplicationContext());
                    // An empty saved internal URL falls back to the default.
                    if (url1.equals("")){
                        url1="http://172.16.0.10/sda";
                    }
                    Log.d("url1",url1);
                    Conecta con = new Conecta();
                    con.execute(url1);
                } else {
                    Toast.makeText(getApplicationContext(),"Verifique su conexión Wifi", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button fuera = findViewById(R.id.fuera);
        fuera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ConnectivityManager connMgr = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    Toast.makeText(getApplicationContext(),"Wifi conectado", Toast.LENGTH_SHORT).show();
                    // Si estoy conectado obtengo la url externa guardada; si no hay, uso la predeterminada.
                    Conexion cn = new Conexion();
                    url2 = cn.getUrlExterna(getApplicationContext());
                    // The same fallback for the external URL.
                    if (url2.equals("")){
                        url2="http://203.0.113.66/sda";
                    }
                    Log.d("url2",url2);
                    Conecta con = new Conecta();
                    con.execute(url2);
                } else {
                    Toast.makeText(getApplicationContext(),"Verifique su conexión Wifi",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }//onCreate

    public void lanzarInicio (View v){
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
    }

    public void lanzarSincronizar (View v){
        Intent i = new Intent(this, Sincronizar.class);
        startActivity(i);
    }

    public void lanzarCierre (View v){
        Intent i = new Intent(this, InicioSesion.class);
        startActivity(i);
    }

    // AsyncTask que comprueba la conexión con el servidor.
    public class Conecta extends AsyncTask<String, Void, String>{

        ProgressDialog progressDoalog;
        String web="";

        @Override
        protected void onPreExecute() {
            // Inicializo el progressDialog para visualizar el proceso.
            progressDoalog = new ProgressDialog(EstablecerConexion.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Conectando....");
            progressDoalog.setTitle("ESTABLECIENDO CONEXIÓN CON EL SERVIDOR SDA");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // show it
            progressDoalog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            Context context = getApplicationContext();
            Conexion micon = new Conexion();
            // Only the first parameter is used; execute is always given one URL.
            web = params[0];
            return micon.ComprobarConexion(web,context);
        }//doInBackground

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            conectado = result;

            // ComprobarConexion returns the URL tried when the server answered; any other
            // result gives "No conectado" and the toast then shows that result.
            if (conectado.equals(web)){
                conectado ="Se estableció la conexión con el servidor";
                estadoConexion = "Conectado";
            }else{
                estadoConexion = "No conectado";
            }

            // vOY A GUARDAR DATOS DE LA CONEXIÓN EN MEMORIA

            Conexion con = new Conexion();
            Context context = getApplicationContext();

            // The URL tried is saved even when the state is "No conectado", so a later reader
            // has to check the saved state too; the failure text is only shown.
            con.setUrl(web, context);
            con.setEstado(estadoConexion, context);

            progressDoalog.dismiss();

            Alumno al = new Alumno();

            // Login is opened only when no student id is stored. Otherwise the user stays on this
            // screen and sees only the toast.
            if (al.getId_alumno(getApplicationContext()).equals("")){
                Intent i = new Intent(EstablecerConexion.this, InicioSesion.class);
                startActivity(i);
            }
            Toast.makeText(getApplicationContext(),conectado,Toast.LENGTH_SHORT).show();
        }//PostExecute
    }
}
