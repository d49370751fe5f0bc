/*
 * An Android screen where a student draws on a book page shown on a Lienzo4 board, picking a
 * colour or tool from the buttons, and saves the page as a PNG under the public pictures folder.
 * onCreate must run first, since it opens the socket that Guardar and the lifecycle methods use
 * and wires every button. Saving does four things: it emits a socket.io "publicar" event, queues
 * an HTTP insert through the Insertar AsyncTask, and, when a network is up, passes two request
 * URLs to the board and starts a multipart upload of the PNG. The upload receiver is active
 * between onResume and onPause. If an upload fails, it appends the last record in mensajes to the
 * Pendientes store. The estado flag marks unsaved strokes, so Buscar and the back button save
 * before they leave the page.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Lienzo4;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

public class PaginasEditar4 extends AppCompatActivity{
    private static int TAKE_PICTURE=1;
   //servicios
    Socket socket,socket1;
    /**
     * Buscar sets this to the folder that holds the active course's pages: the public pictures
     * directory, then recursos<grado>/<curso>/.
     */
    String ruta = "";
    /**
     * A record in the form id&curso&page&url#. Only the online branch of Guardar sets it. A
     * completed upload leaves it as it is; the upload error handler uses it and then empties it.
     */
    String mensajes="";
    String nombreFoto="";
    String name = "";
    String nombre_alum="";
    String gradoSeccion="";
    String cur="";
    String pag= "";
    String grado="";
    String pags="";
    String enl = "";
    /**
     * Sent as the postit parameter of the insertarPublicacion2 request. Nothing in this class
     * assigns it after the declaration.
     */
    String post="";
    /**
     * The argument for SimpleFragment. It starts at 1 and is read back from the saved-state key
     * "position" when the activity is recreated.
     */
    int mStackPosition=1;
    /**
     * The argument for SimpleFragment2, whose odd or even value picks the layout. Buscar sets it
     * back to 0.
     */
    int mStackPosition2 = 0;
    int mStackPosition3 = 0;
    /**
     * The page number read from the board in Guardar. It names the saved file p<imagen>.png.
     */
    int imagen=0;
    int cont=0;
    /**
     * Set to 1 by herr3 to herr8, meaning the board has unsaved changes. Buscar and onBackPressed
     * then call Guardar and reset it to 0. herr9 saves without resetting it.
     */
    int estado=0;
    /**
     * The socket.io address, built in onCreate from the server URL.
     */
    String miurl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lienzo4);
        // The upload library uses this namespace for the broadcasts of its uploads. It is set
        // here, before any SubirFoto call can start an upload.
        UploadService.NAMESPACE = "com.bradetro.mobile.appbook";
        // Overwrites the private file estadolec.txt with "edicion" through setEstadoLectura.
        setEstadoLectura("edicion",getApplicationContext());
        Context context= getApplicationContext();
        Alumno al=new Alumno();
        al.getGrado(getApplicationContext());
        al.getSeccion2(getApplicationContext());
        //servicios
        IO.Options opts = new IO.Options();
        // forceNew gives this screen its own connection instead of a shared one. With reconnection
        // off, a dropped link stays down until onRestart calls connect.
        opts.forceNew = true;
        opts.reconnection = false;
        Curso curso= new Curso();
        curso.getPuerto(getApplicationContext());
        Conexion conexion= new Conexion();
        String conBD=conexion.getUrl(getApplicationContext());
        String[] urlBD=conBD.split("/");

        // mismo host del servidor, puerto del socket
        miurl=urlBD[0]+"//"+urlBD[2]+":8011";

        Log.d("puerto por abrir", miurl);

        // If the address cannot be parsed, only the stack trace is printed and socket stays null.
        // The connect call below then throws.
        try {
            socket=IO.socket(miurl, opts);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        socket.connect();


        nombre_alum = al.getNombre_alum(context);
        // For example, grado "5", seccion "A" and order number "12" give "5A - 12".
        gradoSeccion = al.getGrado(context) + al.getSeccion2(context) + " - " + al.getNum_orden(context);
        ImageView herr0=(ImageView)findViewById(R.id.herr0);
        // herr0 selects code 1 without setting estado, so on its own it does not trigger a save on
        // back or page change.
        herr0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(1);
            }
        });
        ImageView herr3=(ImageView)findViewById(R.id.herr3);
        herr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado=1;
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(2);
            }
        });
        ImageView herr4=(ImageView)findViewById(R.id.herr4);
        herr4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado=1;
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(3);
            }
        });
        ImageView herr5=(ImageView)findViewById(R.id.herr5);
        herr5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado=1;
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(4);
            }
        });
        ImageView herr6=(ImageView)findViewById(R.id.herr6);
        herr6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado=1;
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(5);
            }
        });
        ImageView herr7=(ImageView)findViewById(R.id.herr7);
        herr7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado=1;
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(6);
            }
        });
        ImageView herr8=(ImageView)findViewById(R.id.herr8);
        herr8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estado=1;
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(7);
            }
        });
        ImageView herr9=(ImageView)findViewById(R.id.herr9);
        herr9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current page at once. Because estado is not reset here, a later back
                // press saves again if a tool had been chosen.
                Guardar();
            }
        });
        ImageView herr11=(ImageView)findViewById(R.id.herr11);
        herr11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                // Calls Retroceder on the board. Like herr0, it leaves estado untouched.
                a.Retroceder();
            }
        });
        // btn1 to btn14 pass codes 8 to 21 in order, so btnN sends N+7. None of them sets estado.
        Button btn1=(Button)findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(8);
            }
        });
        Button btn2=(Button)findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(9);
            }
        });
        Button btn3=(Button)findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(10);
            }
        });
        Button btn4=(Button)findViewById(R.id.btn4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(11);
            }
        });
       Button btn5=(Button)findViewById(R.id.btn5);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(12);
            }
        });
        Button btn6=(Button)findViewById(R.id.btn6);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(13);
            }
        });
        Button btn7=(Button)findViewById(R.id.btn7);
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(14);
            }
        });
        Button btn8=(Button)findViewById(R.id.btn8);
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(15);
            }
        });
        Button btn9=(Button)findViewById(R.id.btn9);
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(16);
            }
        });
        Button btn10=(Button)findViewById(R.id.btn10);
        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(17);
            }
        });
        Button btn11=(Button)findViewById(R.id.btn11);
        btn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(18);
            }
        });
        Button btn12=(Button)findViewById(R.id.btn12);
        btn12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(19);
            }
        });
        Button btn13=(Button)findViewById(R.id.btn13);
        btn13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(20);
            }
        });
        Button btn14=(Button)findViewById(R.id.btn14);
        btn14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
                a.CambiaColor(21);
            }
        });
        // Ocultar has an empty body in this class, so this call does nothing.
        Ocultar();
        ImageView fab=(ImageView)findViewById(R.id.herr10);
        // The herr10 click handler is empty, so a tap is consumed with no effect.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Fragments are added only on a fresh start. After recreation the FragmentManager restores
        // the ones it had, and adding them again would stack a second copy in the container.
        if (savedInstanceState == null) {
            // Crear un nuevo fragmento y añadirlo
            Fragment newFragment = SimpleFragment.newInstance(mStackPosition);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(R.id.fragment1, newFragment).commit();
        }
        else
        {
            // Recupera la pulsación actual
            mStackPosition = savedInstanceState.getInt("position");
        }
        // This mirrors the first block for the fragment2 container. Both restores read the same
        // key "position", and getInt returns 0 when the bundle lacks it.
        if (savedInstanceState == null) {
            // Crear un nuevo fragmento y añadirlo
            Fragment newFragment = SimpleFragment2.newInstance(mStackPosition2);
            getFragmentManager().beginTransaction().add(R.id.fragment2, newFragment).commit();
        }
        else
        {
            // Recupera la pulsación actual
            mStackPosition2 = savedInstanceState.getInt("position");
        }
    }
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The three ids are checked separately. Whether or not one matches, the item still goes to
        // super, whose result is returned.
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
     * Replaces the fragment2 content with a new SimpleFragment2 for mStackPosition2 and pushes the
     * change on the back stack. This lets Buscar's popBackStack, or the back stack, return to the
     * previous fragment.
     */
    void addFragment()
    {
        Fragment newFragment = SimpleFragment2.newInstance(mStackPosition2);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.fragment2, newFragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack(null);
        ft.commit();
    }
    /**
     * A static nested class, so the framework can recreate it through its no-argument constructor.
     * The number travels in the arguments bundle, which survives recreation, rather than in a
     * constructor field.
     */
    public static class SimpleFragment extends Fragment {
        int nNum;
        // factoria de fragmentos
        static SimpleFragment newInstance(int num) {
            SimpleFragment f = new SimpleFragment();
            // Suministro de entradas
            Bundle args = new Bundle();
            args.putInt("num", num);
            f.setArguments(args);
            return f;
        }
        // Cuando se crea, recupera los argumentos suministrados
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // getArguments holds "num" only when the fragment was built by newInstance. A fragment
            // created any other way has no bundle here.
            nNum = getArguments().getInt("num");
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View v = inflater
                    .inflate(R.layout.hoja4, container, false);
            return v;
        }
    }
    public static class SimpleFragment2 extends Fragment {
        int nNum;
        // factoria de fragmentos
        static SimpleFragment2 newInstance(int num) {
            SimpleFragment2 f = new SimpleFragment2();
            // Suministro de entradas
            Bundle args = new Bundle();
            args.putInt("num2", num);
            f.setArguments(args);
            return f;
        }
        // Cuando se crea, recupera los argumentos suministrados
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            nNum = getArguments().getInt("num2");
        }
        // Números impares muestran la hoja de teoría, pares el visor
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View v;
            // For example, nNum 1 or 3 shows hoja_teoria, and 0 or 2 shows visor2. A negative odd
            // number gives a remainder of -1 in Java, so it also shows visor2.
            if(nNum%2==1){
                v = inflater
                        .inflate(R.layout.hoja_teoria, container, false);
            }
            else {
                v = inflater
                        .inflate(R.layout.visor2, container, false);
            }
            return v;
        }
    }
    /**
     * Uploads recursos<grado>/<curso>/<nombre> from public pictures, which is the file Guardar
     * writes, to upload.php with id and curso in the query string. The upload runs in the
     * background; its result reaches uploadReceiver, and the request allows up to 2 retries. The
     * method always returns true, because any exception raised while building the request is
     * caught and printed.
     */
    public Boolean SubirFoto(String dni,String curso,String nombre){
        try {
            Alumno alumno = new Alumno();
            String grado = alumno.getGrado(getApplicationContext());
            String rutaFoto=
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+
                            "/recursos"+grado+"/"+curso+"/"+nombre;
            Conexion cn = new Conexion();
            String URL_SUBIRPICTURE = cn.getUrl(getApplicationContext()) + "/upload.php?id=" + dni+"&curso="+curso;
            Log.d("ruta",URL_SUBIRPICTURE);
            Log.d("ruta foto",rutaFoto);
            // A fresh random id for each upload. The library passes it back to each uploadReceiver
            // callback.
            final String uploadId = UUID.randomUUID().toString();
            new MultipartUploadRequest(getApplicationContext(), uploadId, URL_SUBIRPICTURE)
                    .addFileToUpload(rutaFoto, "picture")
                    .addParameter("name", nombre)
                    .setMaxRetries(2)
                    .setNotificationConfig(new UploadNotificationConfig())
                    .startUpload();
        }catch (Exception exc){
            System.out.println(exc.getMessage() + " NO " + exc.getLocalizedMessage());
        }
        return true;
    }

    /**
     * Saves unsaved strokes first, so the page on the board is written under its own number before
     * the board switches to the requested page.
     */
    void Buscar(){
        if(estado==1){
            Guardar();
            estado=0;
        }
        EditText ed=(EditText)findViewById(R.id.numPag);
        String num=ed.getText().toString();
        // The pattern allows 1 to 9 digits. The largest such value, 999999999, fits in an int, so
        // parseInt cannot overflow. An empty field, letters or a sign show the toast instead.
        if(!num.matches("[0-9]{1,9}")){
            Toast.makeText(getApplicationContext(),"INGRESE UN VALOR",Toast.LENGTH_LONG).show();
        }else {
            int Num = Integer.parseInt(num);
            Lienzo4 aa = (Lienzo4) findViewById(R.id.boardview3);
            Alumno al = new Alumno();
            Curso cu = new Curso();
            al.getId_alumno(getApplicationContext());
            String grado = al.getGrado(getApplicationContext());
            String curso = cu.getCursoActivo2(getApplicationContext());
            ruta = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/recursos" + grado + "/" + curso + "/";
            String nombre = "p" + Num + ".png";
            String nombre2 = Num + ".png";
            // CambiaFondo reports whether the file could be used. The saved copy p<N>.png is tried
            // first, then the base page <N>.png. For N=12 that is "p12.png", then "12.png", so a
            // page edited by Guardar in the same folder takes priority over the original.
            if (aa.CambiaFondo(ruta + nombre)) {
                aa.CambiaFondo(ruta + nombre);
            } else {
                aa.CambiaFondo(ruta + nombre2);
            }
            mStackPosition2 = 0;
            // Records the page number on the board, so the next Guardar names its file p<Num>.png.
            // popBackStack then undoes any fragment change pushed by addFragment.
            aa.setImagen(Num);
            getFragmentManager().popBackStack();
        }
    }
    /**
     * The steps run in this order: read the page number from the board, create the folder, emit
     * the socket event, then capture the board as a PNG. After that it queues the
     * insertarPublicacion2 request, and when online it hands two more URLs to the board and starts
     * the upload. A failure to write the PNG is logged and skips every step after the file write.
     */
    void Guardar() {
        Alumno al = new Alumno();
        Curso cu = new Curso();
        String dni=al.getId_alumno(getApplicationContext());
        grado=al.getGrado(getApplicationContext());
        String curso=cu.getCursoActivo2(getApplicationContext());
        Lienzo4 b=(Lienzo4)findViewById(R.id.boardview3);
        imagen=b.getImagen();
        String nombre="p"+imagen+".png";
        String ruta_fotos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/recursos"+grado+"/";
        String ruta_fotos1=ruta_fotos+curso+"/";
        File file2 = new File(ruta_fotos1);
        Log.d("rutaFotos",ruta_fotos1);
        // FileOutputStream needs the parent folder to exist, so recursos<grado>/<curso>/ is
        // created first. mkdirs returns false when the folder already exists, and the result is
        // not checked.
        file2.mkdirs();
        String file = ruta_fotos1+nombre;
        File mi_foto = new File(file);
        // The payload is dni#curso#p<imagen>.png, for example "7#3#p4.png". It is sent before the
        // image is written to disk.
        socket.emit("publicar",dni+"#"+curso+"#"+nombre);
        try {
            Lienzo4 a=(Lienzo4)findViewById(R.id.boardview3);
            a .setDrawingCacheEnabled(true);
            a.buildDrawingCache();
            Bitmap bitmap = loadBitmapFromView(a);
            Canvas canvas = new Canvas(bitmap);
            a.draw(canvas);
            FileOutputStream out = new FileOutputStream(mi_foto);
            // PNG is lossless, so Bitmap.compress ignores the quality value 50 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
            out.flush();
            out.close();
            String nombre_curso = cu.Nombre(curso) + grado;
            String id_alumno = al.getId_alumno(getApplicationContext());
            String seccion = al.getSeccion2(getApplicationContext());
            String codigo_pag = "p" + imagen + ".png";
            Conexion cn = new Conexion();
            String Miurl = cn.getUrl(getApplicationContext());
            //hora
            Date date =new Date();
            // Both formats read the same Date, so the 24-hour time and the dd/MM/yyyy date
            // describe the same moment.
            DateFormat hourFormat= new SimpleDateFormat("HH:mm:ss");
            String hora = ""+hourFormat.format(date);
            Log.d("hora",hora);
            //fecha
            DateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
            String fecha = ""+dateFormat1.format(date);
            Log.d("fecha",fecha);
            //insertar ultimo
            Conexion conexion = new Conexion();
            String con=conexion.getUrl(getApplicationContext());
            // Values go into the query string exactly as they are. paginas and enlace are sent
            // empty.
            String con1=con+"/controlador/insertarPublicacion2.php?curso="+nombre_curso+"&pagina="+codigo_pag+"&usuario="+id_alumno+"&paginas="+""+"&enlace="+""+"&postit="+post;
            Insertar insertar=new Insertar();
            // execute returns at once and the request runs on a worker thread. This insert is sent
            // before the network check below, so it goes out online or not.
            insertar.execute(con1);

            String ruta3 = Miurl + "/controlador/insertarPublicacion.php?codigo_pag="+codigo_pag+"&curso=" + nombre_curso + "&id_alumno=" + id_alumno + "&fecha_edit=" + fecha + "&hora=" + hora+ "&grado=" + grado + "&seccion=" + seccion;
            String ruta4 = Miurl + "/controlador/insertarActividadTablet.php?tipo=Lectura_libro&curso=" + nombre_curso +"&vista="+codigo_pag+"&id_alumno=" + id_alumno + "&grado=" + grado + "&seccion=" + seccion + "&fecha=" + fecha + "&hora=" + hora;
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // When offline, only a toast is shown. mensajes is not filled and nothing is added to
            // Pendientes, so this save is not queued for later sending.
            if(networkInfo != null && networkInfo.isConnected()) {
                // The trailing '#' ends the record, so records appended one after another in
                // Pendientes stay separate.
                mensajes = id_alumno + "&" + curso + "&" +codigo_pag+"&"+ ruta3+ "#";
                a.Escribir2(ruta3);
                a.Escribir2(ruta4);
                SubirFoto(id_alumno,curso,codigo_pag);
                Toast.makeText(getApplicationContext(), "Enviando archivo", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(getApplicationContext(), "No se puede enviar archivo al servidor", Toast.LENGTH_SHORT).show();

            }

        } catch (IOException ex) {
            Log.e("ERROR ", "Error:" + ex);
        }
    }

    void Ocultar() {
    }

    /**
     * Callbacks for uploads started with this application's namespace. Both progress callbacks are
     * empty, so only the error and completion messages reach the user.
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
                    Toast.makeText(getApplicationContext(), "Error en carga... almacenando en memoria\nEl archivo se enviará automáticamente", Toast.LENGTH_SHORT).show();
                    // guarda el envío como pendiente
                    Pendientes pe = new Pendientes();
                    // The stored pending text comes first and mensajes is appended after it, then
                    // mensajes is emptied so the record is stored once. Only the online branch of
                    // Guardar fills mensajes, so a failed upload queues the last record built there.
                    pe.setPendientes(pe.getPendientes(getApplicationContext()) + mensajes, getApplicationContext());
                    mensajes = "";

                    Toast.makeText(getApplicationContext(), "No se puede enviar archivo al servidor", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCompleted(String uploadId, int serverResponseCode, byte[] serverResponseBody) {
                    // Shows the HTTP status code returned by upload.php together with "Carga
                    // Completa".
                    Toast.makeText(getApplicationContext(), serverResponseCode + " Carga Completa", Toast.LENGTH_SHORT).show();
                }
            };


    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with onPause. An upload that ends while the screen is paused
        // reports to nobody here, so an error in that window adds no Pendientes record.
        uploadReceiver.register(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        uploadReceiver.unregister(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // A board left under another screen keeps no connection; it connects again on return.
        socket.disconnect();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Pairs with the disconnect in onStop, so a screen that comes back from the background
        // opens its socket again.
        socket.connect();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects, then removes every listener from the socket with off().
        socket.disconnect();
        socket.off();
    }
    /**
     * MODE_PRIVATE replaces the file's content on each call, so estadolec.txt holds only the
     * latest state. A write failure is ignored without logging.
     */
    public void setEstadoLectura(String estadoLectura, Context context) {
        try
        {
            Log.d("estadolec",estadoLectura);

            FileOutputStream fout1 = context.openFileOutput("estadolec.txt", Context.MODE_PRIVATE);
            fout1.write(estadoLectura.getBytes());
            fout1.close();
        }
        catch (IOException e){}
    }
    /**
     * The view must already have a size: a width or height of 0 makes createBitmap throw. The view
     * is laid out again at the origin with its own size before drawing (its layout params are
     * match_parent, -1, which would leave it without a size and its page undrawn).
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getWidth(), v.getHeight());
        v.draw(c);
        return b;
    }
    @Override
    public void onBackPressed(){
        // Saves unsaved strokes first, then opens MainActivity and finishes this screen. super is
        // not called, so the default back behaviour is not used.
        if(estado==1) {
            Guardar();
            estado=0;
        }
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();

    }
    /**
     * An inner, non-static task, so it holds a reference to this activity. Only params[0] is used:
     * ConsultasBD.Consulta runs on a worker thread, and its reply is logged on the main thread in
     * onPostExecute.
     */
    public class Insertar extends AsyncTask<String,Void,String> {
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params){
            ConsultasBD bd=new ConsultasBD();
            String datCursos=bd.Consulta(params[0]);
            Log.d("env", params[0]);
            return datCursos;
        }
        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);
            Log.d("dato result",result);
        }
    }
}
