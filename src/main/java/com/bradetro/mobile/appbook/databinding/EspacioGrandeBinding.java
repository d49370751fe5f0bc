/*
 * Gives typed access to the espacio_grande layout: two Buttons, a FrameLayout, an ImageView, an
 * EditText and a TextView under a LinearLayout root. Views are either created by inflate or
 * supplied to bind. bind resolves each id against the tree and builds the binding only when all
 * six are found; otherwise it throws a NullPointerException naming the missing id.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class EspacioGrandeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button boton1;

  @NonNull
  public final Button boton2;

  @NonNull
  public final FrameLayout fragment1;

  @NonNull
  public final ImageView img;

  @NonNull
  public final EditText nombre;

  @NonNull
  public final TextView titulo;

  /**
   * Private so that instances come from bind, which has already checked each argument for null.
   */
  private EspacioGrandeBinding(@NonNull LinearLayout rootView, @NonNull Button boton1,
      @NonNull Button boton2, @NonNull FrameLayout fragment1, @NonNull ImageView img,
      @NonNull EditText nombre, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.boton1 = boton1;
    this.boton2 = boton2;
    this.fragment1 = fragment1;
    this.img = img;
    this.nombre = nombre;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EspacioGrandeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EspacioGrandeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the layout's own root
    // rather than parent, and bind receives that root.
    View root = inflater.inflate(R.layout.espacio_grande, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EspacioGrandeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that, after a break, it still names the view that could
    // not be found; for example, a missing nombre leaves id equal to R.id.nombre, and the thrown
    // message carries its resource name.
    missingId: {
      id = R.id.boton1;
      Button boton1 = ViewBindings.findChildViewById(rootView, id);
      if (boton1 == null) {
        break missingId;
      }

      id = R.id.boton2;
      Button boton2 = ViewBindings.findChildViewById(rootView, id);
      if (boton2 == null) {
        break missingId;
      }

      id = R.id.fragment1;
      FrameLayout fragment1 = ViewBindings.findChildViewById(rootView, id);
      if (fragment1 == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.nombre;
      EditText nombre = ViewBindings.findChildViewById(rootView, id);
      if (nombre == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      return new EspacioGrandeBinding((LinearLayout) rootView, boton1, boton2, fragment1, img,
          nombre, titulo);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
