/*
 * Builds one list row per name by reading the three arrays at the same index. The superclass only
 * supplies the row count, while getView inflates lista1 and fills the title, icon and description
 * for each position.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.mobile.appbook.R;

/**
 * Adapter over three parallel arrays: itemname gives the title and the row count, itemname2 the
 * description, imgid the drawable of the row icon.
 */
public class AdapterLista extends ArrayAdapter<String> {
        private final Activity context;
        private final String[] itemname;
        private final String[] itemname2;
        private final Integer[] imgid;

        public AdapterLista(Activity context, String[] itemname, String[] itemname2, Integer[] imgid) {
            // Passing itemname to ArrayAdapter makes the row count equal itemname.length.
            // itemname2 and imgid are read at the same position, so each needs at least that many
            // entries.
            super(context, R.layout.lista1, itemname);
            this.context = context;
            this.itemname = itemname;
            this.itemname2 = itemname2;
            this.imgid = imgid;
        }

        @NonNull
        @Override
        public View getView(int posicion, @Nullable View view, @NonNull ViewGroup parent) {
            LayoutInflater inflater=context.getLayoutInflater();
            View rowView=inflater.inflate(R.layout.lista1, null,true);

            // lista1 must contain texto_principal, icon and texto_secundario; a missing id gives
            // null here, and the setText or setImageResource call below then fails.
            TextView txtTitle=rowView.findViewById(R.id.texto_principal);
            ImageView imageView=rowView.findViewById(R.id.icon);
            TextView etxDescripcion=rowView.findViewById(R.id.texto_secundario);

            txtTitle.setText(itemname[posicion]);
            imageView.setImageResource(imgid[posicion]);
            etxDescripcion.setText(itemname2[posicion]);

            return rowView;
        }
}
