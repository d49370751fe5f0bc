/*
 * Shows a book page for reading and links it to a classroom socket.io server. onCreate records the
 * reading state and counts the saved materials. It then opens a fresh socket to the server URL on
 * the course port, announces the student by name and registers three listeners. Their handlers
 * move to the main thread to lock the device, send the student to the shared board or open an
 * evaluation. The options menu pages through the Lienzo background images p<n>.png in the course's
 * pictures folder, or jumps to a typed page through a two-press search panel that also writes the
 * page to Curso, Paginas and materiales.txt.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Lienzo;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PaginasLectura extends AppCompatActivity {

    /**
     * Passed to the first fragment, which does not use it; like the other two counters it is read
     * back from the "position" key when the activity is recreated.
     */
    int mStackPosition =1;
    /**
     * Search-panel state: 0 means closed, pressing BUSCAR raises it to 1, which adds the panel,
     * and to 2 on the next press, which runs Buscar, whose success resets it to 0; a rejected
     * search leaves it at 2, so later presses (3, 4, …) keep calling Buscar.
     */
    int mStackPosition2 = 0;
    /**
     * Only passed to the headless third fragment, where neither parity produces a view.
     */
    int mStackPosition3 = 0;
    /**
     * Folder of the page images, rebuilt before each use as Pictures/recursos<grado>/<course>/;
     * with grado 3 and course x it ends in /recursos3/x/.
     */
    String ruta="";
    String curso="";
    int cont=0;
    /**
     * Last page number accepted by Buscar; it also forms the p<Num>.png view name in the log URL.
     */
    int Num=0;
    /**
     * Number of '#'-separated pieces in materiales.txt; split drops trailing empties, so "X3#12#"
     * gives 2, and a missing or empty file gives 1.
     */
    int cantidad=0;
    /**
     * Counts board calls for this student: each matching pizarra event adds one, and only when it
     * is exactly 1 does an event for another student take it back to 0 and restart this screen.
     */
    int contInt=0;
    Socket socket;
    /**
     * This student's name as Alumno stores it; sent with new user and old user, and compared with
     * the id of every bloqueo and pizarra event.
     */
    String nombre="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.espacio);
        // The editor's bars lie over the page in espacio and do nothing here: hidden, as PaginasEditar5 starts them.
        findViewById(R.id.barraHerramientas).setVisibility(View.GONE);
        findViewById(R.id.barraHerramientas2).setVisibility(View.GONE);
        cantidad=getMateriales(getApplicationContext()).split("#").length;



        // Overwrites estadolec.txt with lectura each time this screen is created.
        setEstadoLectura("lectura",getApplicationContext());

        Context context=getApplicationContext();
        Curso curso= new Curso();
        String puerto = curso.getPuerto(context);
        Alumno al=new Alumno();
        nombre =al.getNombre_alum(context);
        Log.d("puerto por abrir", puerto);

        // forceNew gives this screen its own connection instead of a shared one, and with
        // reconnection off a dropped link stays down until the screen is opened again.
        IO.Options opts = new IO.Options();
        opts.forceNew = true;
        opts.reconnection = false;
        try {
            socket = IO.socket(new Conexion().getUrl(context).replace("/sda","")+":"+puerto, opts);
        }catch(URISyntaxException e){
            e.printStackTrace();
        }
        socket.connect();
        // Registers the student under nombre; onBackPressed and the bloqueo handler later send old
        // user with the same name.
        socket.emit("new user", nombre+"");


        // socket.io calls listeners off the main thread, so each handler posts its work to the
        // main looper before starting activities or writing files.
        socket.on("bloqueo", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        JSONObject data = (JSONObject) args[0];
                        String id;
                        String codigo;
                        try {
                            id = data.getString("id");
                            // The value is unused, but getString throws when a key is absent, so
                            // an event lacking mensaje, id or codigo is dropped silently.
                            data.getString("mensaje");
                            codigo = data.getString("codigo");

                        } catch (JSONException e) {
                            return;
                        }
                        // Only the device whose name matches acts: it stores the unlock code
                        // through Curso, signs off and disconnects, so no later events reach this
                        // screen.
                        if (id.equals(nombre)) {
                            Curso curso=new Curso();
                            curso.setDesbloqueo(codigo,getApplicationContext());
                            socket.emit("old user", nombre + "");
                            socket.disconnect();
                        }

                    }
                });
            }


        });


        socket.on("pizarra", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        JSONObject data = (JSONObject) args[0];
                        String datos;
                        String curso;
                        String pagina;
                        try {


                            // All three keys are required; a board event missing any of them is
                            // ignored.
                            datos = data.getString("id");
                            curso = data.getString("curso");
                            pagina = data.getString("pagina");


                        } catch (JSONException e) {
                            return;
                        }

                        if (datos.equals(nombre)) {
                            contInt++;
                            // curso arrives as a path and only its second piece is kept, e.g.
                            // "a/b" stores b as the active course.
                            String[] ncurso = curso.split("/");
                            Curso curso1 = new Curso();
                            curso1.setCursoActivo(ncurso[1], getApplicationContext());
                            Paginas paginas = new Paginas();
                            paginas.setPaginaActiva(pagina, getApplicationContext());
                            // Course and page are stored before PaginasEditar4 starts.
                            Intent i = new Intent(PaginasLectura.this, PaginasEditar4.class);
                            startActivity(i);
                        }else{
                            // Another student's board event undoes one earlier call: at contInt 1
                            // it drops to 0 and this screen is replaced by a fresh PaginasLectura
                            // with its own socket; at 0, or 2 and above, nothing happens.
                            if (contInt == 1) {

                                contInt--;
                                Intent i = new Intent(PaginasLectura.this, PaginasLectura.class);
                               startActivity(i);
                               finish();
                            }
                        }

                    }
                });
            }


        });


        socket.on("evaluacion", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                Handler nHandler = new Handler(getMainLooper());
                nHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        JSONObject object = (JSONObject) args[0];
                        try {
                            // Only the presence of id is checked, not its value, so every
                            // connected reader opens Evaluacion on each such event.
                            object.getString("id");
                        } catch (JSONException e) {
                            return;
                        }


                        Intent i = new Intent(PaginasLectura.this,Evaluacion.class);
                        startActivity(i);

                    }
                });
            }


        });
        // added the 1st Fragment
        if (savedInstanceState == null){
            // On a first start all three fragments are added; on recreation the fragment manager
            // restores them and only the counters are read back.
            Fragment newFragment = SimpleFragment.newInstance(mStackPosition);
            getFragmentManager().beginTransaction().add(R.id.fragment1, newFragment).commit();

        }else{
            mStackPosition = savedInstanceState.getInt("position");
        }
        // added the 2nd Fragment
        if (savedInstanceState == null){
            Fragment newFragment = SimpleFragment2.newInstance(mStackPosition2);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(R.id.fragment2, newFragment).commit();
        }else{
            mStackPosition2 = savedInstanceState.getInt("position");
        }

        if (savedInstanceState == null){
            // The third fragment goes into the same fragment2 container as the second and adds no
            // view there.
            Fragment newFragment = SimpleFragment3.newInstance(mStackPosition3);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(R.id.fragment2, newFragment).commit();
        }else{
            mStackPosition3 = savedInstanceState.getInt("position");
        }

    }


    // fragment transation overwrite the 2nd fraagment
    void addFragment(){

        // Called when mStackPosition2 has just become 1, so the odd value makes SimpleFragment2
        // inflate hoja_teoria in place of visor2; the back-stack entry lets Buscar's popBackStack
        // bring back the earlier fragment.
        Fragment newFragment = SimpleFragment2.newInstance(mStackPosition2);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.fragment2, newFragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack(null);
        ft.commit();



    }

    /**
     * Replaces materiales.txt in private storage; write errors are ignored.
     */
    public void  setMateriales(String materiales, Context context){
        try {
           Log.d("materiales", materiales);
            FileOutputStream fout1 = context.openFileOutput("materiales.txt", Context.MODE_PRIVATE);
            fout1.write(materiales.getBytes());
            fout1.close();
        } catch (IOException io) {
        }
    }

    public void  setEstadoLectura(String estado, Context context){
        try {
            Log.d("estadolec", estado);
            FileOutputStream fout1 = context.openFileOutput("estadolec.txt", Context.MODE_PRIVATE);
            fout1.write(estado.getBytes());
            fout1.close();
        } catch (IOException io) {
        }
    }



    /**
     * Reads materiales.txt in 4096-byte chunks; a missing file is logged and yields the empty
     * string.
     */
    public String getMateriales(Context context){
        String materiales="";
        try {
            FileInputStream fin=context.openFileInput("materiales.txt");
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[4096];
            for (int n; (n = fin.read(b)) != -1;) {
                out.append(new String(b, 0, n, "UTF-8"));
            }

            materiales = new String(out.toString().getBytes("UTF-8"));
            Log.d("nombre dentro", materiales);

        }catch (IOException io){
            io.printStackTrace();
        }
        return materiales;

    }



    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {

        // Item ids, not positions, drive onOptionsItemSelected: 1 search, 10 back a page, 9
        // forward a page, 4 edit, 6 home, 7 menu, 8 books.
        menu.add(android.view.Menu.NONE, 1, android.view.Menu.NONE, "BUSCAR")
                .setIcon(R.drawable.lupa2)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);


        menu.add(android.view.Menu.NONE, 10, android.view.Menu.NONE, "ATRAS")
                .setIcon(R.drawable.izquierda1)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        menu.add(android.view.Menu.NONE, 9, android.view.Menu.NONE, "ADELA")
                .setIcon(R.drawable.derecha1)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);



        menu.add(android.view.Menu.NONE, 4, android.view.Menu.NONE, "EDITAR")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);



        menu.add(android.view.Menu.NONE, 6, android.view.Menu.NONE, "INICIO");
        menu.add(android.view.Menu.NONE, 7, android.view.Menu.NONE, "VER MENÚ");
        menu.add(android.view.Menu.NONE, 8, android.view.Menu.NONE, "MIS LIBROS");


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == 1) {
            // Pre-increment: the first press opens the search panel and the next one runs the
            // search.
            if(++mStackPosition2 == 1){

                addFragment();
            }else{

                Buscar();
            }

        }


        if (id == 2) {

            Lienzo aa = findViewById(R.id.boardview3);
            aa.CambiaColor(8);

            Alumno al = new Alumno();
            Curso cu = new Curso();
            String grado = al.getGrado(getApplicationContext());
            String curso=cu.getCursoActivo2(getApplicationContext());
            ruta=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/recursos"+grado+"/"+curso+"/" ;

            String id_alumno = al.getId_alumno(getApplicationContext());
            String seccion = al.getSeccion2(getApplicationContext());

            String nombre="p"+Num+".png";
            Conexion cn = new Conexion();

            String Miurl=cn.getUrl(getApplicationContext());

            //hora
            Date date = new Date();
            DateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
            String hora="" + hourFormat.format(date);
            Log.d("hora",hora);

            //fecha
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String fecha="" + dateFormat.format(date);
            Log.d("fecha",fecha);



            String ruta4=Miurl+"/controlador/insertarActividadTablet.php?tipo=Lectura_libro&curso="+curso+"&vista="+nombre+"&id_alumno="+id_alumno+"&grado="+grado+"&seccion="+seccion+"&fecha="+fecha+"&hora="+hora;
            aa.Escribir2(ruta4);
        }

        if (id == 4) {

            Intent i = new Intent(this, PaginasEditar.class);
            startActivity(i);

        }


        if (id == 6) {

            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);

        }
        if (id == 7) {
            Intent i = new Intent(this, Menu.class);
            startActivity(i);
        }

        if (id == 8) {
            Intent i = new Intent(this, MisLibros.class);
            startActivity(i);
        }


        // Paging takes the current image number from the Lienzo and loads its neighbour; from page
        // 5 this loads p6.png and stores 6.
        if (id == 9) {

            Alumno al = new Alumno();
            Curso cu = new Curso();
            String grado = al.getGrado(getApplicationContext());
            String curso=cu.getCursoActivo2(getApplicationContext());
            ruta=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/recursos"+grado+"/"+curso+"/" ;

            Lienzo aa = findViewById(R.id.boardview3);

            int p=aa.getImagen();
            int nump=p+1;
            String nombre="p"+nump+".png";
            aa.CambiaFondo(ruta+nombre);
            aa.setImagen(nump);


        }



        // Same as forward but one lower; no bound is checked here, so from page 1 it asks for
        // p0.png.
        if (id == 10) {


            Alumno al = new Alumno();
            Curso cu = new Curso();
            String grado = al.getGrado(getApplicationContext());
            String curso=cu.getCursoActivo2(getApplicationContext());
            ruta=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/recursos"+grado+"/"+curso+"/" ;
            Lienzo aa = findViewById(R.id.boardview3);
            int p=aa.getImagen();
            int nump=p-1;
            String nombre="p"+nump+".png";
            aa.CambiaFondo(ruta+nombre);
            aa.setImagen(nump);


        }

        // Every handled id still falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reads the typed page from numPag, loads it as background, hands a log URL to the Lienzo and
     * records the page for Curso, Paginas and materiales.txt, then closes the search panel.
     */
    void Buscar(){

        EditText ed = findViewById(R.id.numPag);
        String num=ed.getText().toString();
        // One to nine digits only, so parseInt cannot overflow (999999999 is below 2147483647);
        // empty or non-digit input just shows the toast and keeps the panel open.
        if(!num.matches("[0-9]{1,9}")){
            Toast.makeText(getApplicationContext(), "INGRESE UN VALOR", Toast.LENGTH_LONG).show();
        }else{
            Num=Integer.parseInt(num);

            Lienzo aa = findViewById(R.id.boardview3);


            Alumno al = new Alumno();
            al.getId_alumno(getApplicationContext());

            Curso cu = new Curso();
            String grado = al.getGrado(getApplicationContext());
            String curso=cu.getCursoActivo2(getApplicationContext());
            ruta=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/recursos"+grado+"/"+curso+"/" ;

            String id = al.getId_alumno(getApplicationContext());
            String seccion = al.getSeccion2(getApplicationContext());

            String nombre="p"+Num+".png";
            String nombre2=Num+".png";
            Conexion cn = new Conexion();

            String Miurl=cn.getUrl(getApplicationContext());

            //hora
            Date date = new Date();
            DateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
            String hora="" + hourFormat.format(date);
            Log.d("hora",hora);

            //fecha
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String fecha="" + dateFormat.format(date);
            Log.d("fecha",fecha);



            // Log URL for this view: type Lectura_libro, the course, p<Num>.png, student id,
            // grade, section, date as dd/MM/yyyy and time as HH:mm:ss.
            String ruta4=Miurl+"/insertarActividadTablet.php?tipo=Lectura_libro&curso="+curso+"&vista="+nombre+"&id_alumno="+id+"&grado="+grado+"&seccion="+seccion+"&fecha="+fecha+"&hora="+hora;


            // The background is first tried as p<Num>.png and, when CambiaFondo returns false, as
            // <Num>.png; for page 12 that is p12.png, then 12.png.
            if(aa.CambiaFondo(ruta+nombre)){
                aa.CambiaFondo(ruta+nombre);
            }else{

                aa.CambiaFondo(ruta+nombre2);
            }

            aa.Escribir2(ruta4);

            // Reset before popBackStack so the next BUSCAR press reopens the panel.
            mStackPosition2=0;//reiniciamos el valor a 0
            Curso micurso=new Curso();
            String nom=micurso.Nombre(curso)+grado;

            // Saved as <course name><grado>#<page>#, e.g. name X, grade 3 and page 12 give
            // "X3#12#", which the next onCreate splits into 2 pieces.
            String miruta=nom+"#"+Num+"#";
            setMateriales(miruta,getApplicationContext());
            aa.setImagen(Num);
            Paginas paginas=new Paginas();
            paginas.setPaginaActiva(Num+"",getApplicationContext());
            getFragmentManager().popBackStack();
        }



    }

    @Override
    public void onBackPressed() {

        // Signs off from the server before leaving for MisLibros; the socket itself is closed in
        // onDestroy after finish.
        socket.emit("old user", nombre+"");
            Intent i = new Intent(this, MisLibros.class);
            startActivity(i);
            finish();

    }

    @Override
    protected void onDestroy() {
        // This screen owns its connection (forceNew), so it is closed with the screen.
        socket.disconnect();
        // Removes every listener registered in onCreate, so server events are no longer handled by
        // this finished screen.
        socket.off();
        super.onDestroy();
    }




    /**
     * First fragment: fills fragment1 with the hoja layout; its number is stored but does not
     * change the view.
     */
    public static class SimpleFragment extends Fragment {

        int nNum;
        // define the instance
        static SimpleFragment newInstance (int num){
            SimpleFragment f = new SimpleFragment();
            Bundle args = new Bundle();
            args.putInt("num",num);
            f.setArguments(args);
            return f;
        }
        @Override
        public void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            nNum = getArguments().getInt("num");
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){


            View v = inflater.inflate(R.layout.hoja,container,false);

            return v;
        }
    }


    public static class SimpleFragment2 extends Fragment {

        int nNum;
        // define the instance
        static SimpleFragment2 newInstance (int num){
            SimpleFragment2 f = new SimpleFragment2();
            Bundle args = new Bundle();
            args.putInt("num2",num);
            f.setArguments(args);
            return f;
        }
        @Override
        public void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            nNum = getArguments().getInt("num2");
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

            // Parity picks the layout: odd (the search panel from addFragment, built with 1) gives
            // hoja_teoria, even (0 at start) gives visor2.
            if(nNum%2 == 1){
                View v = inflater.inflate(R.layout.hoja_teoria,container,false);
                return v;
            }else{
                View v = inflater.inflate(R.layout.visor2,container,false);


                return v;
            }

        }
    }




    /**
     * Carries a number under num2 like SimpleFragment2 and is added beside it in fragment2.
     */
    public static class SimpleFragment3 extends Fragment {

        int nNum;
        // define the instance
        static SimpleFragment3 newInstance (int num){
            SimpleFragment3 f = new SimpleFragment3();
            Bundle args = new Bundle();
            args.putInt("num2",num);
            f.setArguments(args);
            return f;
        }
        @Override
        public void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            nNum = getArguments().getInt("num2");
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

            // this fragment has no view of its own
            if(nNum%2 == 1){
                return null;
            }else{
               return null;
            }

        }
    }

}
