/*
 * Shows a list of ListaSimple items, each row holding a name, a content line and an icon chosen
 * from the item's type code. The adapter keeps the list reference it was given and reads it on
 * every call, without copying it, and it reuses recycled row views.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.mobile.appbook.R;

import java.util.ArrayList;

public class AdapterLista3 extends BaseAdapter {
    protected Activity activity;
    protected ArrayList<ListaSimple> items;
    public AdapterLista3(Activity activity, ArrayList<ListaSimple> items) {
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
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View v = convertView;
        // A recycled row is reused as it is. Every call sets both texts and the image, so nothing
        // from the previous item stays visible.
        if(convertView == null){
            LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inf.inflate(R.layout.lista_simple, null);
        }
        ListaSimple listaSimple = items.get(position);
        TextView txRazon = v.findViewById(R.id.nombre);
        txRazon.setText(listaSimple.getNombre());

        TextView txRazon2 = v.findViewById(R.id.contenido);
        txRazon2.setText(listaSimple.getContenido());

        ImageView img=v.findViewById(R.id.tipo);
        // Codes "1" and "101" show the youtube2 drawable, and "2" and "103" show the web drawable.
        // Any other code, such as "3", falls to the notes drawable, and a null type throws here.
        if(listaSimple.getTipo().equals("1")||listaSimple.getTipo().equals("101")){
            img.setImageResource(R.drawable.youtube2);
        }else if(listaSimple.getTipo().equals("2")||listaSimple.getTipo().equals("103")){
            img.setImageResource(R.drawable.web);
        }else{
            img.setImageResource(R.drawable.notas);
        }
        return v;
    }
}
