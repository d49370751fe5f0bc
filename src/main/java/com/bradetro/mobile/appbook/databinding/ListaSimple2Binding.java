/*
 * Binds the lista_simple2 layout, a LinearLayout root holding one ListView exposed as simpleList.
 * inflate builds the tree and defers to bind, which returns a binding only when that list is found
 * and otherwise throws a NullPointerException naming simple_list.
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

public final class ListaSimple2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView simpleList;

  private ListaSimple2Binding(@NonNull LinearLayout rootView, @NonNull ListView simpleList) {
    this.rootView = rootView;
    this.simpleList = simpleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaSimple2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaSimple2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent; addView
    // below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.lista_simple2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaSimple2Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.simple_list;
      ListView simpleList = ViewBindings.findChildViewById(rootView, id);
      if (simpleList == null) {
        break missingId;
      }

      return new ListaSimple2Binding((LinearLayout) rootView, simpleList);
    }
    // Only simple_list can be missing here, so the message always names that id, in
    // getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
