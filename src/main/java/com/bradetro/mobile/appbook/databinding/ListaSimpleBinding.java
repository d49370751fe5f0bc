/*
 * Binds the lista_simple layout, a LinearLayout root with two TextViews, contenido and nombre, and
 * two ImageViews, linea and tipo. inflate builds the tree and defers to bind. bind looks up all
 * four by id and throws a NullPointerException naming the first one absent, so a returned binding
 * holds no null view.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class ListaSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contenido;

  @NonNull
  public final ImageView linea;

  @NonNull
  public final TextView nombre;

  @NonNull
  public final ImageView tipo;

  private ListaSimpleBinding(@NonNull LinearLayout rootView, @NonNull TextView contenido,
      @NonNull ImageView linea, @NonNull TextView nombre, @NonNull ImageView tipo) {
    this.rootView = rootView;
    this.contenido = contenido;
    this.linea = linea;
    this.nombre = nombre;
    this.tipo = tipo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so it returns the lista_simple root; addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.lista_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaSimpleBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.contenido;
      // Lookups run contenido, linea, nombre, tipo; if linea and tipo are both absent, the message
      // names linea because the block is left at the first failure.
      TextView contenido = ViewBindings.findChildViewById(rootView, id);
      if (contenido == null) {
        break missingId;
      }

      id = R.id.linea;
      ImageView linea = ViewBindings.findChildViewById(rootView, id);
      if (linea == null) {
        break missingId;
      }

      id = R.id.nombre;
      TextView nombre = ViewBindings.findChildViewById(rootView, id);
      if (nombre == null) {
        break missingId;
      }

      id = R.id.tipo;
      ImageView tipo = ViewBindings.findChildViewById(rootView, id);
      if (tipo == null) {
        break missingId;
      }

      return new ListaSimpleBinding((LinearLayout) rootView, contenido, linea, nombre, tipo);
    }
    // id holds the last id tried, which getResourceName expands to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
