/*
 * Runs the student's work screen. It opens a Socket.IO connection to the school server and shows
 * an editing fragment, a side menu chosen by grade, and a resizable side panel with a WebView for
 * searches and fixed reference pages. Server events drive navigation: a "pizarra" message
 * addressed to this student's name stores a course and page and opens the page editor, and an
 * "evaluacion" message opens the evaluation screen. The panel's state lives in fields shared by
 * all click handlers, and VerFragment is the common path that sizes the panel and loads a page.
 * AlmacenarTemp snapshots the drawing board into a ten-slot bitmap array.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Lienzo;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class PaginasTrabajo extends Activity {
    FragmentManager fragmentManagerLateral;
    FragmentTransaction transactionLateral;
    Socket socket, socketAuxiliar;
    EditText textoBusqueda;
    ImageView busqueda1, cerrar, max, min, agrandar, achicar;
    LinearLayout linearLayout, linearLayout2, linearLayout3;
    ImageView menu,insignia;
    FrameLayout frameLayout,frameLayout2;
    WebView web;
    /**
     * indBusq is the search mode read by the search button and by max, agrandar and achicar: 1 to
     * 4 select a query site, and 10 marks a fixed page or no query. contMenu counts menu taps, so
     * its parity tells whether the menu is open. medFragment is the panel width in pixels that
     * agrandar and achicar step by 100. contInt counts redirects to the page editor. contBitmap
     * keeps the last slot index given to AlmacenarTemp.
     */
    int indBusq = 10, contMenu = 0, medFragment = 0,contInt=0,contBitmap=0;
    /**
     * Ten snapshot slots, indexes 0 to 9, filled by AlmacenarTemp; an index outside that range
     * throws, and the exception is caught there.
     */
    Bitmap[] mBitmap = {null, null, null,null, null, null,null, null, null,null};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paginas_trabajo);
        Conexion conexion = new Conexion();
        Curso curso = new Curso();
        // The port is read from Curso's stored settings and is joined to the base address on the
        // next line.
        final String puerto = curso.getPuerto(getApplicationContext());
        // Every "/sda" in the base URL is removed before the port is appended, e.g.
        // "http://host/sda" with port "p" gives "http://host:p".
        final String url = conexion.getUrl(getApplicationContext()).replace("/sda", "") + ":" + puerto;
        IO.Options opts = new IO.Options();
        // forceNew gives this activity its own connection instead of a shared one for the same
        // address. With reconnection off, a dropped link stays down until the screen is created
        // again.
        opts.forceNew = true;
        opts.reconnection = false;
        try {
            socket = IO.socket(url, opts);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        socket.connect();
        Alumno al = new Alumno();
        final String nombre =al.getNombre_alum(getApplicationContext());
        // The student's name announces this client to the server, and the same value is later
        // compared with each message's id. Joining it with "" turns a null name into the text
        // "null".
        socket.emit("new user", nombre + "");
        socket.on("pizarra", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Socket.IO callbacks run on the library's own thread, so the work is posted to
                // the main looper, where starting activities and touching views is allowed.
                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // args[0] is cast to JSONObject. All three keys must be present; otherwise
                        // the JSONException is logged and the message is dropped.
                        JSONObject data = (JSONObject) args[0];
                        Log.d("data", "" + data);
                        String datos, curso, pagina;
                        try {
                            datos = data.getString("id");
                            curso = data.getString("curso");
                            pagina = data.getString("pagina");
                            Log.d("curso", curso);

                        } catch (JSONException e) {
                            Log.d("error", "" + e);
                            return;
                        }
                        // Messages are matched by student name, not by a numeric id, so every
                        // client running this screen under that name reacts.
                        if (datos.equals(nombre)) {
                            contInt++;
                            // The course string is split on "/" and its second part becomes the
                            // active course; for example, "sec/matematica/3" gives "matematica".
                            // The page string is stored unchanged.
                            String[] ncurso=curso.split("/");
                            Curso curso1=new Curso();
                            curso1.setCursoActivo(ncurso[1],getApplicationContext());
                            Paginas paginas=new Paginas();
                            paginas.setPaginaActiva(pagina,getApplicationContext());
                            // This screen stays open under the editor with its socket still
                            // listening, so it keeps receiving later messages.
                            Intent i = new Intent(PaginasTrabajo.this, PaginasEditar4.class);
                            startActivity(i);
                        } else {
                            // Only a message for another student while exactly one redirect is
                            // counted reopens this screen, and the count drops back to zero.
                            // Repeated foreign messages do nothing, and with two or more counted
                            // redirects none of them return here. The new screen takes this
                            // one's place, so this one closes with its connection.
                            if(contInt==1){
                                contInt--;
                                Intent i = new Intent(PaginasTrabajo.this, PaginasTrabajo.class);
                                startActivity(i);
                                finish();
                            }
                        }
                    }
                });
            }
        });
        // Only the presence of "id" is checked and its value is ignored, so any evaluation message
        // with an id opens the evaluation screen on every client showing this screen.
        socket.on("evaluacion", new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = (JSONObject) args[0];
                        try {
                            object.getString("id");
                        } catch (JSONException exc) {
                            return;
                        }
                        Intent i = new Intent(PaginasTrabajo.this, Evaluacion.class);
                        startActivity(i);
                    }
                });
            }
        });
        // The main editing fragment goes into miArea1 once here; Reemplazar can later swap it out.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        PaginasEditarFragment fragment = new PaginasEditarFragment();
        transaction.add(R.id.miArea1, fragment);
        transaction.commit();
        // The views looked up from here on are the fields every click handler reads. The handlers
        // only run after onCreate returns, by which time all of them are assigned.
        busqueda1 = findViewById(R.id.busquedaWeb);
        cerrar = findViewById(R.id.cerrar);
        max = findViewById(R.id.maximizar);
        min = findViewById(R.id.minimizar);
        agrandar = findViewById(R.id.agrandar);
        achicar = findViewById(R.id.achicar);
        textoBusqueda = findViewById(R.id.texto);
        frameLayout = findViewById(R.id.miWeb);
        frameLayout2 = findViewById(R.id.miWeb2);
        linearLayout = findViewById(R.id.frame1);
        linearLayout2 = findViewById(R.id.frame2);
        linearLayout3 = findViewById(R.id.barraBusqueda1);
        linearLayout3.setVisibility(View.GONE);
        menu = findViewById(R.id.menu);
        fragmentManagerLateral = getFragmentManager();
        // The side-menu transaction is begun on the same fragment manager as the one above and is
        // committed on its own.
        transactionLateral = fragmentManager.beginTransaction();
        Alumno alumno=new Alumno();
        // Grades "S1", "S2" and "S3" each get their own menu fragment; any other grade text falls
        // through to the fourth menu.
        if(alumno.getGrado(getApplicationContext()).equals("S1")){
            MenuLateralFragment fragment1=new MenuLateralFragment();
            transactionLateral.add(R.id.miWeb2, fragment1);
        }else{
            if(alumno.getGrado(getApplicationContext()).equals("S2")){
                MenuLateralFragment2 fragment1=new MenuLateralFragment2();
                transactionLateral.add(R.id.miWeb2, fragment1);
            }else {
                if (alumno.getGrado(getApplicationContext()).equals("S3")) {
                    MenuLateralFragment3 fragment1 = new MenuLateralFragment3();
                    transactionLateral.add(R.id.miWeb2, fragment1);
                } else {
                    MenuLateralFragment4 fragment1 = new MenuLateralFragment4();
                    transactionLateral.add(R.id.miWeb2, fragment1);
                }
            }
        }
        transactionLateral.commit();
        // Both panel frames start hidden; the menu button and the tool icons reveal them.
        frameLayout.setVisibility(View.GONE);
        frameLayout2.setVisibility(View.GONE);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Odd counts open the menu and even counts close it. The first tap gives 1 and
                // opens the panel at width 350; the second gives 2 and shrinks it to 60.
                contMenu++;
                if ((contMenu % 2) == 1) {
                    ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                    params.width = 350;
                    linearLayout.setLayoutParams(params);
                    linearLayout2.setVisibility(View.GONE);
                    menu.setImageResource(R.drawable.cerrar);
                    frameLayout2.setVisibility(View.VISIBLE);
                    // Opening the menu hides the web frame but leaves the WebView and its page in
                    // place for when the frame is shown again.
                    frameLayout.setVisibility(View.GONE);

                } else {
                    ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                    params.width = 60;
                    linearLayout.setLayoutParams(params);
                    linearLayout2.setVisibility(View.VISIBLE);
                    // Closing hides the search bar too but does not show frameLayout again, so a
                    // page open before the menu stays hidden until a tool or max shows it.
                    linearLayout3.setVisibility(View.GONE);
                    frameLayout2.setVisibility(View.GONE);
                    menu.setImageResource(R.drawable.menu_icon);
                }
            }
        });
        // The icons herr8 through herr23 are the tools. Each one sets the mode and widens the
        // panel, and those with a fixed page go through VerFragment.
        ImageView herr8 = findViewById(R.id.herr8);
        herr8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Builds an address from the base URL, a student page path, and the student's id
                // with a fixed suffix. The address is only saved through Curso; it is not loaded,
                // and the web frame is not shown here.
                indBusq = 10;

                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.width = 600;
                linearLayout.setLayoutParams(params);
                linearLayout2.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.VISIBLE);
                Curso curso = new Curso();
                Conexion conexion = new Conexion();
                Alumno al = new Alumno();
                curso.setBusqueda1(conexion.getUrl(getApplicationContext()) + "/view/alumno.php?id=" + al.getId_alumno(getApplicationContext()) + "@colegio.example", getApplicationContext());
            }
        });
        ImageView herr9 = findViewById(R.id.herr9);
        herr9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hides the query box and the search button, since this tool shows a fragment
                // instead of a search.
                textoBusqueda.setVisibility(View.GONE);
                busqueda1.setVisibility(View.GONE);
                min.setVisibility(View.VISIBLE);
                max.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.width = 600;
                FragmentManager fragmentManagerA = getFragmentManager();
                FragmentTransaction transactionA = fragmentManagerA.beginTransaction();

                PaginasEditarFragment3 fragmentA = new PaginasEditarFragment3();
                // Uses add rather than replace, so each tap puts another instance into miWeb, the
                // same container that holds the WebView and any earlier fragment.
                transactionA.add(R.id.miWeb, fragmentA);
                transactionA.commit();
                linearLayout.setLayoutParams(params);
                linearLayout2.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.VISIBLE);
            }
        });
        ImageView herr10 = findViewById(R.id.herr10);
        herr10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                textoBusqueda.setVisibility(View.GONE);
                busqueda1.setVisibility(View.GONE);
                min.setVisibility(View.VISIBLE);
                max.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.width = 600;
                FragmentManager fragmentManagerA = getFragmentManager();
                FragmentTransaction transactionA = fragmentManagerA.beginTransaction();

                // As with herr9, each tap adds a new PaginasEditarFragment2 into miWeb without
                // removing what is already there.
                PaginasEditarFragment2 fragmentA = new PaginasEditarFragment2();
                transactionA.add(R.id.miWeb, fragmentA);
                transactionA.commit();
                linearLayout.setLayoutParams(params);
                linearLayout2.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.VISIBLE);
            }
        });
        ImageView herr11 = findViewById(R.id.herr11);
        herr11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                textoBusqueda.setVisibility(View.VISIBLE);
                busqueda1.setVisibility(View.VISIBLE);
                min.setVisibility(View.VISIBLE);
                max.setVisibility(View.GONE);
                textoBusqueda.setHint("Palabra a buscar en Google");
                // The search button reads mode 1 later. The bar opens now, but the web frame keeps
                // its current visibility until a search is run.
                indBusq = 1;
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.width = 600;
                linearLayout.setLayoutParams(params);
                linearLayout2.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.VISIBLE);
            }
        });
        ImageView herr12 = findViewById(R.id.herr12);
        herr12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                textoBusqueda.setVisibility(View.VISIBLE);
                busqueda1.setVisibility(View.VISIBLE);
                min.setVisibility(View.VISIBLE);
                max.setVisibility(View.GONE);
                textoBusqueda.setHint("Palabra a buscar en Google Académico");
                indBusq = 2;
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.width = 600;
                linearLayout.setLayoutParams(params);
                linearLayout2.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.VISIBLE);
            }
        });
        ImageView herr13 = findViewById(R.id.herr13);
        herr13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                textoBusqueda.setVisibility(View.VISIBLE);
                busqueda1.setVisibility(View.VISIBLE);
                min.setVisibility(View.VISIBLE);
                max.setVisibility(View.GONE);
                textoBusqueda.setHint("Palabra a buscar en Diccionario RAE");
                indBusq = 3;
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.width = 600;
                linearLayout.setLayoutParams(params);
                linearLayout2.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.VISIBLE);
            }
        });
        ImageView herr14 = findViewById(R.id.herr14);
        herr14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only resets the mode and opens the bar; unlike herr8, it saves no address.
                indBusq = 10;
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.width = 600;
                linearLayout.setLayoutParams(params);
                linearLayout2.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.VISIBLE);
            }
        });
        ImageView herr15 = findViewById(R.id.herr15);
        herr15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                indBusq = 10;
                // Fixed pages reset the mode to 10, so max, agrandar and achicar keep the query
                // box hidden for them.
                String abuscar = "https://www.preceden.com";
                VerFragment(600, abuscar);

            }
        });
        ImageView herr16 = findViewById(R.id.herr16);
        herr16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                indBusq = 10;
                String abuscar = "https://www.bibliatodo.com/la-biblia/version/Biblia-de-Jerusalen";
                VerFragment(600, abuscar);
            }
        });

        ImageView herr17 = findViewById(R.id.herr17);
        herr17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                textoBusqueda.setVisibility(View.VISIBLE);
                busqueda1.setVisibility(View.VISIBLE);
                min.setVisibility(View.VISIBLE);
                max.setVisibility(View.GONE);
                textoBusqueda.setHint("Palabra a buscar en BioDic");
                indBusq = 4;
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.width = 600;
                linearLayout.setLayoutParams(params);
                linearLayout2.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.VISIBLE);
            }
        });
        ImageView herr18 = findViewById(R.id.herr18);
        herr18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                indBusq = 10;
                String abuscar = "https://es.khanacademy.org/";
                VerFragment(600, abuscar);
            }
        });
        ImageView herr19 = findViewById(R.id.herr19);
        herr19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                indBusq = 10;
                String abuscar = "http://www.lenguaje.com/herramientasV2/sinonimos.html";
                VerFragment(600, abuscar);
            }
        });
        ImageView herr20 = findViewById(R.id.herr20);
        herr20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                indBusq = 10;
                String abuscar = "https://www.explorelearning.com";
                // This page opens at 850 pixels instead of the usual 600. medFragment takes that
                // value, so a later agrandar tap gives 950.
                VerFragment(850, abuscar);
            }
        });
        ImageView herr21 = findViewById(R.id.herr21);
        herr21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                indBusq = 10;
                String abuscar = "https://phet.colorado.edu/es_PE/simulations/category/physics";
                VerFragment(850, abuscar);
            }
        });
        ImageView herr22 = findViewById(R.id.herr22);
        herr22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                indBusq = 10;
                String abuscar = "https://www.biografiasyvidas.com/";
                VerFragment(600, abuscar);
            }
        });
        ImageView herr23 = findViewById(R.id.herr23);
        herr23.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                indBusq = 10;
                String abuscar = "https://dictionary.cambridge.org/es/";
                VerFragment(600, abuscar);
            }
        });
        //busquedaWeb
        busqueda1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The query text is appended to the site address exactly as typed.
                String abuscar = "";
                switch (indBusq) {
                    case 1:
                        abuscar = "https://www.google.com/search?q=" + textoBusqueda.getText().toString();
                        break;
                    case 2:
                        abuscar = "https://scholar.google.com.pe/scholar?hl=es&as_sdt=0%2C5&q=" + textoBusqueda.getText().toString();
                        break;
                    case 3:
                        abuscar = "http://dle.rae.es/srv/search?m=30&w=" + textoBusqueda.getText().toString();
                        break;
                    case 4:
                        abuscar = "https://www.biodic.net/?s=" + textoBusqueda.getText().toString();
                        break;
                    // In mode 10 no case matches, so abuscar stays empty and is still passed to
                    // VerFragment.
                    default:
                        break;
                }
                // All four search modes open the panel at width 600.
                VerFragment(600, abuscar);
            }

        });

        min.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                // Minimizing leaves a 120-pixel strip with the frame still visible and shows max
                // to restore it. medFragment is unchanged, so agrandar afterwards continues from
                // the last VerFragment width.
                params.width = 120;
                linearLayout.setLayoutParams(params);
                linearLayout.setLayoutParams(params);
                linearLayout2.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.VISIBLE);
                min.setVisibility(View.GONE);
                max.setVisibility(View.VISIBLE);
                textoBusqueda.setVisibility(View.GONE);
            }
        });
        max.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.width = 600;
                linearLayout.setLayoutParams(params);
                linearLayout.setLayoutParams(params);
                linearLayout2.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                min.setVisibility(View.VISIBLE);
                max.setVisibility(View.GONE);
                // Modes 1 to 3 bring back the bar and the query box; modes 4 and 10 keep the box
                // hidden. For example, after herr17 sets 4, the test 4 < 4 is false.
                if (indBusq < 4) {
                    linearLayout3.setVisibility(View.VISIBLE);
                    textoBusqueda.setVisibility(View.VISIBLE);
                } else {
                    textoBusqueda.setVisibility(View.GONE);
                }
            }
        });
        // Close collapses the panel to the 60-pixel rail and hides the web frame. The WebView and
        // its page remain for the next VerFragment call.
        cerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.width = 60;
                linearLayout.setLayoutParams(params);
                linearLayout2.setVisibility(View.VISIBLE);
                linearLayout3.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
            }
        });

        agrandar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Steps the width up by 100 from medFragment, for example from 600 to 700. Before
                // any VerFragment call medFragment is 0, so the first tap gives 100.
                medFragment += 100;
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.width = medFragment;
                linearLayout.setLayoutParams(params);
                linearLayout.setLayoutParams(params);
                linearLayout2.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                min.setVisibility(View.VISIBLE);
                max.setVisibility(View.GONE);

                if (indBusq < 4) {
                    linearLayout3.setVisibility(View.VISIBLE);
                    textoBusqueda.setVisibility(View.VISIBLE);
                } else {
                    textoBusqueda.setVisibility(View.GONE);
                }

            }
        });
        achicar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Steps the width down by 100 from medFragment, for example from 850 to 750, and
                // shows the same controls as agrandar.
                medFragment -= 100;
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.width = medFragment;
                linearLayout.setLayoutParams(params);
                linearLayout.setLayoutParams(params);
                linearLayout2.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                min.setVisibility(View.VISIBLE);
                max.setVisibility(View.GONE);

                if (indBusq < 4) {
                    linearLayout3.setVisibility(View.VISIBLE);
                    textoBusqueda.setVisibility(View.VISIBLE);
                } else {
                    textoBusqueda.setVisibility(View.GONE);
                }
            }

        });

    }

    @Override
    protected void onDestroy() {
        // This screen owns its connection (forceNew), so it is closed with the screen.
        socket.disconnect();
        socket.off();
        super.onDestroy();
    }

    /**
     * replace removes whatever fragment is in miArea1, including the one added in onCreate, and
     * puts a new PaginasEditarFragment5 in its place.
     */
    void Reemplazar() {

        FragmentManager fragmentManagerReemplazo = getFragmentManager();
        FragmentTransaction transactionReemplazo = fragmentManagerReemplazo.beginTransaction();

        PaginasEditarFragment5 fragmentReemplazo = new PaginasEditarFragment5();
        transactionReemplazo.replace(R.id.miArea1, fragmentReemplazo);
        transactionReemplazo.commit();

    }

    /**
     * Sets the panel width, records it in medFragment for agrandar and achicar, stores dir
     * through Curso and shows the stored address in a web view in the panel.
     */
    void VerFragment(int medida, String dir) {
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        params.width = medida;
        medFragment = medida;
        linearLayout.setLayoutParams(params);
        linearLayout2.setVisibility(View.GONE);
        linearLayout3.setVisibility(View.VISIBLE);
        Curso curso = new Curso();
        curso.setBusqueda1(dir, getApplicationContext());
        // The WebView is built on first use and then reused, so later pages load into the same
        // view and keep its history.
        if (web == null) {
            web = new WebView(this);
            // A plain WebViewClient keeps link navigation inside this view instead of handing it
            // to another app.
            web.setWebViewClient(new WebViewClient());
            frameLayout.addView(web);
        }
        // The page to load is read back from Curso rather than taken from dir directly, so it is
        // whatever Curso returns for the stored address.
        web.loadUrl(curso.getDirBusqueda1(getApplicationContext()));
        frameLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Draws a view into a new ARGB_8888 bitmap of the view's current size, at 4 bytes per pixel;
     * for example, 800 by 600 takes 1,920,000 bytes. A view not yet laid out has width or height
     * 0, and createBitmap throws.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view is laid out again at the origin using its layout-param size before draw, so the
        // drawing starts at the bitmap's top-left corner.
        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Saves a snapshot of the drawing board into slot cont. The board is found by id across the
     * whole activity, so only while a fragment containing it is attached. Otherwise nothing is
     * stored and contBitmap keeps its old value.
     */
    public void AlmacenarTemp(int cont) {

        Log.d("recCanvas",""+cont);
        Lienzo lienzo;
        try {
            lienzo = findViewById(R.id.boardview3);
            if (lienzo != null) {
                // contBitmap is set before the snapshot is taken. If drawing or the array store
                // throws, contBitmap already holds the new index while the slot keeps its old
                // bitmap; for example, cont 10 sets contBitmap to 10, then mBitmap[10] throws and
                // is logged below.
                contBitmap=cont;
                Bitmap bitmap = loadBitmapFromView(lienzo);
                mBitmap[cont] = bitmap;

            }

        } catch (Exception e) {
            // Any failure, such as a zero-size board or an index outside 0 to 9, is only logged,
            // and the caller is not told.
            Log.d("no guarda", "" + e);
        }
    }


}
