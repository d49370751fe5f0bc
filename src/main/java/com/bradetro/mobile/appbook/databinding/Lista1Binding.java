/*
 * Binds the lista1 layout, a LinearLayout root with an ImageView and two TextViews exposed as
 * icon, textoPrincipal and textoSecundario. inflate builds the tree and defers to bind. bind
 * fetches each view by id and throws a NullPointerException naming the first missing id, so a
 * returned binding has every field set.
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

public final class Lista1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textoPrincipal;

  @NonNull
  public final TextView textoSecundario;

  private Lista1Binding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView textoPrincipal, @NonNull TextView textoSecundario) {
    this.rootView = rootView;
    this.icon = icon;
    this.textoPrincipal = textoPrincipal;
    this.textoSecundario = textoSecundario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Lista1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Lista1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach so it returns the lista1 root itself; a non-null parent
    // still supplies layout params, and addView attaches it only on request.
    View root = inflater.inflate(R.layout.lista1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Lista1Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.icon;
      // Lookup order is icon, texto_principal, texto_secundario; with only texto_secundario
      // absent, the first two succeed and the message names texto_secundario.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.texto_principal;
      TextView textoPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (textoPrincipal == null) {
        break missingId;
      }

      id = R.id.texto_secundario;
      TextView textoSecundario = ViewBindings.findChildViewById(rootView, id);
      if (textoSecundario == null) {
        break missingId;
      }

      return new Lista1Binding((LinearLayout) rootView, icon, textoPrincipal, textoSecundario);
    }
    // getResourceName resolves the stored id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
