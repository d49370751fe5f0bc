/*
 * Runs a live multiple-choice test on the student's device. A Socket.IO connection receives each
 * question, either as text ("pregunta") or as the name of an image on the server ("pregunta2"),
 * shows it with three answer keys and starts a timer. The first tap on A, B or C, or leaving the
 * screen while a question is open (sent as "D"), is scored from correctness and elapsed whole
 * seconds. The running total is kept in the private file puntaje.txt, and the answer is posted to
 * a PHP endpoint by a background task that then emits "actualizarTabla". The fields mid,
 * mcorrecta, time1 and cc tie each question to its answer, and valor, set on "finalizar" or on
 * pause, sends the user to MainActivity on the next resume.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;
import com.bradetro.mobile.appbook.Servicios.Imagenes;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Evaluacion extends AppCompatActivity {


    /**
     * Student id and name, read once in onCreate and sent with every posted answer.
     */
    String id_alumno, nom_alumno;
    TextView enun ;
    ImageView enun2;
    TextView clavA ;
    TextView clavB ;
    TextView clavC ;
    /**
     * Id of the question on screen; null until the first question arrives, which keeps onPause
     * from sending an answer before any question exists.
     */
    String mid ;
    String menunciado ;
    /**
     * Correct key of the current question, compared with mrespuesta by Puntaje.
     */
    String mcorrecta ;
    /**
     * "A", "B" or "C" from the buttons, or "D" when the screen is left without answering.
     */
    String mrespuesta ;
    /**
     * Running total returned by Puntaje after this answer, not the points of this answer alone.
     */
    String mpuntaje ;
    /**
     * urlG starts as a relative path and is made absolute once in onCreate.
     */
    String datosi = "", urlG="/pizarra/guardaRespuesta.php";
    Socket socket ;
    String acum = "" ,tipo = "" ;
    /**
     * Taps since the current question arrived; each question handler resets it to 0 and only the
     * tap that makes it 1 is recorded.
     */
    int cc  = 0 ;
    float puntos = 0 ;
    long   time1, time2 ;
    /**
     * Whole seconds, because the long division truncates before widening to float: 4700 ms gives
     * 4.0.
     */
    float tiempo ;
    /**
     * True once the test has ended or the screen was paused; it blocks the "D" answer and makes
     * onResume leave for MainActivity.
     */
    Boolean valor= false ;
    Chronometer chronometer ;
    /**
     * Last image fetched by BuscaImag, read again in its onPostExecute.
     */
    Bitmap bitmap ;
    String dni ;
    @Override
    protected void onCreate( Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState) ;
        setContentView(R.layout.evaluacion);


        this.enun = findViewById(R.id.enunciado) ;
        this.enun2 = findViewById(R.id.enunciado2) ;
        this.clavA = findViewById(R.id.claveA) ;
        this.clavB = findViewById(R.id.claveB) ;
        this.clavC = findViewById(R.id.claveC) ;
        this.chronometer = findViewById(R.id.crono) ;
        this.chronometer.setFormat("Time: %s");


        Conexion conexion = new Conexion() ;
        Curso curso = new Curso();
        String puerto = curso.getPuerto(getApplicationContext()) ;
        // The socket server shares the host of the HTTP base URL: any "/sda" segment is removed
        // and ":" plus the course port is appended.
        String URL = conexion.getUrl(getApplicationContext()).replace("/sda","") +":"+ puerto;
        this.urlG = conexion.getUrl(getApplicationContext()) + urlG;

        IO.Options opts =   new IO.Options();
        opts.forceNew = true ;
        opts.reconnection = false ;
        try{
            socket = IO.socket(URL );
        }
        catch (URISyntaxException e ){e.printStackTrace();
        }
        // UBICACI0N DONDE SE ESCUCHAN LOS TRASMITIDO
        socket.connect();
        Alumno alumno = new Alumno() ;
        this.id_alumno =  alumno.getId_alumno(getApplicationContext()) ;
        this.nom_alumno =  alumno.getNombre_alum(getApplicationContext()) ;



        // Socket.IO calls listeners off the main thread, so each handler posts its work to the
        // main looper before touching views.
        socket.on("pregunta"   , new Emitter.Listener() {

            public void call(final Object ... args) {

                Handler   nHandler = new Handler (getMainLooper());
                nHandler.post(new Runnable()
                {
                    public void run()
                    {
                        // The payload must be a JSONObject; each of the seven keys read below must
                        // be present.
                        JSONObject data = (JSONObject)args [0] ;
                        String  datos = null;
                        String menun = "";
                        String clva = "";
                        String clvb = "";
                        String clvc = "";
                        String respuesta  = "" ;
                        try {
                            datos =  data.getString("id") ;
                            // The course value is not kept; reading it only makes a message
                            // without "curso" abort.
                            data.getString("curso")  ;
                            menun = data.getString("enunciado") ;
                            clva =  data.getString("claveA") ;
                            clvb =  data.getString("claveB") ;
                            clvc =  data.getString("claveC") ;
                            respuesta = data.getString("respuesta") ;

                            // These are assigned only after every key was read, so a malformed
                            // message leaves the previous question's state untouched.
                            mid = datos ;
                            menunciado = menun ;
                            mcorrecta = respuesta ;
                        } catch (JSONException e) {
                            // Returning here leaves the screen, timer and cc as they were.
                            return;
                        }
                            enun.setVisibility(View.VISIBLE);
                            enun2.setVisibility(View.GONE);
                            Log.d("rec",menun);
                            enun.setText(menun);

                                    clavA.setText(clva);
                                    clavB.setText(clvb);
                                    clavC.setText(clvc);


                        // Restarts the visible timer from zero; time1 is the start mark for
                        // tiempo, and cc = 0 re-enables the answer buttons.
                        chronometer.setBase(SystemClock.elapsedRealtime());
                        chronometer.start();
                        time1 = SystemClock.elapsedRealtime() ;
                        cc = 0 ;

                    }
                });
            }
        });

        // Same flow as "pregunta", except that enunciado names an image, which is downloaded and
        // shown instead of text.
        socket.on("pregunta2"   , new Emitter.Listener() {

            public void call(final Object ... args) {

                Handler   nHandler = new Handler (getMainLooper());
                nHandler.post(new Runnable()
                {
                    public void run()
                    {
                        JSONObject data = (JSONObject)args [0] ;
                        String  datos = null;
                        String menun = "";
                        String clva = "";
                        String clvb = "";
                        String clvc = "";
                        String respuesta  = "" ;
                        try {
                            datos =  data.getString("id") ;
                            data.getString("curso")  ;
                            menun = data.getString("enunciado") ;
                            clva =  data.getString("claveA") ;
                            clvb =  data.getString("claveB") ;
                            clvc =  data.getString("claveC") ;
                            respuesta = data.getString("respuesta") ;

                            mid = datos ;
                            menunciado = menun ;
                            mcorrecta = respuesta ;
                        } catch (JSONException e) {
                            return;
                        }
                        // El enunciado es el nombre de una imagen en el servidor
                        enun.setVisibility(View.GONE);
                        enun2.setVisibility(View.VISIBLE);
                        BuscaImag buscaImag = new BuscaImag() ;
                        Conexion conexion = new Conexion() ;
                        String  URL =  conexion.getUrl(getApplicationContext()) ;
                        // The image path is the HTTP base URL plus "/pizarra/preguntas/" plus
                        // enunciado; the image appears when BuscaImag finishes, while the keys and
                        // timer are set at once.
                        buscaImag.execute(URL+"/pizarra/preguntas/"+ menun) ;
                        Log.d("rec",menun);
                        clavA.setText(clva);
                        clavB.setText(clvb);
                        clavC.setText(clvc);


                        chronometer.setBase(SystemClock.elapsedRealtime());
                        chronometer.start();
                        time1 = SystemClock.elapsedRealtime() ;
                        cc = 0 ;

                    }
                });
            }
        });

        // End of the test: the message only needs an "id" key to be accepted.
        socket.on("finalizar"   , new Emitter.Listener() {

            public void call(final Object ... args) {

                Handler   nHandler = new Handler (getMainLooper());
                nHandler.post(new Runnable()
                {
                    public void run()
                    {
                        JSONObject data = (JSONObject)args [0] ;
                        try {
                            data.getString("id") ;
                        } catch (JSONException e) {
                            return;
                        }
                       // Clears the stored total to "0" so a later test starts from zero.
                       setPuntaje("0" , getApplicationContext()) ;
                        // valor is set before onPause runs, so onPause skips the "D" answer and
                        // the next onResume opens MainActivity.
                        valor = true ;
                        onPause() ;
                    }
                });
            }
        });



        // The three answer buttons differ only in the letter they record.
        Button b = findViewById(R.id.respA);
        b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Solo se registra la primera respuesta de cada pregunta
                cc = cc + 1 ;
                // A second tap makes cc 2 and is ignored until the next question resets cc.
                if (cc == 1)
                {
                    mrespuesta = "A" ;
                    chronometer.stop() ;
                    time2 = SystemClock.elapsedRealtime() ;
                    tiempo = (time2 - time1)/1000  ;
                    // Puntaje stores the new total in puntaje.txt before the post, so the file is
                    // updated even if the request fails.
                    mpuntaje =  Puntaje(mrespuesta , mcorrecta , tiempo) ;
                    MyHttpPostRequest3 myHttpPost3 = new MyHttpPostRequest3();
                    Log.d("urlG" ,urlG);
                    // The request reads mid, mcorrecta, mrespuesta and mpuntaje when it runs, not
                    // when it is created.
                    myHttpPost3.execute(urlG);

                }

            }
        });

        // Same as button A, recording "B".
        Button b2 = findViewById(R.id.respB);
        b2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cc = cc + 1 ;
                if (cc == 1)
                {
                    mrespuesta = "B" ;
                    chronometer.stop() ;
                    time2 = SystemClock.elapsedRealtime() ;
                    tiempo = (time2 - time1)/1000  ;
                    mpuntaje =  Puntaje(mrespuesta , mcorrecta , tiempo) ;
                    MyHttpPostRequest3 myHttpPost3 = new MyHttpPostRequest3();
                    Log.d("urlG" ,urlG);
                    myHttpPost3.execute(urlG);

                }

            }
        });

        // Same as button A, recording "C".
        Button b3 = findViewById(R.id.respC);
        b3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cc = cc + 1 ;
                if (cc == 1)
                {
                    mrespuesta = "C" ;
                    chronometer.stop() ;
                    time2 = SystemClock.elapsedRealtime() ;
                    tiempo = (time2 - time1)/1000  ;
                    mpuntaje =  Puntaje(mrespuesta , mcorrecta , tiempo) ;
                    MyHttpPostRequest3 myHttpPost3 = new MyHttpPostRequest3();
                    Log.d("urlG" ,urlG);
                    myHttpPost3.execute(urlG);

                }

            }
        });

    }

    /**
     * Adds this answer to the stored total and returns the new total: a match between r1 and r2
     * gives 1000 minus the seconds taken, a mismatch subtracts the seconds.
     */
    public String Puntaje(String r1 , String r2 , float t)
    {
        String guardado = getPuntaje(getApplicationContext()) ;
        // getPuntaje returns "" when the file is missing, so the first answer of a session starts
        // from "0".
        if (guardado == null || guardado.isEmpty())
        {
            setPuntaje("0" , getApplicationContext()) ;
        }
        acum =  getPuntaje(getApplicationContext()) ;
        // Relies on the file holding a number written by setPuntaje.
        puntos = Float.parseFloat(acum) ;
        if (r1.equals(r2))
        {
            // Example: stored 1500, correct answer after 3 seconds gives 2497.0; a wrong one gives
            // 1497.0.
            puntos = puntos + 1000 - t ;
            setPuntaje(puntos + "" , getApplicationContext() ) ;
        }
        else
        {
             puntos = puntos - t ;
             setPuntaje(puntos + "" , getApplicationContext()) ;
        }
        // Float concatenation keeps the decimal, so the value sent looks like "2497.0".
        return puntos + "" ;
    }

    // Funciones para almacenar devolver los puntoas
    public String getPuntaje(Context contexto) {
        // Reads the whole file one byte at a time, each byte taken as a char, which suits the
        // digits, sign and point that setPuntaje writes. A missing file raises an IOException that
        // is caught, leaving "".
        String leido = "";

        try {
            FileInputStream fin = contexto.openFileInput("puntaje.txt");
            String contenido = "";
            int c;
            while( (c = fin.read()) != -1){
                contenido = contenido + Character.toString((char)c);
            }
            leido = contenido;
            Log.d("id_alumno dentro",contenido);
        } catch (IOException io) {
            io.printStackTrace();
        }
        return leido;
    }

    // Funciones para almacenar devolver los puntoas
    public void setPuntaje(String puntaje , Context contexto) {

        try {
            // MODE_PRIVATE replaces the old content; write errors are ignored, so callers see no
            // failure.
            FileOutputStream fout1 = contexto.openFileOutput("puntaje.txt", Context.MODE_PRIVATE);
            fout1.write(puntaje.getBytes());
            fout1.close();
        } catch (IOException e) {

        }
    }

    // Funciones para almacenar devolver el tipo de evaluación
    public String getTipoEval(Context contexto) {
        // Same byte-by-byte read as getPuntaje, on tipoEval.txt; "" when the file cannot be read.
        String leido = "";

        try {
            FileInputStream fin = contexto.openFileInput("tipoEval.txt");
            String contenido = "";
            int c;
            while( (c = fin.read()) != -1){
                contenido = contenido + Character.toString((char)c);
            }
            leido = contenido;
            Log.d("id_alumno dentro",contenido);
        } catch (IOException io) {
            io.printStackTrace();
        }
        return leido;
    }

    // Funciones para almacenar devolver el tipo de evaluación
    public void setTipoEval(String tipo , Context contexto) {

        try {
            // Overwrites tipoEval.txt; errors are ignored.
            FileOutputStream fout1 = contexto.openFileOutput("tipoEval.txt", Context.MODE_PRIVATE);
            fout1.write(tipo.getBytes());
            fout1.close();
        } catch (IOException e) {

        }
    }

    /**
     * Empty override: the back button cannot leave the test.
     */
    @Override
    public void onBackPressed() {
        // Nada
    }

    @Override
    public void onPause (){

        // Leaving always stops the timer, whether or not an answer is sent.
        chronometer.stop();
        // Leaving sends "D" only for a question that is open and not answered yet: nothing
        // before the first question, after an answer, or once the test has ended or was left.
        if (!valor && cc == 0 && mid != null)
        {
            mrespuesta = "D" ;
            time2 = SystemClock.elapsedRealtime() ;

            // The unanswered question is scored like a tap, so leaving still costs the seconds
            // elapsed unless "D" matches the correct key.
            tiempo = (time2 -time1)/1000 ;
            mpuntaje =  Puntaje(mrespuesta , mcorrecta , tiempo) ;
            Log.d("urlG" ,urlG);

            MyHttpPostRequest3 myHttpPost2 = new MyHttpPostRequest3();
            myHttpPost2.execute( urlG);
        }
        // Any pause marks the test as left, so returning to this screen redirects instead of
        // continuing.
        valor = true ;

         Log.d("pausa2" , "#") ;
        super.onPause();
       
    }

    @Override
    public void onResume (){
        super.onResume();
        // False on the first resume after onCreate; true after "finalizar" or any earlier pause.
        if (valor)
        {
            Intent i     = new Intent(this , MainActivity.class) ;
            startActivity(i) ;
        }

        Log.d("resume" , "#") ;
    }

    // Envía la respuesta y el puntaje del alumno al servidor
    private class MyHttpPostRequest3 extends AsyncTask<String, Integer, String> {
        /**
         * Spinner shown on the UI thread while the post runs; onPostExecute dismisses it.
         */
        ProgressDialog progressDoalog ;
        @Override
        protected void onPreExecute() {
            progressDoalog = new ProgressDialog(Evaluacion.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Enviando datos a Google....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();
            super.onPreExecute();
        }
        /**
         * Posts six form fields, UTF-8 encoded, to the URL in params[0], and returns the response
         * body with a line separator after each line.
         */
        @Override
        protected String doInBackground(String... params) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(params[0]);
            BufferedReader in = null;
            try {
                List<BasicNameValuePair> postValues = new ArrayList<BasicNameValuePair>(2);
                // These fields are read on the background thread at send time, so a question that
                // arrives mid-request can change mid, mcorrecta or mpuntaje.
                postValues.add(new BasicNameValuePair("alumno", id_alumno));
                postValues.add(new BasicNameValuePair("nom_alumno", nom_alumno));
                postValues.add(new BasicNameValuePair("pregunta", mid));
                postValues.add(new BasicNameValuePair("correcta", mcorrecta));
                postValues.add(new BasicNameValuePair("respuesta", mrespuesta));
                postValues.add(new BasicNameValuePair("puntaje", mpuntaje));
                httppost.setEntity(new UrlEncodedFormEntity(postValues, "UTF-8"));
                HttpResponse response = httpClient.execute(httppost);
                Log.d("eee1", response.getStatusLine().toString());

                in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer sb = new StringBuffer("");
                String line = "";
                String NL = System.getProperty("line.separator");
                while ((line = in.readLine()) != null) {
                    sb.append(line + NL);
                }
                in.close();
                return sb.toString();

            } catch (Exception e) {
                // Errors become a result string instead of an exception, so onPostExecute still
                // runs and still emits the update.
                return "Exception happened: " + e.getMessage();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
            Log.w("eee2", "Indicador de pregreso " + progress[0].toString());
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Tells the socket server to refresh its results for this question id, whatever the
            // request returned.
            socket.emit("actualizarTabla" , mid+"");
            Log.d("dato result", result);
            progressDoalog.dismiss();
        }

    }


    /**
     * Runs ConsultasBD.Consulta on datos[0] in the background, returns its text, then emits
     * "actualizarTabla" for the current question like the post task.
     */
    public class Insertar extends AsyncTask<String, Void, String> {

        ProgressDialog progressDoalog ;
        @Override
        protected void onPreExecute() {
            progressDoalog = new ProgressDialog(Evaluacion.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... datos) {
            ConsultasBD conexion = new ConsultasBD();
            String datCursos = conexion.Consulta(datos[0]);
            Log.d("env" , datos[0]) ;
            return datCursos;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDoalog.dismiss();
            socket.emit("actualizarTabla" , mid+"");
            Log.d("dato result", s);
        }
    }

    /**
     * Downloads the question image through Imagenes.getContenido and shows it in enun2, with a
     * spinner while it loads.
     */
    public class BuscaImag extends AsyncTask<String, Void, Bitmap> {

        ProgressDialog progressDoalog ;
        @Override
        protected void onPreExecute() {
            progressDoalog = new ProgressDialog(Evaluacion.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Leyendo....");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.show();
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... urlU) {
            Imagenes imagenes = new Imagenes() ;
            // The result is also kept in the bitmap field, which onPostExecute displays.
            bitmap = imagenes.getContenido(urlU[0]);
            return bitmap;
        }
        @Override
        protected void onPostExecute(Bitmap s) {
            super.onPostExecute(s);
            progressDoalog.dismiss();
            // If the download yields null, the image view is cleared.
            enun2.setImageBitmap(bitmap);
        }
    }

}
