/*
 * Binds the inicio_sesion layout, a ScrollView root with an EditText, a Button and two TextViews
 * exposed as final public fields. inflate creates the tree and defers to bind. bind looks up each
 * child by id and either returns a fully populated binding or throws a NullPointerException naming
 * the first id it could not find. The private constructor sets every field once, so a returned
 * binding never holds a null view.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class InicioSesionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText dni;

  @NonNull
  public final Button signInButton2;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtNombre;

  private InicioSesionBinding(@NonNull ScrollView rootView, @NonNull EditText dni,
      @NonNull Button signInButton2, @NonNull TextView txtEmail,
      @NonNull TextView txtNombre) {
    this.rootView = rootView;
    this.dni = dni;
    this.signInButton2 = signInButton2;
    this.txtEmail = txtEmail;
    this.txtNombre = txtNombre;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InicioSesionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InicioSesionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView attaches only when attachToParent is true, so a
    // non-null parent still provides layout params either way.
    View root = inflater.inflate(R.layout.inicio_sesion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InicioSesionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dni;
      // findChildViewById searches the children of rootView and their descendants. The lookups run
      // in field order, so when several views are absent the error names dni first, then
      // sign_in_button2, and so on.
      EditText dni = ViewBindings.findChildViewById(rootView, id);
      if (dni == null) {
        break missingId;
      }

      id = R.id.sign_in_button2;
      Button signInButton2 = ViewBindings.findChildViewById(rootView, id);
      if (signInButton2 == null) {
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

      return new InicioSesionBinding((ScrollView) rootView, dni, signInButton2, txtEmail,
          txtNombre);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
