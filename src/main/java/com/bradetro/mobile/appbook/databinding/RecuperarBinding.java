/*
 * Wraps the recuperar layout in an object with one typed field per view it needs. The inflate
 * methods build the view tree from R.layout.recuperar and pass it to bind. bind looks up the foto
 * image and the recuperar and siguiente buttons by id and stores them in final fields. If any
 * lookup fails, bind throws a NullPointerException that names the absent view, so a returned
 * object has all three fields set. getRoot returns the ScrollView that callers put on screen.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class RecuperarBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView foto;

  @NonNull
  public final Button recuperar;

  @NonNull
  public final Button siguiente;

  private RecuperarBinding(@NonNull ScrollView rootView, @NonNull ImageView foto,
      @NonNull Button recuperar, @NonNull Button siguiente) {
    this.rootView = rootView;
    this.foto = foto;
    this.recuperar = recuperar;
    this.siguiente = siguiente;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecuperarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecuperarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.recuperar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecuperarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.foto;
      ImageView foto = ViewBindings.findChildViewById(rootView, id);
      if (foto == null) {
        break missingId;
      }

      // The id is assigned before each lookup, so a break leaves it on the view just searched. For
      // example, if foto is found but recuperar is not, the message names recuperar.
      id = R.id.recuperar;
      Button recuperar = ViewBindings.findChildViewById(rootView, id);
      if (recuperar == null) {
        break missingId;
      }

      id = R.id.siguiente;
      Button siguiente = ViewBindings.findChildViewById(rootView, id);
      if (siguiente == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new RecuperarBinding((ScrollView) rootView, foto, recuperar, siguiente);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
