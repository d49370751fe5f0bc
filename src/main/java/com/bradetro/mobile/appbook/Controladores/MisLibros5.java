/*
 * Shows the twelve course titles as a list, each with the same book image, and turns a tapped row
 * into the active course for the screens that follow. The click listener maps the row position to
 * a short course code, a numeric course code, a book code and a display name, and keeps them in
 * fields. It then finds a port for the student's grade, section and course code and stores all of
 * these through Curso. Only after that does it open PlanLector5 for the tutorial reading plan, or
 * PaginasEditar for any other course.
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

public class MisLibros5  extends Fragment {

    /**
     * Holds one drawable id per course row, twelve in all, each the same book image. It is handed
     * to the adapter together with the two text arrays.
     */
    private Integer[] imgid;
    /**
     * The click listener writes these fields, and they keep their values between taps. perm is
     * never reset, so it stays "si" once any of the twelve rows has been tapped.
     */
    String grado="",seccion="",perm="";
    private ListView lista;
    String nombre_curso="";
    String mcurso="";
    String puerto="";
    String codCurso="";
    String codLibro="";
    /**
     * Row order matters because the switch in the click listener maps each position to an index
     * here. Adding or reordering a title needs the matching case moved as well.
     */
    private  String[ ] listamenu={
            "ÁLGEBRA",
            "ARITMÉTICA",
            "BIOLOGIA-QUIMICA",
            "CIENCIAS SOCIALES",
            "COMUNICACION",
            "DESARROLLO PERSONAL CIUDADANIA Y CIVICA",
            "EDUCACIÓN PARA EL TRABAJO",
            "EDUCACION RELIGIOSA",
            "FISICA",
            "GEOMETRIA",
            "RAZONAMIENTO MATEMATICO",
            "PLAN LECTOR TUTORIAL"
    };


   /**
    * Holds twelve empty strings, one per row, passed to the adapter as its second text array.
    */
   private String[ ] listamenu2={
            "","","","","","","","","","","",""
    };

    /**
     * Fills imgid with twelve entries so its length matches listamenu and listamenu2.
     */
    public MisLibros5() {


        this.imgid=new Integer[]{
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
                R.drawable.libros2

        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.libros, container, false);
        final Alumno al = new Alumno();
        al.getNombre_alum(getActivity());
        grado = al.getGrado(getActivity());
        seccion = al.getSeccion2(getActivity());
        // These final locals shadow the fields of the same names so the anonymous click listener
        // can capture them. The Busca2 lookup below reads these locals, not the fields.
        final String grado = al.getGrado(getActivity());
        final String seccion = al.getSeccion2(getActivity());
        final AdapterLista adapter = new AdapterLista(getActivity(),listamenu,listamenu2,imgid);
        lista = rootView.findViewById(R.id.mi_lista);
        lista.setAdapter(adapter);
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final Curso cu = new Curso();
                Paginas pa= new Paginas();
                // Clears the stored active page before a course is chosen, so no page number from
                // an earlier course stays stored.
                pa.setPaginaActiva("",getActivity());
                // The position is the tapped row's index in listamenu. For example, position 3
                // ("CIENCIAS SOCIALES") stores short code "HIS", course code "178" and book code
                // "53". Any position outside 0 to 11 falls to default and changes nothing.
                switch (position){
                    case 0:

                        cu.setCursoActivo("ALG",getActivity());
                        perm="si";
                        codCurso="190";
                        codLibro="44";
                        nombre_curso="ALGEBRA";
                        mcurso="ALG";

                        break;
                    case 1:
                        cu.setCursoActivo("ART",getActivity());
                        perm="si";
                        codCurso="189";
                        codLibro="45";
                        nombre_curso="ARITMETICA";
                        mcurso="ART";

                        break;
                    case 2:

                        cu.setCursoActivo("BIO",getActivity());
                        perm="si";
                        codCurso="172";
                        codLibro="48";
                        nombre_curso="BIOLOGIA-QUIMICA";
                        mcurso="BIO";

                        break;
                    case 3:

                        cu.setCursoActivo("HIS",getActivity());
                        perm="si";
                        codCurso="178";
                        codLibro="53";
                        nombre_curso="CIENCIAS SOCIALES";
                        mcurso="HIS";

                        break;

                    case 4:
                        cu.setCursoActivo("LEN",getActivity());
                        perm="si";
                        codCurso="182";
                        codLibro="54";
                        nombre_curso="COMUNICACION";
                        mcurso="LEN";

                        break;

                    case 5:
                        cu.setCursoActivo("CIV",getActivity());
                        perm="si";
                        codCurso="177";
                        codLibro="51";
                        nombre_curso="DESARROLLO PERSONAL CIUDADANIA Y CIVICA";
                        mcurso="CIV";

                        break;

                    case 6:
                        cu.setCursoActivo("CMP",getActivity());
                        perm="si";
                        codCurso="183";
                        codLibro="55";
                        nombre_curso="EDUCACIÓN PARA EL TRABAJO";
                        mcurso="CMP";

                        break;
                    case 7:
                        cu.setCursoActivo("REL",getActivity());
                        perm="si";
                        codCurso="175";
                        codLibro="49";
                        nombre_curso="EDUCACION RELIGIOSA";
                        mcurso="REL";

                        break;
                    case 8:
                        cu.setCursoActivo("FIS",getActivity());
                        perm="si";
                        codCurso="176";
                        codLibro="50";
                        nombre_curso="FISICA";
                        mcurso="FIS";

                        break;

                    case 9:
                        cu.setCursoActivo("GMT",getActivity());
                        perm="si";
                        codCurso="187";
                        codLibro="46";
                        nombre_curso="GEOMETRIA";
                        mcurso="GMT";

                        break;
                    case 10:
                        cu.setCursoActivo("RZM",getActivity());
                        perm="si";
                        codCurso="188";
                        codLibro="47";
                        nombre_curso="RAZONAMIENTO MATEMATICO";
                        mcurso="RZM";
                        break;
                    // This case sets the tutorial plan's course code and name; the book is picked
                    // and stored on PlanLector5, so no book code is kept from an earlier row.
                    case 11:
                        cu.setCursoActivo("PLT",getActivity());
                        perm="si";
                        codCurso="241";
                        codLibro="";
                        nombre_curso="PLAN LECTOR TUTORIAL";
                        mcurso="PLT";
                        break;



                    default:

                        break;

                }
                // Every case from 0 to 11 sets perm to "si". The toast branch is reached only when
                // no recognized row has been tapped since the fragment was created.
                if(perm.equals("si"))
                {

                    String lpuerto = cu.getListaPuerto(getActivity());

                    // Picks the port from the stored port list by grade, section and course code.
                    puerto = cu.Busca2(lpuerto, grado, seccion, codCurso);
                    Log.d("puerto", puerto);

                    // The port, course code, book code and name are all written before the next
                    // activity starts, so that screen can read them back from Curso.
                    cu.setPuerto(puerto,getActivity());
                    cu.setCodigoCursoActivo(codCurso,getActivity());
                    cu.setCodLibroCursoActivo(codLibro,getActivity());
                    cu.setNombreCursoActivo(nombre_curso,getActivity());

                    // The tutorial plan row (mcurso "PLT") and the code "PLL" open PlanLector5.
                    // Every other course opens PaginasEditar.
                    if(mcurso.equals("PLL") || mcurso.equals("PLT"))
                    {
                        Intent i = new Intent(getActivity(), PlanLector5.class);
                        startActivity(i);
                    }
                    else {
                        Intent i = new Intent(getActivity(), PaginasEditar.class);
                        startActivity(i);
                    }


                }
                else
                {
                    // Shown when perm is not "si", asking the user to pick another option.
                    Toast.makeText(getActivity(),"Seleccione otra opción",Toast.LENGTH_SHORT).show();

                }





            }
        });
        return rootView;
    }


}
