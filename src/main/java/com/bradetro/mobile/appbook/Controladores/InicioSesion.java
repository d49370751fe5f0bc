/*
 * Sends the typed DNI to consultaAlumno.php at the saved server address in a background task, then
 * parses the answer on the UI thread. For a known student it saves the personal fields through
 * Alumno, the port list through Curso and the recovery list through Pendientes. It then opens
 * MainActivity and closes this screen. An answer with fewer than five '#' fields counts as
 * unknown.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Pendientes;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;

/**
 * The student signs in with the DNI. The server answers
 * "dni#nombre#grado#seccion#num_orden#email%<lista de puertos>%<lista de recuperación>",
 * or "" for an unknown DNI.
 */
public class InicioSesion extends AppCompatActivity {

    EditText dni;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inicio_sesion);

        dni = findViewById(R.id.dni);
        Button ingresar = findViewById(R.id.sign_in_button2);
        ingresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Conexion cn = new Conexion();
                ConsultaAlumno ca = new ConsultaAlumno();
                // Every tap starts a new task. The URL is the stored server address, then the
                // script path, then the trimmed DNI.
                ca.execute(cn.getUrl(getApplicationContext()) + "/controlador/consultaAlumno.php?dni=" + dni.getText().toString().trim());
            }
        });
    }

    public class ConsultaAlumno extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            ConsultasBD bd = new ConsultasBD();
            return bd.Consulta(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The limit -1 keeps empty trailing parts: "1#Ana#S1#A#7%%" splits into three parts,
            // the last two empty. When parts are missing altogether, the checks below save "" for
            // those lists.
            String[] partes = result.split("%", -1);
            String[] dat = partes[0].split("#");
            // An empty answer, which ConsultasBD returns on a failed request, splits into one
            // empty field and ends here as well.
            if (dat.length < 5) {
                Toast.makeText(getApplicationContext(), "DNI NO REGISTRADO", Toast.LENGTH_LONG).show();
                return;
            }

            Alumno al = new Alumno();
            al.setId_alumno(dat[0], getApplicationContext());
            al.setNombre_alum(dat[1], getApplicationContext());
            al.setGrado(dat[2], getApplicationContext());
            al.setSeccion(dat[3], getApplicationContext());
            al.setNum_orden(dat[4], getApplicationContext());

            new Curso().setListaPuerto(partes.length > 1 ? partes[1] : "", getApplicationContext());
            new Pendientes().setRecuperar(partes.length > 2 ? partes[2] : "", getApplicationContext());

            ((TextView) findViewById(R.id.txtNombre)).setText(dat[1]);
            ((TextView) findViewById(R.id.txtEmail)).setText(dat.length > 5 ? dat[5] : "");

            Toast.makeText(getApplicationContext(), "BIENVENIDO " + dat[1], Toast.LENGTH_LONG).show();
            Intent i = new Intent(InicioSesion.this, MainActivity.class);
            startActivity(i);
            // finish takes the login off the back stack, so Back from MainActivity does not return
            // to it.
            finish();
        }
    }
}
