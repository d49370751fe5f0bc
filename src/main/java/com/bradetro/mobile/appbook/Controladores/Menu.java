/*
 * Shows the home menu as a list of five entries and routes each tap: the first opens MisLibros,
 * and the others open a web address in an outside app through ACTION_VIEW. Titles, subtitles and
 * icons sit in three parallel arrays that AdapterLista reads by position, so they must keep the
 * same length and order as the switch cases. The options menu and the back key lead to other
 * screens. The Comprobar task checks a connection on a background thread and shows the reply as a
 * toast.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetro.mobile.appbook.AcercaDe;
import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;

public class Menu extends AppCompatActivity
{

    private ListView lista;
    int ancho, alto;
    String id_alumno;

    /**
     * Index i in this array, in listamenu2 and in imgid describes the same row, and the click
     * handler receives that row as position i.
     */
    private String[] listamenu = new String[]{
            "LIBROS",
            "SISTEMA INGLÉS",
            "BIBLIOTECA DIGITAL MUNDIAL",
            "VIRTUAL ROOM",
            "PRUEBA"
    };
    private String[] listamenu2 = new String[]{
            "Acceda a sus libros interactivos",
            "Acceda al portal del sistema de inglés",
            "Ingreso a la biblioteca de la UNESCO",
            "Ingreso al aula virtual",
            "prueba"
    };

    private Integer[] imgid = {
            R.drawable.libros3,
            R.drawable.ingles2,
            R.drawable.bibliodi,
            R.drawable.materiales2,
            R.drawable.abrir,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);

        // The screen width and height in pixels are stored but only logged.
        Display display = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        ancho = display.getWidth();
        alto = display.getHeight();

        Log.d("medidas", "ancho: " + ancho + " - " + "alto: " + alto);

        /**DATOS DE ALUMNO**/
        Alumno alum = new Alumno();
        // The student id is read from stored data and logged; nothing else in this class uses it.
        id_alumno = alum.getId_alumno(getApplicationContext());
        Log.d("id_alumno serv", (id_alumno));
        /** invocamos al adaptador de la lista**/
        AdapterLista adapter = new AdapterLista(this, listamenu,listamenu2,imgid);
        lista = findViewById(R.id.mi_lista);
        lista.setAdapter(adapter);

        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The selected title is shown as a toast after the switch, whichever case ran.
                final String Slecteditem = listamenu[position];
                Intent intent;
                String ruta;

                switch (position) 
				{

                    case 0:
                        Intent i0 = new Intent(Menu.this, MisLibros.class);
                        startActivity(i0);
                        break;

                    case 1:

                        ruta = "https://www.google.com.pe";
                        // ACTION_VIEW with a web address lets the system choose an app, such as a
                        // browser, to open it.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ruta));
                        startActivity(intent);
                        break;

                    case 2:
                        ruta = "https://www.wdl.org/es/";
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ruta));
                        startActivity(intent);
                        break;

                    case 3:
                        ruta = "https://www.google.com.pe";
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ruta));
                        startActivity(intent);
                        break;
                    case 4:
                        ruta = "https://www.google.com.pe";
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ruta));
                        startActivity(intent);
                        break;


                }
				
                Toast.makeText(getApplicationContext(), Slecteditem, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) 
	{
        // Returning true makes the inflated menu visible.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
	{
        int id = item.getItemId();

        if (id == R.id.menu)
		{
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }
        if (id == R.id.conexion) 
		{
            Intent i = new Intent(this, EstablecerConexion.class);
            startActivity(i);
        }
        if (id == R.id.informacion)
		{
            Intent i = new Intent(this, AcercaDe.class);
            startActivity(i);
        }
        // Each matching id starts its screen, and the superclass result is still returned for
        // every item.
        return super.onOptionsItemSelected(item);
    }
	
    /**
     * Back does not call the superclass, so this activity is not finished; a new MainActivity is
     * started on top of it instead.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
    }
	
    public class Comprobar extends AsyncTask<String, Void, String> 
	{
        ProgressDialog progressDoalog;

        @Override
        protected void onPreExecute() {

            // The spinner is shown on the main thread before the background check starts, and
            // onPostExecute dismisses it.
            progressDoalog = new ProgressDialog(Menu.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... entrada) 
		{
            // The first argument is passed to Conexion.ComprobarConexion as the id to check, and
            // its result string is returned unchanged.
            String dni = entrada[0];
            Conexion con = new Conexion();
            return con.ComprobarConexion(dni, getApplicationContext());
        }

        @Override
        protected void onPostExecute(String result) 
		{
            super.onPostExecute(result);

            // Shows whatever text ComprobarConexion returned, then closes the spinner.
            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
            progressDoalog.dismiss();
        }
    }
}
