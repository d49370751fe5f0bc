package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradetro.mobile.appbook.Modelos.Evento;
import com.bradetro.mobile.appbook.R;

import java.util.ArrayList;

/**
 * Shows each Evento as date, start time, course, detail, implements and event name. The list is
 * read on every call, so items added after setAdapter show up when the list is drawn.
 */
public class AdapterEvento extends BaseAdapter {
    protected Activity activity;
    protected ArrayList<Evento> items;

    public AdapterEvento(Activity activity, ArrayList<Evento> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View v = convertView;
        if(convertView == null){
            LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inf.inflate(R.layout.evento, null);
        }
        Evento evento = items.get(position);

        // The stored date is "MM/dd/yyyy HH:mm:ss"; only the day is shown.
        ((TextView) v.findViewById(R.id.fecha)).setText(evento.fecha.split(" ")[0]);
        ((TextView) v.findViewById(R.id.hora)).setText(evento.hora);
        ((TextView) v.findViewById(R.id.curso)).setText(evento.curso);
        ((TextView) v.findViewById(R.id.detalle)).setText(evento.detalle);
        ((TextView) v.findViewById(R.id.detalle2)).setText(evento.implementos);
        ((TextView) v.findViewById(R.id.evento)).setText(evento.nombre);
        return v;
    }
}
