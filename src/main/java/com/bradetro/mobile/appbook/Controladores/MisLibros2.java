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

public class MisLibros2 extends Fragment {

    /**
     * The list filled by the adapter, kept as a field so the listener is attached to the same view
     * that onCreateView inflated.
     */
    private ListView lista;
    String grado = "";
    /**
     * Selection state written by each switch case and read right after it in the same click. As
     * fields, the values persist between clicks, and perm stays "si" once any case has run.
     */
    String perm = "";
    String nombre_curso = "";
    String codCurso = "";
    String codLibro = "";
    String mcurso = "";
    String puerto = "";

    /**
     * Titles in list order. Position i here must match case i of the switch, because the switch,
     * not the title, decides which codes are sent. For example, position 8 shows FISICA, and case
     * 8 sends FIS, 125 and 17.
     */
    private String[] listamenu = {"ÁLGEBRA","ARITMÉTICA","BIOLOGIA-QUIMICA",
            "CIENCIAS SOCIALES","COMUNICACION","DESARROLLO PERSONAL, CIUDADANÍA Y CÍVICA","EDUCACIÓN PARA EL TRABAJO",
            "EDUCACION RELIGIOSA","FISICA","GEOMETRIA","RAZONAMIENTO MATEMATICO"};

    /**
     * Second text for each row, all empty. It needs as many entries as listamenu because the
     * adapter gets both arrays side by side.
     */
    private String[] listamenu2 = {"","","","","","","","","","","",};

    /**
     * One drawable per row, the same image for all eleven. Its length follows the same rule as
     * listamenu2.
     */
    private Integer[] imgid = {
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

    /**
     * Inflates the libros layout, loads student data, builds the list and attaches the click
     * handling, then returns the inflated root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.libros, container, false);
        final Alumno alumno = new Alumno();
        alumno.getNombre_alum(getActivity());
        // These locals are captured by the listener below, so every click uses the grade and
        // section read when the view was created.
        final String grado = alumno.getGrado(getActivity()); //Obtiene el grado del alumno
        final String seccion= alumno.getSeccion2(getActivity());

        // AdapterLista gets the activity plus the titles, subtitles and images arrays, all of
        // length eleven.
        AdapterLista adapter = new AdapterLista(getActivity(), listamenu,listamenu2, imgid);
        lista = rootView.findViewById(R.id.mi_lista);
        lista.setAdapter(adapter);
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // New Curso and Paginas objects on each click; every call on them passes
                // getActivity() as the context.
                final Curso curso = new Curso();
                final Paginas paginas=new Paginas();
                // Runs before the switch on every click, including one that ends in the toast.
                paginas.setPaginaActiva("", getActivity());

                // Maps position to codes. The math courses share course code 119 and differ by
                // book code: ÁLGEBRA is 119/11, ARITMÉTICA 119/12, GEOMETRIA 119/13 and
                // RAZONAMIENTO MATEMATICO 119/14.
                switch (i){

                    case 0:
                        curso.setCursoActivo("ALG",getActivity());
                        perm="si";
                        nombre_curso = "ALGEBRA";
                        codCurso = "119";
                        codLibro = "11";
                        mcurso = "ALG";
                        break;
                    case 1:
                        curso.setCursoActivo("ART",getActivity());
                        perm="si";
                        nombre_curso = "ARITMETICA";
                        codCurso = "119";
                        codLibro = "12";
                        mcurso = "ART";
                        break;
                    case 2:
                        curso.setCursoActivo("BIO",getActivity());
                        perm="si";
                        nombre_curso = "BIOLOGIA-QUIMICA";
                        codCurso = "121";
                        codLibro = "15";
                        mcurso = "BIO";
                        break;
                    case 3:
                        curso.setCursoActivo("HIS",getActivity());
                        perm="si";
                        nombre_curso = "CIENCIAS SOCIALES";
                        codCurso = "127";
                        codLibro = "19";
                        mcurso = "HIS";
                        break;
                    case 4:
                        curso.setCursoActivo("LEN",getActivity());
                        perm="si";
                        nombre_curso = "COMUNICACION";
                        codCurso = "131";
                        codLibro = "20";
                        mcurso = "LEN";
                        break;
                    case 5:
                        curso.setCursoActivo("CIV",getActivity());
                        perm="si";
                        nombre_curso = "18_126_DESARROLLO PERSONAL, CIUDADANÍA Y CÍVICA";
                        // The second assignment is the one kept, so the name passed on is the
                        // plain title without the numeric prefix.
                        nombre_curso = "DESARROLLO PERSONAL, CIUDADANÍA Y CÍVICA";
                        codCurso = "126";
                        codLibro = "18";
                        mcurso = "CIV";
                        break;
                    case 6:
                        curso.setCursoActivo("CMP",getActivity());
                        perm="si";
                        nombre_curso = "EDUCACION PARA EL TRABAJO";
                        codCurso = "135";
                        codLibro = "21";
                        mcurso = "CMP";
                        break;

                    case 7:
                        curso.setCursoActivo("REL",getActivity());
                        perm="si";
                        nombre_curso = "EDUCACION RELIGIOSA";
                        codCurso = "124";
                        codLibro = "16";
                        mcurso = "REL";
                        break;
                    case 8:
                        curso.setCursoActivo("FIS",getActivity());
                        perm="si";
                        nombre_curso = "FISICA";
                        codCurso = "125";
                        codLibro = "17";
                        mcurso = "FIS";
                        break;
                    case 9:
                        curso.setCursoActivo("GMT",getActivity());
                        perm="si";
                        nombre_curso = "GEOMETRIA";
                        codCurso = "119";
                        codLibro = "13";
                        mcurso = "GMT";
                        break;
                    case 10:
                        curso.setCursoActivo("RZM",getActivity());
                        perm="si";
                        nombre_curso = "RAZONAMIENTO MATEMATICO";
                        codCurso = "119";
                        codLibro = "14";
                        mcurso = "RZM";
                        break;

                }


                // With eleven rows and eleven cases, every valid tap sets perm to "si". The toast
                // branch is reached only for a position with no case, and only before any earlier
                // click has set perm.
                if (perm.equals("si")){
                    // Courses sharing code 119 get the same Busca2 arguments here, since grade and
                    // section are fixed for this view.
                    String listapuerto=curso.getListaPuerto(getActivity());
                    puerto=curso.Busca2(listapuerto, grado, seccion, codCurso);
                    Log.d("puerto",puerto);
                    // The port, course code, book code and name are all passed to Curso before the
                    // next activity starts.
                    curso.setPuerto(puerto, getActivity());

                    curso.setCodigoCursoActivo(codCurso, getActivity());
                    curso.setCodLibroCursoActivo(codLibro, getActivity());
                    curso.setNombreCursoActivo(nombre_curso, getActivity());

                    // Abbreviations PLL and PLT open PlanLector2; any other opens PaginasEditar.
                    if(mcurso.equals("PLL") || mcurso.equals("PLT") ){
                        Intent p2 = new Intent(getActivity(), PlanLector2.class);
                        startActivity(p2);
                    }else {
                        Intent in = new Intent(getActivity(), PaginasEditar.class);
                        startActivity(in);
                    }

                }else{
                    Toast.makeText(getActivity(),"Seleccione otra opción",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The returned view holds the list with its adapter and listener already attached.
        return rootView;
    }

}
