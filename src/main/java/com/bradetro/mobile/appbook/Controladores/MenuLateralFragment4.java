/*
 * Shows a side menu of sixteen course titles and, on a tap, records the chosen course and opens
 * its content screen. onCreateView reads the student's grade and section, fills the list from
 * three parallel sixteen-entry arrays through AdapterLista, and installs a click listener. The
 * listener maps the tapped position to a three-letter course code and stores it with Curso. It
 * then looks up a port value from Curso's stored list for that grade, section and code, and saves
 * it. Finally it starts PlanLector4 for the two reading-plan codes PLL and PLT, and PaginasTrabajo
 * for every other code.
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

public class MenuLateralFragment4 extends Fragment {

    /** The list view */
    private ListView lista;

    String grado= "";
    /**
     * perm starts empty and each of the sixteen switch cases sets it to "si"; nothing resets it,
     * so after the first handled tap it stays "si" for the life of the fragment.
     */
    String perm= "";
    /**
     * Course name plus grade; for example position 3 with grade "S1" gives "FisicaS1". Cases 14
     * and 15 do not set it, so it keeps the value from an earlier tap.
     */
    String nombre_curso= "";
    /**
     * Three-letter code of the last tapped course; it is the key passed to Busca2 and decides
     * which activity opens.
     */
    String mcurso= "";
    /**
     * Result of Busca2 for the last tap, saved with setPuerto and logged.
     */
    String puerto= "";

/** The list of strings to load into the list view */
    private String[] listamenu = { "BIOLOGÍA", "CÍVICA", "CÓMPUTO", "FÍSICA", "GEOMETRÍA ANALÍTICA", "GEOMETRÍA DEL ESPACIO", "HISTORIA Y GEOGRAFÍA", "LENGUAJE", "PERSONA, FAMILIA Y RRHH", "RAZ. MATEMÁTICO", "RAZ. VERBAL", "RELIGIÓN", "TRIGONOMETRÍA", "PLAN LECTOR INGLÉS","PLAN LECTOR LITERARIO","PLAN LECTOR TUTORIAL" };
    /**
     * Second text for each row, passed to AdapterLista with listamenu and imgid. Index i in all
     * three arrays, and in the switch below, describes one row, so the arrays must keep the same
     * length (sixteen) and order.
     */
    private String[] listamenu2 = { "", "", "", "", "", "", "", "", "", "", "", "", "", "","","" };
    /**
     * Every row uses the same drawable.
     */
    private Integer[] imgid = { R.drawable.libros2, R.drawable.libros2, R.drawable.libros2, R.drawable.libros2, R.drawable.libros2, R.drawable.libros2, R.drawable.libros2, R.drawable.libros2, R.drawable.libros2, R.drawable.libros2, R.drawable.libros2, R.drawable.libros2, R.drawable.libros2, R.drawable.libros2, R.drawable.libros2, R.drawable.libros2};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        View myView = inflater.inflate(R.layout.menu_lateral, container, false);

        Alumno alum= new Alumno();
        // Declared final so the click listener below can read it; this local hides the grado field
        // of the same name.
        final String grado=alum.getGrado(getActivity());
       final String seccion=alum.getSeccion2(getActivity());

        AdapterLista adapter2 = new AdapterLista(getActivity(), listamenu,listamenu2,imgid);

       lista = myView.findViewById(R.id.mi_lista);
       lista.setAdapter(adapter2);

        /** React to user clicks on item */
       lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {

                String selected = listamenu[position];
                Curso cu = new Curso();
                Paginas pg = new Paginas();
                // Called on every tap with an empty page name, before the switch chooses a course.
                pg.setPaginaActiva("",getActivity());

                // Each case stores its code as the active course and sets perm and mcurso. For
                // example, position 4 ("GEOMETRÍA ANALÍTICA") with grade "S1" gives code GMA and
                // nombre_curso "GeometriaAnaliticaS1".
                switch (position) {
                    case 0:
                        cu.setCursoActivo("BIO",getActivity());
                        perm="si";
                        nombre_curso = "Biologia"+grado;
                        mcurso="BIO";
                        break;
                    case 1:
                        cu.setCursoActivo("CIV",getActivity());
                        perm="si";
                        nombre_curso = "Civica"+grado;
                        mcurso="CIV";
                        break;
                    case 2:
                        cu.setCursoActivo("CMP",getActivity());
                        perm="si";
                        nombre_curso = "Computacion"+grado;
                        mcurso="CMP";
                        break;
                    case 3:
                        cu.setCursoActivo("FIS",getActivity());
                        perm="si";
                        nombre_curso = "Fisica"+grado;
                        mcurso="FIS";
                        break;
                    case 4:
                        cu.setCursoActivo("GMA",getActivity());
                        perm="si";
                        nombre_curso = "GeometriaAnalitica"+grado;
                        mcurso="GMA";
                        break;
                    case 5:
                        cu.setCursoActivo("GME",getActivity());
                        perm="si";
                        nombre_curso = "GeometriaEspacio"+grado;
                        mcurso="GME";
                        break;
                    case 6:
                        cu.setCursoActivo("HIS",getActivity());
                        perm="si";
                        nombre_curso = "Historia"+grado;
                        mcurso="HIS";
                        break;
                    case 7:
                        cu.setCursoActivo("LEN",getActivity());
                        perm="si";
                        nombre_curso = "Lenguaje"+grado;
                        mcurso="LEN";
                        break;
                    case 8:
                        cu.setCursoActivo("PFR",getActivity());
                        perm="si";
                        nombre_curso = "PFRH"+grado;
                        mcurso="PFR";
                        break;
                    case 9:
                        cu.setCursoActivo("RZM",getActivity());
                        perm="si";
                        nombre_curso = "Raz.Matematico"+grado;
                        mcurso="RZM";
                        break;
                    case 10:
                        cu.setCursoActivo("RZV",getActivity());
                        perm="si";
                        nombre_curso = "Raz.Verbal"+grado;
                        mcurso="RZV";
                        break;
                    case 11:
                        cu.setCursoActivo("REL",getActivity());
                        perm="si";
                        nombre_curso = "Religion"+grado;
                        mcurso="REL";
                        break;
                    case 12:
                        cu.setCursoActivo("TRG",getActivity());
                        perm="si";
                        nombre_curso = "Trigonometria"+grado;
                        mcurso="TRG";
                        break;
                    case 13:
                        cu.setCursoActivo("PLI",getActivity());
                        perm="si";
                        nombre_curso = "PlanLectorIngles"+grado;
                        mcurso="PLI";
                        break;
                   case 14:
                        cu.setCursoActivo("PLL",getActivity());
                        perm="si";
                        mcurso="PLL";
                        break;
                    case 15:
                        cu.setCursoActivo("PLT",getActivity());
                        perm="si";
                        mcurso="PLT";
                        break;
                }
                if(perm.equals("si")) {
                    Curso cu2 = new Curso();
                    // The port is resolved on each tap from the stored list, the grade, the
                    // section and the code just chosen. It is saved with setPuerto before either
                    // activity is started.
                    String pertenencia = cu2.getListaPuerto(getActivity());
                    puerto = cu2.Busca2(pertenencia, grado, seccion, mcurso);
                    cu2.setPuerto(puerto, getActivity());
                    Log.d("puerto",puerto);
                    // Only the two reading-plan codes take the PlanLector4 branch.
                    if(mcurso.equals("PLL") || mcurso.equals("PLT")){
                        Intent i = new Intent(getActivity(), PlanLector4.class);
                        startActivity(i);
                    }
                    else {
                        Intent i = new Intent(getActivity(), PaginasTrabajo.class);
                        startActivity(i);
                    }

                }else{
                    Toast.makeText(getActivity(), "Seleccione otra opción", Toast.LENGTH_SHORT).show();
                }



            }
        });
       return myView;
    }

}
