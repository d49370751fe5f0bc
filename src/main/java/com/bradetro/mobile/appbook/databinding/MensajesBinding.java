/*
 * Gives typed access to the mensajes layout: its root LinearLayout, a list and a button. inflate
 * builds the tree from the layout resource and always finishes through bind, which checks that
 * both children exist before the private constructor stores them. bind may also be used on a tree
 * that was inflated elsewhere.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class MensajesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView miLista2;

  @NonNull
  public final Button volver;

  private MensajesBinding(@NonNull LinearLayout rootView, @NonNull ListView miLista2,
      @NonNull Button volver) {
    this.rootView = rootView;
    this.miLista2 = miLista2;
    this.volver = volver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MensajesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MensajesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the view returned here is the layout's own
    // root rather than the parent, and that root is what the binding wraps.
    View root = inflater.inflate(R.layout.mensajes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MensajesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mi_lista2;
      ListView miLista2 = ViewBindings.findChildViewById(rootView, id);
      if (miLista2 == null) {
        break missingId;
      }

      id = R.id.volver;
      Button volver = ViewBindings.findChildViewById(rootView, id);
      if (volver == null) {
        break missingId;
      }

      return new MensajesBinding((LinearLayout) rootView, miLista2, volver);
    }
    // Reached only by a break; a NullPointerException here means the layout lacks mi_lista2 or
    // volver, and the lookups stop at the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
