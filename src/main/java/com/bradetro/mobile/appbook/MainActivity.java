/*
 * Shows the signed-in student's name and DNI, and adds three panel fragments only on first
 * creation. The bottom navigation then switches which one of five panels is visible. The options
 * menu combines menu_main with three items added in code, and each item opens another activity.
 * The recovery item appears only when Pendientes holds a non-empty list, which is saved at
 * sign-in.
 */
package com.bradetro.mobile.appbook;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetro.mobile.appbook.Controladores.ControlEventos;
import com.bradetro.mobile.appbook.Controladores.Configuracion;
import com.bradetro.mobile.appbook.Controladores.EstablecerConexion;
import com.bradetro.mobile.appbook.Controladores.FileExplorer;
import com.bradetro.mobile.appbook.Controladores.InicioSesion;
import com.bradetro.mobile.appbook.Controladores.Menu;
import com.bradetro.mobile.appbook.Controladores.MiClaseMensajes;
import com.bradetro.mobile.appbook.Controladores.MisLibros1;
import com.bradetro.mobile.appbook.Controladores.MisLibros2;
import com.bradetro.mobile.appbook.Controladores.MisLibros3;
import com.bradetro.mobile.appbook.Controladores.MisLibros4;
import com.bradetro.mobile.appbook.Controladores.MisLibros5;
import com.bradetro.mobile.appbook.Controladores.PaginasLectura;
import com.bradetro.mobile.appbook.Controladores.Recuperar;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Home screen: the student's name and DNI, and a bottom navigation that shows one panel at a time
 * (books of the grade, classroom calendar, digital library, files, English system).
 */
public class MainActivity extends AppCompatActivity {

    // Options added in code: menu_main only has menu, conexion and informacion.
    private static final int CONFIGURACION = 1, MENSAJES = 2, RECUPERAR = 3;

    /**
     * Ordered as the navigation tabs: 0 home, 1 classroom, 2 library, 3 files, 4 English.
     */
    private View[] paneles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // The DNI goes into the txtEmail view. The grade read from the same Alumno below chooses
        // the book fragment.
        Alumno alumno = new Alumno();
        ((TextView) findViewById(R.id.txtNombre)).setText(alumno.getNombre_alum(getApplicationContext()));
        ((TextView) findViewById(R.id.txtEmail)).setText(alumno.getId_alumno(getApplicationContext()));
        // If the version lookup throws, the trace is printed and the label keeps its layout text.
        try {
            ((TextView) findViewById(R.id.txtVersion)).setText("Versión " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        paneles = new View[]{findViewById(R.id.ihome), findViewById(R.id.iaula), findViewById(R.id.ibiblio),
                findViewById(R.id.iarchivos), findViewById(R.id.iingles)};

        // Fragments are added only on first creation. After a recreation the fragment manager
        // restores them, and adding them again would put duplicates in the containers.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // The book fragment follows the grade saved at sign-in.
            transaction.add(R.id.unfragment, librosDelGrado(alumno.getGrado(getApplicationContext())));
            transaction.add(R.id.unfragment2, new ControlEventos());
            transaction.add(R.id.unfragment4, new FileExplorer());
            transaction.commit();
        }

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.inflateMenu(R.menu.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        mostrar(0);
                        return true;
                    case R.id.navigation_dashboard:
                        mostrar(1);
                        return true;
                    case R.id.navigation_biblio:
                        mostrar(2);
                        // The library and English tabs also open a web page in whatever app
                        // handles ACTION_VIEW, besides showing their panel.
                        abrirWeb("https://www.wdl.org/es/");
                        return true;
                    case R.id.navigation_biblio2:
                        mostrar(3);
                        return true;
                    case R.id.navigation_idioma:
                        mostrar(4);
                        abrirWeb("https://www.google.com.pe");
                        return true;
                }
                // Returning false for an unknown id leaves that item unselected.
                return false;
            }
        });
        // Starts on the home panel, so what is visible does not depend on the layout's initial
        // visibility settings.
        mostrar(0);

        findViewById(R.id.cerrar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login screen without finishing this activity, so MainActivity stays
                // below it.
                startActivity(new Intent(MainActivity.this, InicioSesion.class));
            }
        });
        findViewById(R.id.teoria).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PaginasLectura.class));
            }
        });
    }

    /** The book list of the grade; any grade other than S1..S4 gets MisLibros5. */
    private Fragment librosDelGrado(String grado) {
        // grado must not be null, because a switch on a null String throws NullPointerException.
        switch (grado) {
            case "S1": return new MisLibros1();
            case "S2": return new MisLibros2();
            case "S3": return new MisLibros3();
            case "S4": return new MisLibros4();
            default: return new MisLibros5();
        }
    }

    private void mostrar(int panel) {
        // For example, mostrar(2) makes paneles[2] visible and sets the other four to GONE, so
        // they take no space.
        for (int i = 0; i < paneles.length; i++)
            paneles[i].setVisibility(i == panel ? View.VISIBLE : View.GONE);
    }

    private void abrirWeb(String ruta) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ruta)));
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Ids 1 to 3 share one switch with the XML ids in onOptionsItemSelected, so they must
        // differ from R.id.menu, R.id.conexion and R.id.informacion.
        menu.add(android.view.Menu.NONE, CONFIGURACION, android.view.Menu.NONE, "CONFIGURACIÓN");
        menu.add(android.view.Menu.NONE, MENSAJES, android.view.Menu.NONE, "MENSAJES");
        // The check runs when the menu is built, so a recovery list saved later shows up only
        // after the menu is created again.
        if (!new Pendientes().getRecuperar(getApplicationContext()).isEmpty())
            menu.add(android.view.Menu.NONE, RECUPERAR, android.view.Menu.NONE, "RECUPERAR");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu: startActivity(new Intent(this, Menu.class)); break;
            case R.id.conexion: startActivity(new Intent(this, EstablecerConexion.class)); break;
            case R.id.informacion: startActivity(new Intent(this, AcercaDe.class)); break;
            case CONFIGURACION: startActivity(new Intent(this, Configuracion.class)); break;
            case MENSAJES: startActivity(new Intent(this, MiClaseMensajes.class)); break;
            case RECUPERAR: startActivity(new Intent(this, Recuperar.class)); break;
        }
        // The superclass result is returned for every item, including the ones already handled
        // above.
        return super.onOptionsItemSelected(item);
    }
}
