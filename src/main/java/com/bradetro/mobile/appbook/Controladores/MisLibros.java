package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.R;

public class MisLibros extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libros);
        Alumno alum= new Alumno();
        String grado=alum.getGrado(getApplicationContext());
        // Only grades S1, S2 and S3 open a book screen; any other grade leaves this layout shown.
        // This activity stays in the back stack.
        if(grado.equals("S1"))
        {
            Intent i = new Intent(MisLibros.this, MisLibros1.class );
            startActivity(i);
        }
        else if(grado.equals("S2"))
        {
            Intent i = new Intent(MisLibros.this, MisLibros2.class );
            startActivity(i);
        }
        else if(grado.equals("S3"))
        {
            Intent i = new Intent(MisLibros.this, MisLibros3.class );
            startActivity(i);
        }
    }
}
