/*
 * Wraps the control_eventos layout: a LinearLayout root holding twenty-three required child views,
 * among them buttons, text fields, two list views, a spinner, a scroll view and a calendar view
 * from the compactcalendarview library. inflate builds the tree and passes its root to bind, or a
 * caller passes an existing tree to bind directly. bind looks each view up in a fixed order and
 * only builds the binding when every lookup found something. Because of that, each public field is
 * non-null for the binding's whole life. The first missing view stops binding with a
 * NullPointerException naming its id.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.bradetro.mobile.appbook.R;

public final class ControlEventosBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addEvento;

    @NonNull
    public final TextView anteriores;

    @NonNull
    public final ImageView blanco;

    @NonNull
    public final LinearLayout bloque2;

    @NonNull
    public final ScrollView bloqueCrear;

    @NonNull
    public final CompactCalendarView calendar1;

    @NonNull
    public final LinearLayout calendarioo;

    @NonNull
    public final TextView crear;

    @NonNull
    public final EditText detalle;

    @NonNull
    public final LinearLayout dos;

    @NonNull
    public final EditText fechaE;

    @NonNull
    public final EditText horaI;

    @NonNull
    public final ImageView ibObtenerFecha;

    @NonNull
    public final ImageView ibObtenerHora;

    @NonNull
    public final EditText implementos;

    @NonNull
    public final ListView listaAnteriores;

    @NonNull
    public final ListView listaProximos;

    @NonNull
    public final EditText nomEvento;

    @NonNull
    public final TextView proximos;

    @NonNull
    public final Spinner sp1;

    @NonNull
    public final TextView textoMes;

    @NonNull
    public final LinearLayout tres;

    @NonNull
    public final LinearLayout uno;

    /**
     * Parameters follow the lookup order in bind; two arguments of the same type, such as the two
     * ListViews or the several EditTexts, could be swapped in a call and still compile, binding
     * the wrong view to a field.
     */
    private ControlEventosBinding(@NonNull LinearLayout rootView, @NonNull Button addEvento,
            @NonNull TextView anteriores, @NonNull ImageView blanco, @NonNull LinearLayout bloque2,
            @NonNull ScrollView bloqueCrear, @NonNull CompactCalendarView calendar1,
            @NonNull LinearLayout calendarioo, @NonNull TextView crear, @NonNull EditText detalle,
            @NonNull LinearLayout dos, @NonNull EditText fechaE, @NonNull EditText horaI,
            @NonNull ImageView ibObtenerFecha, @NonNull ImageView ibObtenerHora, @NonNull EditText implementos,
            @NonNull ListView listaAnteriores, @NonNull ListView listaProximos, @NonNull EditText nomEvento,
            @NonNull TextView proximos, @NonNull Spinner sp1, @NonNull TextView textoMes, @NonNull LinearLayout tres,
            @NonNull LinearLayout uno) {
        this.rootView = rootView;
        this.addEvento = addEvento;
        this.anteriores = anteriores;
        this.blanco = blanco;
        this.bloque2 = bloque2;
        this.bloqueCrear = bloqueCrear;
        this.calendar1 = calendar1;
        this.calendarioo = calendarioo;
        this.crear = crear;
        this.detalle = detalle;
        this.dos = dos;
        this.fechaE = fechaE;
        this.horaI = horaI;
        this.ibObtenerFecha = ibObtenerFecha;
        this.ibObtenerHora = ibObtenerHora;
        this.implementos = implementos;
        this.listaAnteriores = listaAnteriores;
        this.listaProximos = listaProximos;
        this.nomEvento = nomEvento;
        this.proximos = proximos;
        this.sp1 = sp1;
        this.textoMes = textoMes;
        this.tres = tres;
        this.uno = uno;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControlEventosBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root's layout_* attributes get no LayoutParams, and the
        // caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControlEventosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Giving the inflater parent while passing false lets it build LayoutParams that fit
        // parent without attaching yet, so the next step decides whether to attach.
        View root = inflater.inflate(R.layout.control_eventos, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since addView is called on it whenever attachToParent
            // is true.
            parent.addView(root);
        }
        // Binding happens after any attaching, so a missing child view throws while the root is
        // already inside parent.
        return bind(root);
    }

    @NonNull
    public static ControlEventosBinding bind(@NonNull View rootView) {
        // Looks up each required view; leaves the block with the id of the first one missing.
        int id;
        // id changes before every lookup, so on a break it still holds the id that failed; the
        // return is reached only when all twenty-three views were found.
        missingId: {
            id = R.id.addEvento;
            // The generic result is cast on assignment, so a view that has this id but a different
            // class throws ClassCastException rather than the missing-view error below.
            Button addEvento = ViewBindings.findChildViewById(rootView, id);
            if (addEvento == null) {
                break missingId;
            }

            id = R.id.anteriores;
            TextView anteriores = ViewBindings.findChildViewById(rootView, id);
            if (anteriores == null) {
                break missingId;
            }

            id = R.id.blanco;
            ImageView blanco = ViewBindings.findChildViewById(rootView, id);
            if (blanco == null) {
                break missingId;
            }

            id = R.id.bloque2;
            LinearLayout bloque2 = ViewBindings.findChildViewById(rootView, id);
            if (bloque2 == null) {
                break missingId;
            }

            id = R.id.bloqueCrear;
            ScrollView bloqueCrear = ViewBindings.findChildViewById(rootView, id);
            if (bloqueCrear == null) {
                break missingId;
            }

            id = R.id.calendar1;
            CompactCalendarView calendar1 = ViewBindings.findChildViewById(rootView, id);
            if (calendar1 == null) {
                break missingId;
            }

            id = R.id.calendarioo;
            LinearLayout calendarioo = ViewBindings.findChildViewById(rootView, id);
            if (calendarioo == null) {
                break missingId;
            }

            id = R.id.crear;
            TextView crear = ViewBindings.findChildViewById(rootView, id);
            if (crear == null) {
                break missingId;
            }

            id = R.id.detalle;
            EditText detalle = ViewBindings.findChildViewById(rootView, id);
            if (detalle == null) {
                break missingId;
            }

            id = R.id.dos;
            LinearLayout dos = ViewBindings.findChildViewById(rootView, id);
            if (dos == null) {
                break missingId;
            }

            id = R.id.fechaE;
            EditText fechaE = ViewBindings.findChildViewById(rootView, id);
            if (fechaE == null) {
                break missingId;
            }

            id = R.id.horaI;
            EditText horaI = ViewBindings.findChildViewById(rootView, id);
            if (horaI == null) {
                break missingId;
            }

            // Looked up by the underscore id while stored in the camel-case local ibObtenerFecha;
            // the same holds for ib_obtener_hora below.
            id = R.id.ib_obtener_fecha;
            ImageView ibObtenerFecha = ViewBindings.findChildViewById(rootView, id);
            if (ibObtenerFecha == null) {
                break missingId;
            }

            id = R.id.ib_obtener_hora;
            ImageView ibObtenerHora = ViewBindings.findChildViewById(rootView, id);
            if (ibObtenerHora == null) {
                break missingId;
            }

            id = R.id.implementos;
            EditText implementos = ViewBindings.findChildViewById(rootView, id);
            if (implementos == null) {
                break missingId;
            }

            id = R.id.listaAnteriores;
            ListView listaAnteriores = ViewBindings.findChildViewById(rootView, id);
            if (listaAnteriores == null) {
                break missingId;
            }

            id = R.id.listaProximos;
            ListView listaProximos = ViewBindings.findChildViewById(rootView, id);
            if (listaProximos == null) {
                break missingId;
            }

            id = R.id.nomEvento;
            EditText nomEvento = ViewBindings.findChildViewById(rootView, id);
            if (nomEvento == null) {
                break missingId;
            }

            id = R.id.proximos;
            TextView proximos = ViewBindings.findChildViewById(rootView, id);
            if (proximos == null) {
                break missingId;
            }

            id = R.id.sp1;
            Spinner sp1 = ViewBindings.findChildViewById(rootView, id);
            if (sp1 == null) {
                break missingId;
            }

            id = R.id.textoMes;
            TextView textoMes = ViewBindings.findChildViewById(rootView, id);
            if (textoMes == null) {
                break missingId;
            }

            id = R.id.tres;
            LinearLayout tres = ViewBindings.findChildViewById(rootView, id);
            if (tres == null) {
                break missingId;
            }

            id = R.id.uno;
            LinearLayout uno = ViewBindings.findChildViewById(rootView, id);
            if (uno == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless rootView is a LinearLayout, so bind
            // expects a tree built from control_eventos or one with the same root class and ids.
            return new ControlEventosBinding((LinearLayout) rootView, addEvento, anteriores, blanco, bloque2,
                    bloqueCrear, calendar1, calendarioo, crear, detalle, dos, fechaE, horaI, ibObtenerFecha,
                    ibObtenerHora, implementos, listaAnteriores, listaProximos, nomEvento, proximos, sp1, textoMes,
                    tres, uno);
        }
        // Example: if sp1 and uno were both missing, the block was left at sp1, which is checked
        // first, so the message ends with ":id/sp1" and uno goes unreported.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is signalled as a NullPointerException, not an inflate error, so
        // callers catching inflation failures will not see it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
