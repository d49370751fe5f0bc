/*
 * Binds the visor3 layout: a search field (barrabusqueda), an image used as a search button
 * (botonbusqueda), the derecha and izquierda buttons, and the WebView miWeb. The inflate methods
 * build R.layout.visor3 and pass the tree to bind. bind checks the five ids in that order and
 * throws a NullPointerException naming the first one it cannot find. Only a complete set produces
 * a binding, so every public field is non-null once one exists. getRoot returns the LinearLayout
 * root.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class Visor3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText barrabusqueda;

  @NonNull
  public final ImageView botonbusqueda;

  @NonNull
  public final Button derecha;

  @NonNull
  public final Button izquierda;

  @NonNull
  public final WebView miWeb;

  private Visor3Binding(@NonNull LinearLayout rootView, @NonNull EditText barrabusqueda,
      @NonNull ImageView botonbusqueda, @NonNull Button derecha, @NonNull Button izquierda,
      @NonNull WebView miWeb) {
    this.rootView = rootView;
    this.barrabusqueda = barrabusqueda;
    this.botonbusqueda = botonbusqueda;
    this.derecha = derecha;
    this.izquierda = izquierda;
    this.miWeb = miWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Visor3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Visor3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent goes to the inflater only for layout params. Attaching is done by hand below, and
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.visor3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Visor3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is updated before each lookup so that a break names the view that was not found.
      id = R.id.barrabusqueda;
      EditText barrabusqueda = ViewBindings.findChildViewById(rootView, id);
      if (barrabusqueda == null) {
        break missingId;
      }

      id = R.id.botonbusqueda;
      ImageView botonbusqueda = ViewBindings.findChildViewById(rootView, id);
      if (botonbusqueda == null) {
        break missingId;
      }

      id = R.id.derecha;
      Button derecha = ViewBindings.findChildViewById(rootView, id);
      if (derecha == null) {
        break missingId;
      }

      id = R.id.izquierda;
      Button izquierda = ViewBindings.findChildViewById(rootView, id);
      if (izquierda == null) {
        break missingId;
      }

      // miWeb is checked last, so its absence is reported only when the other four views exist. If
      // barrabusqueda is also missing, the message names barrabusqueda instead.
      id = R.id.miWeb;
      WebView miWeb = ViewBindings.findChildViewById(rootView, id);
      if (miWeb == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new Visor3Binding((LinearLayout) rootView, barrabusqueda, botonbusqueda, derecha,
          izquierda, miWeb);
    }
    // The numeric id is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
