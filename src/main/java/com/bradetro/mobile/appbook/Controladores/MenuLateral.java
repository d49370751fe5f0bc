/*
 * Shows a fixed menu of 15 courses and, when one is tapped, records it as the active course and
 * opens the workbook pages screen. onCreate reads the student's grade and section once, binds
 * three parallel arrays to an AdapterLista and registers a click listener. The listener maps the
 * tapped position to a three-letter course code, clears the active page, looks up a port with
 * Curso.Busca2 from the port list, grade, section and code, saves that port and starts
 * PaginasTrabajo. The course and port are passed through the Curso and Paginas setters with a
 * Context, not through the Intent, which carries no extras.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.R;

public class MenuLateral extends Activity {
    String grado="";
    /**
     * Each case of the click switch sets this to "si", and the port lookup and navigation run only
     * when it equals "si"; as a field it keeps its value from one tap to the next.
     */
    String perm ="";
    String nombre_curso ="";
    /**
     * Course code chosen by the last tap; the switch sets it and the lookup after the switch
     * passes it to Busca2 as the course key.
     */
    String mcurso ="";
    String puerto ="";
    /**
     * Labels in display order: the index of each label is the position the click switch maps to a
     * course code, so reordering or inserting a label means moving the matching case too.
     */
    private String[] listamenu = {"ÁLGEBRA", "ARITMÉTICA", "CIENCIAS NATURALES",
                "CÍVICA", "CÓMPUTO", "GEOMETRÍA", "HISTORIA Y GEOGRAFÍA", "LENGUAJE", "PERSONA, FAMILIA Y RRHH"
            ,"RAZ. MATEMÁTICO","RAZ. VERBAL", "RELIGIÓN", "PLAN LECTOR INGLÉS","PLAN LECTOR LITERARIO","PLAN LECTOR TUTORIAL"};
    /**
     * One empty subtitle per label, handed to AdapterLista with listamenu and imgid; all three
     * arrays hold 15 entries and must stay the same length.
     */
    private String[] listamenu2 = {"","","","","","","","","","","","","","",""};
    /**
     * One icon per menu row, all the same drawable, matching the 15 labels one to one.
     */
    private Integer[] imgid={
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
            R.drawable.libros2,
    };
    private ListView lista;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_lateral);

        //obtengo grado del alumno
        Alumno alumno = new Alumno();
        // Read once when the activity is created; the click listener captures these final locals,
        // so a change of grade or section reaches the menu only when the activity is created
        // again.
        final String grado = alumno.getGrado(getApplicationContext());
        final String seccion = alumno.getSeccion2(getApplicationContext());


        // The adapter gets labels, subtitles and icons as separate arrays indexed the same way.
        AdapterLista adapter = new AdapterLista(this, listamenu, listamenu2,imgid);
        lista = findViewById(R.id.mi_lista);
        lista.setAdapter(adapter);


        lista.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String opcion = listamenu[position];
                final Curso curso = new Curso();
                final Paginas paginas = new Paginas();
                // Runs on every tap before the course is set, so whatever page was stored for the
                // previously chosen course is replaced by an empty value.
                paginas.setPaginaActiva("",getApplicationContext());
                // Each case passes its code to setCursoActivo and sets perm and mcurso; cases 0 to
                // 12 also build nombre_curso from a name plus the grade, e.g. position 1 with
                // grade "3" gives "Aritmetica3" and code "ART".
                switch (position){
                    case 0:
                        //algebra
                        curso.setCursoActivo("ALG",getApplicationContext());
                        perm="si";
                        nombre_curso="Algebra"+grado;
                        mcurso="ALG";
                        break;
                    case 1:
                        //aritmetica
                        curso.setCursoActivo("ART",getApplicationContext());
                        perm="si";
                        nombre_curso="Aritmetica"+grado;
                        mcurso = "ART";
                        break;
                    case 2:
                        //ciencias naturales
                        curso.setCursoActivo("CTA",getApplicationContext());
                        perm="si";
                        nombre_curso="CienciasNaturales"+grado;
                        mcurso = "CTA";
                        break;
                    case 3:
                        //Civica
                        curso.setCursoActivo("CIV",getApplicationContext());
                        perm="si";
                        nombre_curso="Civica"+grado;
                        mcurso = "CIV";
                        break;
                    case 4:
                        //Computo
                        curso.setCursoActivo("CMP",getApplicationContext());
                        perm="si";
                        nombre_curso = "Computacion"+grado;
                        mcurso = "CMP";
                        break;
                    case 5:
                        //geometria
                        curso.setCursoActivo("GMT",getApplicationContext());
                        perm="si";
                        nombre_curso = "Geometria"+grado;
                        mcurso = "GMT";
                        break;
                    case 6:
                        //historia y geografia
                        curso.setCursoActivo("HIS",getApplicationContext());
                        perm="si";
                        nombre_curso = "Historia"+grado;
                        mcurso = "HIS";
                        break;
                    case 7:
                        //leguaje
                        curso.setCursoActivo("LEN",getApplicationContext());
                        perm="si";
                        nombre_curso = "Lenguaje"+grado;
                        mcurso = "LEN";
                        break;
                    case 8:
                        //PFRH
                        curso.setCursoActivo("PFR",getApplicationContext());
                        perm="si";
                        nombre_curso = "PFRH"+grado;
                        mcurso = "PFR";
                        break;
                    case 9:
                        //Raz Matematico
                        curso.setCursoActivo("RZM",getApplicationContext());
                        perm="si";
                        nombre_curso = "Raz.Matematico"+grado;
                        mcurso = "RZM";
                        break;
                    case 10:
                        //Raz Verbal
                        curso.setCursoActivo("RZV",getApplicationContext());
                        perm="si";
                        nombre_curso = "Raz.Verbal"+grado;
                        mcurso = "RZV";
                        break;
                    case 11:
                        //religion
                        curso.setCursoActivo("REL",getApplicationContext());
                        perm="si";
                        nombre_curso = "Religion"+grado;
                        mcurso = "REL";
                        break;
                    case 12:
                        //Plan lector ingles
                        curso.setCursoActivo("PLI",getApplicationContext());
                        perm="si";
                        nombre_curso = "PlanLectorIngles"+grado;
                        mcurso = "PLI";
                        break;
                    // Cases 13 and 14 set no nombre_curso, so it keeps whatever the previous tap
                    // left in it.
                    case 13:
                        //Plan lector literario
                        curso.setCursoActivo("PLL",getApplicationContext());
                        perm="si";
                        mcurso = "PLL";

                        break;
                    case 14:
                        //Plan lector tutorial
                        curso.setCursoActivo("PLT",getApplicationContext());
                        perm="si";
                        mcurso = "PLT";

                        break;
                }

                if (perm.equals("si")){
                    //obtengo el puerto del curso actual
                    Curso curso1 = new Curso();
                    // Busca2 receives the stored port list together with grade, section and the
                    // code from the switch; e.g. tapping GEOMETRÍA passes "GMT".
                    String mlista = curso1.getListaPuerto(getApplicationContext());
                    puerto= curso1.Busca2(mlista,grado,seccion,mcurso);
                    // The port is saved before the next screen starts, because the Intent below
                    // carries no extras and gives that screen nothing about the course.
                    curso1.setPuerto(puerto,getApplicationContext());
                    Log.d("puerto",puerto);
                    //Llamar a la activity con los puertos del curso seleccionado
                    Intent i = new Intent(getApplicationContext(), PaginasTrabajo.class);
                    startActivity(i);

                }else{
                    Toast.makeText(getApplicationContext(),"Seleccione otra opción",Toast.LENGTH_SHORT).show();
                }


            };
        });

    }
}
