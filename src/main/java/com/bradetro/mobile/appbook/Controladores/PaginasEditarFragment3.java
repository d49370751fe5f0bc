/*
 * Hosts a drawing canvas (Lienzo3, id boardview3) with tool buttons that each pass a fixed mode
 * number to CambiaColor, plus a toggleable reference image loaded from /sdcard/Pictures/Web/<web
 * index>.png. The herr9 button renders the canvas to that same PNG. Online, it passes an insert
 * URL to the canvas and queues an upload of the PNG. Offline, it appends a record to the stored
 * pending text instead. The herr10 button saves the canvas under the student's folder on every tap
 * and uses the parity of a counter to open or close a menu: a photo flow through TomarFoto3, or a
 * text flow through Agregar. All listeners reach the canvas through the shared view field, and
 * onResume shows btn21 when a stored image path is present.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.nkzawa.socketio.client.Socket;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Lienzo3;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;

public class PaginasEditarFragment3 extends Fragment {
    private static int TAKE_PICTURE = 1;
    Button btn18,btn19,btn20,btn21,btn22,btn23,btn24,btn25,btn26;
    EditText e;
    EditText ed20;
    Socket socket;
    /**
     * Set by CambiaFondo3 to the full path of the background PNG it reads.
     */
    String ruta="";
    /**
     * Record built by the herr9 listener: student id, course, page code and insert URL joined by
     * "&", ending with "#" so stored records can be told apart.
     */
    String mensajes="";
    String nombreFoto="";
    String name="";
    String nombre_alum="";
    String gradoSeccion="";
    String cur = "";
    String pag = "";
    String us="";
    String pags="";
    String enl="";
    String post="";
    /**
     * Passed to SimpleFragment.newInstance on first creation; on recreation it is read back from
     * the "position" key of the saved state.
     */
    int mStackPosition=1;
    /**
     * Its parity drives the herr1 toggle of the reference image: odd shows it, even hides it.
     */
    int mStackPosition2=0;
    int mStackPosition3=0;
    int imagen=0;
    /**
     * Its parity drives the herr10 menu: odd opens it, even closes it through Ocultar.
     */
    int cont=0;
    int contInsignia=0;
    int estado=0;
    int contInt=0;
    LinearLayout linearLayout1;
    LinearLayout linearLayout2;
    LinearLayout linearLayout3;
    LinearLayout linearLayout4;
    ImageView insignia;
    FrameLayout frameLayout;
    /**
     * Root of the inflated layout. Listeners look the canvas up through this field at click time,
     * so it must be set before any click can happen.
     */
    View view;
 ImageView img,cerrar,busqueda1;
    TextView txt;
    /**
     * Background bitmap decoded by CambiaFondo3 and shown in img.
     */
    Bitmap bitmap;
    int indBusq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.lienzo3, container, false);// Inflate the layout for this fragment
        UploadService.NAMESPACE = "com.bradetro.mobile.appbook";
        UploadService.NAMESPACE = "developer.example.appbook";
        Context context=getActivity();
        Alumno al=new Alumno();
        nombre_alum=al.getNombre_alum(context);
        // Grade, section and order number joined, e.g. grade "3", section "A" and order "12" give
        // "3A - 12".
        gradoSeccion=al.getGrado(context)+al.getSeccion2(context)+" - "+al.getNum_orden(context);
        img=(ImageView)view.findViewById(R.id.img1);
        img.setVisibility(View.GONE);
        // Must run after img is assigned, because CambiaFondo3 calls img.setImageBitmap; the image
        // stays hidden until herr1 is tapped.
        CambiaFondo3(getActivity());
        ImageView herr1=(ImageView)view.findViewById(R.id.herr1);
        herr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increment before the test, so the first tap gives 1 and shows the image, and the
                // second gives 2 and hides it.
                mStackPosition2++;
                if (mStackPosition2%2==1){
                    img.setVisibility(View.VISIBLE);
                }
                else{
                    img.setVisibility(View.GONE);
                }
            }
        });

        ImageView herr3=(ImageView)view.findViewById(R.id.herr3);
        herr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The canvas is looked up again on each click and then given a fixed mode number.
                // The same pattern repeats for herr4 through herr8 and btn1 through btn14, with
                // modes 3 through 21.
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(2);
            }
        });
        ImageView herr4=(ImageView)view.findViewById(R.id.herr4);
        herr4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(3);

            }
        });
        ImageView herr5=(ImageView)view.findViewById(R.id.herr5);
        herr5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(4);
            }
        });
        ImageView herr6=(ImageView)view.findViewById(R.id.herr6);
        herr6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(5);
            }
        });
        ImageView herr7=(ImageView)view.findViewById(R.id.herr7);
        herr7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ((Lienzo3)view.findViewById(R.id.boardview3)).CambiaColor(6);
            }
        });
        ImageView herr8=(ImageView)view.findViewById(R.id.herr8);
        herr8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ((Lienzo3)view.findViewById(R.id.boardview3)).CambiaColor(7);
            }
        });
        ImageView herr9=(ImageView)view.findViewById(R.id.herr9);
        herr9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Alumno al=new Alumno();
                Curso cu=new Curso();
                String dni=al.getId_alumno(getActivity());
                String grado=al.getGrado(getActivity());
                String curso=cu.getCursoActivo2(getActivity());
                Paginas paginas=new Paginas();
                String indice=paginas.getIndiceWeb(getActivity());
                String indicador=paginas.getPaginaTipo(getActivity());
                // Same file name that CambiaFondo3 reads, so publishing overwrites the reference
                // image shown on the next load of this fragment.
                String nombre=indice+".png";
                String ruta_fotos="/sdcard/Pictures/Web/";
                File file2=new File(ruta_fotos);
                // mkdirs' result is ignored. If the folder cannot be created, the FileOutputStream
                // below throws and control jumps to the IOException handler, skipping both upload
                // and queueing.
                file2.mkdirs();
                String file = ruta_fotos + nombre;
                File mi_foto = new File(file);
                try{
                    Lienzo3 a=(Lienzo3)view.findViewById(R.id.boardview3);
                    // Builds the view's drawing cache, copies it into a new bitmap, and then draws
                    // the view once more onto that copy through a Canvas.
                    a.setDrawingCacheEnabled(true);
                    a.buildDrawingCache();
                    Bitmap bitmap =Bitmap.createBitmap(a.getDrawingCache());
                    Canvas canvas = new Canvas(bitmap);
                    a.draw(canvas);
                    FileOutputStream out=new FileOutputStream(mi_foto);
                    // PNG is lossless, so the Android encoder ignores the quality value of 90.
                    bitmap.compress(Bitmap.CompressFormat.PNG,90, out);
                    out.flush();
                    out.close();
                    //..............GUARDAR DATOS...........//
                    String nombre_curso = cu.Nombre(curso) + grado;
                    String id_alumno = al.getId_alumno(getActivity());
                    String seccion = al.getSeccion2(getActivity());
                    String codigo_pag=indice;
                    Conexion cn = new Conexion();
                    String Miurl = cn.getUrl(getActivity());
                    Date date = new Date();
                    // Time as two-digit 24-hour hours, minutes and seconds; the date below is
                    // two-digit day and month with a four-digit year, separated by slashes.
                    DateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
                    String hora = hourFormat.format(date) + "";
                    Log.d("hora", hora);
                    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String fecha = dateFormat.format(date) + "";
                    Log.d("fecha", fecha);
                    // Every value is appended into the query as it is, including the slashes and
                    // colons of fecha and hora.
                    String ruta3 = Miurl + "/controlador/insertarPublicacion.php?codigo_pag=" + codigo_pag + "&curso=" + nombre_curso + "&id_alumno=" + id_alumno + "&fecha_edit=" + fecha + "&hora=" + hora + "&grado=" + grado + "&seccion=" + seccion;
                    ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    // The check only picks a branch; on a live network the upload below can still
                    // fail without any record being queued.
                    if (networkInfo != null && networkInfo.isConnected()) {
                        // Built the same way in both branches, but only the offline branch stores
                        // it.
                        mensajes=id_alumno+"&"+curso+"&"+codigo_pag+"&"+ruta3+"#";
                        a.Escribir2(ruta3);
                        //.........ENVIAR FOTO AL SERVIDOR.......//
                        SubirFoto(dni, curso, file);
                        Toast.makeText(getActivity(), "Enviando archivo", Toast.LENGTH_SHORT).show();
                    } else {
                        mensajes=id_alumno+"&"+curso+"&"+codigo_pag+"&"+ruta3+"#";
                        Pendientes pe=new Pendientes();
                        //.......LEER PENDIENTES.......//
                        String men=pe.getPendientes(getActivity());
                        // Previously stored records come first and the new one is appended, so the
                        // pending text keeps the order of the attempts.
                        mensajes=men+mensajes;
                        //.......GUARDAR PENDIENTES.......//
                        pe.setPendientes(mensajes,getActivity());
                        Toast.makeText(getActivity(), "No se puede enviar archivo al servidor", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (IOException ex) {
                    // Reached when the PNG cannot be written; nothing is uploaded or queued for
                    // that tap.
                    Log.e("ERROR ", "Error:" + ex);
                }
            }
        });

        // Menu buttons and the text field start hidden. herr10, the btn19 flow or onResume reveal
        // them.
        btn18=(Button)view.findViewById(R.id.btn18);
        btn18.setVisibility(View.GONE);
        btn19=(Button)view.findViewById(R.id.btn19);
        btn19.setVisibility(View.GONE);
        btn20=(Button)view.findViewById(R.id.btn20);
        btn20.setVisibility(View.GONE);
        btn21=(Button)view.findViewById(R.id.btn21);
        btn21.setVisibility(View.GONE);
        btn25=(Button)view.findViewById(R.id.btn25);
        btn25.setVisibility(View.GONE);
        btn26=(Button)view.findViewById(R.id.btn26);
        btn26.setVisibility(View.GONE);
        ed20=(EditText)view.findViewById(R.id.ed20);
        ed20.setVisibility(View.GONE);
        Button btn1=(Button)view.findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(8);
            }
        });
        Button btn2=(Button)view.findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(9);
            }
        });
        Button btn3=(Button)view.findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(10);
            }
        });
        Button btn4=(Button)view.findViewById(R.id.btn4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(11);
            }
        });
        Button btn5=(Button)view.findViewById(R.id.btn5);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(12);
            }
        });
        Button btn6=(Button)view.findViewById(R.id.btn6);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(13);
            }
        });
        Button btn7=(Button)view.findViewById(R.id.btn7);
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(14);
            }
        });
        Button btn8=(Button)view.findViewById(R.id.btn8);
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(15);
            }
        });
        Button btn9=(Button)view.findViewById(R.id.btn9);
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(16);
            }
        });
        Button btn10=(Button)view.findViewById(R.id.btn10);
        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(17);
            }
        });
        Button btn11=(Button)view.findViewById(R.id.btn11);
        btn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(18);
            }
        });
        Button btn12=(Button)view.findViewById(R.id.btn12);
        btn12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(19);
            }
        });
        Button btn13=(Button)view.findViewById(R.id.btn13);
        btn13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(20);
            }
        });
        Button btn14=(Button)view.findViewById(R.id.btn14);
        btn14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
                b.CambiaColor(21);
            }
        });
        ImageView fab = (ImageView) view.findViewById(R.id.herr10);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs on every tap, whether the menu is opening or closing, so the canvas is
                // written to disk each time.
                Guardar2();
                // First tap makes cont 1 and opens the menu; the second makes it 2 and closes it
                // through Ocultar.
                cont++;
                if (cont%2==1) {
                    btn18.setVisibility(View.VISIBLE);
                    // setOnClickListener replaces the previous listener, so reopening the menu
                    // rebinds the buttons without stacking handlers.
                    btn18.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btn18.setVisibility(View.GONE);
                            btn19.setVisibility(View.GONE);
                            // Leaves for TomarFoto3. When this fragment comes back, onResume
                            // checks the stored image path to decide whether btn21 appears.
                            Intent i = new Intent(getActivity(), TomarFoto3.class);
                            startActivity(i);
                        }
                    });
                    btn19.setVisibility(View.VISIBLE);
                    btn19.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btn18.setVisibility(View.GONE);
                            btn19.setVisibility(View.GONE);
                            // Text flow: btn19 swaps the menu for the input field and btn20, and
                            // btn20 then hands the typed text to the canvas.
                            btn20.setVisibility(View.VISIBLE);
                            ed20.setVisibility(View.VISIBLE);
                            btn20.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    String tx = ed20.getText().toString();
                                    // the canvas lives in the fragment layout, not in the clicked view
                                    Lienzo3 b = (Lienzo3) PaginasEditarFragment3.this.view.findViewById(R.id.boardview3);
                                    // An empty field still calls Agregar, passing an empty string
                                    // with mode 22.
                                    b.Agregar(22, tx);
                                    // The field is cleared and hidden, so the next text entry
                                    // starts empty.
                                    ed20.setText("");
                                    btn20.setVisibility(View.GONE);
                                    ed20.setVisibility(View.GONE);

                                }
                            });
                        }
                    });
               }
                else{
                    // Closing the menu also hides btn21, even when a stored image path is still
                    // set, until the next onResume.
                    Ocultar();
                }

            }
        });
        // Only on first creation is the child fragment added into R.id.fragment1. After recreation
        // the fragment manager restores it, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            Fragment newFragment = PaginasEditar3.SimpleFragment.newInstance(mStackPosition);
            getFragmentManager().beginTransaction().add(R.id.fragment1,newFragment).commit();
        }
        else{
            // Restores the position; the child fragment is not rebuilt here.
            mStackPosition = savedInstanceState.getInt("position");
        }
        return  view;
    }
    @Override
    public void onResume() {
        // Runs on first display and on every return, for example after TomarFoto3 finishes.
        super.onResume();
        // Captured by the click listener below, so the variable must not be reassigned.
        Paginas paginas=new Paginas();
        // btn21 is shown only when a stored image path exists, as TomarFoto3 leaves it. Tapping it
        // applies mode 22 and clears the path, so it acts once until a new path is stored.
        if(!paginas.getRutaImagen(getActivity()).equals("")){
            btn21.setVisibility(View.VISIBLE);
            btn21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Lienzo3)view.findViewById(R.id.boardview3)).CambiaColor(22);
                    // Clearing the path means btn21 will not show on the next onResume until a new
                    // path is stored.
                    paginas.setRutaImagen("",getActivity());
                    btn21.setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * Reads the PNG for the current web index into bitmap and img. If the file is missing, the
     * FileNotFoundException is caught and img keeps whatever it showed before.
     */
    void CambiaFondo3(Context context) {
        try {
            Paginas paginas=new Paginas();
            String indice=paginas.getIndiceWeb(getActivity());
            String nombre=indice+".png";
            // Same folder and name pattern the herr9 listener writes, e.g. index "7" gives
            // /sdcard/Pictures/Web/7.png.
            ruta="/sdcard/Pictures/Web/"+nombre;
            FileInputStream fileInputStream = new FileInputStream(ruta);
            // decodeStream returns null for data it cannot decode, and img is then given null.
            bitmap = BitmapFactory.decodeStream(fileInputStream);
            fileInputStream.close();
            img.setImageBitmap(bitmap);
        } catch(IOException io) {
            io.printStackTrace();
        }
    }
    /**
     * Queues an asynchronous multipart upload of the file rutaFoto, sent under its own name, and
     * always returns true. The return value does not reflect whether the upload starts or
     * succeeds.
     */
    public Boolean SubirFoto(String dni, String curso, String rutaFoto) {
        // Kept empty until the URL is built, so an exception thrown before that point leaves it
        // empty.
        String URL_SUBIRPICTURE="";
        try {
            // Only the last path segment is sent as the name parameter, e.g.
            // /sdcard/Pictures/Web/7.png gives "7.png".
            String nombre=new File(rutaFoto).getName();
            Conexion cn = new Conexion();
            // Server base URL from Conexion followed by /upload.php, with the student id and
            // course as query parameters.
            URL_SUBIRPICTURE = cn.getUrl(getActivity()) + "/upload.php?id="+dni+"&curso="+curso;
            Log.d("ruta", URL_SUBIRPICTURE);
            Log.d("ruta foto", rutaFoto);
            // A fresh random id for each call, so repeated publishes are tracked as separate
            // uploads.
            final String uploadId = UUID.randomUUID().toString();
            // The file is sent in the "picture" form field. The request retries up to twice, shows
            // a default notification, and runs in the background after startUpload returns.
            new MultipartUploadRequest(getActivity(), uploadId, URL_SUBIRPICTURE)
                    .addFileToUpload(rutaFoto, "picture") //Adding file
                    .addParameter("name", nombre) //Adding text parameter to the request
                    .setMaxRetries(2)
                    .setNotificationConfig(new UploadNotificationConfig())
                    .startUpload(); //Starting the upload
        } catch (Exception exc) {
            // Any setup failure is only printed; the caller still receives true.
            System.out.println(exc.getMessage() + " NO " + exc.getLocalizedMessage());
        }
        return true;
    }
    /**
     * Renders the canvas to /sdcard/Pictures/<student id>/<active course>/<name from getImagen()>.
     * Repeated saves under the same name overwrite the earlier file.
     */
    void Guardar2(){
        Alumno al=new Alumno();
        Curso cu=new Curso();
        String dni=al.getId_alumno(getActivity());
        al.getGrado(getActivity());
        String curso=cu.getCursoActivo2(getActivity());
        Lienzo3 b=(Lienzo3)view.findViewById(R.id.boardview3);
        String nombre=b.getImagen();
        String ruta_fotos="/sdcard/Pictures/"+dni+"/";
        String ruta_fotos1 = ruta_fotos + curso+"/";
        File file2=new File(ruta_fotos1);
        // Creates the student and course folders if absent; a failure surfaces as the IOException
        // below.
        file2.mkdirs();
        String file = ruta_fotos1 + nombre;
        File mi_foto = new File(file);
        try{
            // Same render-and-compress sequence as the herr9 listener, but nothing is uploaded or
            // queued here.
            Lienzo3 a=(Lienzo3)view.findViewById(R.id.boardview3);
            a.setDrawingCacheEnabled(true);
            a.buildDrawingCache();
            Bitmap bitmap =Bitmap.createBitmap(a.getDrawingCache());
            Canvas canvas = new Canvas(bitmap);
            a.draw(canvas);
            FileOutputStream out=new FileOutputStream(mi_foto);
            bitmap.compress(Bitmap.CompressFormat.PNG,90, out);
            out.flush();
            out.close();
        }
        catch (IOException ex) {
            // A write failure is only logged; the herr10 toggle still proceeds.
            Log.e("ERROR ", "Error:" + ex);
        }

    }
    /**
     * Closes the herr10 menu by hiding its buttons, the text button btn20 and the stored-image
     * button btn21.
     */
    void Ocultar(){
        btn18.setVisibility(View.GONE);
        btn19.setVisibility(View.GONE);
        btn20.setVisibility(View.GONE);
        btn21.setVisibility(View.GONE);
        // btn22-btn24 are never bound to the layout
        if (btn22 != null) btn22.setVisibility(View.GONE);
        if (btn23 != null) btn23.setVisibility(View.GONE);
        if (btn24 != null) btn24.setVisibility(View.GONE);
        btn25.setVisibility(View.GONE);
    }}
