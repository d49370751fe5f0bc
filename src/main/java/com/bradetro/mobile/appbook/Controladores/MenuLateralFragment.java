/*
 * Fragment form of the course menu: it inflates the same layout, shows the same 15 courses and
 * answers a tap with the same code mapping, page reset, port lookup and port save. It uses
 * getActivity() as the Context for every call. Navigation differs: the two reading-plan codes PLL
 * and PLT open PlanLector2, and every other code opens PaginasTrabajo. Grade and section are read
 * once per view creation and captured by the listener, while perm, mcurso and puerto are fields
 * that keep their last values between taps.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.R;

public class MenuLateralFragment extends Fragment {

    String grado="";
    /**
     * Set to "si" by every case of the switch; the lookup and navigation branch runs only when it
     * equals "si".
     */
    String perm ="";
    String nombre_curso ="";
    /**
     * Code from the last tap; it chooses both the Busca2 key and which screen opens afterwards.
     */
    String mcurso ="";
    String puerto ="";
    /**
     * Position order matters: each index must match its case in the switch, and the PLL and PLT
     * entries at 13 and 14 are the ones routed to PlanLector2.
     */
    private String[] listamenu = {"ÁLGEBRA", "ARITMÉTICA", "CIENCIAS NATURALES",
            "CÍVICA", "CÓMPUTO", "GEOMETRÍA", "HISTORIA Y GEOGRAFÍA", "LENGUAJE", "PERSONA, FAMILIA Y RRHH"
            ,"RAZ. MATEMÁTICO","RAZ. VERBAL", "RELIGIÓN", "PLAN LECTOR INGLÉS",
            "PLAN LECTOR LITERARIO","PLAN LECTOR TUTORIAL"};
    /**
     * Empty subtitles, one per label; this array, listamenu and imgid all hold 15 entries and are
     * handed to the adapter together.
     */
    private String[] listamenu2 = {"","","","","","","","","","","","","","",""};

    /**
     * Same icon for all 15 rows, kept the same length as the label array.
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

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachToRoot is false because the host adds the returned view to container itself.
        View v= inflater.inflate(R.layout.menu_lateral,container,false);



        //obtengo grado del alumno
        Alumno alumno = new Alumno();
        // Read when the view is created and captured by the listener as finals, so later taps use
        // these values until the view is created again.
        final String grado = alumno.getGrado(getActivity());
        final String seccion = alumno.getSeccion2(getActivity());


        // The adapter gets the activity as its Context and the three parallel arrays.
        AdapterLista adapter = new AdapterLista(getActivity(), listamenu, listamenu2,imgid);
        lista = v.findViewById(R.id.mi_lista);
        lista.setAdapter(adapter);

        lista.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String opcion = listamenu[position];
                final Curso curso = new Curso();
                final Paginas paginas = new Paginas();
                // Clears the active page on each tap before the new course is set, so no page
                // chosen under the previous course remains stored.
                paginas.setPaginaActiva("",getActivity());
                // Each case stores its code as the active course and sets perm and mcurso; cases 0
                // to 12 also build nombre_curso, e.g. position 5 with grade "2" gives "Geometria2"
                // and code "GMT".
                switch (position){
                    case 0:
                        //algebra
                        curso.setCursoActivo("ALG",getActivity());
                        perm="si";
                        nombre_curso="Algebra"+grado;
                        mcurso="ALG";
                        break;
                    case 1:
                        //aritmetica
                        curso.setCursoActivo("ART",getActivity());
                        perm="si";
                        nombre_curso="Aritmetica"+grado;
                        mcurso = "ART";
                        break;
                    case 2:
                        //ciencias naturales
                        curso.setCursoActivo("CTA",getActivity());
                        perm="si";
                        nombre_curso="CienciasNaturales"+grado;
                        mcurso = "CTA";
                        break;
                    case 3:
                        //Civica
                        curso.setCursoActivo("CIV",getActivity());
                        perm="si";
                        nombre_curso="Civica"+grado;
                        mcurso = "CIV";
                        break;
                    case 4:
                        //Computo
                        curso.setCursoActivo("CMP",getActivity());
                        perm="si";
                        nombre_curso = "Computacion"+grado;
                        mcurso = "CMP";
                        break;
                    case 5:
                        //geometria
                        curso.setCursoActivo("GMT",getActivity());
                        perm="si";
                        nombre_curso = "Geometria"+grado;
                        mcurso = "GMT";
                        break;
                    case 6:
                        //historia y geografia
                        curso.setCursoActivo("HIS",getActivity());
                        perm="si";
                        nombre_curso = "Historia"+grado;
                        mcurso = "HIS";
                        break;
                    case 7:
                        //leguaje
                        curso.setCursoActivo("LEN",getActivity());
                        perm="si";
                        nombre_curso = "Lenguaje"+grado;
                        mcurso = "LEN";
                        break;
                    case 8:
                        //PFRH
                        curso.setCursoActivo("PFR",getActivity());
                        perm="si";
                        nombre_curso = "PFRH"+grado;
                        mcurso = "PFR";
                        break;
                    case 9:
                        //Raz Matematico
                        curso.setCursoActivo("RZM",getActivity());
                        perm="si";
                        nombre_curso = "Raz.Matematico"+grado;
                        mcurso = "RZM";
                        break;
                    case 10:
                        //Raz Verbal
                        curso.setCursoActivo("RZV",getActivity());
                        perm="si";
                        nombre_curso = "Raz.Verbal"+grado;
                        mcurso = "RZV";
                        break;
                    case 11:
                        //religion
                        curso.setCursoActivo("REL",getActivity());
                        perm="si";
                        nombre_curso = "Religion"+grado;
                        mcurso = "REL";
                        break;
                    case 12:
                        //Plan lector ingles
                        curso.setCursoActivo("PLI",getActivity());
                        perm="si";
                        nombre_curso = "PlanLectorIngles"+grado;
                        mcurso = "PLI";
                        break;
                    // Like case 14, this case sets no nombre_curso, so it keeps the value from an
                    // earlier tap.
                    case 13:
                        //Plan lector literario
                        curso.setCursoActivo("PLL",getActivity());
                        perm="si";
                        mcurso = "PLL";
                        break;
                    case 14:
                        //Plan lector tutorial
                        curso.setCursoActivo("PLT",getActivity());
                        perm="si";
                        mcurso = "PLT";
                        break;
                }

                if (perm.equals("si")){
                    //obtengo el puerto del curso actual
                    Curso curso1 = new Curso();
                    // The port list, grade, section and course code go to Busca2, and the result
                    // is saved with setPuerto before either screen starts, since neither Intent
                    // carries extras.
                    String mlista = curso1.getListaPuerto(getActivity());
                    puerto= curso1.Busca2(mlista,grado,seccion,mcurso);
                    curso1.setPuerto(puerto,getActivity());
                    Log.d("puerto",puerto);
                    //Llamar a la activity con los puertos del curso seleccionado
                    if(mcurso.equals("PLL") || mcurso.equals("PLT")){
                        Intent i = new Intent(getActivity(), PlanLector2.class);
                        startActivity(i);
                    }else {
                        Intent i = new Intent(getActivity(), PaginasTrabajo.class);
                        startActivity(i);
                    }

                }else{
                    Toast.makeText(getActivity(),"Seleccione otra opción",Toast.LENGTH_SHORT).show();
                }


            };
        });
        // The returned view is the one whose ListView holds the adapter and click listener set
        // above.
        return v;
    }
}
