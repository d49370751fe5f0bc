/*
 * Gives typed access to the evento2 layout, whose LinearLayout root holds nineteen named views:
 * one Button, six EditTexts, four ImageViews, three nested LinearLayouts, two ListViews, two
 * TextViews and a CompactCalendarView from the compactcalendarview library. A caller gets an
 * instance from inflate or bind. inflate builds the tree and then delegates to bind, which
 * resolves every id before the private constructor runs. If any one view is absent, no binding is
 * built, and a NullPointerException names that view's resource.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.bradetro.mobile.appbook.R;

public final class Evento2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addEvento;

  /**
   * A LinearLayout inside the root, separate from rootView, and found by id like any other child.
   */
  @NonNull
  public final LinearLayout addEventoLayout;

  @NonNull
  public final ImageView atras2;

  @NonNull
  public final LinearLayout bloque2;

  @NonNull
  public final ImageView busqueda2;

  /**
   * Typed as the calendar library's view class, so the layout must declare that class or a
   * subclass under calendar1.
   */
  @NonNull
  public final CompactCalendarView calendar1;

  @NonNull
  public final LinearLayout calendarioo;

  @NonNull
  public final EditText curso;

  @NonNull
  public final EditText detalle;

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
  public final ListView miLista2;

  @NonNull
  public final ListView miLista3;

  @NonNull
  public final EditText nomEvento;

  @NonNull
  public final TextView textoMes;

  @NonNull
  public final TextView tituloActividades;

  /**
   * Takes the root and the nineteen children in the same order that bind looks them up, which is
   * alphabetical by id; bind is the one caller.
   */
  private Evento2Binding(@NonNull LinearLayout rootView, @NonNull Button addEvento,
      @NonNull LinearLayout addEventoLayout, @NonNull ImageView atras2,
      @NonNull LinearLayout bloque2, @NonNull ImageView busqueda2,
      @NonNull CompactCalendarView calendar1, @NonNull LinearLayout calendarioo,
      @NonNull EditText curso, @NonNull EditText detalle, @NonNull EditText fechaE,
      @NonNull EditText horaI, @NonNull ImageView ibObtenerFecha, @NonNull ImageView ibObtenerHora,
      @NonNull EditText implementos, @NonNull ListView miLista2, @NonNull ListView miLista3,
      @NonNull EditText nomEvento, @NonNull TextView textoMes, @NonNull TextView tituloActividades) {
    this.rootView = rootView;
    this.addEvento = addEvento;
    this.addEventoLayout = addEventoLayout;
    this.atras2 = atras2;
    this.bloque2 = bloque2;
    this.busqueda2 = busqueda2;
    this.calendar1 = calendar1;
    this.calendarioo = calendarioo;
    this.curso = curso;
    this.detalle = detalle;
    this.fechaE = fechaE;
    this.horaI = horaI;
    this.ibObtenerFecha = ibObtenerFecha;
    this.ibObtenerHora = ibObtenerHora;
    this.implementos = implementos;
    this.miLista2 = miLista2;
    this.miLista3 = miLista3;
    this.nomEvento = nomEvento;
    this.textoMes = textoMes;
    this.tituloActividades = tituloActividades;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Evento2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the layout's root are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Evento2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree comes from R.layout.evento2; passing false keeps the returned view as the layout
    // root, which bind then searches.
    View root = inflater.inflate(R.layout.evento2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Evento2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw; when all nineteen
    // lookups succeed, the return inside it runs and the throw is never reached.
    missingId: {
      id = R.id.addEvento;
      Button addEvento = ViewBindings.findChildViewById(rootView, id);
      if (addEvento == null) {
        break missingId;
      }

      id = R.id.addEventoLayout;
      LinearLayout addEventoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addEventoLayout == null) {
        break missingId;
      }

      id = R.id.atras2;
      ImageView atras2 = ViewBindings.findChildViewById(rootView, id);
      if (atras2 == null) {
        break missingId;
      }

      id = R.id.bloque2;
      LinearLayout bloque2 = ViewBindings.findChildViewById(rootView, id);
      if (bloque2 == null) {
        break missingId;
      }

      id = R.id.busqueda2;
      ImageView busqueda2 = ViewBindings.findChildViewById(rootView, id);
      if (busqueda2 == null) {
        break missingId;
      }

      // If the view with this id is not a CompactCalendarView, the typed assignment throws a
      // ClassCastException rather than reaching the missing-view error.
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

      id = R.id.curso;
      EditText curso = ViewBindings.findChildViewById(rootView, id);
      if (curso == null) {
        break missingId;
      }

      id = R.id.detalle;
      EditText detalle = ViewBindings.findChildViewById(rootView, id);
      if (detalle == null) {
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

      // Resource ids with underscores map to camel-case locals and fields, so ib_obtener_fecha is
      // read into ibObtenerFecha, just as mi_lista2 becomes miLista2.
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

      id = R.id.mi_lista2;
      ListView miLista2 = ViewBindings.findChildViewById(rootView, id);
      if (miLista2 == null) {
        break missingId;
      }

      id = R.id.mi_lista3;
      ListView miLista3 = ViewBindings.findChildViewById(rootView, id);
      if (miLista3 == null) {
        break missingId;
      }

      id = R.id.nomEvento;
      EditText nomEvento = ViewBindings.findChildViewById(rootView, id);
      if (nomEvento == null) {
        break missingId;
      }

      id = R.id.textoMes;
      TextView textoMes = ViewBindings.findChildViewById(rootView, id);
      if (textoMes == null) {
        break missingId;
      }

      id = R.id.tituloActividades;
      TextView tituloActividades = ViewBindings.findChildViewById(rootView, id);
      if (tituloActividades == null) {
        break missingId;
      }

      // Passing the root cast to LinearLayout means bind rejects trees whose root is another view
      // type.
      return new Evento2Binding((LinearLayout) rootView, addEvento, addEventoLayout, atras2,
          bloque2, busqueda2, calendar1, calendarioo, curso, detalle, fechaE, horaI, ibObtenerFecha,
          ibObtenerHora, implementos, miLista2, miLista3, nomEvento, textoMes, tituloActividades);
    }
    // Reached only after a break, when id holds the first id that failed; for example, a tree
    // lacking both textoMes and tituloActividades yields the name of textoMes.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the name that getResourceName returns, in the form
    // package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
