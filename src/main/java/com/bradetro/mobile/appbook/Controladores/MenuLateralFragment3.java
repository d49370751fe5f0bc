/*
 * Builds a second variant of the sixteen-course side menu, with no arithmetic row and with a
 * trigonometry row inserted before the reading plans. onCreateView reads grado and seccion from
 * Alumno once, binds three parallel arrays to a ListView through AdapterLista, and attaches a
 * click listener. On a tap, the listener maps the position to a three-letter code, stores it as
 * the active course, resolves and stores a port for grade, section and code, and starts
 * PlanLector2 for PLL or PLT, or PaginasTrabajo otherwise. The switch case numbers must track this
 * file's own label order, which differs from the other menu.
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

public class MenuLateralFragment3 extends Fragment {

    /**
     * Label order defines the positions the switch relies on. Because ARITMÉTICA is absent, every
     * course after ÁLGEBRA sits one index earlier than in the other menu until TRIGONOMETRÍA at 12
     * restores the count.
     */
    private String[] listamenu = new String[]{"ÁLGEBRA",  "BIOLOGÍA", "CÍVICA",
            "CÓMPUTO", "FÍSICA", "GEOMETRÍA", "HISTORIA Y GEOGRAFÍA", "LENGUAJE", "PERSONA, FAMILIA Y RRHH",
            "RAZ. MATEMÁTICO", "RAZ. VERBAL", "RELIGIÓN", "TRIGONOMETRÍA", "PLAN LECTOR INGLÉS", "PLAN LECTOR LITERARIO", "PLAN LECTOR TUTORIAL"};
    /**
     * Never assigned. A local grado declared in onCreateView shadows it, and the listener captures
     * that local.
     */
    String grado = "";
    String perm = "";
    String nombre_curso = "";
    String mcurso = "";
    String puerto = "";
    /**
     * Empty secondary texts, one per label, so AdapterLista gets arrays of equal length.
     */
    private String[] listamenu2 = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    private ListView lista;
    /**
     * Sixteen copies of the same icon, indexed in step with listamenu.
     */
    private Integer[] imgid = {
            R.drawable.libros2, R.drawable.libros2,
            R.drawable.libros2, R.drawable.libros2,
            R.drawable.libros2, R.drawable.libros2,
            R.drawable.libros2, R.drawable.libros2,
            R.drawable.libros2, R.drawable.libros2,
            R.drawable.libros2, R.drawable.libros2,
            R.drawable.libros2, R.drawable.libros2,
            R.drawable.libros2, R.drawable.libros2,
    };
    public MenuLateralFragment3() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.menu_lateral, container, false);

        Alumno alumno = new Alumno();

        // Read once per view creation. The listener captures these locals, so every tap uses the
        // grade and section read here.
        String grado = alumno.getGrado(getActivity());
        String seccion = alumno.getSeccion2(getActivity());


        // Labels, blank subtitles and icons are handed over together and align by position.
        AdapterLista adapter = new AdapterLista(getActivity(), listamenu, listamenu2, imgid);
        lista = rootView.findViewById(R.id.mi_lista);
        lista.setAdapter(adapter);

        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String itemTest = listamenu[position];

                Curso curso = new Curso();
                Paginas paginas = new Paginas();
                // Called before the switch, so the active page is reset on every tap, including
                // one that matches no case.
                paginas.setPaginaActiva("", getActivity());

                // Cases must follow this file's label order. For example, position 1 is "BIOLOGÍA"
                // and yields "BIO", and position 12 is "TRIGONOMETRÍA" and yields "TRG". Each
                // matched case sets perm to "si" and leaves the code in mcurso. Cases 14 and 15 do
                // not assign nombre_curso, which keeps its previous value.
                switch (position) {
                    case 0:
                        curso.setCursoActivo("ALG", getActivity());
                        perm = "si";
                        nombre_curso = "Algebra" + grado;
                        mcurso = "ALG";
                        break;
                    case 1:
                        curso.setCursoActivo("BIO", getActivity());
                        perm = "si";
                        nombre_curso = "Biologia" + grado;
                        mcurso = "BIO";
                        break;
                    case 2:
                        curso.setCursoActivo("CIV", getActivity());
                        perm = "si";
                        nombre_curso = "Civica" + grado;
                        mcurso = "CIV";
                        break;
                    case 3:
                        curso.setCursoActivo("CMP", getActivity());
                        perm = "si";
                        nombre_curso = "Computacion" + grado;
                        mcurso = "CMP";
                        break;
                    case 4:
                        curso.setCursoActivo("FIS", getActivity());
                        perm = "si";
                        nombre_curso = "Fisica" + grado;
                        mcurso = "FIS";
                        break;
                    case 5:
                        curso.setCursoActivo("GMT", getActivity());
                        perm = "si";
                        nombre_curso = "Geometria" + grado;
                        mcurso = "GMT";
                        break;
                    case 6:
                        curso.setCursoActivo("HIS", getActivity());
                        perm = "si";
                        nombre_curso = "Historia" + grado;
                        mcurso = "HIS";
                        break;
                    case 7:
                        curso.setCursoActivo("LEN", getActivity());
                        perm = "si";
                        nombre_curso = "Lenguaje" + grado;
                        mcurso = "LEN";
                        break;
                    case 8:
                        curso.setCursoActivo("PFR", getActivity());
                        perm = "si";
                        nombre_curso = "PFRH" + grado;
                        mcurso = "PFR";
                        break;
                    case 9:
                        curso.setCursoActivo("RZM", getActivity());
                        perm = "si";
                        nombre_curso = "Raz.Matematico" + grado;
                        mcurso = "RZM";
                        break;
                    case 10:
                        curso.setCursoActivo("RZV", getActivity());
                        perm = "si";
                        nombre_curso = "Raz.Verbal" + grado;
                        mcurso = "RZV";
                        break;
                    case 11:
                        curso.setCursoActivo("REL", getActivity());
                        perm = "si";
                        nombre_curso = "Religion" + grado;
                        mcurso = "REL";
                        break;
                    case 12:
                        curso.setCursoActivo("TRG", getActivity());
                        perm = "si";
                        nombre_curso = "Trigonometria" + grado;
                        mcurso = "TRG";
                        break;
                    case 13:
                        curso.setCursoActivo("PLI", getActivity());
                        perm = "si";
                        nombre_curso = "PlanLectorIngles" + grado;
                        mcurso = "PLI";
                        break;
                    case 14:
                        curso.setCursoActivo("PLL", getActivity());
                        perm = "si";
                        mcurso = "PLL";
                        break;
                    case 15:
                        curso.setCursoActivo("PLT", getActivity());
                        perm = "si";
                        mcurso = "PLT";
                        break;
                }
                // perm is an instance field that is never cleared. The toast therefore appears
                // only while it is still empty, which means no case has matched on any click so
                // far.
                if (perm.equals("si")) {
                    // buscando puerto de acceso
                    Curso m = new Curso();
                    // This local String shadows the ListView field of the same name. Busca2 then
                    // picks the port from it using the captured grade and section together with
                    // the code set by the switch.
                    String lista = m.getListaPuerto(getActivity());
                    // The result goes to the puerto field, is stored through setPuerto, and is
                    // logged under the tag "puerto", all before an activity is launched.
                    puerto = m.Busca2(lista, grado, seccion, mcurso);
                    m.setPuerto(puerto, getActivity());

                    Log.d("puerto", puerto);
                    // PLL and PLT open PlanLector2. PLI and the ordinary courses, TRG included,
                    // open PaginasTrabajo.
                    if (mcurso.equals("PLL") || mcurso.equals("PLT")) {
                        //trabajar con Plan lector aqui
                        Intent i = new Intent(getActivity(), PlanLector2.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(getActivity(), PaginasTrabajo.class);
                        startActivity(i);
                    }
                } else {
                    Toast.makeText(getActivity(), "Seleccione otra opción", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return rootView;
    }
}
