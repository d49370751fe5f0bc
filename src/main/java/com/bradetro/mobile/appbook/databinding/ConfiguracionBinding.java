/*
 * Binds the layout R.layout.configuracion, rooted at a ScrollView, to nine required children:
 * buttons cambio1 and cambio2, TextViews datos, txtEmail and txtNombre, FrameLayouts fragment2 to
 * fragment4, and the ImageView imagen. Callers inflate through either overload, which hands the
 * root to bind, or call bind on an existing tree. bind looks the ids up in field order and stops
 * at the first one missing, throwing a NullPointerException with its resource name. Only when all
 * nine exist does it cast the root and call the private constructor. All fields are final, so an
 * instance always refers to one tree.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class ConfiguracionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cambio1;

  @NonNull
  public final Button cambio2;

  @NonNull
  public final TextView datos;

  /**
   * fragment2, fragment3 and fragment4 are held only as FrameLayout containers. This binding keeps
   * no reference to any view added inside them after bind runs.
   */
  @NonNull
  public final FrameLayout fragment2;

  @NonNull
  public final FrameLayout fragment3;

  @NonNull
  public final FrameLayout fragment4;

  /**
   * The only ImageView here, bound from id imagen.
   */
  @NonNull
  public final ImageView imagen;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtNombre;

  /**
   * Arguments arrive in the same order in which bind looks them up, and each one is stored as
   * given.
   */
  private ConfiguracionBinding(@NonNull ScrollView rootView, @NonNull Button cambio1,
      @NonNull Button cambio2, @NonNull TextView datos, @NonNull FrameLayout fragment2,
      @NonNull FrameLayout fragment3, @NonNull FrameLayout fragment4, @NonNull ImageView imagen,
      @NonNull TextView txtEmail, @NonNull TextView txtNombre) {
    this.rootView = rootView;
    this.cambio1 = cambio1;
    this.cambio2 = cambio2;
    this.datos = datos;
    this.fragment2 = fragment2;
    this.fragment3 = fragment3;
    this.fragment4 = fragment4;
    this.imagen = imagen;
    this.txtEmail = txtEmail;
    this.txtNombre = txtNombre;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfiguracionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfiguracionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind sees the layout's own ScrollView root even when a parent
    // is given.
    View root = inflater.inflate(R.layout.configuracion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfiguracionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cambio1;
      Button cambio1 = ViewBindings.findChildViewById(rootView, id);
      if (cambio1 == null) {
        break missingId;
      }

      id = R.id.cambio2;
      Button cambio2 = ViewBindings.findChildViewById(rootView, id);
      if (cambio2 == null) {
        break missingId;
      }

      id = R.id.datos;
      TextView datos = ViewBindings.findChildViewById(rootView, id);
      if (datos == null) {
        break missingId;
      }

      // Example: with cambio1, cambio2 and datos present but fragment2 absent, the block exits
      // here with id set to R.id.fragment2, and fragment3 onward are never searched.
      id = R.id.fragment2;
      FrameLayout fragment2 = ViewBindings.findChildViewById(rootView, id);
      if (fragment2 == null) {
        break missingId;
      }

      id = R.id.fragment3;
      FrameLayout fragment3 = ViewBindings.findChildViewById(rootView, id);
      if (fragment3 == null) {
        break missingId;
      }

      id = R.id.fragment4;
      FrameLayout fragment4 = ViewBindings.findChildViewById(rootView, id);
      if (fragment4 == null) {
        break missingId;
      }

      id = R.id.imagen;
      ImageView imagen = ViewBindings.findChildViewById(rootView, id);
      if (imagen == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after all nine lookups pass. A tree with another root
      // type throws ClassCastException here instead of the missing-view error.
      return new ConfiguracionBinding((ScrollView) rootView, cambio1, cambio2, datos, fragment2,
          fragment3, fragment4, imagen, txtEmail, txtNombre);
    }
    // id is declared outside the labeled block, so it is still in scope here and holds the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
