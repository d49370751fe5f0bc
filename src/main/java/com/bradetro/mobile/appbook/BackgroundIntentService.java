package com.bradetro.mobile.appbook;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.github.nkzawa.socketio.client.Socket;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

/**
 * As an IntentService, onHandleIntent runs on a worker thread and handles one intent at a time.
 */
public class BackgroundIntentService extends IntentService {

    private Handler handler;

    String id_alumno;
    Socket socket;

    public BackgroundIntentService() {
        super(BackgroundIntentService.class.getName());


    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(getClass().getSimpleName(), "Service1");
        Intent i=new Intent(this,MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent =PendingIntent.getActivity(this,0,i,0);


        uploadReceiver.register(getApplicationContext()); // A failed upload goes back on the pending list.
        Comprobar();


    }

    String mensajes="";
    // The stored record of each upload this service started, by upload id, for onError.
    final Map<String, String> subidas = new ConcurrentHashMap<>();



    /**
     * Reads the pending list only when an active network reports connected; otherwise it shows a
     * toast. An empty result means nothing is pending.
     */
    public void Comprobar() // Recuperamos el string con la lista de fotos que no fueron subidas al servidor.

    {
        String resultado = "";
        ConnectivityManager connMgr = (ConnectivityManager)     // Detectamos si hay o no conexion a internet.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo(); // Obtenemos informacion de la red
        if (networkInfo != null && networkInfo.isConnected()) { // Si esta conectado..
            Pendientes pendientes = new Pendientes();
            resultado = pendientes.getPendientes(getApplicationContext());
            if (!resultado.equals("")) { // Hay fotos pendientes de envio.
                Log.d("almacenadas", resultado);
                new Enviar().execute(resultado);
            }
        } else // No hay conexion
        {
            Toast.makeText(getApplicationContext(), "Verifique su conexión Wifi", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * MODE_APPEND writes after the existing content, so lista must carry its own '#' record
     * separator. An IOException ends the write without notice to the caller.
     */
    public void Agrega(String lista,Context contexto){ // Agregamos un elemento al archivo de pendientes.
        try {
            Log.d("Agrega",lista);
            FileOutputStream fout1 = contexto.openFileOutput("pendientes.txt",MODE_APPEND);
            fout1.write(lista.getBytes());
            fout1.close();
        }
        catch (IOException ex)
        {

        }

    }

    /**
     * MODE_PRIVATE truncates the file first, so the file holds exactly lista afterwards; passing
     * "" leaves it empty.
     */
    public void Limpia(String lista, Context contexto) { // Se pasa un string vacio para vaciar el archivo
        try {
            Log.d("Limpia",lista);
            FileOutputStream fout1 = contexto.openFileOutput("pendientes.txt", MODE_PRIVATE);
            fout1.write(lista.getBytes());
            fout1.close();
        } catch (IOException ex)
        {

        }
    }


    /**
     * Runs ConsultasBD.getDatos with params[0] off the main thread, then logs the result on the
     * main thread.
     */
    public class Insertar extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            ConsultasBD bd=new ConsultasBD();
            return bd.getDatos(params[0]);
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            Log.d("res",res);
        }





    }

    /**
     * Uploads Pictures/recursos<grado>/curso/ver, where the editors save pages, to the saved server
     * URL as form field "picture", with ver also sent as "name". cod and
     * curso are URL-encoded into the query; for example, "A 1" becomes "A+1". startUpload only
     * enqueues the request, so true is returned even if the upload fails later or an exception is
     * caught.
     */
    public Boolean SubirFoto(String cod, String curso, String ver) // Se pasa string con información.
    {
        try {


        String ruta_foto="/sdcard/Pictures/recursos" + new Alumno().getGrado(getApplicationContext()) + "/" + curso + "/" + ver;
        String URL_SUBIRPICTURE = new Conexion().getUrl(getApplicationContext()) + "/upload.php?id=" + URLEncoder.encode(cod, "UTF-8") +"&curso=" + URLEncoder.encode(curso, "UTF-8");
        Log.d("ruta",URL_SUBIRPICTURE);
        Log.d("ruta foto",ruta_foto);
        String uploadId = UUID.randomUUID().toString();

        MultipartUploadRequest m=new MultipartUploadRequest(getApplicationContext(), uploadId, URL_SUBIRPICTURE)
                .addFileToUpload(ruta_foto, "picture")
                .addParameter("name", ver)
                .setMaxRetries(2)
                .setNotificationConfig(new UploadNotificationConfig());

                subidas.put(uploadId, mensajes); // Enviar has just set mensajes to this upload's record.
                m.startUpload();
        Log.d("code",""+hashCode());
        Log.d("string",toString());




            }catch (Exception exc){
                System.out.println(exc.getMessage() + " NO " + exc.getLocalizedMessage());
                Log.d("execep", "exepcion");
            }
            return true;
    }

    /**
     * params[0] is the pending list: records are split on '#' and fields on '&'. Every record
     * needs at least four fields, or dat[3] throws. A trailing '#' adds no record, because split
     * drops trailing empty strings; for example, "c&a&f.jpg&x#" gives one upload.
     */
    public class Enviar extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Limpia("", getApplicationContext()); // Emptied before any upload starts; uploadReceiver stores a failed one again.
        }

        @Override
        protected String doInBackground(String... params) {

            String[] list;
            String pendientes=params[0];

            Log.d("Pendientes",pendientes);
            list = pendientes.split("#");
            int max=list.length-1;

            for (int val=0; val<=max;val++)
            {
                Log.d("pendiente ind",list[0]);


                String[] dat=list[val].split("&");
                // PaginasEditar writes dni&libro&curso&codcurso&codigo_pag&ruta: its page is codigo_pag in codcurso.
                if (dat.length > 5 && !dat[3].startsWith("http")) dat = new String[]{dat[0], dat[3], dat[4], dat[5]};
                dat[3] = list[val].substring(list[val].indexOf(dat[3])); // The record URL keeps its own '&'s.

                // Rebuilt in stored form with a trailing '#'; SubirFoto keeps it with the upload's id.
                mensajes=dat[0]+"&"+dat[1]+"&"+dat[2]+"&"+dat[3]+"#"; //Volvemos a colocar en formato mensaje


            SubirFoto(dat[0],dat[1],dat[2]);
                new Insertar().execute(dat[3]);

            }
            return "";
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
        }
    }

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
                    String mensaje = subidas.remove(uploadId);
                    if (mensaje == null) return; // Not an upload of this service.
                    Toast toast = Toast.makeText(getApplicationContext(), "Error en carga... almacenando en memoria\nEl archivo se enviará automáticamente", Toast.LENGTH_SHORT);
                    toast.show();

                    Pendientes pe = new Pendientes();
                    // Stored records stay first and the failed upload's own record is added after
                    // them, matching the append order used by Agrega.
                    pe.setPendientes(pe.getPendientes(getApplicationContext())+mensaje,getApplicationContext());
                    Toast toast2 = Toast.makeText(getApplicationContext(), "No se puede enviar archivo al servidor", Toast.LENGTH_SHORT);
                    toast2.show();

                }

                @Override
                public void onCompleted(String uploadId, int serverResponseCode, byte[] serverResponseBody) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Carga Completa"+serverResponseCode, Toast.LENGTH_SHORT);
                    toast.show();
                }

    };

}
