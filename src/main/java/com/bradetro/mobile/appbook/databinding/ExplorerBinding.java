/*
 * Holds typed references to the root RelativeLayout of the explorer layout and twelve of its
 * descendant views: three buttons, two image views, three nested layouts, a text field, a list, a
 * spinner and a text view. Both inflate overloads lead into bind. bind looks up each child by id
 * and calls the private constructor only once every lookup has succeeded, so a returned instance
 * never holds a null field. Callers keep the binding and reach views through its public final
 * fields instead of repeated id lookups.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class ExplorerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button abrir;

  @NonNull
  public final Button adjuntar;

  @NonNull
  public final Button cancelar;

  @NonNull
  public final ImageView guardar;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout info;

  @NonNull
  public final LinearLayout layoutAcciones;

  @NonNull
  public final RelativeLayout layoutLista;

  @NonNull
  public final EditText nomArch;

  @NonNull
  public final ListView rlLvListRoot;

  @NonNull
  public final Spinner scurso;

  @NonNull
  public final TextView seleccionado;

  /**
   * Private so that bind is the only way in; it stores the references without checking them,
   * relying on bind to have rejected nulls.
   */
  private ExplorerBinding(@NonNull RelativeLayout rootView, @NonNull Button abrir,
      @NonNull Button adjuntar, @NonNull Button cancelar, @NonNull ImageView guardar,
      @NonNull ImageView img, @NonNull RelativeLayout info, @NonNull LinearLayout layoutAcciones,
      @NonNull RelativeLayout layoutLista, @NonNull EditText nomArch,
      @NonNull ListView rlLvListRoot, @NonNull Spinner scurso, @NonNull TextView seleccionado) {
    this.rootView = rootView;
    this.abrir = abrir;
    this.adjuntar = adjuntar;
    this.cancelar = cancelar;
    this.guardar = guardar;
    this.img = img;
    this.info = info;
    this.layoutAcciones = layoutAcciones;
    this.layoutLista = layoutLista;
    this.nomArch = nomArch;
    this.rlLvListRoot = rlLvListRoot;
    this.scurso = scurso;
    this.seleccionado = seleccionado;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without layout params from any container
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root's layout params be built for that parent
    // type, while the add below is done separately. A true attachToParent needs a non-null parent,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplorerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labelled block
    // leaves id naming the first view that was not found; lookups run in field order and stop at
    // the first miss.
    missingId: {
      id = R.id.abrir;
      Button abrir = ViewBindings.findChildViewById(rootView, id);
      if (abrir == null) {
        break missingId;
      }

      id = R.id.adjuntar;
      Button adjuntar = ViewBindings.findChildViewById(rootView, id);
      if (adjuntar == null) {
        break missingId;
      }

      id = R.id.cancelar;
      Button cancelar = ViewBindings.findChildViewById(rootView, id);
      if (cancelar == null) {
        break missingId;
      }

      id = R.id.guardar;
      ImageView guardar = ViewBindings.findChildViewById(rootView, id);
      if (guardar == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.info;
      RelativeLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.layoutAcciones;
      LinearLayout layoutAcciones = ViewBindings.findChildViewById(rootView, id);
      if (layoutAcciones == null) {
        break missingId;
      }

      id = R.id.layoutLista;
      RelativeLayout layoutLista = ViewBindings.findChildViewById(rootView, id);
      if (layoutLista == null) {
        break missingId;
      }

      id = R.id.nomArch;
      EditText nomArch = ViewBindings.findChildViewById(rootView, id);
      if (nomArch == null) {
        break missingId;
      }

      id = R.id.rl_lvListRoot;
      ListView rlLvListRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlLvListRoot == null) {
        break missingId;
      }

      id = R.id.scurso;
      Spinner scurso = ViewBindings.findChildViewById(rootView, id);
      if (scurso == null) {
        break missingId;
      }

      id = R.id.seleccionado;
      TextView seleccionado = ViewBindings.findChildViewById(rootView, id);
      if (seleccionado == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a RelativeLayout,
      // even when every child was found.
      return new ExplorerBinding((RelativeLayout) rootView, abrir, adjuntar, cancelar, guardar, img,
          info, layoutAcciones, layoutLista, nomArch, rlLvListRoot, scurso, seleccionado);
    }
    // Example: if layoutLista is missing but the seven views before it were found, id is
    // R.id.layoutLista, and getResourceName turns it into the package:type/entry name that ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
