// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView (Material
// Components, not served here). Shows the menu's items as a row of titles and reports the one
// tapped.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
    }

    /**
     * Titles only, with no icons and no limit on the number of items, unlike Material Components,
     * which throws past five items.
     */
    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView boton = new TextView(getContext());
            boton.setText(item.getTitle());
            boton.setGravity(Gravity.CENTER);
            boton.setPadding(0, 24, 0, 24);
            boton.setOnClickListener(v -> seleccionar(item));
            addView(boton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            seleccionar(item);
        }
    }

    private void seleccionar(MenuItem item) {
        if (listener == null || listener.onNavigationItemSelected(item)) {
            // Checking the item changes nothing on screen here, unlike the library's highlighted
            // tab.
            item.setChecked(true);
        }
    }
}
