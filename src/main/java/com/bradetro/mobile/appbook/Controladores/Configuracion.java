/*
 * Settings screen that shows the stored student data and lets the user replace the internal and
 * external server URLs kept by Conexion. Three containers start with placeholder fragments. Each
 * URL button is driven by a tap counter and a position: the first tap swaps a SimpleFragment2 form
 * into its container with a back-stack entry, and later taps read the form's text and save it.
 * Back pops the form, and the next tap finds the field missing and resets both values. The options
 * menu opens other screens, and Insertar runs a ConsultasBD query off the UI thread behind a
 * progress dialog.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetro.mobile.appbook.AcercaDe;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;

public class Configuracion extends AppCompatActivity {
    private ImageView imagen;
    String datos = "", password = "";
    private TextView txtNombre, txtEmail;


    /**
     * Positions passed to newInstance for the three containers: 0 selects the visor placeholder
     * and 1 or more selects the form. mStackPosition2 and mStackPosition3 grow by one on each tap
     * of their button.
     */
    int mStackPosition=0;
    int mStackPosition2=0;
    int mStackPosition3=0;
    int cont=0;
    /**
     * Tap counters for the two URL buttons. A value of 2 or more means the form is already
     * showing, so that tap saves.
     */
    int cont2=0;
    int cont3=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.configuracion);

        // Each value is read through Alumno with the application context. Concatenating with an
        // empty string turns whatever getNum_orden returns into text.
        Alumno al2=new Alumno();
        String id=(al2.getId_alumno(this.getApplicationContext()));
        String gr=(al2.getGrado(this.getApplicationContext()));
        String se=(al2.getSeccion2(this.getApplicationContext()));
        String nu=""+(al2.getNum_orden(this.getApplicationContext()));
        TextView txt = findViewById(R.id.datos);
        txt.setText("DNI: "+id+"\n"+"GRADO: "+gr+"\n"+"SECCIÓN: "+se+"\n"+"Número de orden: "+nu);

        // Fragments are added only on first creation. On recreation the fragment manager restores
        // the ones already attached, and adding them again would stack duplicates in the same
        // container, so only the positions are read back from the bundle.
        if (savedInstanceState == null){
            Fragment newFragment =
                    SimpleFragment.newInstance(mStackPosition);
            getFragmentManager().beginTransaction().add(R.id.fragment2,newFragment).commit();
        } else {
            mStackPosition = savedInstanceState.getInt("position");
        }

        if (savedInstanceState == null){
            Fragment newFragment =
                    SimpleFragment2.newInstance(mStackPosition2);
            getFragmentManager().beginTransaction().add(R.id.fragment3,newFragment).commit();
        } else {
            mStackPosition2 = savedInstanceState.getInt("position2");
        }

        if (savedInstanceState == null){
            Fragment newFragment =
                    SimpleFragment2.newInstance(mStackPosition3);
            getFragmentManager().beginTransaction().add(R.id.fragment4,newFragment).commit();
        } else {
            mStackPosition3 = savedInstanceState.getInt("position3");
        }

        // El primer toque muestra el campo; desde el segundo se guarda la URL interna
        Button cambio1=findViewById(R.id.cambio1);
        cambio1.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap moves the position to 1 and shows the URL form. The second and
                // later taps save the URL. When the form is not shown (Back took it away), the
                // count starts again, so this tap shows it again.
                if (findViewById(R.id.fragment3).findViewById(R.id.url) == null){
                    cont2=0;
                    mStackPosition2=0;
                }
                cont2++;

                mStackPosition2++;
                // This runs on every tap, but addFragment2 changes the container only when the
                // position is exactly 1.
                addFragment2(mStackPosition2);

                if(cont2>=2){
                    // The lookup starts from the container so it finds the url field inside
                    // fragment3 and not the one in fragment4, since both forms inflate cambio_url
                    // with the same id.
                    EditText cb=findViewById(R.id.fragment3).findViewById(R.id.url);
                    String url1=cb.getText().toString();
                    url1="http://"+url1+"/sda";
                    Conexion con=new Conexion();
                    con.setUrlInterna(url1,getApplicationContext());
                    Toast.makeText(getApplicationContext(),"HECHO", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // El primer toque muestra el campo; desde el segundo se guarda la URL externa
        Button cambio2=findViewById(R.id.cambio2);
        cambio2.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same reset as on the internal-URL button, but checked inside
                // fragment4, so each button keeps its own state.
                if (findViewById(R.id.fragment4).findViewById(R.id.url) == null){
                    cont3=0;
                    mStackPosition3=0;
                }
                cont3++;
                mStackPosition3++;
                addFragment3(mStackPosition3);
                if(cont3>=2){
                    EditText cb=findViewById(R.id.fragment4).findViewById(R.id.url);
                    String url2=cb.getText().toString();
                    // Built the same way as the internal URL, then saved with setUrlExterna
                    // instead.
                    url2="http://"+url2+"/sda";

                    Conexion con=new Conexion();
                    con.setUrlExterna(url2,getApplicationContext());
                    Toast.makeText(getApplicationContext(),"HECHO", Toast.LENGTH_SHORT).show();

                }
            }
        });


    }

    /**
     * Shows either the placeholder or the form in fragment2. newInstance stores the number in the
     * arguments bundle, which the framework keeps across recreation. onCreate reads it into nNum
     * before onCreateView runs and checks it.
     */
    public static class SimpleFragment extends Fragment {
        int nNum;

        static SimpleFragment newInstance(int num){
            SimpleFragment f = new SimpleFragment();
            Bundle args = new Bundle();
            args.putInt("num",num);
            f.setArguments(args);
            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            nNum= getArguments().getInt("num");
        }



        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Any position of 1 or more shows the cambiopass layout, and 0 shows visor.
            if(nNum>=1){
                return inflater.inflate(R.layout.cambiopass,container,false);
            }else{
                return inflater.inflate(R.layout.visor,container,false);
            }
        }
    }
    /**
     * Replaces fragment2 with a SimpleFragment for the given position. For position 0 the
     * transaction has no operation but still gets the transition and a back-stack entry.
     */
    void addFragment(int position){

        Fragment newFragment=
                SimpleFragment.newInstance(position);
        FragmentTransaction ft =getFragmentManager().beginTransaction();
        if(position>=1){
            ft.replace(R.id.fragment2, newFragment);
        }
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Works like SimpleFragment, but keeps the argument under "num2" and shows the cambio_url form
     * for 1 or more. It serves both URL containers.
     */
    public static class SimpleFragment2 extends Fragment {
        int nNum;

        static SimpleFragment2 newInstance(int num){
            SimpleFragment2 f = new SimpleFragment2();
            Bundle args = new Bundle();
            args.putInt("num2",num);
            f.setArguments(args);
            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            nNum= getArguments().getInt("num2");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            if(nNum>=1){
                return inflater.inflate(R.layout.cambio_url,container,false);
            }else{
                return inflater.inflate(R.layout.visor,container,false);
            }
        }
    }

    void addFragment2(int position){

        Fragment newFragment=
                SimpleFragment2.newInstance(position);
        FragmentTransaction ft =getFragmentManager().beginTransaction();
        // Only exactly 1 swaps in the form and adds a back-stack entry, so Back takes the form
        // away. From the second tap on, position is 2 or more and nothing is changed.
        if(position==1){
            ft.replace(R.id.fragment3, newFragment);
            ft.addToBackStack(null);
        }
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    /**
     * Same as addFragment2, but for fragment4 and the external-URL button.
     */
    void addFragment3(int position){

        Fragment newFragment=
                SimpleFragment2.newInstance(position);
        FragmentTransaction ft =getFragmentManager().beginTransaction();
        if(position==1){
            ft.replace(R.id.fragment4, newFragment);
            ft.addToBackStack(null);
        }
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }
    //Permite generar el menú de acción
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // The three checks are independent and each starts its own screen. Every id then still
        // reaches the superclass, whose result is returned.
        if (id == R.id.menu) {
            Intent i = new Intent(this, Menu.class);
            startActivity(i);
        }
        if (id == R.id.conexion) {
            Intent i = new Intent(this, EstablecerConexion.class);
            startActivity(i);
        }
        if (id == R.id.informacion) {
            Intent i = new Intent(this, AcercaDe.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Runs one ConsultasBD query in the background behind a spinner dialog. As an inner class it
     * holds this activity, which onPreExecute needs as the dialog's context.
     */
    public class Insertar extends AsyncTask<String,Void,String> {

        ProgressDialog progressDoalog;

        @Override
        protected String doInBackground(String... params) {
            ConsultasBD bd=new ConsultasBD();
            // Runs off the UI thread and uses only the first parameter, so execute must be given
            // at least one string.
            return bd.Consulta(params[0]);
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground starts, so the dialog shows
            // for the whole query.
            progressDoalog = new ProgressDialog(Configuracion.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Conectando....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The result is not displayed here; this step only closes the dialog that onPreExecute
            // opened.
            progressDoalog.dismiss();
        }
    }

}
