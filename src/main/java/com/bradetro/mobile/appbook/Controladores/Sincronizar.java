/*
 * Copies a grade's resource folder under the public Pictures directory into a folder named after
 * the student, then lets the user delete the source and go on to MainActivity. The sync button
 * reads the student id and grade stored by Alumno and passes them to the Sincroniza task, joined
 * by '#'. The task copies off the main thread behind a spinner dialog. Only when the copy succeeds
 * does it swap the sync button for the finish button. The source path is kept in the dir1 field
 * between the task and the finish button's listener.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetro.mobile.appbook.AcercaDe;
import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Sincronizar extends AppCompatActivity {



    /**
     * btn1 starts the copy and btn2 finishes the step; only one of them is visible at a time.
     */
    Button btn1,btn2;
    /**
     * The background task writes dir1 and dir2, and the finish button later reads dir1. onCreate
     * fills grado, but the click listener reads its own local variable of the same name.
     */
    String grado="",dir1="",dir2="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagenes2);

        btn1 =findViewById(R.id.sincro);
        btn2 = findViewById(R.id.fina);
        // The start state shows only the sync button, until a copy succeeds.
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.GONE);

                btn1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // The id and grade are read fresh from internal storage on each click. For
                        // example, id "123" and grade "3" are sent as "123#3".
                        Alumno al=new Alumno();
                        String id_alumno=al.getId_alumno(getApplicationContext());
                        String grado=al.getGrado(getApplicationContext());

                        Sincroniza sincroniza=new Sincroniza();
                        // An AsyncTask instance can run only once, so each click creates a new
                        // Sincroniza.
                        sincroniza.execute(id_alumno+"#"+grado);



                    }
                });

        Alumno al=new Alumno();
        grado=al.getGrado(getApplicationContext());

    }

    /**
     * The copy runs on a worker thread, while onPreExecute and onPostExecute run on the UI thread.
     * That is why the dialog and the buttons are touched only in those two methods.
     */
    public class Sincroniza extends AsyncTask<String,Void,String> {

        ProgressDialog progressDoalog;
        @Override
        protected void onPreExecute() {

            progressDoalog = new ProgressDialog(Sincronizar.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();


            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String[]dat=params[0].split("#", -1); // -1 keeps an empty grade.
            String dni=dat[0];
            String grado=dat[1];

            // With id "123" and grade "3", dir1 is <Pictures>/recursos3/ and dir2 is
            // <Pictures>/123/, so the grade's resources land in the student's folder.
            dir1=Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES)+"/"+"recursos"+grado+"/";
            dir2=Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES)+"/"+dni+"/";

            Log.d("dir",dir1+"#"+dir2);

            // A copy error (a missing source folder included) is logged and returns "false".
            try {
                File afile=new File(dir1);
                File bfile=new File(dir2);
                copyDirectory(afile,bfile);
            }catch (FileNotFoundException fnfe1) {
                Log.e("tag1", fnfe1.getMessage());
                return "false";
            }catch (Exception e) {
                Log.e("tag2", e.getMessage());
                return "false";
            }


            return "true";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The dialog is dismissed on both outcomes, before the result is checked.
            progressDoalog.dismiss();

            if(result.equals("true")) {
                Toast.makeText(getApplicationContext(),"INICIO CORRECTO",Toast.LENGTH_SHORT).show();
            }
            else{
                Toast.makeText(getApplicationContext(),"DEBE INICIAR SESIÓN CON UNA CUENTA SDA",Toast.LENGTH_SHORT).show();
                return; // The copy failed: the sync button stays and the source folder is kept.
            }

            // The finish button is wired only after a successful copy, so its listener sees the
            // dir1 that this run set.
            btn1 =findViewById(R.id.sincro);
            btn2 = findViewById(R.id.fina);
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.VISIBLE);

            btn2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    File arc=new File(dir1);
                    // This deletes the whole source tree and then opens MainActivity. The copy in
                    // dir2 is left in place.
                    deleteRecursive(arc);
                    Intent i=new Intent(Sincronizar.this, MainActivity.class);
                    startActivity(i);


                }
            });

        }
    }

    /**
     * Walks the source tree depth first: directories are recreated and their children copied by
     * name, and plain files are streamed across. mkdir creates only one level, so the target's
     * parent must already exist. An existing target file is overwritten.
     */
    public static void copyDirectory(File sourceLocation, File targetLocation)throws IOException {

        if (sourceLocation.isDirectory()) {

            if (!targetLocation.exists()  ) {
                targetLocation.mkdir();
            }
            // u and i are only logged and do not affect the copy.
            long u=sourceLocation.length();
            long  i=sourceLocation.listFiles().length;
            Log.d("u",u+"#"+i);

            String[] children = sourceLocation.list();
            for (int j = 0; j < sourceLocation.listFiles().length; j++) {
                Log.d("children",children[j]);
                copyDirectory(new File(sourceLocation, children[j]),
                        new File(targetLocation, children[j]));
            }
        } else {

            InputStream in = new FileInputStream(sourceLocation);
            OutputStream out = new FileOutputStream(targetLocation);



            // Copy the bits from in stream to out stream
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
            // the len bytes just read, so a short last block is not padded to 1024.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }
    }

    /**
     * Children are removed before their parent because File.delete fails on a directory that is
     * not empty. The boolean results of delete are ignored.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }
    /**
     * A single delete with no recursion, so a directory that still has contents stays.
     */
    public static void deleteFile(File source){
        source.delete();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.menu){
            // Menu here is a class of this package, since it has no import and android.view.Menu
            // is written out in full above.
            Intent i=new Intent(Sincronizar.this,Menu.class);
            startActivity(i);
        }
        if(id == R.id.conexion){
            Intent i=new Intent(Sincronizar.this,EstablecerConexion.class);
            startActivity(i);
        }
        if(id == R.id.informacion){
            Intent i=new Intent(Sincronizar.this,AcercaDe.class);
            startActivity(i);
        }


        // Each branch only starts an activity, and the item is still passed to the superclass,
        // whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Not calling super keeps the back key from finishing this activity.
     */
    @Override
    public void onBackPressed() {
        // desactiva el boton de regresar
    }
}
