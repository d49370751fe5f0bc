/*
 * Shows a second book menu as a list of eleven course titles. When a title is tapped, it records
 * that course as the active one and opens a page screen for it. onCreateView reads the student's
 * grade and section through Alumno and binds three parallel arrays to an AdapterLista. The click
 * listener maps the tapped position to a course abbreviation, course code, book code and display
 * name. It then resolves a port from Curso's port list for that grade, section and course code,
 * passes everything to Curso, and starts the next activity.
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

/**
 * Each row's position picks a fixed set of codes in the switch of onItemClick.
 */
public class MisLibros1 extends Fragment {

    private ListView lista;
    String grado = "";
    String seccion = "";
    String perm = "";
    String nombre_curso = "";
    String mcurso = "";
    String puerto = "";
    String codCurso = "";
    String codLibro = "";
    private String[] listamenu = {"ÁLGEBRA","ARITMÉTICA","CIENCIAS NATURALES",
            "CIENCIAS SOCIALES","COMUNICACION","DESARROLLO PERSONAL, CIUDADANÍA Y CÍVICA","EDUCACIÓN PARA EL TRABAJO",
            "EDUCACION RELIGIOSA","GEOMETRIA","RAZONAMIENTO MATEMATICO","TRIGONOMETRÍA"};

    private String[] listamenu2 = {"","","","","","","","","","","",};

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.libros, container, false);
        final Alumno alumno = new Alumno();
        alumno.getNombre_alum(getActivity());
        grado = alumno.getGrado(getActivity()); //Obtiene el grado del alumno
        seccion= alumno.getSeccion2(getActivity());
        AdapterLista adapter = new AdapterLista(getActivity(), listamenu,listamenu2, imgid);
        lista = rootView.findViewById(R.id.mi_lista);
        lista.setAdapter(adapter);

        // Implementación de la opción click sobre la lista de libros
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final Curso curso = new Curso();
                final Paginas paginas=new Paginas();
                paginas.setPaginaActiva("", getActivity());

                switch (i){

                    case 0:
                        curso.setCursoActivo("ALG",getActivity());
                        perm="si";
                        nombre_curso = "ALGEBRA";
                        codCurso = "103";
                        codLibro = "1";
                        mcurso = "ALG";
                        break;
                    case 1:
                        curso.setCursoActivo("ART",getActivity());
                        perm="si";
                        nombre_curso = "ARITMETICA";
                        codCurso = "103";
                        codLibro = "2";
                        mcurso = "ART";
                        break;
                    case 2:
                        curso.setCursoActivo("CTA",getActivity());
                        perm="si";
                        nombre_curso = "CIENCIAS NATURALES";
                        codCurso = "105";
                        codLibro = "5";
                        mcurso = "CTA";
                        break;
                    case 3:
                        curso.setCursoActivo("HIS",getActivity());
                        perm="si";
                        nombre_curso = "CIENCIAS SOCIALES";
                        codCurso = "110";
                        codLibro = "8";
                        mcurso = "HIS";
                        break;
                    case 4:
                        curso.setCursoActivo("LEN",getActivity());
                        perm="si";
                        nombre_curso = "COMUNICACION";
                        codCurso = "114";
                        codLibro = "9";
                        mcurso = "LEN";
                        break;
                    case 5:
                        curso.setCursoActivo("CIV",getActivity());
                        perm="si";
                        nombre_curso = "DESARROLLO PERSONAL, CIUDADANÍA Y CÍVICA";
                        codCurso = "109";
                        codLibro = "7";
                        mcurso = "CIV";
                        break;
                    case 6:
                        curso.setCursoActivo("CMP",getActivity());
                        perm="si";
                        nombre_curso = "EDUCACIÓN PARA EL TRABAJO";
                        codCurso = "118";
                        codLibro = "10";
                        mcurso = "CMP";
                        break;

                    case 7:
                        curso.setCursoActivo("REL",getActivity());
                        perm="si";
                        nombre_curso = "EDUCACION RELIGIOSA";
                        codCurso = "108";
                        codLibro = "6";
                        mcurso = "REL";
                        break;
                    case 8:
                        curso.setCursoActivo("GMT",getActivity());
                        perm="si";
                        nombre_curso = "GEOMETRIA";
                        codCurso = "103";
                        codLibro = "3";
                        mcurso = "GMT";
                        break;
                    case 9:
                        curso.setCursoActivo("RZM",getActivity());
                        perm="si";
                        nombre_curso = "RAZONAMIENTO MATEMATICO";
                        codCurso = "103";
                        codLibro = "4";
                        mcurso = "RZM";
                        break;
                    case 10:
                        curso.setCursoActivo("TRG",getActivity());
                        perm="si";
                        nombre_curso = "TRIGONOMETRIA";
                        codCurso = "103";
                        codLibro = "157";
                        mcurso = "TRG";
                        break;
                }

                if (perm.equals("si")){

                    String listapuerto=curso.getListaPuerto(getActivity());
                    puerto=curso.Busca2(listapuerto, grado, seccion, codCurso);
                    Log.d("puerto",puerto);
                    curso.setPuerto(puerto, getActivity());

                    curso.setCodigoCursoActivo(codCurso, getActivity());
                    curso.setCodLibroCursoActivo(codLibro, getActivity());
                    curso.setNombreCursoActivo(nombre_curso, getActivity());

                    if(mcurso.equals("PLL") || mcurso.equals("PLT") ){
                        Intent p1 = new Intent(getActivity(), PlanLector1.class);
                        startActivity(p1);
                    }else {
                        Intent in = new Intent(getActivity(), PaginasEditar.class);
                        startActivity(in);

                    }


                }else{
                    Toast.makeText(getActivity(),"Seleccione otra opción",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }

}
