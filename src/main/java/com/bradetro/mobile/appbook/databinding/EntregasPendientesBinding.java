/*
 * Wraps the entregas_pendientes layout, whose root is a ScrollView holding six required views: two
 * buttons, two FrameLayouts and two TextViews. inflate builds the tree and hands the root to bind,
 * or a caller binds an existing tree directly. bind finds each view in a fixed order and
 * constructs the binding only when all six exist, so every public field is non-null afterwards.
 * The first view not found ends binding with a NullPointerException naming its id.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class EntregasPendientesBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Each view field is final and assigned only in the constructor, so it stays tied to the tree
     * this binding was made from.
     */
    @NonNull
    public final Button entregados;

    @NonNull
    public final FrameLayout fragment5;

    @NonNull
    public final FrameLayout fragment6;

    @NonNull
    public final Button pendientes;

    @NonNull
    public final TextView verentreg;

    @NonNull
    public final TextView verpend;

    private EntregasPendientesBinding(@NonNull ScrollView rootView, @NonNull Button entregados,
            @NonNull FrameLayout fragment5, @NonNull FrameLayout fragment6, @NonNull Button pendientes,
            @NonNull TextView verentreg, @NonNull TextView verpend) {
        this.rootView = rootView;
        this.entregados = entregados;
        this.fragment5 = fragment5;
        this.fragment6 = fragment6;
        this.pendientes = pendientes;
        this.verentreg = verentreg;
        this.verpend = verpend;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static EntregasPendientesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntregasPendientesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater turn the root's layout_*
        // attributes into LayoutParams for parent without attaching it yet.
        View root = inflater.inflate(R.layout.entregas_pendientes, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntregasPendientesBinding bind(@NonNull View rootView) {
        // Looks up each required view; leaves the block with the id of the first one missing.
        int id;
        // Each break leaves id at the view that was not found; reaching the return means all six
        // lookups succeeded.
        missingId: {
            id = R.id.entregados;
            Button entregados = ViewBindings.findChildViewById(rootView, id);
            if (entregados == null) {
                break missingId;
            }

            id = R.id.fragment5;
            FrameLayout fragment5 = ViewBindings.findChildViewById(rootView, id);
            if (fragment5 == null) {
                break missingId;
            }

            id = R.id.fragment6;
            FrameLayout fragment6 = ViewBindings.findChildViewById(rootView, id);
            if (fragment6 == null) {
                break missingId;
            }

            id = R.id.pendientes;
            Button pendientes = ViewBindings.findChildViewById(rootView, id);
            if (pendientes == null) {
                break missingId;
            }

            id = R.id.verentreg;
            TextView verentreg = ViewBindings.findChildViewById(rootView, id);
            if (verentreg == null) {
                break missingId;
            }

            id = R.id.verpend;
            TextView verpend = ViewBindings.findChildViewById(rootView, id);
            if (verpend == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless rootView is a ScrollView.
            return new EntregasPendientesBinding((ScrollView) rootView, entregados, fragment5, fragment6, pendientes,
                    verentreg, verpend);
        }
        // Example: if fragment6 and verpend were both absent, fragment6 is checked first, so the
        // message ends with ":id/fragment6" and names only that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
