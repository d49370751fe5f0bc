/*
 * Lists twelve course books for a grade level and, when a row is tapped, gives Curso that course's
 * code, book code, name and port before opening a reader screen. The student's grade and section
 * are read once through Alumno in onCreateView and kept in fields. The click listener maps the
 * tapped position to fixed course data, looks up the port from those fields, and then starts
 * either PlanLector4 for the tutorial reading plan or PaginasEditar. Labels, subtitles and images
 * are parallel arrays kept in step with the switch cases by index.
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

public class MisLibros4 extends Fragment {

    private ListView lista;

    /**
     * These fields are set once when the view is created and used by every tap as two of the port
     * lookup keys. A new value only appears after onCreateView runs again.
     */
    String grado = "";
    String seccion ="";

    /**
     * These fields are overwritten as a group by whichever switch case matches the tapped row.
     * Their previous values stay in place until the next tap.
     */
    String perm = "";
    String nombre_curso = "";
    String mcurso= "";
    String puerto = "";

    String codCurso="";
    String codLibro="";

    /**
     * This list has no algebra row and adds GEOMETRIA ANALITICA at index 7. Each label's index is
     * the case number in the click switch that supplies its codes.
     */
    private String[] listamenu={ "BIOLOGIA-QUIMICA", "CIENCIAS SOCIALES", "COMUNICACION","DESARROLLO PERSONAL, CIUDADANÍA Y CÍVICA","EDUCACIÓN PARA EL TRABAJO","EDUCACION RELIGIOSA","FISICA","GEOMETRIA ANALITICA","GEOMETRIA DEL ESPACIO","RAZONAMIENTO MATEMATICO","TRIGONOMETRIA","PLAN LECTOR TUTORIAL"};
    /**
     * There is one empty subtitle per row. This array and imgid each have 12 entries matching
     * listamenu by position, since AdapterLista receives all three together.
     */
    private String[] listamenu2={"","","","","","","","","","","",""};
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

    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View Vista = inflater.inflate(R.layout.libros, container, false);


        // Only grado and seccion are kept from Alumno. Both are read here rather than on each tap.
        Alumno alumno = new Alumno();
        alumno.getNombre_alum(getActivity());
        grado=alumno.getGrado(getActivity());
        seccion=alumno.getSeccion2(getActivity());


        AdapterLista adaptador = new AdapterLista(getActivity(), listamenu,listamenu2,imgid);

        // The ListView is looked up in the inflated libros layout, which must contain
        // R.id.mi_lista.
        lista = Vista.findViewById(R.id.mi_lista);

        lista.setAdapter(adaptador);

        lista.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id){

                // Curso and Paginas are created fresh for each tap. The setPaginaActiva call runs
                // for every row before the switch decides the course.
                Curso curso = new Curso();
                Paginas paginas = new Paginas();
                paginas.setPaginaActiva("",getActivity());

                // Every case assigns the course tag, perm, course code, book code and name. Rows 7
                // to 10 all use course code 153, with book codes 33, 35, 36 and 34. With the same
                // grade and section they send identical arguments to Busca2 and differ only in the
                // book code passed on.
                switch (position){
                    case 0:
                        curso.setCursoActivo("BIO",getActivity());
                        perm="si";
                        nombre_curso="BIOLOGIA-QUIMICA";
                        codCurso="155";
                        codLibro="37";
                        mcurso="BIO";
                        break;
                    case 1:
                        curso.setCursoActivo("HIS",getActivity());
                        perm="si";
                        codCurso="161";
                        codLibro="41";
                        nombre_curso="CIENCIAS SOCIALES";
                        mcurso="HIS";
                        break;

                    case 2:
                        curso.setCursoActivo("LEN",getActivity());
                        perm="si";
                        codCurso="165";
                        codLibro="42";
                        // This row's course name is passed to setNombreCursoActivo exactly as
                        // written here.
                        nombre_curso="42_165_COMUNICACION";
                        mcurso="LEN";
                        break;

                    case 3:
                        curso.setCursoActivo("CIV",getActivity());
                        perm="si";
                        codCurso="160";
                        codLibro="40";
                        nombre_curso="DESARROLLO PERSONAL, CIUDADANÍA Y CÍVICA";
                        mcurso="CIV";
                        break;

                    case 4:
                        curso.setCursoActivo("CMP",getActivity());
                        perm="si";
                        codCurso="166";
                        codLibro="43";
                        nombre_curso="EDUCACIÓN PARA EL TRABAJO";
                        mcurso="CMP";
                        break;
                    case 5:
                        curso.setCursoActivo("REL",getActivity());
                        perm="si";
                        codCurso="158";
                        codLibro="38";
                        nombre_curso="EDUCACION RELIGIOSA";
                        mcurso="REL";
                        break;
                    case 6:
                        curso.setCursoActivo("FIS",getActivity());
                        perm="si";
                        codCurso="159";
                        codLibro="39";
                        nombre_curso="FISICA";
                        mcurso="FIS";
                        break;
                    case 7:
                        curso.setCursoActivo("GMA",getActivity());
                        perm="si";
                        codCurso="153";
                        codLibro="33";
                        nombre_curso="GEOMETRIA ANALITICA";
                        mcurso="GMA";
                        break;
                    case 8:
                        curso.setCursoActivo("GME",getActivity());
                        perm="si";
                        codCurso="153";
                        codLibro="35";
                        nombre_curso="GEOMETRIA DEL ESPACIO";
                        mcurso="GME";
                        break;
                    case 9:
                        curso.setCursoActivo("RZM",getActivity());
                        perm="si";
                        codCurso="153";
                        codLibro="36";
                        nombre_curso="RAZONAMIENTO MATEMATICO";
                        mcurso="RZM";
                        break;
                    case 10:
                        curso.setCursoActivo("TRG",getActivity());
                        perm="si";
                        codCurso="153";
                        codLibro="34";
                        nombre_curso="TRIGONOMETRIA";
                        mcurso="TRG";
                        break;
                    // This row sets the tutorial plan's course code and name; the book is picked
                    // and stored on PlanLector4, so no book code is kept from an earlier row.
                    case 11:
                        curso.setCursoActivo("PLT",getActivity());
                        perm="si";
                        codCurso="238";
                        codLibro="";
                        nombre_curso="PLAN LECTOR TUTORIAL";
                        mcurso="PLT";
                        break;


                }


                // All twelve cases set perm to "si". The toast shows only for a position outside
                // the cases, and only while perm still holds its initial empty value.
                if(perm.equals("si")){
                    String listaPuerto = curso.getListaPuerto(getActivity());
                    // The port is looked up from the stored port list by grade, section and course
                    // code.
                    puerto = curso.Busca2(listaPuerto,grado,seccion,codCurso);
                    Log.d("puerto",puerto);


                    // The four values are passed to Curso before either activity is started.
                    curso.setPuerto(puerto,getActivity());
                    curso.setCodigoCursoActivo(codCurso,getActivity());
                    curso.setCodLibroCursoActivo(codLibro,getActivity());
                    curso.setNombreCursoActivo(nombre_curso,getActivity());

                    // Row 11 is the only row that sets PLT, and none sets PLL. So row 11 opens
                    // PlanLector4 and rows 0 to 10 open PaginasEditar.
                    if(mcurso.equals("PLL") || mcurso.equals("PLT")){
                        Intent lectura = new Intent(getActivity(),PlanLector4.class);
                        startActivity(lectura);
                    }
                    else{
                        Intent libros = new Intent(getActivity(),PaginasEditar.class);
                        startActivity(libros);
                    }
                }else{
                    Toast.makeText(getActivity(), "Seleccione otra opción", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return Vista;
    }


}
