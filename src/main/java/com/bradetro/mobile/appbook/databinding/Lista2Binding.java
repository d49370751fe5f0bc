/*
 * Binds the lista2 layout, a LinearLayout root with two TextViews exposed as textoPrincipal and
 * textoSecundario. inflate builds the tree and defers to bind, which looks up both by id and
 * either returns a complete binding or throws a NullPointerException naming the first id not
 * found.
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

public final class Lista2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textoPrincipal;

  @NonNull
  public final TextView textoSecundario;

  private Lista2Binding(@NonNull LinearLayout rootView, @NonNull TextView textoPrincipal,
      @NonNull TextView textoSecundario) {
    this.rootView = rootView;
    this.textoPrincipal = textoPrincipal;
    this.textoSecundario = textoSecundario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Lista2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Lista2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lista2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Lista2Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.texto_principal;
      // findChildViewById searches the children of rootView and their descendants, not the root
      // itself; if both text views are absent, the first lookup fails and the message names
      // texto_principal.
      TextView textoPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (textoPrincipal == null) {
        break missingId;
      }

      id = R.id.texto_secundario;
      TextView textoSecundario = ViewBindings.findChildViewById(rootView, id);
      if (textoSecundario == null) {
        break missingId;
      }

      // The root is cast last, after both lookups succeed, so a wrong root type throws
      // ClassCastException only once the children are found.
      return new Lista2Binding((LinearLayout) rootView, textoPrincipal, textoSecundario);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
