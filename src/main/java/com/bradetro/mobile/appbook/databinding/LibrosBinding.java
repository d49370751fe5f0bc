/*
 * Binds the libros layout, a LinearLayout root holding one ListView exposed as miLista. inflate
 * builds the tree and defers to bind, which returns a binding only when the ListView is found and
 * otherwise throws a NullPointerException naming mi_lista.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class LibrosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView miLista;

  private LibrosBinding(@NonNull LinearLayout rootView, @NonNull ListView miLista) {
    this.rootView = rootView;
    this.miLista = miLista;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibrosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibrosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to addView below, so passing a parent with attachToParent false only
    // affects layout params.
    View root = inflater.inflate(R.layout.libros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibrosBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.mi_lista;
      // findChildViewById matches the children of rootView and their descendants, but not rootView
      // itself, so the list may sit at any depth below the root.
      ListView miLista = ViewBindings.findChildViewById(rootView, id);
      if (miLista == null) {
        break missingId;
      }

      return new LibrosBinding((LinearLayout) rootView, miLista);
    }
    // With a single lookup, the only id that can reach this line is mi_lista.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
