/*
 * Runs a page-editing screen for a student's book: the page is drawn on a Lienzo5 board, saved as
 * a PNG under the public Pictures folder and reported to a PHP backend. A socket.io connection
 * built in onCreate announces the student and listens for "pizarra" and "evaluacion" events that
 * move the student to other screens. Toolbar icons pick drawing colours, jump to a page via
 * Buscar, open a web search fragment or save via Guardar. A floating menu built by the herr10
 * handler offers photo, gallery, text and post-it actions. Saves upload the image through the
 * upload service when online, or append an entry to the Pendientes queue when offline.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Lienzo5;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most behaviour is wired inside onCreate as anonymous listeners that share the activity's fields,
 * so those fields act as state across listeners and the save methods.
 */
public class PaginasEditar5 extends AppCompatActivity {

    ImageView busqueda1,cerrar;
    EditText e,ed20;
    FrameLayout frameLayout;
    LinearLayout linearLayout1,linearLayout2,linearLayout3,linearLayout4;
    /**
     * mensajes holds the queue entry of the most recent online save, so the upload receiver's
     * onError can append it to Pendientes. post holds the last post-it text, which Guardar and
     * Guardar2 also send. pags and enl keep their initial empty value in this class, so they are
     * always sent empty.
     */
    String ruta="",mensajes="",nombreFoto="",name="",nombre_alum="",gradoSeccion="",cur="",pag="",us="",pags="",enl="",post="";
    /**
     * indBusq is set to 1 by herr11 and to 2 by herr12. contInsignia counts taps on the badge
     * icon, and its parity decides whether the toolbars show.
     */
    int indBusq,contInsignia;
    ImageView insignia;
    /**
     * mStackPosition2 counts herr1 taps between a page jump and the next one. imagen caches the
     * board's current page number. cont toggles the floating menu by parity. estado is 1 once a
     * colour tool has been used since the last save, and Buscar and onBackPressed use it to decide
     * whether to save first.
     */
    int mStackPosition=1,mStackPosition2=0,mStackPosition3=0,imagen=0,cont=0,estado=0;
    Button btn18,btn19,btn20,btn21,btn22,btn23,btn24,btn25,btn26;
    Socket socket;
    private static int TAKE_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.espacio);
        // The upload service namespace is assigned before anything else, so it is in place by the
        // time SubirFoto starts a MultipartUploadRequest.
        UploadService.NAMESPACE = "com.bradetro.mobile.appbook";
        // Writes "edicion" to the private file estadolec.txt, replacing any earlier reading state.
        setEstadoLectura("edicion", getApplicationContext());

        Context context=getApplicationContext();
        final Curso curso=new Curso();
        String puerto=curso.getPuerto(context);
        final Alumno al=new Alumno();
        final String nombre=al.getNombre_alum(context);
        Log.d("puerto por abrir",puerto);
        // forceNew gives this activity its own connection rather than a shared one, and
        // reconnection is off, so a dropped link stays down until the screen is recreated.
        IO.Options opts = new IO.Options();
        opts.forceNew = true;
        opts.reconnection = false;


        try {
           // The socket address is the backend URL with "/sda" removed, followed by ":" and the
           // course port. For example, a URL ending in "/sda" and port 3000 becomes the host plus
           // ":3000".
           socket= IO.socket(new Conexion().getUrl(context).replace("/sda", "")+":"+puerto, opts);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        socket.connect();

        // Register the new user with the server.
        socket.emit("new user", ""+nombre);

        // Socket callbacks do not run on the UI thread. Each handler therefore posts its work to
        // the main looper before touching activities or stored settings.
        socket.on("pizarra",  new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                Handler mainHandler = new Handler(getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];
                        String datos;
                        String curso; String pagina;
                        // The payload must carry "id", "curso" and "pagina". If any is missing,
                        // the event is dropped without changing the stored course or page.
                        try {
                            datos = data.getString("id");
                            curso=data.getString("curso");
                            pagina=data.getString("pagina");
                        } catch (JSONException e) {
                            return;
                        }

                        // The course and page are stored as active before either screen is
                        // started, so the next screen can read them.
                        Curso curso1=new Curso();
                        curso1.setCursoActivo(curso,getApplicationContext());
                        Paginas paginas=new Paginas();
                        paginas.setPaginaActiva(pagina,getApplicationContext());

                       // If the event is addressed to this student's name, PaginasEditar4 opens on
                       // top and this screen stays on the back stack. Any other id sends the
                       // student to Menu and closes this screen.
                       if(datos.equals(nombre))
                       {
                           Intent i=new Intent(PaginasEditar5.this,PaginasEditar4.class);
                           startActivity(i);
                       }
                       else
                       {
                           Intent i=new Intent(PaginasEditar5.this,Menu.class);
                           startActivity(i);
                           finish();
                       }

                    }
                };
                mainHandler.post(myRunnable);
            }
        });

        socket.on("evaluacion",  new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                Handler mainHandler = new Handler(getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The "id" field is only checked for presence; its value is not compared.
                        // Any well-formed event therefore opens Evaluacion for every connected
                        // student.
                        JSONObject data = (JSONObject) args[0];
                        try {
                            data.getString("id");

                        } catch (JSONException e) {
                            return;
                        }

                        Intent i=new Intent(PaginasEditar5.this,Evaluacion.class);
                        startActivity(i);

                    }
                };
                mainHandler.post(myRunnable);
            }
        });
        nombre_alum = al.getNombre_alum(context);

        // Builds a label of grade and section followed by " - " and the order number. For example,
        // grade "5", section "B" and number "12" give "5B - 12".
        gradoSeccion=al.getGrado(context)+al.getSeccion2(context)+" - "+al.getNum_orden(context);

        insignia=(ImageView)findViewById(R.id.insignia);
        busqueda1=(ImageView)findViewById(R.id.busquedaWeb);
        cerrar=(ImageView)findViewById(R.id.cerrar);

        e=(EditText)findViewById(R.id.texto);


        frameLayout=(FrameLayout)findViewById(R.id.miWeb);
        linearLayout1=(LinearLayout) findViewById(R.id.barraHerramientas);
        linearLayout2=(LinearLayout) findViewById(R.id.barraHerramientas2);
        linearLayout3=(LinearLayout) findViewById(R.id.barraBusqueda1);

        // Both toolbars, the search bar and the web frame start hidden. The badge icon reveals the
        // toolbars, and herr11 or herr12 reveals the search bar.
        linearLayout1.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.GONE);
        linearLayout3.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);

        insignia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contInsignia++;
                // Odd tap counts show both toolbars and even counts hide them. For example, tap 1
                // gives 1 (shown), tap 2 gives 2 (hidden) and tap 3 gives 3 (shown).
                if(contInsignia%2==1) {
                    linearLayout1.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.VISIBLE);
                }
                else
                {
                    linearLayout1.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                }
            }
        });

        busqueda1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String abuscar;

                abuscar=e.getText().toString();

                // The search text is stored through Curso before the fragment is created, so it is
                // already saved when PaginasEditarFragment starts.
                curso.setBusqueda1(abuscar,getApplicationContext());

                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction mostrar = fragmentManager.beginTransaction();
                // Both branches add the same PaginasEditarFragment, whatever indBusq holds. The
                // transaction uses add rather than replace, so each tap places another instance in
                // miWeb.
                if(indBusq == 1){
                    PaginasEditarFragment fm = new PaginasEditarFragment();
                    mostrar.add(R.id.miWeb, fm);
                    mostrar.commit();
                }
                else
                {
                    PaginasEditarFragment fm = new PaginasEditarFragment();
                    mostrar.add(R.id.miWeb, fm);
                    mostrar.commit();
                }

                frameLayout.setVisibility(View.VISIBLE);


            }
        });

        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the search bar and the web frame but leaves any added search fragments
                // attached.
                linearLayout3.setVisibility(View.GONE);

                frameLayout.setVisibility(View.GONE);
            }
        });
        ImageView herr1=(ImageView)findViewById(R.id.herr1);
        herr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap after a page jump brings mStackPosition2 to 1 and adds the
                // odd-numbered fragment (hoja_teoria). The next tap runs Buscar, which jumps to
                // the typed page, resets the counter to 0 and pops that fragment off the back
                // stack.
                mStackPosition2++;
                if (mStackPosition2 == 1)
                    addFragment();
                else {
                    Buscar();
                }
            }
        });

        ImageView herr3=(ImageView)findViewById(R.id.herr3);
        herr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colour tools herr3 to herr8 pass codes 2 to 7 to the board and set estado,
                // so the drawing is saved before a page jump or on back.
                estado=1;
                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(2);
            }
        });

        ImageView herr4=(ImageView)findViewById(R.id.herr4);
        herr4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado=1;
                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(3);
            }
        });

        ImageView herr5=(ImageView)findViewById(R.id.herr5);
        herr5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado=1;
                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(4);
            }
        });

        ImageView herr6=(ImageView)findViewById(R.id.herr6);
        herr6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado=1;
                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(5);
            }
        });

        ImageView herr7=(ImageView)findViewById(R.id.herr7);
        herr7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado=1;
                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(6);
            }
        });
        ImageView herr8=(ImageView)findViewById(R.id.herr8);
        herr8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado=1;
                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(7);
            }
        });
        ImageView herr9=(ImageView)findViewById(R.id.herr9);
        herr9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current page right away, whatever the value of estado, and leaves
                // estado unchanged.
                Guardar();

            }
        });

        ImageView herr11=(ImageView)findViewById(R.id.herr11);
        herr11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint and indBusq are set first; the search itself runs only when busqueda1
                // is tapped.
                e.setHint("Escriba la palabra o frase a buscar en Google");
                indBusq=1;
                linearLayout3.setVisibility(View.VISIBLE);

            }
        });
        ImageView herr12=(ImageView)findViewById(R.id.herr12);
        herr12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.setHint("Escriba la palabra a buscar en el diccionario");
                indBusq=2;
                linearLayout3.setVisibility(View.VISIBLE);

            }
        });

        // These buttons and the ed20 text field belong to the floating menu and start hidden. The
        // herr10 handler shows them, and Ocultar hides them.
        btn18=(Button)findViewById(R.id.btn18);
        btn18.setVisibility(View.GONE);
        btn19=(Button)findViewById(R.id.btn19);
        btn19.setVisibility(View.GONE);
        btn20=(Button)findViewById(R.id.btn20);
        btn20.setVisibility(View.GONE);
        btn21=(Button)findViewById(R.id.btn21);
        btn21.setVisibility(View.GONE);

        btn25=(Button)findViewById(R.id.btn25);
        btn25.setVisibility(View.GONE);
        btn26=(Button)findViewById(R.id.btn26);
        btn26.setVisibility(View.GONE);

        ed20=(EditText) findViewById(R.id.ed20);
        ed20.setVisibility(View.GONE);

        Button btn1=(Button)findViewById(R.id.btn1);


        // btn21 appears only when a stored image path is non-empty. Tapping it sends code 22 to
        // the board, clears the stored path and hides the button, so it acts once per stored
        // image.
        final Paginas paginas=new Paginas();
        String rutaImagen;
        rutaImagen=paginas.getRutaImagen(getApplicationContext());
        if(!rutaImagen.equals("")) {
            btn21.setVisibility(View.VISIBLE);
            btn21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(22);
                    paginas.setRutaImagen("",getApplicationContext());
                    btn21.setVisibility(View.GONE);
                }
            });
        }

        // Buttons btn1 to btn14 pass codes 8 to 21 to the board. Unlike the herr colour tools they
        // do not set estado, so they do not by themselves trigger a save before a page jump or on
        // back.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(8);
            }
        });

        Button btn2=(Button)findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(9);

            }
        });

        Button btn3=(Button)findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(10);

            }
        });
        Button btn4=(Button)findViewById(R.id.btn4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(11);

            }
        });

        Button btn5=(Button)findViewById(R.id.btn5);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(12);

            }
        });

        Button btn6=(Button)findViewById(R.id.btn6);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(13);


            }
        });

        Button btn7=(Button)findViewById(R.id.btn7);

        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(14);

            }
        });

        Button btn8=(Button)findViewById(R.id.btn8);

        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(15);

            }
        });

        Button btn9=(Button)findViewById(R.id.btn9);

        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(16);

            }
        });

        Button btn10=(Button)findViewById(R.id.btn10);
        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(17);

            }
        });

        Button btn11=(Button)findViewById(R.id.btn11);
        btn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(18);

            }
        });

        Button btn12=(Button)findViewById(R.id.btn12);
        btn12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(19);

            }
        });
        Button btn13=(Button)findViewById(R.id.btn13);
        btn13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(20);

            }
        });

        Button btn14=(Button)findViewById(R.id.btn14);
        btn14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Lienzo5) findViewById(R.id.boardview5)).CambiaColor(21);
            }
        });

        // Every tap saves the page through Guardar2 first, then toggles the menu. Odd counts show
        // the four action buttons and re-attach their listeners, and even counts hide them.
        ImageView fab=(ImageView)findViewById(R.id.herr10);
        fab.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       Guardar2();
                                       cont++;
                                       if(cont%2==1) {
                                           btn18.setVisibility(View.VISIBLE);
                                           btn18.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   Ocultar();
                                                   Lienzo5 b = (Lienzo5) findViewById(R.id.boardview5);
                                                   // The board's page number is stored as the active
                                                   // page before TomarFoto starts, so the camera screen
                                                   // knows which page it belongs to.
                                                   imagen = b.getImagen();
                                                   final Paginas paginas = new Paginas();
                                                   paginas.setPaginaActiva("" + imagen, getApplicationContext());

                                                   Intent i = new Intent(PaginasEditar5.this, TomarFoto.class);
                                                   startActivity(i);
                                               }
                                           });

                                           btn19.setVisibility(View.VISIBLE);
                                           btn19.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   Ocultar();
                                                   btn20.setVisibility(View.VISIBLE);
                                                   ed20.setVisibility(View.VISIBLE);
                                                   // btn20 has one listener at a time. Opening text
                                                   // entry here makes btn20 add plain text to the
                                                   // board, and opening btn26 afterwards replaces that
                                                   // with the post-it action.
                                                   btn20.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           String tx = ed20.getText().toString();
                                                           Lienzo5 aa = (Lienzo5) findViewById(R.id.boardview5);
                                                           aa.Agregar(tx);
                                                           ed20.setText("");
                                                           btn20.setVisibility(View.GONE);
                                                           ed20.setVisibility(View.GONE);
                                                       }
                                                   });
                                               }
                                           });

                                           btn25.setVisibility(View.VISIBLE);
                                           btn25.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   Ocultar();
                                                   Lienzo5 b = (Lienzo5) findViewById(R.id.boardview5);
                                                   // Same as the camera action, except that Galeria is
                                                   // opened instead of TomarFoto.
                                                   imagen = b.getImagen();

                                                   final Paginas paginas = new Paginas();
                                                   paginas.setPaginaActiva("" + imagen, getApplicationContext());

                                                   Intent i = new Intent(PaginasEditar5.this, Galeria.class);
                                                   startActivity(i);
                                               }
                                           });

                                           btn26.setVisibility(View.VISIBLE);
                                           btn26.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   Ocultar();
                                                   btn20.setVisibility(View.VISIBLE);
                                                   ed20.setVisibility(View.VISIBLE);

                                                   btn20.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {

                                                           // The text is kept in the post field, so later saves
                                                           // through Guardar or Guardar2 resend it as the
                                                           // postit parameter.
                                                           post=ed20.getText().toString();

                                                           Lienzo5 aa = (Lienzo5) findViewById(R.id.boardview5);
                                                           aa.CambiaFondo3(getApplicationContext());
                                                           aa.GuardaPostIt(post);
                                                           ed20.setText("");
                                                           btn20.setVisibility(View.GONE);
                                                           ed20.setVisibility(View.GONE);

                                                           Curso curso=new Curso();
                                                           Alumno alumno=new Alumno();
                                                           cur=curso.getCursoActivo2(getApplicationContext());
                                                           // The course value sent is the course name followed
                                                           // by the grade. pag uses the last page number cached
                                                           // in imagen, for example "p7.png" when imagen is 7.
                                                           cur=curso.Nombre(cur)+alumno.getGrado(getApplicationContext());
                                                           pag="p"+imagen+".png";
                                                           us=alumno.getId_alumno(getApplicationContext());

                                                           Conexion conexion = new Conexion();
                                                           String con=conexion.getUrl(getApplicationContext());
                                                           try {
                                                               // Only the post-it text is URL-encoded; course, page
                                                               // and user go into the query as they are. If
                                                               // encoding fails, con keeps the bare base URL and
                                                               // that is what Insertar requests.
                                                               con=con+"/controlador/insertarPublicacion2.php?curso="+cur+"&pagina="+pag+"&usuario="+us+"&paginas="+pags+"&enlace="+enl+"&postit="+URLEncoder.encode(post, "UTF-8");
                                                           } catch (UnsupportedEncodingException e) {
                                                               e.printStackTrace();
                                                           }
                                                           Insertar insertar = new Insertar();
                                                           insertar.execute(con);
                                                       }
                                                   });
                                               }
                                           });

                                       }
                                       else
                                       {
                                           Ocultar();
                                       }

                                   }
                               }

        );


        // Both starting fragments are added only on first creation, because the fragment manager
        // restores them on recreation. When restoring, both counters are read from the same
        // "position" key. Bundle.getInt returns 0 if that key was never written.
        if (savedInstanceState == null) {
            Fragment newFragment = SimpleFragment.newInstance(mStackPosition);

            FragmentTransaction ft = getFragmentManager().beginTransaction();

            ft.add(R.id.fragment1, newFragment).commit();
        } else {
            mStackPosition = savedInstanceState.getInt("position");
        }

        if (savedInstanceState == null) {
            // mStackPosition2 is 0 here, so SimpleFragment2 inflates visor2, the page viewer that
            // sits under the board.
            Fragment newFragment = SimpleFragment2.newInstance(mStackPosition2);

            getFragmentManager().beginTransaction().add(R.id.fragment2, newFragment).commit();
        } else {
            mStackPosition2 = savedInstanceState.getInt("position");
        }
    }


    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {

        getMenuInflater().inflate(R.menu.menu_new, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.materiales2) {
            Intent i = new Intent(this, Materiales2.class);
            startActivity(i);

        }

        if (id == R.id.mislibros) {
            Intent i = new Intent(this, MisLibros.class);
            startActivity(i);

        }

        if (id == R.id.inicio) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);

        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows the hoja5 layout. The number passed to newInstance is stored but does not change what
     * is inflated.
     */
    public static class SimpleFragment extends Fragment {
        int nNum;

        static SimpleFragment newInstance(int num) {
            SimpleFragment f = new SimpleFragment();
            Bundle args = new Bundle();
            args.putInt("num", num);
            f.setArguments(args);
            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            nNum = getArguments().getInt("num");

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View v = inflater.inflate(R.layout.hoja5, container, false);

            return v;
        }
    }

    /**
     * The number passed in chooses the layout: odd values inflate hoja_teoria and even values
     * inflate visor2. For example, 1 gives hoja_teoria and 0 gives visor2.
     */
    public static class SimpleFragment2 extends Fragment {
        int nNum;

        static SimpleFragment2 newInstance(int num) {
            SimpleFragment2 f = new SimpleFragment2();

            Bundle args = new Bundle();
            args.putInt("num2", num);
            f.setArguments(args);


            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            nNum = getArguments().getInt("num2");

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            if (nNum % 2 ==1)
            {
                View v = inflater.inflate(R.layout.hoja_teoria, container, false);

                return v;
            }

            final View v = inflater.inflate(R.layout.visor2, container, false);


            return v;

        }

    }


    /**
     * Uses replace with addToBackStack so that the popBackStack in Buscar undoes it and restores
     * the fragment that was there before.
     */
    void addFragment() {
        // Instantiate a new fragment.
        Fragment newFragment = SimpleFragment2.newInstance(mStackPosition2);

        // Replace the fragment in the activity, pushing this transaction
        // on to the back stack.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.fragment2, newFragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack(null);


        // Commit the transaction.
        ft.commit();
    }

    /**
     * Callbacks arrive only while the receiver is registered, which is between onResume and
     * onPause.
     */
    private final UploadServiceBroadcastReceiver uploadReceiver = new UploadServiceBroadcastReceiver() {
        @Override
        public void onProgress(final String uploadId, final int progress) {
        }

        @Override
        public void onProgress(String uploadId, long uploadedBytes, long totalBytes) {

        }

        @Override
        public void onError(String uploadId, Exception exception) {

            // The entry that failed is taken from mensajes, which holds only the most recent
            // online save. It is appended to the stored Pendientes text and then cleared, so one
            // failure event queues that entry once.
            Toast.makeText(getApplicationContext(), "Error en carga... almacenando en memoria\nEl archivo se enviará automáticamente", Toast.LENGTH_SHORT).show();
            String mensaje;

            Pendientes pe=new Pendientes();

            String men=pe.getPendientes(getApplicationContext());

            mensaje=men+mensajes;
            mensajes="";
            pe.setPendientes(mensaje,getApplicationContext());
            Toast.makeText(getApplicationContext(),"No se puede enviar archivo al servidor", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCompleted(final String uploadId, final int serverResponseCode, final byte[] serverResponseBody) {
            Toast.makeText(getApplicationContext(), serverResponseCode+" Carga Completa", Toast.LENGTH_SHORT).show();
        }




    };

    /**
     * Uploads the PNG saved at the path Guardar writes. The file is sent as part "picture" with a
     * "name" parameter, the request is retried up to 2 times, and progress shows as a
     * notification. Exceptions thrown while building the request are printed, and the method
     * returns true in every case.
     */
    public Boolean SubirFoto(final String dni, final String curso, String nombre) {
        try {

            Alumno alumno=new Alumno();
            String grado=alumno.getGrado(getApplicationContext());
            String rutaFoto;
            rutaFoto= Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES)+"/recursos"+grado+"/"+curso+"/"+nombre;
            Conexion cn=new Conexion();

            // The query carries the student id and the raw course folder name. The file name goes
            // separately in the multipart body.
            final String URL_SUBIRPICTURE=cn.getUrl(getApplicationContext())+"/upload.php?id="+dni+"&curso="+curso;
            Log.d("ruta",URL_SUBIRPICTURE);

            Log.d("ruta foto",rutaFoto);

            String uploadId= UUID.randomUUID().toString();
            new MultipartUploadRequest(getApplicationContext(), uploadId, URL_SUBIRPICTURE)
                    .addFileToUpload(rutaFoto, "picture")
                    .addParameter("name", nombre)
                    .setMaxRetries(2)
                    .setNotificationConfig(new UploadNotificationConfig())
                    .startUpload();

        } catch (Exception exc) {
            System.out.println(exc.getMessage()+" NO "+exc.getLocalizedMessage());
        }
        return true;
    }

    @Override

    protected void onResume() {
        super.onResume();
        uploadReceiver.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here is the counterpart of the registration in onResume; the receiver must
        // be registered exactly once while the activity is in the foreground.
        uploadReceiver.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // off() removes every listener registered in onCreate, so no further event can start
        // screens after the activity is gone.
        socket.disconnect();
        socket.off();
    }


    void Buscar() {

        // Saves the page being left first, but only if a colour tool was used since the last save.
        if(estado==1)
        {
            Guardar();
            estado=0;
        }

        EditText ed=(EditText)findViewById(R.id.numPag);
        String num=ed.getText().toString();
        // Accepts 1 to 9 digits only. The largest value, 999999999, fits in an int, so parseInt
        // cannot overflow. Empty or non-numeric input only shows a toast.
        if (!num.matches("[0-9]{1,9}"))
            Toast.makeText(getApplicationContext(), "INGRESE UN VALOR", Toast.LENGTH_LONG).show();
        else {
            int Num;
            Num = Integer.parseInt(num);

            Lienzo5 aa = (Lienzo5) findViewById(R.id.boardview5);
            Alumno al=new Alumno();
            Curso cu=new Curso();
            al.getId_alumno(getApplicationContext());
            String grado=al.getGrado(getApplicationContext());
            String curso=cu.getCursoActivo2(getApplicationContext());
            // The page folder is Pictures/recursos plus the grade, then the course. For example,
            // grade "5", course "X" and page 12 give Pictures/recursos5/X/p12.png.
            ruta = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES)+"/recursos"+grado+"/"+curso+"/";
            String nombre="p"+Num+".png";
            String nombre2=Num+".png";


            // Prefer the "p<n>.png" page; fall back to "<n>.png".
            if(aa.CambiaFondo(ruta+nombre)) {
                aa.CambiaFondo(ruta+nombre);

            }
            else
            {
                aa.CambiaFondo(ruta+nombre2);

            }

            mStackPosition2=0;

            // The board is told its new page number so that later saves write to the matching
            // file.
            aa.setImagen(Num);


            // Removes the fragment added by addFragment. This works together with resetting
            // mStackPosition2 above, so the next herr1 tap adds that fragment again.
            getFragmentManager().popBackStack();



        }
    }

    /**
     * Saves the current board as p<page>.png and reports it. A socket "publicar" event is sent
     * first, then the image is written. A post-it record is then sent through Insertar. Finally
     * the edit and reading-activity records are sent, or queued when there is no network.
     */
    void Guardar()
    {
        Alumno al=new Alumno();
        Curso cu=new Curso();
        String dni=al.getId_alumno(getApplicationContext());
        String grado=al.getGrado(getApplicationContext());
        String curso=cu.getCursoActivo2(getApplicationContext());
        Lienzo5 b = (Lienzo5) findViewById(R.id.boardview5);
        imagen = b.getImagen();
        // The file name comes from the board's current page. For example, page 7 writes p7.png and
        // overwrites any earlier save of that page.
        String nombre = "p" + imagen + ".png";


        String ruta_fotos;
        ruta_fotos = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/";

        ruta_fotos=ruta_fotos+curso+"/";
        File file2 = new File(ruta_fotos);
        Log.d("rutaFotos",ruta_fotos);

        // Creates the grade and course folders if they are missing. The result is not checked, so
        // a failure only surfaces as an IOException when the stream is opened.
        file2.mkdirs();

        String file = ruta_fotos + nombre;

        File mi_foto = new File(file);

        // The "publicar" message is dni, course and file name joined by "#". It is emitted before
        // the file exists on disk.
        socket.emit("publicar", dni+"#"+curso+"#"+nombre);

        try {
            Lienzo5 a = (Lienzo5) findViewById(R.id.boardview5);
            a.setDrawingCacheEnabled(true);
            a.buildDrawingCache();

            // Copies the board's drawing cache into a new bitmap and draws the board onto it
            // again. The PNG quality value 50 has no effect, because PNG compression is lossless.
            Bitmap bitmap = Bitmap.createBitmap(a.getDrawingCache());
            Canvas canvas = new Canvas(bitmap);

            a.draw(canvas);

            FileOutputStream out = new FileOutputStream(mi_foto);

            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);

            out.flush();
            out.close();
            String seccion,codigo_pag,fecha,hora;


            String nombre_curso=cu.Nombre(curso)+grado;
            String id_alumno=al.getId_alumno(getApplicationContext());
            seccion=al.getSeccion2(getApplicationContext());
            codigo_pag="p"+imagen+".png";
            Conexion cn=new Conexion();
            String Miurl=cn.getUrl(getApplicationContext());

            Date date = new Date();

            final DateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
            hora=""+hourFormat.format(date);
            Log.d("hora",hora);

            final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            fecha=""+dateFormat.format(date)+"";
            Log.d("fecha",fecha);

            Conexion conexion = new Conexion();
            String con=conexion.getUrl(getApplicationContext());
            // Sends the page together with the last post-it text. post stays empty until a post-it
            // has been entered in this activity.
            con=con+"/controlador/insertarPublicacion2.php?curso="+nombre_curso+"&pagina="+codigo_pag+"&usuario="+id_alumno+"&paginas=&enlace=&postit="+URLEncoder.encode(post, "UTF-8");
            Insertar insertar = new Insertar();
            insertar.execute(con);
            String ruta3=Miurl+"/controlador/insertarPublicacion.php?codigo_pag="+codigo_pag+"&curso="+nombre_curso+"&id_alumno="+id_alumno+"&fecha_edit="+fecha+"&hora="+hora+"&grado="+grado+"&seccion="+seccion;
            String ruta4=Miurl+"/controlador/insertarActividadTablet.php?tipo=Lectura_libro&curso="+nombre_curso+"&vista="+codigo_pag+"&id_alumno="+id_alumno+"&grado="+grado+"&seccion="+seccion+"&fecha="+fecha+"&hora="+hora;

            ConnectivityManager connMgr = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo2 = connMgr.getActiveNetworkInfo();
            if (networkInfo2 != null && networkInfo2.isConnected()) {
                // The queue entry format is id&course&page&URL followed by "#". The URL itself
                // contains "&" separators, and the trailing "#" separates entries in the
                // Pendientes text.
                mensajes=id_alumno+"&"+curso+"&"+codigo_pag+"&"+ruta3+"#";
                // When online, both records go to the board's Escribir2 before the image upload
                // starts. The entry stays in mensajes so the upload receiver can queue it if the
                // upload fails.
                a.Escribir2(ruta3);
                a.Escribir2(ruta4);
                SubirFoto(id_alumno,curso,codigo_pag);
                Toast.makeText(getApplicationContext(), "Enviando archivo", Toast.LENGTH_SHORT).show();

            } else {
                // Offline: queue the message to be sent later.
                mensajes=id_alumno+"&"+curso+"&"+codigo_pag+"&"+ruta3+"#";

                String men;

                Pendientes pe=new Pendientes();

                men=pe.getPendientes(getApplicationContext());

                // When offline, the entry is appended to the stored Pendientes text and mensajes
                // is cleared. Ruta4, the reading-activity record, is not queued.
                pe.setPendientes(men+mensajes,getApplicationContext());
                mensajes="";
                Toast.makeText(getApplicationContext(), "No se puede enviar archivo al servidor", Toast.LENGTH_SHORT).show();


            }

        } catch (IOException ex) {
            Log.e("ERROR ", "Error:" + ex);
        }
    }

    /**
     * Follows the same steps as Guardar but sends only the edit record, not the reading-activity
     * record. The floating menu calls it on every tap, before toggling its buttons.
     */
    void Guardar2()
    {
        Alumno al=new Alumno();
        Curso cu=new Curso();
        String dni=al.getId_alumno(getApplicationContext());
        String grado=al.getGrado(getApplicationContext());
        String curso=cu.getCursoActivo2(getApplicationContext());
        Lienzo5 b = (Lienzo5) findViewById(R.id.boardview5);
        imagen = b.getImagen();
        String nombre = "p" + imagen + ".png";


        String ruta_fotos;
        ruta_fotos = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/";

        ruta_fotos=ruta_fotos+curso+"/";
        File file2 = new File(ruta_fotos);

        file2.mkdirs();

        String file = ruta_fotos + nombre;

        File mi_foto = new File(file);

        socket.emit("publicar", dni+"#"+curso+"#"+nombre);

        try {
            Lienzo5 a = (Lienzo5) findViewById(R.id.boardview5);
            a.setDrawingCacheEnabled(true);
            a.buildDrawingCache();

            Bitmap bitmap = Bitmap.createBitmap(a.getDrawingCache());
            Canvas canvas = new Canvas(bitmap);

            a.draw(canvas);

            FileOutputStream out = new FileOutputStream(mi_foto);

            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);

            out.flush();
            out.close();
            String seccion,codigo_pag,fecha,hora;


            String nombre_curso=cu.Nombre(curso)+grado;
            String id_alumno=al.getId_alumno(getApplicationContext());
            seccion=al.getSeccion2(getApplicationContext());
            codigo_pag="p"+imagen+".png";
            Conexion cn=new Conexion();
            String Miurl=cn.getUrl(getApplicationContext());

            Date date = new Date();

            final DateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
            hora=""+hourFormat.format(date)+"";
            Log.d("hora",hora);

            final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            fecha=""+dateFormat.format(date)+"";
            Log.d("fecha",fecha);

            Conexion conexion = new Conexion();
            String con=conexion.getUrl(getApplicationContext());
            con=con+"/controlador/insertarPublicacion2.php?curso="+nombre_curso+"&pagina="+codigo_pag+"&usuario="+id_alumno+"&paginas=&enlace=&postit="+URLEncoder.encode(post, "UTF-8");
            Insertar insertar = new Insertar();
            insertar.execute(con);
            String ruta3=Miurl+"/controlador/insertarPublicacion.php?codigo_pag="+codigo_pag+"&curso="+nombre_curso+"&id_alumno="+id_alumno+"&fecha_edit="+fecha+"&hora="+hora+"&grado="+grado+"&seccion="+seccion;

            ConnectivityManager connMgr = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo2 = connMgr.getActiveNetworkInfo();
            if (networkInfo2 != null && networkInfo2.isConnected()) {
                mensajes=id_alumno+"&"+curso+"&"+codigo_pag+"&"+ruta3+"#";
                a.Escribir2(ruta3);
                SubirFoto(id_alumno,curso,codigo_pag);
                Toast.makeText(getApplicationContext(), "Enviando archivo", Toast.LENGTH_SHORT).show();

            } else {
                // Offline: queue the message to be sent later.
                mensajes=id_alumno+"&"+curso+"&"+codigo_pag+"&"+ruta3+"#";

                String men;

                Pendientes pe=new Pendientes();

                men=pe.getPendientes(getApplicationContext());

                pe.setPendientes(men+mensajes,getApplicationContext());
                mensajes="";
                Toast.makeText(getApplicationContext(), "No se puede enviar archivo al servidor", Toast.LENGTH_SHORT).show();


            }



        } catch (IOException ex) {
            Log.e("ERROR ", "Error:" + ex);
        }
    }

    /**
     * Sends one backend request off the UI thread. doInBackground passes the URL to
     * ConsultasBD.Consulta, and onPostExecute only logs the response.
     */
    public class Insertar extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            ConsultasBD bd=new ConsultasBD();
            String datCursos=bd.Consulta(params[0]);
            Log.d("env",params[0]);

            return datCursos;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.d("dato result",result);
        }
    }

    /**
     * Hides the floating menu buttons. The ed20 field is left as it is, so an open text entry
     * keeps showing until btn20 is tapped.
     */
    void Ocultar()
    {
        btn18.setVisibility(View.GONE);
        btn19.setVisibility(View.GONE);
        btn20.setVisibility(View.GONE);
        btn21.setVisibility(View.GONE);

        // btn22-btn24 are never looked up in this activity
        if (btn22 != null) btn22.setVisibility(View.GONE);
        if (btn23 != null) btn23.setVisibility(View.GONE);
        if (btn24 != null) btn24.setVisibility(View.GONE);
        btn25.setVisibility(View.GONE);
        btn26.setVisibility(View.GONE);
    }

    /**
     * The file is opened in MODE_PRIVATE, which replaces earlier content instead of appending.
     * IOExceptions are swallowed, so a failed write leaves no trace.
     */
    public void setEstadoLectura(String estadoLectura, Context context) {
        try{

            Log.d("estadolec",estadoLectura);

            FileOutputStream fout1 = context.openFileOutput("estadolec.txt",Context.MODE_PRIVATE);

            fout1.write(estadoLectura.getBytes());
            fout1.close();
        }catch(IOException e){}

    }


    @Override
    public void onBackPressed() {

        // Saves unsaved colour-tool drawing before leaving. It then opens MisLibros and finishes
        // without calling super, so back always goes to MisLibros rather than the previous screen.
        if(estado==1)
        {
            Guardar();
            estado=0;
        }

        Intent i = new Intent(this, MisLibros.class);
        startActivity(i);
        finish();


    }

}
