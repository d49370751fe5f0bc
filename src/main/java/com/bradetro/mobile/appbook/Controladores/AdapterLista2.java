/*
 * Fills each list row from three parallel string arrays at the same position. The first array
 * gives the title, the second the subtitle, and the third picks the colors: "L" gives a white row,
 * and anything else gives a gray row with a black title.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradetro.mobile.appbook.R;

public class AdapterLista2 extends ArrayAdapter<String> {
        private final Activity context;
        private final String[] itemname;
        private final String[] itemname2;
        private final String[] itemname3;

        public AdapterLista2(Activity context, String[] itemname, String[] itemname2, String[] itemname3) {
            // Only itemname goes to the superclass, so it alone sets the row count. itemname2 and
            // itemname3 must be at least as long, or getView throws for the later positions.
            super(context, R.layout.lista2, itemname);
            this.context = context;
            this.itemname = itemname;
            this.itemname2 = itemname2;
            this.itemname3 = itemname3;
        }

        @NonNull
        @Override
        public View getView(int posicion, @Nullable View view, @NonNull ViewGroup parent) {
            LayoutInflater inflater=context.getLayoutInflater();
            // A new row is inflated on every call and the recycled view is ignored, so no color
            // set for an earlier position can carry over. That is why the "L" branch need not
            // reset the title color.
            View rowView=inflater.inflate(R.layout.lista2, null,true);

            TextView txtTitle=rowView.findViewById(R.id.texto_principal);
            TextView etxDescripcion=rowView.findViewById(R.id.texto_secundario);

            // The match is exact and case sensitive, so "l" gets the gray style. A null entry in
            // itemname3 throws here.
            if (itemname3[posicion].equals("L")) {
                rowView.setBackgroundColor(Color.WHITE);
            } else {
                txtTitle.setTextColor(Color.BLACK);
                rowView.setBackgroundColor(Color.parseColor("#BDBBBA"));
            }


            txtTitle.setText(itemname[posicion]);


            etxDescripcion.setText(itemname2[posicion]);

            return rowView;
        }
}
