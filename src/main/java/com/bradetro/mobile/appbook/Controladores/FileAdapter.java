/*
 * Draws the file explorer list from two parallel lists. m_item gives each row its label, and
 * m_path gives the file whose icon and date are shown. getCount follows m_item, so m_path needs an
 * entry for every label. m_isRoot decides whether row 0 is drawn as a back arrow or as an ordinary
 * file.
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Rows of the file explorer: icon, name and last-modified date. m_item holds the labels and
 * m_path the matching paths; when m_isRoot is false row 0 is the "up" entry.
 */
public class FileAdapter extends BaseAdapter {
    protected Activity activity;
    protected ArrayList m_item;
    protected ArrayList m_path;
    protected Boolean m_isRoot;
    public ArrayList<Integer> m_selectedItem = new ArrayList<Integer>();

    public FileAdapter(Activity activity, ArrayList m_item, ArrayList m_path, Boolean m_isRoot) {
        this.activity = activity;
        this.m_item = m_item;
        this.m_path = m_path;
        this.m_isRoot = m_isRoot;
    }

    @Override
    public int getCount() {
        return m_item.size();
    }

    @Override
    public Object getItem(int position) {
        return m_item.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View v = convertView;
        // A recycled row is reused as it is. Every field is set again below, including the blank
        // date on the up row, so nothing from an earlier position stays visible.
        if(convertView == null){
            LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inf.inflate(R.layout.item_explorer, null);
        }
        // Entries of m_path are cast to String, so each must be a path string. A File is built for
        // the up row too, though only its label is used there.
        File m_file = new File((String) m_path.get(position));

        ImageView icono = v.findViewById(R.id.lr_ivFileIcon);
        TextView nombre = v.findViewById(R.id.lr_tvFileName);
        TextView fecha = v.findViewById(R.id.lr_tvdate);

        if (!m_isRoot && position == 0) {
            icono.setImageResource(R.drawable.retroceder);
            fecha.setText("");
        } else {
            icono.setImageResource(m_file.isDirectory() ? R.drawable.archivo : R.drawable.file);
            // Directories get the archivo icon and other files get file. The date comes from
            // lastModified in milliseconds; a path that no longer exists gives 0, which formats as
            // the epoch in the device time zone.
            fecha.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(m_file.lastModified())));
        }
        nombre.setText((String) m_item.get(position));
        return v;
    }
}
