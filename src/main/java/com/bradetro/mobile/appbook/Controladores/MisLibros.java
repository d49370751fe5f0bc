/*
 * Shows the libros layout and, for grade S1, S2 or S3 as read from Alumno, adds that grade's book
 * fragment.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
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
        // Only grades S1, S2 and S3 show their book list here; any other grade leaves this layout shown.
        if(grado.equals("S1"))
        {
            // add places the fragment in the window's content view over the libros layout rather
            // than replacing it.
            getFragmentManager().beginTransaction().add(android.R.id.content, new MisLibros1()).commit();
        }
        else if(grado.equals("S2"))
        {
            getFragmentManager().beginTransaction().add(android.R.id.content, new MisLibros2()).commit();
        }
        else if(grado.equals("S3"))
        {
            getFragmentManager().beginTransaction().add(android.R.id.content, new MisLibros3()).commit();
        }
    }
}
