/*
 * Shows a screen with three tabs for a student's events: one to create an event, one listing
 * upcoming events and one listing past ones, above a month calendar. When the view is built, the
 * spinner's course list is chosen from the student's grade, and the stored event text from Eventos
 * is read twice, once by EventosProx and once by EventosAnt, each keeping the records on its side
 * of the current minute and marking them on the calendar. The date and time pickers write padded
 * text into two fields. The add button reads those fields, the selected course and three typed
 * texts, packs them into one '#'-separated record, stores it through Eventos and opens
 * MainActivity. The tab handlers share Limpiar and Ocultar to reset highlighting and panels before
 * showing one.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.bradetro.mobile.appbook.MainActivity;
import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Evento;
import com.bradetro.mobile.appbook.Modelos.Eventos;
import com.bradetro.mobile.appbook.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the views and state the screen needs between onCreateView and its click handlers; micurso
 * is the only course choice the add button sees.
 */
public class ControlEventos extends Fragment {
    View view;
    TextView t1, t2, t3;
    ImageView blanco;
    LinearLayout linearLayout1, linearLayout2, linearLayout3;
    Spinner sp1;
    /**
     * Filled from Alumno in onCreateView and read once there to pick the course array.
     */
    String grado = "";
    /**
     * Stays empty until the spinner reports a selection, and the add button refuses to save while
     * it is empty.
     */
    String micurso = "";
    /**
     * Course names for grade S1; lista2, lista3 and lista4 serve S2, S3 and any other grade. The
     * spinner position indexes straight into the chosen array, so its order must match the
     * adapter's.
     */
    String[] lista1 = {"ÁLGEBRA",
            "ARITMÉTICA",
            "CIENCIAS NATURALES",
            "CÍVICA",
            "CÓMPUTO",
            "GEOMETRÍA",
            "HISTORIA Y GEOGRAFÍA",
            "LENGUAJE",
            "PERSONA, FAMILIA Y RRHH",
            "RAZ. MATEMÁTICO",
            "RAZ. VERBAL",
            "RELIGIÓN",
            "PLAN LECTOR INGLÉS",
            "PLAN LECTOR LITERARIO",
            "PLAN LECTOR TUTORIAL"};
    String[] lista2 = {"ÁLGEBRA",
            "ARITMÉTICA",
            "BIOLOGÍA",
            "CÍVICA",
            "CÓMPUTO",
            "FÍSICA",
            "GEOMETRÍA",
            "HISTORIA Y GEOGRAFÍA",
            "LENGUAJE",
            "PERSONA, FAMILIA Y RRHH",
            "RAZ. MATEMÁTICO",
            "RAZ. VERBAL",
            "RELIGIÓN",
            "PLAN LECTOR INGLÉS",
            "PLAN LECTOR LITERARIO",
            "PLAN LECTOR TUTORIAL"};
    String[] lista3 = {"ÁLGEBRA",
            "BIOLOGÍA",
            "CÍVICA",
            "CÓMPUTO",
            "FÍSICA",
            "GEOMETRÍA",
            "HISTORIA Y GEOGRAFÍA",
            "LENGUAJE",
            "PERSONA, FAMILIA Y RRHH",
            "RAZ. MATEMÁTICO",
            "RAZ. VERBAL",
            "RELIGIÓN",
            "TRIGONOMETRÍA",
            "PLAN LECTOR INGLÉS",
            "PLAN LECTOR LITERARIO",
            "PLAN LECTOR TUTORIAL"};
    String[] lista4 = {"BIOLOGÍA",
            "CÍVICA",
            "CÓMPUTO",
            "FÍSICA",
            "GEOMETRÍA ANALÍTICA",
            "GEOMETRÍA DEL ESPACIO",
            "HISTORIA Y GEOGRAFÍA",
            "LENGUAJE",
            "PERSONA, FAMILIA Y RRHH",
            "RAZ. MATEMÁTICO",
            "RAZ. VERBAL",
            "RELIGIÓN",
            "TRIGONOMETRÍA",
            "PLAN LECTOR INGLÉS",
            "PLAN LECTOR LITERARIO",
            "PLAN LECTOR TUTORIAL"};
    CompactCalendarView compactCalendarView;
    /**
     * epoch3 holds the milliseconds of the record being loaded, written by both loaders just
     * before each calendar Event is built.
     */
    long epoch2, epoch3;
    TextView t;
    /**
     * Filled by EventosProx and EventosAnt from stored records; each list is handed to an
     * AdapterEvento before it is filled.
     */
    final ArrayList<Evento> eventosProximos = new ArrayList<>();
    final ArrayList<Evento> eventosAnteriores = new ArrayList<>();
    ListView lista;
    /**
     * Formats the month heading as full month name, a dash and the year in the device locale; used
     * when the calendar scrolls.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());

    ListView listaAnt, listaProx;
    ScrollView scrollView;

    //CALENDARIO
    ImageView ibObtenerFecha, ibObtenerHora;
    EditText etFecha, horaI;
    /**
     * Captured once when the fragment object is made, so mes, dia, anio, hora and minuto below are
     * the starting values of both pickers, not the moment a picker opens. mes is 0-based, as
     * DatePickerDialog expects.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    final int hora = c.get(Calendar.HOUR_OF_DAY);
    final int minuto = c.get(Calendar.MINUTE);
    private static final String CERO = "0";
    private static final String BARRA = "/";
    private static final String DOS_PUNTOS = ":";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.control_eventos, container, false);
        t1 = view.findViewById(R.id.crear);
        t2 = view.findViewById(R.id.proximos);
        t3 = view.findViewById(R.id.anteriores);
        blanco = view.findViewById(R.id.blanco);
        linearLayout1 = view.findViewById(R.id.uno);
        linearLayout2 = view.findViewById(R.id.dos);
        linearLayout3 = view.findViewById(R.id.tres);
        listaProx = view.findViewById(R.id.listaProximos);
        listaAnt = view.findViewById(R.id.listaAnteriores);

        /**Control de grado y curso de los Alumnos*/
        sp1 = view.findViewById(R.id.sp1);
        //CONTROL DE CURSOS DE LOS ALUMNOS
        Alumno alumno=new Alumno();
        // S1, S2 and S3 each map to their own list; any other value, including an unknown one,
        // falls through to lista4.
        grado=alumno.getGrado(getActivity());
        if (grado.equals("S1")){
            ArrayAdapter<String> miAdap=new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lista1);
            sp1.setAdapter(miAdap);
            sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a course records its name and opens the create panel again, even
                    // when another tab was showing.
                    micurso=lista1[position];
                    linearLayout1.setVisibility(View.VISIBLE);
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else if (grado.equals("S2")){
            ArrayAdapter<String> miAdap=new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lista2);
            sp1.setAdapter(miAdap);
            sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    micurso=lista2[position];
                    linearLayout1.setVisibility(View.VISIBLE);
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else if (grado.equals("S3")){
            ArrayAdapter<String> miAdap=new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lista3);
            sp1.setAdapter(miAdap);
            sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    micurso=lista3[position];
                    linearLayout1.setVisibility(View.VISIBLE);
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }else {
            ArrayAdapter<String> miAdap=new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lista4);
            sp1.setAdapter(miAdap);
            sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    micurso=lista4[position];
                    linearLayout1.setVisibility(View.VISIBLE);
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        t = view.findViewById(R.id.textoMes);
        compactCalendarView = view.findViewById(R.id.calendar1);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
        // Sets the heading to the current month before any scroll; onMonthScroll keeps it in step
        // afterwards.
        t.setText(sdf.format(date.getTime()));


        //--- EVENTOS DEL CALENDARIO
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {

            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // The argument is the first day of the month now shown, so the heading follows the
                // calendar.
                t.setText(dateFormat.format(firstDayOfNewMonth));
            }
        });

        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limpiar must run before the chosen tab gets its border so only that tab stays
                // highlighted; Ocultar hides the placeholder image and all three panels before one
                // is shown again.
                Limpiar();
                Ocultar();
                sp1.setVisibility(View.VISIBLE);
                t1.setBackgroundResource(R.drawable.borde1);
                linearLayout1.setVisibility(View.VISIBLE);
            }
        });


        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Limpiar();
                Ocultar();
                // The course spinner belongs to the create panel, so the list tabs hide it.
                sp1.setVisibility(View.GONE);
                t2.setBackgroundResource(R.drawable.borde1);
                linearLayout2.setVisibility(View.VISIBLE);
            }
        });

        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Limpiar();
                Ocultar();
                sp1.setVisibility(View.GONE);
                t3.setBackgroundResource(R.drawable.borde1);
                linearLayout3.setVisibility(View.VISIBLE);
            }
        });

        //--- CALENDARIO
        etFecha = view.findViewById(R.id.fechaE);
        ibObtenerFecha = view.findViewById(R.id.ib_obtener_fecha);
        ibObtenerFecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set only on this image, so the id matches the first case.
                switch (v.getId()) {
                    case R.id.ib_obtener_fecha:
                        obtenerFecha();
                        break;
                    default:
                        break;
                }
            }
        });

        //IMAGEN HORA DE INICIO DE EVENTO
        horaI = view.findViewById(R.id.horaI);
        ibObtenerHora = view.findViewById(R.id.ib_obtener_hora);
        ibObtenerHora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ib_obtener_hora:
                        obtenerHora();
                        break;
                    default:
                        break;
                }
            }
        });

        //BOTÓN ENVIAR EVENTO
        Button addEvento = view.findViewById(R.id.addEvento);
        addEvento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As filled by the pickers, these read dd/MM/yyyy and a padded 24-hour time with a
                // suffix, e.g. 15:07 p.m.
                String mifecha = etFecha.getText().toString();
                String mihoraI = horaI.getText().toString();

                //OBETENIENDO LOS DATOS
                EditText nombre = view.findViewById(R.id.nomEvento);
                // Each typed text passes through Eventos.campo before it is checked and stored.
                String nomEvent = Eventos.campo(nombre.getText().toString());

                EditText detalle = view.findViewById(R.id.detalle);
                String detalle1 = Eventos.campo(detalle.getText().toString());

                EditText implemento = view.findViewById(R.id.implementos);
                String ampliacion = Eventos.campo(implemento.getText().toString());

                // Every part must be non-empty, including micurso, or nothing is stored and a
                // toast asks for all the data.
                if (!mifecha.equals("") && !mihoraI.equals("") && !micurso.equals("") && !nomEvent.equals("") && !detalle1.equals("") && !ampliacion.equals("")) {
                    String[] nFecha = mifecha.split("/");
                    // Dropping the text after the space removes the a.m./p.m. suffix, so 15:07
                    // p.m. gives the pair 15 and 07.
                    String[] nHora = mihoraI.split(" ")[0].split(":");

                    // Hour and minute digits joined, e.g. 1507, form the end of the sort key.
                    String nuevaHora = nHora[0] + nHora[1];

                    // Stored records use MM/dd/yyyy HH:mm:00 so EventosProx and EventosAnt can
                    // parse them back with the same pattern. The day and month come from the
                    // dd/MM/yyyy picker text swapped, and the clock part from the chosen start
                    // time, whose picker text "HH:mm a.m." keeps the 24-hour digits.
                    String nuevaFecha = nFecha[1] + "/" + nFecha[0] + "/" + nFecha[2] + " " + nHora[0] + ":" + nHora[1] + ":00";
                    // The sort key is yyyyMMddHHmm, the same layout Fecha() returns, so the two
                    // can be compared as numbers. The minutes come from the start time, e.g.
                    // 14:30 adds "1430".
                    String nuevoTime = nFecha[2] + nFecha[1] + nFecha[0] + nuevaHora;
                    // Field order is read back by index: 0 date, 1 start text, 2 course, 3 detail,
                    // 4 ampliacion, 5 name, 6 sort key. Fields are joined by "#" and each record
                    // ends with "#%"; the typed texts hold neither.
                    String info = nuevaFecha + "#" + mihoraI + "#" + micurso + "#" + detalle1 + "#" + ampliacion + "#" + nomEvent + "#" + nuevoTime + "#%";
                    Eventos eventos = new Eventos();
                    eventos.setEvento(getActivity(), info);
                    // After saving, MainActivity is started; the lists in this fragment are not
                    // updated in place.
                    Intent i = new Intent(getActivity(), MainActivity.class);
                    startActivity(i);
                } else {
                    Toast.makeText(getActivity(), "COMPLETE TODOS LOS DATOS", Toast.LENGTH_LONG).show();
                }
            }
        });

//-----------------------------------------------------------LISTA DE PROXIMOS EVENTOS -----------------------------------------------------------------------------------------------
        AdapterEvento adapterEvento1 = new AdapterEvento(getActivity(), eventosProximos);
        // The adapter receives the list here, and EventosProx fills it a few lines below.
        listaProx.setAdapter(adapterEvento1);
        Eventos neventos = new Eventos();

        // Color.parseColor reads this as #AARRGGBB; both loaders pass the same string, so past and
        // upcoming dots share one color.
        String col = "#AA123fff";
        // getEvento returns the whole stored text; EventosProx keeps the records from the current
        // minute on.
        EventosProx(neventos.getEvento(getActivity()), col);

//-----------------------------------------------------------LISTA DE EVENTOS ANTERIORES -----------------------------------------------------------------------------------------------
        AdapterEvento adapterEvento2 = new AdapterEvento(getActivity(), eventosAnteriores);
        listaAnt.setAdapter(adapterEvento2);
        Eventos neventos2 = new Eventos();

        String col2 = "#AA123fff";
        // The same stored text is read again and EventosAnt applies the opposite test, so past
        // records go to the second list.
        EventosAnt(neventos2.getEvento(getActivity()), col2);

        return view;
    }

    //metodo para ocultar todos los layout
    void Ocultar() {
        // Hides the placeholder image along with every panel, so after a tab is chosen only its
        // panel is visible.
        blanco.setVisibility(View.GONE);
        linearLayout1.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.GONE);
        linearLayout3.setVisibility(View.GONE);
    }

    //Metodo para quitar colores a textos
    void Limpiar() {
        t1.setBackgroundColor(Color.TRANSPARENT);
        t2.setBackgroundColor(Color.TRANSPARENT);
        t3.setBackgroundColor(Color.TRANSPARENT);
    }

//-----------------------------------------------------------EVENTOS PROXIMOS-----------------------------------------------------------------------------------------------
    void EventosProx(String eventos, String col) {
        // Records end with '%', so splitting on it gives one piece per record, each still ending
        // with '#'; pieces without any '#' are skipped by the check below.
        String[] valu = eventos.split("%");
        int val = valu.length;
        for (int i = 0; i < val; i++) {
            // split drops trailing empty strings, so a record's seven fields end at index 6, the
            // sort key.
            String[] matriz = valu[i].split("#");
            if (valu[i].contains("#")) {
                try {
                    // Field 0 is stored as MM/dd/yyyy HH:mm:00; its milliseconds place the dot on
                    // the calendar. A parse failure is only printed.
                    epoch3 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(matriz[0]).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long nnfecha = Long.parseLong(matriz[6]);
                long mifecha = Long.parseLong(Fecha());
                Log.d("ver", nnfecha + " " + mifecha);
                // Both keys are fixed-width yyyyMMddHHmm numbers, so their difference orders them
                // in time: an event at 1507 today against a current key ending in 1500 gives a
                // negative difference and counts as upcoming, and the same minute gives zero and
                // still counts.
                if ((mifecha - nnfecha) <= 0) {
                    Log.d("ver", nnfecha + " " + mifecha);
                    Event event = new Event(Color.parseColor(col), epoch3, "Evento de prueba");
                    compactCalendarView.addEvent(event);
                    // Fields are passed in stored order: date, start text, course, detail,
                    // ampliacion, name, sort key.
                    Evento evento = new Evento(matriz[0], matriz[1], matriz[2], matriz[3], matriz[4], matriz[5], matriz[6]);
                    eventosProximos.add(evento);
                }
            }
        }
    }


//-----------------------------------------------------------EVENTOS ANTERIORES-----------------------------------------------------------------------------------------------
    void EventosAnt(String eventos, String col) {
        String[] valu = eventos.split("%");
        int val = valu.length;
        for (int i = 0; i < val; i++) {
            String[] matriz = valu[i].split("#");
            Log.d("mat", valu[i]);
            if (valu[i].contains("#")) {
                try {
                    epoch3 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(matriz[0]).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long nnfecha = Long.parseLong(matriz[6]);
                long mifecha = Long.parseLong(Fecha());
                // Only records strictly earlier than the current minute land here, the opposite of
                // the test in EventosProx.
                if ((mifecha - nnfecha) > 0) {
                    Log.d("ver2", nnfecha + " " + mifecha);
                    Event event = new Event(Color.parseColor(col), epoch3, "");
                    compactCalendarView.addEvent(event);
                    Evento evento = new Evento(matriz[0], matriz[1], matriz[2], matriz[3], matriz[4], matriz[5], matriz[6]);
                    eventosAnteriores.add(evento);
                }
            }
        }
    }

    //----- metodo para elegir la fecha del evento
    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, so 1 is added before padding; e.g. day 5 in month
                // index 0 becomes 05/01 followed by the year.
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10) ? CERO + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + String.valueOf(mesActual) : String.valueOf(mesActual);
                etFecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
            }
        }, anio, mes, dia);
        recogerFecha.show();
    }

    //----- metodo para elegir la hora de inicio del evento
    private void obtenerHora() {
        TimePickerDialog recogerHora = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Hours keep 24-hour form even though the dialog uses the 12-hour view; 3:07 in
                // the afternoon arrives as 15 and 7 and is written as 15:07 p.m.
                String horaFormateada = (hourOfDay < 10) ? String.valueOf(CERO + hourOfDay) : String.valueOf(hourOfDay);
                String minutoFormateado = (minute < 10) ? String.valueOf(CERO + minute) : String.valueOf(minute);
                String AM_PM;
                // Hours 0 through 11 get a.m. and 12 through 23 get p.m.
                if (hourOfDay < 12) {
                    AM_PM = "a.m.";
                } else {
                    AM_PM = "p.m.";
                }
                horaI.setText(horaFormateada + DOS_PUNTOS + minutoFormateado + " " + AM_PM);
            }
        }, hora, minuto, false);
        recogerHora.show();
    }

    /**
     * Builds the current local time as yyyyMMddHHmm by formatting the date and the clock
     * separately and reordering the pieces; 14:05 makes the last four digits 1405. The two-digit
     * fields keep every key twelve digits long, so keys compare correctly as numbers.
     */
    public String Fecha() {
        Date date = new Date();
        DateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
        String hora = "" + hourFormat.format(date);
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String fecha = "" + dateFormat.format(date);
        String[] dat = fecha.split("/");
        String[] dat2 = hora.split(":");
        return dat[2] + dat[1] + dat[0] + dat2[0] + dat2[1];
    }

    /**
     * Returns the current time as HH:mm in 24-hour form, taking the first two pieces of an
     * HH:mm:ss string.
     */
    public String Hora() {
        Date date = new Date();
        DateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
        String hora = "" + hourFormat.format(date);
        String[] dat2 = hora.split(":");
        return dat2[0] + ":" + dat2[1];
    }
}
