/*
 * Binds the menu_lateral layout, exposing its list, image and text view as typed fields next to
 * the root LinearLayout. The two inflate overloads differ only in whether a parent is supplied,
 * and both end in bind. bind resolves the three children in a fixed order and fails fast on the
 * first one absent. Instances hold nothing but these final view references.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class MenuLateralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView miLista;

  @NonNull
  public final ImageView mifoto;

  @NonNull
  public final TextView minombre;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private MenuLateralBinding(@NonNull LinearLayout rootView, @NonNull ListView miLista,
      @NonNull ImageView mifoto, @NonNull TextView minombre) {
    this.rootView = rootView;
    this.miLista = miLista;
    this.mifoto = mifoto;
    this.minombre = minombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLateralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLateralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_lateral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLateralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mi_lista;
      ListView miLista = ViewBindings.findChildViewById(rootView, id);
      if (miLista == null) {
        break missingId;
      }

      id = R.id.mifoto;
      ImageView mifoto = ViewBindings.findChildViewById(rootView, id);
      if (mifoto == null) {
        break missingId;
      }

      id = R.id.minombre;
      TextView minombre = ViewBindings.findChildViewById(rootView, id);
      if (minombre == null) {
        break missingId;
      }

      // The cast relies on the root of menu_lateral being a LinearLayout; any other root type
      // throws ClassCastException here, after all three children were found.
      return new MenuLateralBinding((LinearLayout) rootView, miLista, mifoto, minombre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
