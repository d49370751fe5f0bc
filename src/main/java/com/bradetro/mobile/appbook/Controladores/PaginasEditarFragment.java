/*
 * Hosts an editing screen where a student marks up a page image on a Lienzo canvas, adds photos,
 * gallery images, text and post-it notes, and saves the result. onCreateView reads the student and
 * course from local storage, opens a Socket.IO connection, wires each toolbar control to the
 * canvas and adds two child fragments. Saving renders the canvas to a PNG under the public
 * Pictures folder, sends server requests through the Insertar task and starts a multipart upload
 * whose outcome reaches uploadReceiver. When the device is offline, or an upload fails while the
 * receiver is registered, the request record is appended to the Pendientes store instead. Fields
 * such as imagen, post and mensajes carry state between the click handlers, Guardar and the upload
 * receiver.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Fragment;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Lienzo;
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

/**
 * onCreateView must run before any handler or save method, since they all find the canvas through
 * the view field. uploadReceiver only hears uploads while the fragment is between onResume and
 * onPause.
 */
public class PaginasEditarFragment extends Fragment {

    private static int TAKE_PICTURE = 1;
    Socket socket;
    ImageView insignia;
    LinearLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4;
    /**
     * Folder of the page images for the active grade and course, ending in a slash. Buscar sets it
     * and then joins it with a file name such as p7.png.
     */
    String ruta = "";
    /**
     * Pending-request record from the last Guardar or Guardar2 that found a network.
     * uploadReceiver.onError appends it to Pendientes and clears it, so the record of a failed
     * upload is stored for later.
     */
    String mensajes = "";
    String nombreFoto = "";
    String name = "";
    String nombre_alum = "";
    String gradoSeccion = "";
    String cur = "";
    String pag = "";
    String us = "";
    /**
     * pags and enl go out as the paginas and enlace parameters of the post-it request. Nothing in
     * this class assigns them, so they are sent as empty values.
     */
    String pags = "";
    String enl = "";
    /**
     * Text of the last post-it. Guardar and Guardar2 also send it URL-encoded, so a page saved
     * after a post-it carries that same text.
     */
    String post = "";
    /**
     * mStackPosition numbers the fragment in fragment1. mStackPosition2 counts herr1 taps: 1 opens
     * the search fragment, and any higher value runs Buscar, which sets the counter back to 0.
     */
    int mStackPosition = 1;
    int mStackPosition2 = 0;
    int mStackPosition3 = 0;
    /**
     * imagen caches the page number last read from the canvas. cont and contInsignia count taps:
     * odd counts show a menu and even counts hide it.
     */
    int imagen = 0, cont = 0, contInsignia = 0, estado = 0;
    int contBitmap = 0;
    Button btn18, btn19, btn20, btn21, btn22, btn23, btn25, btn26;
    View view;
    EditText e, ed20;
    TextView txt;
    ImageView busqueda1, cerrar;
    FrameLayout frameLayout;
    /**
     * Ten canvas snapshots filled by AlmacenarTemp at indexes 0 to 9. contBitmap keeps the index
     * last requested.
     */
    Bitmap[] mBitmap = new Bitmap[10];
    int indBusq;

    {
        // Array slots are null by default. These lines only make the empty starting state
        // explicit.
        mBitmap[0] = null;
        mBitmap[1] = null;
        mBitmap[2] = null;
        mBitmap[3] = null;
        mBitmap[4] = null;
        mBitmap[5] = null;
        mBitmap[6] = null;
        mBitmap[7] = null;
        mBitmap[8] = null;
        mBitmap[9] = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout must be inflated into the field first, because every handler below, and
        // Buscar, Guardar, Guardar2 and AlmacenarTemp, find the Lienzo with view.findViewById.
        view = inflater.inflate(R.layout.lienzo, container, false);
        UploadService.NAMESPACE= "com.bradetro.mobile.appbook";
        // The second assignment replaces the first, so UploadService keeps this namespace.
        UploadService.NAMESPACE= "galindo.acme.com.appbook";

        // Overwrites estadolec.txt with edicion each time the view is built.
        setEstadoLectura("edicion", getActivity());

        Context miContexto = getActivity();
        Curso ca = new Curso();
        String puerto = ca.getPuerto(miContexto);
        ca.getCursoActivo2(miContexto);

        Alumno per = new Alumno();
        per.getNombre_alum(miContexto);
        per.getGrado(miContexto);

        Log.d("puerto por abrir", puerto);
        nombre_alum = per.getNombre_alum(miContexto);

        // If the three reads return 3, A and 12, the label is 3A - 12.
        gradoSeccion = per.getGrado(miContexto)
                + per.getSeccion2(miContexto) + " - "
                + per.getNum_orden(miContexto);

        try {
            socket = IO.socket(new Conexion().getUrl(miContexto).replace("/sda", "") + ":8012");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // No event handlers are registered on the socket in this class.
        socket.connect();

        insignia = (ImageView) view.findViewById(R.id.insignia);
        linearLayout1 = (LinearLayout) view.findViewById(R.id.barraHerramientas);
        linearLayout2 = (LinearLayout) view.findViewById(R.id.barraHerramientas2);
        linearLayout3 = (LinearLayout) view.findViewById(R.id.bloqueTexto);
        // Both toolbars and the text block start hidden; tapping the insignia reveals the
        // toolbars.
        linearLayout1.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.GONE);
        linearLayout3.setVisibility(View.GONE);
        insignia.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                contInsignia++;
                // Taps 1, 3 and 5 open the toolbars, and taps 2 and 4 close them.
                if (contInsignia % 2 == 1) {
                    linearLayout1.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.VISIBLE);

                } else {
                    linearLayout1.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);

                }
                // As in PaginasEditar: the first tap keeps the page as it is, which herr11 goes
                // back to.
                if (contInsignia == 1) {
                    Lienzo l = (Lienzo) view.findViewById(R.id.boardview3);
                    l.EnviarCanvas();
                }
            }
        });

        ImageView herr1 = (ImageView) view.findViewById(R.id.herr1);
        herr1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                mStackPosition2++;

                // The first tap opens the page-search fragment, and the next tap reads its page
                // number through Buscar. On success Buscar resets the counter, so the cycle starts
                // over. An invalid number leaves the counter raised, so further taps keep calling
                // Buscar.
                if (mStackPosition2 == 1) {
                    addFragment();
                } else {
                    Buscar();
                }


            }
        });

        ImageView herr3 = (ImageView) view.findViewById(R.id.herr3);
        herr3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The images herr3 to herr8 pass codes 2 to 7 to Lienzo.CambiaColor, and each
                // first sets estado to 1. The codes are forwarded unchanged.
                estado = 1;
                Lienzo l = (Lienzo) view.findViewById(R.id.boardview3);
                l.CambiaColor(2);
            }
        });

        ImageView herr4 = (ImageView) view.findViewById(R.id.herr4);
        herr4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                estado = 1;

                Lienzo l = (Lienzo) view.findViewById(R.id.boardview3);
                l.CambiaColor(3);
            }
        });

        ImageView herr5 = (ImageView) view.findViewById(R.id.herr5);
        herr5.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo l = (Lienzo) view.findViewById(R.id.boardview3);
                l.CambiaColor(4);
            }
        });

        ImageView herr6 = (ImageView) view.findViewById(R.id.herr6);
        herr6.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo l = (Lienzo) view.findViewById(R.id.boardview3);
                l.CambiaColor(5);
            }
        });

        ImageView herr7 = (ImageView) view.findViewById(R.id.herr7);
        herr7.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo l = (Lienzo) view.findViewById(R.id.boardview3);
                l.CambiaColor(6);
            }
        });

        ImageView herr8 = (ImageView) view.findViewById(R.id.herr8);
        herr8.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                estado = 1;
                Lienzo l = (Lienzo) view.findViewById(R.id.boardview3);
                l.CambiaColor(7);
            }
        });

        ImageView herr9 = (ImageView) view.findViewById(R.id.herr9);
        herr9.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Guardar renders, stores and sends the current page.
                Guardar();

            }
        });
        ImageView herr11 = (ImageView) view.findViewById(R.id.herr11);
        herr11.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo l = (Lienzo) view.findViewById(R.id.boardview3);
                // Delegates the undo step to the Lienzo.
                l.Retroceder();

            }
        });

        btn18 = (Button) view.findViewById(R.id.btn18);
        // The attachment buttons, the confirm button btn20 and its field ed20 start hidden until
        // the herr10 menu or one of its actions shows them.
        btn18.setVisibility(View.GONE);

        btn19 = (Button) view.findViewById(R.id.btn19);
        btn19.setVisibility(View.GONE);

        btn20 = (Button) view.findViewById(R.id.btn20);
        btn20.setVisibility(View.GONE);

        btn21 = (Button) view.findViewById(R.id.btn21);
        btn21.setVisibility(View.GONE);

        btn25 = (Button) view.findViewById(R.id.btn25);
        btn25.setVisibility(View.GONE);

        btn26 = (Button) view.findViewById(R.id.btn26);
        btn26.setVisibility(View.GONE);

        btn22 = (Button) view.findViewById(R.id.btn22);
        btn22.setVisibility(View.GONE);

        ed20 = (EditText) view.findViewById(R.id.ed20);
        ed20.setVisibility(View.GONE);
        Button btn1 = (Button) view.findViewById(R.id.btn1);
        btn1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) view.findViewById(R.id.boardview3);
                // Buttons btn1 to btn14 pass codes 8 to 21, in order, to CambiaColor. With herr3
                // to herr8 and btn21's code 22, the calls cover every code from 2 to 22.
                a.CambiaColor(8);

            }
        });
        Button btn2 = (Button) view.findViewById(R.id.btn2);
        btn2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) view.findViewById(R.id.boardview3);
                a.CambiaColor(9);

            }
        });
        Button btn3 = (Button) view.findViewById(R.id.btn3);
        btn3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) view.findViewById(R.id.boardview3);
                a.CambiaColor(10);

            }
        });
        Button btn4 = (Button) view.findViewById(R.id.btn4);
        btn4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) view.findViewById(R.id.boardview3);
                a.CambiaColor(11);

            }
        });
        Button btn5 = (Button) view.findViewById(R.id.btn5);
        btn5.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) view.findViewById(R.id.boardview3);
                a.CambiaColor(12);

            }
        });
        Button btn6 = (Button) view.findViewById(R.id.btn6);
        btn6.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) view.findViewById(R.id.boardview3);
                a.CambiaColor(13);

            }
        });
        Button btn7 = (Button) view.findViewById(R.id.btn7);
        btn7.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) view.findViewById(R.id.boardview3);
                a.CambiaColor(14);

            }
        });
        Button btn8 = (Button) view.findViewById(R.id.btn8);
        btn8.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) view.findViewById(R.id.boardview3);
                a.CambiaColor(15);

            }
        });
        Button btn9 = (Button) view.findViewById(R.id.btn9);
        btn9.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) view.findViewById(R.id.boardview3);
                a.CambiaColor(16);

            }
        });
        Button btn10 = (Button) view.findViewById(R.id.btn10);
        btn10.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) view.findViewById(R.id.boardview3);
                a.CambiaColor(17);

            }
        });
        Button btn11 = (Button) view.findViewById(R.id.btn11);
        btn11.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) view.findViewById(R.id.boardview3);
                a.CambiaColor(18);

            }
        });
        Button btn12 = (Button) view.findViewById(R.id.btn12);
        btn12.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) view.findViewById(R.id.boardview3);
                a.CambiaColor(19);

            }
        });
        Button btn13 = (Button) view.findViewById(R.id.btn13);
        btn13.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) view.findViewById(R.id.boardview3);
                a.CambiaColor(20);

            }
        });
        Button btn14 = (Button) view.findViewById(R.id.btn14);
        btn14.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Lienzo a = (Lienzo) view.findViewById(R.id.boardview3);
                a.CambiaColor(21);

            }
        });
        final ImageView fab = (ImageView) view.findViewById(R.id.herr10);
        fab.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listeners are bound again on every opening tap. Each setOnClickListener
                // replaces the earlier listener, so reopening the menu does not stack handlers.
                cont++;
                if (cont % 2 == 1) {
                    btn18.setVisibility(View.VISIBLE);
                    btn18.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The menu closes before leaving. The canvas page number is stored as
                            // the active page before TomarFoto starts.
                            Ocultar();
                            Intent i = new Intent(getActivity(), TomarFoto.class);
                            Lienzo b = (Lienzo) view.findViewById(R.id.boardview3);
                            imagen = b.getImagen();
                            Paginas page1 = new Paginas();
                            page1.setPaginaActiva(imagen + "", getActivity());
                            startActivity(i);
                        }
                    });

                    btn19.setVisibility(View.VISIBLE);
                    btn19.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Ocultar();
                            linearLayout3.setVisibility(View.VISIBLE);
                            btn20.setVisibility(View.VISIBLE);
                            ed20.setVisibility(View.VISIBLE);
                            // btn20 is shared between this handler and the post-it handler, which
                            // each rebind it. It does whatever the last tapped of btn19 or btn26
                            // set up.
                            btn20.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String tx = ed20.getText().toString();

                                    Lienzo c = (Lienzo) view.findViewById(R.id.boardview3);
                                    // Adds the typed text to the canvas, then clears the field and
                                    // hides the input block. An empty field still adds an empty
                                    // string.
                                    c.Agregar(tx);
                                    ed20.setText("");
                                    btn20.setVisibility(View.GONE);
                                    ed20.setVisibility(View.GONE);
                                    linearLayout3.setVisibility(View.GONE);

                                }
                            });
                        }
                    });

                    btn25.setVisibility(View.VISIBLE);
                    btn25.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Ocultar();
                            Intent i = new Intent(getActivity(), Galeria.class);
                            Lienzo b = (Lienzo) view.findViewById(R.id.boardview3);
                            imagen = b.getImagen();
                            Paginas paginas = new Paginas();
                            paginas.setPaginaActiva(imagen + "", getActivity());
                            // As with the camera, the active page is stored before Galeria starts.
                            startActivity(i);
                        }
                    });

                    btn26.setVisibility(View.VISIBLE);
                    btn26.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Ocultar();
                            // Unlike the text path, this one shows only the button and field, not
                            // linearLayout3.
                            btn20.setVisibility(View.VISIBLE);
                            ed20.setVisibility(View.VISIBLE);
                            btn20.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    post = ed20.getText().toString();
                                    Lienzo aa = (Lienzo) view.findViewById(R.id.boardview3);
                                    // The background change and the note text both go to the
                                    // canvas before the note is sent to the server.
                                    aa.CambiaFondo3(getActivity());
                                    aa.GuardaPostIt(post);
                                    ed20.setText("");
                                    btn20.setVisibility(View.GONE);
                                    ed20.setVisibility(View.GONE);

                                    //Subir la publicacion tipo Post-it
                                    Curso curso = new Curso();
                                    Alumno alumno = new Alumno();
                                    cur = curso.getCursoActivo2(getActivity());
                                    //nombre de curso
                                    cur = curso.Nombre(cur) + alumno.getGrado(getActivity());
                                    // imagen is not refreshed here. It holds the page last read by
                                    // btn18, btn25, Guardar or Guardar2, and it is 0, giving
                                    // p0.png, if none of them has run.
                                    pag = "p" + imagen + ".png";
                                    us = alumno.getId_alumno(getActivity());
                                    Conexion conexion = new Conexion();
                                    String con = conexion.getUrl(getActivity());
                                    try {
                                        // Only the post text is URL-encoded; cur, pag and us are
                                        // inserted as they are. UTF-8 is always supported in Java,
                                        // so the catch is not reached in practice.
                                        con = con + "/controlador/insertarPublicacion2.php?curso=" + cur + "&pagina=" + pag + "&usuario=" + us + "&paginas=" + pags + "&enlace=" + enl + "&postit=" + URLEncoder.encode(post, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }

                                    Insertar g = new Insertar();
                                    // Insertar sends the request in the background, and its result
                                    // is only logged.
                                    g.execute(con);
                                }
                            });
                        }
                    });

                    btn22.setVisibility(View.VISIBLE);
                    btn22.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Ocultar();

                            // Opens Materiales2 without storing the page number, unlike the camera
                            // and gallery paths.
                            Intent i = new Intent(getActivity(), Materiales2.class);
                            startActivity(i);

                        }


                    });

                } else {
                    // An even tap hides the attachment buttons again.
                    Ocultar();
                }
            }
        });

        // Add the initial two fragments.
        if (savedInstanceState == null) {
            // This runs only on first creation. After recreation the FragmentManager restores
            // child fragments itself, so adding them again would duplicate them.
            Fragment newFragment = SimpleFragment.newInstance(mStackPosition);
            getFragmentManager().beginTransaction()
                    .add(R.id.fragment1, newFragment)
                    .commit();
        } else {
            // Both restore branches read the same position key, so mStackPosition and
            // mStackPosition2 hold the same value after recreation.
            mStackPosition = savedInstanceState.getInt("position");
        }

        if (savedInstanceState == null) {
            // The fragment starts with number 0, the value mStackPosition2 has before any herr1
            // tap.
            Fragment newFragment = SimpleFragment2.newInstance(mStackPosition2);
            getFragmentManager().beginTransaction()
                    .add(R.id.fragment2, newFragment)
                    .commit();
        } else {
            mStackPosition2 = savedInstanceState.getInt("position");
        }
        return view;

    }

    /**
     * herr1 calls this when mStackPosition2 has just become 1, so the new fragment gets number 1.
     * The back-stack entry is what lets Buscar close it with popBackStack, and the fade transition
     * applies to the swap.
     */
    void addFragment() {
        // Instantiate a new fragment.
        Fragment newFragment = PaginasEditar.SimpleFragment2.newInstance(mStackPosition2);


        // Replace the fragment, pushing this transaction on to the back stack.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.fragment2, newFragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack(null);
        ft.commit();


    }


    public static class SimpleFragment2 extends Fragment {
        int nNum;

        /**
         * Create a new instance, providing "num2" as an argument.
         */
        static PaginasEditar.SimpleFragment2 newInstance(int num) {
            PaginasEditar.SimpleFragment2 f = new PaginasEditar.SimpleFragment2();

            // Supply num input as an argument.
            Bundle args = new Bundle();
            // The number travels in the arguments Bundle because the framework keeps arguments
            // across fragment recreation.
            args.putInt("num2", num);
            f.setArguments(args);

            return f;
        }

        /**
         * When creating, retrieve this instance's number from its arguments.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Reads back the key newInstance stored. The Bundle is restored after recreation, so
            // nNum survives it.
            nNum = getArguments().getInt("num2");
        }

        /**
         * Odd instance numbers show the hoja_teoria layout, even ones visor2.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // The initial number 0 gives visor2, and number 1 gives hoja_teoria.
            if (nNum % 2 == 1) {
                View v = inflater.inflate(R.layout.hoja_teoria, container, false);
                return v;
            } else {
                View v = inflater.inflate(R.layout.visor2, container, false);
                return v;
            }
        }
    }

    public static class SimpleFragment extends Fragment {
        int nNum;

        /**
         * Create a new instance, providing "num" as an argument.
         */
        static PaginasEditar.SimpleFragment newInstance(int num) {
            PaginasEditar.SimpleFragment f = new PaginasEditar.SimpleFragment();

            Bundle args = new Bundle();
            // Same pattern as SimpleFragment2, but under the key num.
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
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // The layout is hoja for every nNum.
            View v = inflater.inflate(R.layout.hoja, container, false);
            return v;
        }
    }


    /**
     * Uploads the PNG that Guardar wrote, rebuilding its path with the same rule:
     * Pictures/recursos plus grade, then course, then file name. The request carries the file as
     * the picture part plus a name parameter, and allows up to two retries. It returns true
     * whenever it returns, even after an Exception, which is only printed; the real outcome
     * reaches uploadReceiver.
     */
    public Boolean SubirFoto(String dni, String curso, String nombre) {
        try {
            Alumno al = new Alumno();
            String grado = al.getGrado(getActivity());

            String rutaFoto = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/" + curso + "/" + nombre;
            Conexion cn = new Conexion();
            // The id and course go into the query unencoded.
            String URL_SUBIRPICTURE = cn.getUrl(getActivity()) + "/upload.php?id=" + dni + "&curso=" + curso;
            Log.d("ruta", URL_SUBIRPICTURE);
            Log.d("ruta foto", rutaFoto);
            final String uploadId =
                    UUID.randomUUID().toString();
            new MultipartUploadRequest(getActivity(), uploadId, URL_SUBIRPICTURE)
                    .addFileToUpload(rutaFoto, "picture") //Adding file
                    .addParameter("name", nombre) //Adding text parameter to the request
                    .setMaxRetries(2)
                    .setNotificationConfig(new UploadNotificationConfig())
                    .startUpload(); //Starting the upload

        } catch (Exception exc) {
            System.out.println(exc.getMessage() + " NO " + exc.getLocalizedMessage());
        }
        return true;
    }

    void Buscar() {

        EditText ed = (EditText) view.findViewById(R.id.numPag);
        String num = ed.getText().toString();
        // Only one to nine digits pass, so parseInt cannot overflow: the largest value, 999999999,
        // is below Integer.MAX_VALUE. Empty text, signs and letters get the toast instead.
        if (!num.matches("[0-9]{1,9}")) {
            Toast.makeText(getActivity(), "INGRESE UN VALOR", Toast.LENGTH_LONG).show();
        } else {

            int Num = Integer.parseInt(num);
            Lienzo lienzo = (Lienzo) view.findViewById(R.id.boardview3);

            Alumno al = new Alumno();
            Curso cu = new Curso();
            al.getId_alumno(getActivity());
            String grado = al.getGrado(getActivity());
            String curso = cu.getCursoActivo2(getActivity());
            ruta = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    + "/recursos" + grado + "/" + curso + "/";
            String nombre;
            // The PLI course pads single-digit pages, so page 7 becomes p07.png there and p7.png
            // in other courses.
            if (curso.equals("PLI") && Num < 10)
                nombre = "p" + "0" + Num + ".png";
            else
                nombre = "p" + Num + ".png";
            Log.d("cc", Num + " " + nombre);
            if (lienzo.CambiaFondo(ruta + nombre)) {
                lienzo.CambiaFondo(ruta + nombre);
            }
            //Se cambia estado para cerrar el fragment
            mStackPosition2 = 0;
            // Records the number on the canvas. Guardar and the attachment buttons read a page
            // number from it through getImagen.
            lienzo.setImagen(Num);
            //Cierre de fragment
            getFragmentManager().popBackStack();

        }
    }


    /**
     * Renders the canvas into Pictures/recursos<grade>/<course>/p<page>.png and then sends the
     * publication request. Online, it also writes the edit and activity URLs and uploads the file;
     * offline, it records a pending entry. For example, grade 4, course MAT and page 12 give
     * .../recursos4/MAT/p12.png.
     */
    void Guardar() {

        Alumno al = new Alumno();
        Curso cu = new Curso();
        al.getId_alumno(getActivity());
        String grado = al.getGrado(getActivity());

        String curso = cu.getCursoActivo2(getActivity());

        Lienzo lienzoImagen = (Lienzo) view.findViewById(R.id.boardview3);
        imagen = lienzoImagen.getImagen();

        String nombre = "p" + imagen + ".png";

        String ruta_fotos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "/recursos" + grado + "/";
        String ruta_fotos1 = ruta_fotos + curso + "/";

        File file2 = new File(ruta_fotos1);
        Log.d("rutaFotos", ruta_fotos1);
        // mkdirs creates any missing folders and its result is ignored. If the folder cannot be
        // made, the FileOutputStream below throws an IOException, which the catch logs.
        file2.mkdirs();

        String file = ruta_fotos1 + nombre;

        File mi_foto = new File(file);

        try {

            Lienzo lienzo = (Lienzo) view.findViewById(R.id.boardview3);
            // The bitmap already holds a full draw of the canvas. Drawing again onto the same
            // bitmap paints the canvas over itself.
            Bitmap bitmap = loadBitmapFromView(lienzo);
            Canvas canvas = new Canvas(bitmap);
            lienzo.draw(canvas);

            FileOutputStream out = new FileOutputStream(mi_foto);
            // PNG is lossless, so the quality value 50 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);

            //Cerramos el flujo de datos.
            out.flush();
            out.close();


            // The course label is Curso.Nombre of the course code followed by the grade, and it is
            // used in every URL below.
            String nombre_curso = cu.Nombre(curso)
                    + grado;

            String id_alumno = al.getId_alumno(getActivity());
            String seccion = al.getSeccion2(getActivity());
            String codigo_pag = "p" + imagen + ".png";

            Conexion cn = new Conexion();

            String Miurl = cn.getUrl(getActivity());
            //Formateo de hora y fecha

            Date date = new Date();
            // SimpleDateFormat uses the device's default time zone. fecha keeps its slashes and
            // hora its colons, unencoded, in the URLs.
            DateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
            String hora = hourFormat.format(date) + "";
            Log.d("hora", hora);
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String fecha = dateFormat.format(date) + "";
            Log.d("fecha", fecha);
            Conexion cc = new Conexion();
            String con = cc.getUrl(getActivity());
            // This request goes out before the network check, so Insertar runs it even when
            // offline, unlike ruta3 and ruta4.
            con = con + "/controlador/insertarPublicacion2.php?curso=" + nombre_curso
                    + "&pagina=" + codigo_pag
                    + "&usuario=" + id_alumno
                    + "&paginas=&enlace=&postit=" + URLEncoder.encode(post, "UTF-8");

            Log.d("con", con);

            Insertar g = new Insertar();
            g.execute(con);
            // ruta3 records the edited page, and it is also the URL kept in the pending record.
            String ruta3 = Miurl + "/controlador/insertarPublicacion.php?codigo_pag=" + codigo_pag +
                    "&curso=" + nombre_curso + "&id_alumno=" + id_alumno + "&fecha_edit=" + fecha +
                    "&hora=" + hora + "&grado=" + grado + "&seccion=" + seccion ;

            // ruta4 records a Lectura_libro activity for the same page. Only the online branch
            // uses it.
            String ruta4 = Miurl + "/controlador/insertarActividadTablet.php?tipo=Lectura_libro" +
                    "&curso=" + nombre_curso +
                    "&vista=" + codigo_pag + "&id_alumno=" + id_alumno + "&grado=" + grado +
                    "&seccion=" + seccion + "&fecha=" + fecha + "&hora=" + hora;

            //Verificar si hay conexion de red.
            ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no active network, so both null and
            // not-connected lead to the pending path.
            if (networkInfo != null && networkInfo.isConnected()) {

                // The record format is id&course&page&ruta3 followed by #, for example
                // 12&MAT&p5.png&<ruta3>#. ruta3 itself contains & characters, so only the trailing
                // # marks where a record ends. mensajes is kept here so uploadReceiver.onError can
                // queue it if the upload fails.
                mensajes = id_alumno + "&" + curso + "&" + codigo_pag + "&" + ruta3 + '#';
                lienzo.Escribir2(ruta3);
                lienzo.Escribir2(ruta4);
                //aqui se envia el archivo a una carpeta del servidor
                SubirFoto(id_alumno, curso, codigo_pag);

                // This toast only means the upload was started; success or failure arrives later
                // at uploadReceiver.
                Toast.makeText(getActivity(), "Enviando archivo", Toast.LENGTH_SHORT).show();
            } else {
                //Sin conexion: se guarda como pendiente
                mensajes = id_alumno + "&" + curso + "&" + codigo_pag + "&" + ruta3 + '#';
                // The new record is appended after whatever records are already stored.
                Pendientes pe = new Pendientes();
                String men = pe.getPendientes(getActivity());
                pe.setPendientes(men + mensajes, getActivity());
                // Cleared because this record is already stored, so a later onError has nothing of
                // it to append.
                mensajes = "";
                Toast.makeText(getActivity(), "No se puede enviar archivo al servidor", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException ex) {
            // Every request comes after the file write, so a failure while writing the PNG skips
            // all of them.
            Log.e("ERROR ", "Error:" + ex);
        }

    }

    /**
     * Creates an ARGB_8888 bitmap at the view's current size, lays the view out at 0,0 with that
     * size and draws it. The view must already have a size, since a width or height of 0 makes
     * createBitmap throw IllegalArgumentException. At 4 bytes per pixel, an 800 by 1200 canvas
     * takes 3,840,000 bytes.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getWidth(), v.getHeight());
        //Dibuja el fondo segun sea el layout de vista
        v.draw(c);
        return b;
    }


    /**
     * Keeps a snapshot of the canvas in slot cont of mBitmap. Valid slots are 0 to 9; any other
     * index throws, the catch logs it under no guarda, and the array stays unchanged. contBitmap
     * is set before the array write, so an out-of-range cont such as 10 still ends up in
     * contBitmap. A missing canvas stores nothing.
     */
    public void AlmacenarTemp(int cont) {
        Log.d("recCanvas", "" + cont);
        try {

            Lienzo lienzo = (Lienzo) view.findViewById(R.id.boardview3);

            if (
                    lienzo != null) {
                contBitmap = cont;
                Bitmap bitmap = loadBitmapFromView(lienzo);
                mBitmap[cont] = bitmap;
            }

        } catch (Exception e) {
            Log.d("no guarda", "" + e);
        }
    }

    /**
     * Same save path as Guardar, with two differences: the image comes from the view's drawing
     * cache, and online only ruta3 is written, with no activity URL. The drawing cache stays
     * enabled afterwards.
     */
    void Guardar2() {

        Alumno al = new Alumno();
        Curso cu = new Curso();
        al.getId_alumno(getActivity());
        String grado = al.getGrado(getActivity());

        String curso = cu.getCursoActivo2(getActivity());

        Lienzo lienzoImagen = (Lienzo) view.findViewById(R.id.boardview3);
        imagen = lienzoImagen.getImagen();

        String nombre = "p" + imagen + ".png";
        String ruta_fotos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "/recursos" + grado + "/";
        ruta_fotos = ruta_fotos + curso + "/";
        File file2 = new File(ruta_fotos);
        file2.mkdirs();
        String file = ruta_fotos + nombre;
        File mi_foto = new File(file);

        try {
            Lienzo lienzo = (Lienzo) view.findViewById(R.id.boardview3);
            lienzo.setDrawingCacheEnabled(true);
            lienzo.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(lienzo.getDrawingCache());
            Canvas canvas = new Canvas(bitmap);
            //Dibuja el fondo segun sea el layout de vista
            lienzo.draw(canvas);
            FileOutputStream out = new FileOutputStream(mi_foto);
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
            //Cerramos el flujo de datos.
            out.flush();
            out.close();

            String nombre_curso = cu.Nombre(curso)
                    + grado;

            String id_alumno = al.getId_alumno(getActivity());
            String seccion = al.getSeccion2(getActivity());
            String codigo_pag = "p" + imagen + ".png";

            Conexion cn = new Conexion();

            String Miurl = cn.getUrl(getActivity());
            //Formateo de hora y fecha

            Date date = new Date();
            DateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
            String hora = hourFormat.format(date) + "";
            Log.d("hora", hora);
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String fecha = dateFormat.format(date) + "";
            Log.d("fecha", fecha);
            Conexion conexion = new Conexion();
            String con = conexion.getUrl(getActivity());
            con = con + "/controlador/insertarPublicacion2.php?curso=" + nombre_curso + "&pagina=" + codigo_pag + "&usuario=" + id_alumno + "&paginas=&enlace=&postit=" + URLEncoder.encode(post, "UTF-8");

            Insertar g = new Insertar();
            // As in Guardar, this request goes out before the network check.
            g.execute(con);
            String ruta3 = Miurl + "/controlador/insertarPublicacion.php?codigo_pag=" + codigo_pag +
                    "&curso=" + nombre_curso + "&id_alumno=" + id_alumno + "&fecha_edit=" + fecha +
                    "&hora=" + hora + "&grado=" + grado + "&seccion=" + seccion;
            //Verificar si hay conexion de red.
            ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                // Same pending-record format and handling as in Guardar.
                mensajes = id_alumno + "&" + curso + "&" + codigo_pag + "&" + ruta3 + '#';
                lienzo.Escribir2(ruta3);
                SubirFoto(id_alumno, curso, codigo_pag);
                Toast.makeText(getActivity(), "Enviando archivo", Toast.LENGTH_SHORT).show();
            } else {
                //Sin conexion: se guarda como pendiente
                mensajes = id_alumno + "&" + curso + "&" + codigo_pag + "&" + ruta3 + '#';
                Pendientes pe = new Pendientes();
                String men = pe.getPendientes(getActivity());
                pe.setPendientes(men + mensajes, getActivity());
                mensajes = "";
                Toast.makeText(getActivity(), "No se puede enviar archivo al servidor", Toast.LENGTH_SHORT).show();
            }

        } catch (IOException ex) {
            Log.e("ERROR ", "Error:" + ex);
        }

    }

    /**
     * Hides every attachment and confirm button, btn21 included, but leaves ed20 and linearLayout3
     * as they are.
     */
    void Ocultar() {

        btn18.setVisibility(View.GONE);
        btn19.setVisibility(View.GONE);
        btn20.setVisibility(View.GONE);
        btn21.setVisibility(View.GONE);
        btn25.setVisibility(View.GONE);
        btn26.setVisibility(View.GONE);
        btn22.setVisibility(View.GONE);
    }


    /*
     * Envia en segundo plano la consulta indicada al servidor.
     */
    public class Insertar extends AsyncTask<String, Void, String> {

        /**
         * Insertar is an inner, non-static class, so each running task holds a reference to this
         * fragment.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread. Only params[0] is used, and the response string goes to
            // onPostExecute.
            ConsultasBD cs = new ConsultasBD();

            String datCursos = cs.Consulta(params[0]);
            Log.d("env", params[0]);
            return datCursos;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The result is only logged; nothing on screen reflects the server's answer.
            Log.d("dato result", result);
        }

    }

    /**
     * Gets UploadService broadcasts only while registered, between onResume and onPause. An upload
     * that ends while the fragment is paused is not seen here, so this receiver does not queue its
     * record.
     */
    private final UploadServiceBroadcastReceiver uploadReceiver =
            new UploadServiceBroadcastReceiver() {

                @Override
                public void onProgress(String uploadId, int progress) {
                }

                @Override
                public void onProgress(String uploadId, long uploadedBytes, long totalBytes) {
                }

                @Override
                public void onError(String uploadId, Exception exception) {
                    // Queues mensajes, the record from the last online save, and then clears it.
                    // If a second save ran before this error arrived, the newer record is the one
                    // queued.
                    Toast.makeText(getActivity(), "Error en carga... almacenando en memoria\n" +
                            "El archivo se enviará automáticamente", Toast.LENGTH_SHORT).show();
                    Pendientes pe = new Pendientes();
                    pe.setPendientes(pe.getPendientes(getActivity()) + mensajes, getActivity());
                    mensajes = "";
                    Toast.makeText(getActivity(), "No se puede enviar archivo al servidor", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCompleted(String uploadId, int serverResponseCode, byte[] serverResponseBody) {
                    // The message is built from the status code, for example 200 Carga Completa.
                    Toast.makeText(getActivity(), serverResponseCode + " Carga Completa", Toast.LENGTH_SHORT).show();
                }

            };


    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause ties the receiver to the visible fragment.
        uploadReceiver.register(getActivity());
        // Also on the way back from TomarFoto or Galeria, which leave the picture's path.
        final Paginas pa = new Paginas();
        // A non-empty stored path shows btn21. Tapping it sends code 22 to the canvas and clears
        // the path, so the button does not come back on the next resume.
        if (!pa.getRutaImagen(getActivity()).equals("")) {
            btn21.setVisibility(View.VISIBLE);
            btn21.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Lienzo a = (Lienzo) view.findViewById(R.id.boardview3);
                    a.CambiaColor(22);
                    pa.setRutaImagen("", getActivity());
                    btn21.setVisibility(View.GONE);

                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so each pause undoes one resume.
        uploadReceiver.unregister(getActivity());
    }

    /**
     * Replaces the content of the private file estadolec.txt with the given text, encoded in the
     * platform default charset; MODE_PRIVATE overwrites rather than appends. Write errors are
     * swallowed without a log.
     */
    public void setEstadoLectura(String estadoLectura, Context miContexto) {
        try {

            Log.d("estadolec", estadoLectura);

            FileOutputStream fout1 = miContexto.openFileOutput("estadolec.txt", Context.MODE_PRIVATE);
            fout1.write(estadoLectura.getBytes());
            fout1.close();


        } catch (IOException ex) {
        }
    }


}
