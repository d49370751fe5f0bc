/*
 * Lets the user pick a date and time and fill in event texts, then saves the event and shows every
 * stored event both as dots on a month calendar and as rows in a list. onCreateView wires the
 * views and loads the stored events once. The add button stores one '%'-ended record through
 * Eventos, clears the shared listaEventos and the calendar, and rebuilds both from the full stored
 * string with the Eventos method. The date and time dialogs only write text into etFecha and
 * horaI, so the save step depends on the text format those dialogs produce.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.bradetro.mobile.appbook.Modelos.Evento;
import com.bradetro.mobile.appbook.Modelos.Eventos;
import com.bradetro.mobile.appbook.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EventoFragment extends Fragment{

    ListView lista;

    /**
     * Every AdapterEvento created here is bound to this same list object, which is cleared and
     * refilled in place, so the bound adapter shows the reloaded rows.
     */
    final ArrayList<Evento> listaEventos = new ArrayList<>();

    TextView t;
    /**
     * The month label pattern is the full month name, a dash and the year, in the device locale;
     * it is used when the calendar scrolls, while the first label uses an identical local
     * formatter.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    CompactCalendarView compactCalendarView;

    private static final String DOS_PUNTOS = ":";
    EditText etFecha, horaI;
    private static final String BARRA = "/";
    private static final String CERO = "0";
    ImageView ibObtenerFecha,ibObtenerHora;
    /**
     * Read once when the fragment object is built, so the dialogs open on the date and time of
     * creation, not of the click; MONTH is zero-based, as DatePickerDialog expects.
     */
    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    final int hora = c.get(Calendar.HOUR_OF_DAY);
    final int minuto = c.get(Calendar.MINUTE);

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.evento2, container, false);
        lista = view.findViewById(R.id.mi_lista2);
        t=view.findViewById(R.id.textoMes);
                compactCalendarView = view.findViewById(R.id.calendar1);
                compactCalendarView.setUseThreeLetterAbbreviation(true);
                Date date = new Date();
                final SimpleDateFormat sdf = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
                t.setText(sdf.format(date.getTime()));
                compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener()
				{
                    // Tapping a day does nothing; only month scrolling changes the label.
                    @Override
                    public void onDayClick(Date dateClicked) {
                    }
                    @Override
                    public void onMonthScroll(Date firstDayOfNewMonth)
					{
                        t.setText(dateFormat.format(firstDayOfNewMonth));
                    }
                });

        etFecha = view.findViewById(R.id.fechaE);
        ibObtenerFecha = view.findViewById(R.id.ib_obtener_fecha);
        ibObtenerFecha.setOnClickListener(new View.OnClickListener()
		{
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ib_obtener_fecha:
                                obtenerFecha();
                                break;
                        }
                    }
         });
		
		        horaI = view.findViewById(R.id.horaI);
        ibObtenerHora = view.findViewById(R.id.ib_obtener_hora);
        ibObtenerHora.setOnClickListener(new View.OnClickListener() 
		{
            @Override
            public void onClick(View v) 
			{
                switch (v.getId()) {
                    case R.id.ib_obtener_hora:

                        obtenerHora();
                        break;
                }
            }

        });
		
		
         Button addEvento=view.findViewById(R.id.addEvento);
        addEvento.setOnClickListener(new View.OnClickListener()
		{
                    @Override
                    public void onClick(View v)
					{
                        // The date text comes from obtenerFecha as dd/MM/yyyy and the time from
                        // obtenerHora; both are checked below only for being empty.
                        String mifecha = etFecha.getText().toString();
                        String mihoraI = horaI.getText().toString();
                        EditText nombre=view.findViewById(R.id.nomEvento);
                        String nomEvent=Eventos.campo(nombre.getText().toString());
                        EditText nomCurso=view.findViewById(R.id.curso);
                        String curso=Eventos.campo(nomCurso.getText().toString());
                        EditText detalle=view.findViewById(R.id.detalle);
                        String detalle1=Eventos.campo(detalle.getText().toString());
                        EditText implemento=view.findViewById(R.id.implementos);
                        String ampliacion=Eventos.campo(implemento.getText().toString());
                        // All six texts must be non-empty, otherwise nothing is stored and a toast
                        // asks the user to complete the data.
                        if (!mifecha.equals("") && !mihoraI.equals("") && !curso.equals("") && !nomEvent.equals("") &&!detalle1.equals("")&& !ampliacion.equals(""))
						{
                            // Reorders the picker's day/month/year into month/day/year with a
                            // midnight time, the pattern Eventos parses back; the date text must
                            // have three '/'-separated parts.
                            String[] NFecha=mifecha.split("/");
                            String nuevaFecha=NFecha[1]+"/"+NFecha[0]+"/"+NFecha[2]+" 00:00:00";
                            // One record: date#time#course#detail#implements#name#, ended by '%'.
                            // Eventos() reads the fields by position in this order; the typed
                            // texts hold no '#' or '%'.
                            String info = nuevaFecha + "#" + mihoraI + "#"+curso+"#"+detalle1+"#"+ampliacion+"#"+nomEvent+"#" + "%";
                            Eventos eventos = new Eventos();
                            // The reload below reads the whole stored string back with getEvento,
                            // so the new event appears only once setEvento has saved it.
                            eventos.setEvento(getActivity(), info);
                            AdapterEvento adapterEvento = new AdapterEvento(getActivity(),
                                    listaEventos);
                            lista.setAdapter(adapterEvento);
                            // Eventos appends to both the list and the calendar, so both are
                            // emptied first to keep earlier events from appearing twice.
                            listaEventos.clear();
                            compactCalendarView.removeAllEvents();
                            Eventos(eventos.getEvento(getActivity()),"#AA123fff");
 
                            } else {
                            Toast.makeText(getActivity(), "COMPLETE TODOS LOS DATOS", Toast.LENGTH_LONG).show();
                        }
                    }
         });
		
		 // The first load binds the adapter to the still-empty list, then fills the list and the
		 // calendar from storage.
		 AdapterEvento adapterEvento = new AdapterEvento(getActivity(),
                listaEventos);
         lista.setAdapter(adapterEvento);
        Eventos neventos = new Eventos();
        Eventos(neventos.getEvento(getActivity()), "#AA123fff");
        return view;
    }

    long epoch2, epoch3;

        /**METODO PARA ARMADO DE CALENDARIO **/
        void Eventos(String eventos, String col) {
            // Splits the stored string into '%'-ended records and skips any record without '#',
            // such as the single empty piece from an empty string. For each remaining record,
            // field 0 (MM/dd/yyyy HH:mm:ss) becomes the dot's time in epoch milliseconds, and
            // fields 0 to 5 fill an Evento, so each record needs at least six fields.
            String[] valu = eventos.split("%");
            int val = valu.length;
            for (int i = 0; i < val; i++) {
                String[] matriz = valu[i].split("#");
                Log.d("mat", valu[i]);
                if (valu[i].contains("#")) {
                    try {
                        // If parsing fails, epoch3 keeps the previous record's time, or 0 for the
                        // first, and the dot is still added.
                        epoch3 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(matriz[0]).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // col goes to Color.parseColor, so it must be a '#' color string that method
                    // accepts.
                    Event event = new Event(Color.parseColor(col), epoch3, "");
                    compactCalendarView.addEvent(event);
                    // The field order matches the record built by the add button: date, time,
                    // course, detail, implements, name; the seventh argument is always empty here.
                    Evento evento = new Evento(matriz[0], matriz[1],matriz[2],matriz[3],matriz[4],matriz[5],"");
                    listaEventos.add(evento);
                }
            }
        }

    private void obtenerFecha()
	{
        // Opens a date dialog seeded with the creation date and writes the chosen date to etFecha
        // as dd/MM/yyyy.
        DatePickerDialog recogerFecha = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener()
		{
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
					{
                        // The dialog's month is zero-based, so month 0 becomes 1 and is shown as
                        // 01.
                        final int mesActual = month + 1;
                        //Formateo el día obtenido: antepone el 0 si son menores de 10
                        String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                        //Formateo el mes obtenido: antepone el 0 si son menores de 10
                        String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                        //Muestro la fecha con el formato deseado
                        etFecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                    }
                //Establezco la fecha actual
                },anio, mes, dia);
        //Muestro el widget
        recogerFecha.show();

    }

    private void obtenerHora() 
	{
        // Opens a time dialog in 12-hour display and writes the choice to horaI as two-digit
        // 24-hour hour and minute plus a suffix; for example, hour 9 and minute 5 give 09:05 a.m.
        TimePickerDialog recogerHora = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() 
				{
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
					{

                        //Formateo el hora obtenido: antepone el 0 si son menores de 10
                        String horaFormateada =  (hourOfDay < 10)? String.valueOf(CERO + hourOfDay) : String.valueOf(hourOfDay);

                        //Formateo el minuto obtenido: antepone el 0 si son menos de 10
                        String minutoFormateado = (minute < 10)? String.valueOf(CERO + minute):String.valueOf(minute);

                        //Obtengo el valor a.m. o p.m., dependiendo de la selección del usuario
                        String AM_PM;
                        if(hourOfDay < 12) {
                            AM_PM = "a.m.";
                        } else {
                            AM_PM = "p.m.";
                        }

                        //Muestro la hora con el formato deseado
                        horaI.setText(horaFormateada + DOS_PUNTOS + minutoFormateado + " " + AM_PM);
                    }
                    //Al colocar en false se muestra en formato 12 horas
                    //Al colocar en true se muestra en formato 24 horas
                }, hora, minuto, false);


        recogerHora.show();

    }

}
