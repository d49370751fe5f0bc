/*
 * Gives typed access to the evento layout: six TextViews (curso, detalle, detalle2, evento, fecha,
 * hora) under a LinearLayout root. inflate builds the tree and passes it to bind, and bind finds
 * each TextView by id and constructs the binding only if all six exist.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class EventoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields are TextViews, while curso and detalle in the evento2 binding are EditTexts, so
   * code that handles one layout's views cannot assume the other's types.
   */
  @NonNull
  public final TextView curso;

  @NonNull
  public final TextView detalle;

  @NonNull
  public final TextView detalle2;

  @NonNull
  public final TextView evento;

  @NonNull
  public final TextView fecha;

  @NonNull
  public final TextView hora;

  private EventoBinding(@NonNull LinearLayout rootView, @NonNull TextView curso,
      @NonNull TextView detalle, @NonNull TextView detalle2, @NonNull TextView evento,
      @NonNull TextView fecha, @NonNull TextView hora) {
    this.rootView = rootView;
    this.curso = curso;
    this.detalle = detalle;
    this.detalle2 = detalle2;
    this.evento = evento;
    this.fecha = fecha;
    this.hora = hora;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds getRoot() to a container itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is the view bind
    // expects to search and cast.
    View root = inflater.inflate(R.layout.evento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, curso first and hora last; id always holds the current lookup,
    // so the error can name whichever view failed.
    missingId: {
      id = R.id.curso;
      TextView curso = ViewBindings.findChildViewById(rootView, id);
      if (curso == null) {
        break missingId;
      }

      id = R.id.detalle;
      TextView detalle = ViewBindings.findChildViewById(rootView, id);
      if (detalle == null) {
        break missingId;
      }

      id = R.id.detalle2;
      TextView detalle2 = ViewBindings.findChildViewById(rootView, id);
      if (detalle2 == null) {
        break missingId;
      }

      id = R.id.evento;
      TextView evento = ViewBindings.findChildViewById(rootView, id);
      if (evento == null) {
        break missingId;
      }

      id = R.id.fecha;
      TextView fecha = ViewBindings.findChildViewById(rootView, id);
      if (fecha == null) {
        break missingId;
      }

      id = R.id.hora;
      TextView hora = ViewBindings.findChildViewById(rootView, id);
      if (hora == null) {
        break missingId;
      }

      // Every local here has passed its null check, which matches the @NonNull fields.
      return new EventoBinding((LinearLayout) rootView, curso, detalle, detalle2, evento, fecha,
          hora);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
