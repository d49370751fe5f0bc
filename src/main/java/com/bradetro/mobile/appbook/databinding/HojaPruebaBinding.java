/*
 * Binds the hoja_prueba layout: a LinearLayout root and nine descendants, namely two buttons,
 * three text fields, an image, a ScrollView and two text views. bind looks them up by id in field
 * order and constructs the binding only when all nine exist, throwing on the first that does not.
 * Both inflate overloads route through bind.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class HojaPruebaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button boton1;

  @NonNull
  public final Button boton2;

  @NonNull
  public final EditText contraseA;

  @NonNull
  public final EditText edit1;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ScrollView layout02;

  @NonNull
  public final EditText nota;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView titulo;

  /**
   * Private; bind is the only caller, and it stores the references without checks.
   */
  private HojaPruebaBinding(@NonNull LinearLayout rootView, @NonNull Button boton1,
      @NonNull Button boton2, @NonNull EditText contraseA, @NonNull EditText edit1,
      @NonNull ImageView img, @NonNull ScrollView layout02, @NonNull EditText nota,
      @NonNull TextView text1, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.boton1 = boton1;
    this.boton2 = boton2;
    this.contraseA = contraseA;
    this.edit1 = edit1;
    this.img = img;
    this.layout02 = layout02;
    this.nota = nota;
    this.text1 = text1;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HojaPruebaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HojaPruebaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false builds layout params for it; when attachToParent is
    // true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.hoja_prueba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HojaPruebaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it identifies the first missing view.
    // For example, if layout02 is absent, the five views before it were found and the message
    // names R.id.layout02.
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

      // The field is spelled contraseA while the id it reads keeps the ñ, so a change to the id in
      // the layout needs this reference updated too.
      id = R.id.contraseña;
      EditText contraseA = ViewBindings.findChildViewById(rootView, id);
      if (contraseA == null) {
        break missingId;
      }

      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout02;
      ScrollView layout02 = ViewBindings.findChildViewById(rootView, id);
      if (layout02 == null) {
        break missingId;
      }

      id = R.id.nota;
      EditText nota = ViewBindings.findChildViewById(rootView, id);
      if (nota == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout.
      return new HojaPruebaBinding((LinearLayout) rootView, boton1, boton2, contraseA, edit1, img,
          layout02, nota, text1, titulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
