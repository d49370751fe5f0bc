/*
 * Binds the hoja3 layout, whose root view is a Lienzo3 and has no children looked up. bind rejects
 * a null root and casts it, so boardview3 and getRoot hand back one and the same Lienzo3.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradetro.mobile.appbook.Modelos.Lienzo3;
import com.bradetro.mobile.appbook.R;

public final class Hoja3Binding implements ViewBinding {
  @NonNull
  private final Lienzo3 rootView;

  @NonNull
  public final Lienzo3 boardview3;

  private Hoja3Binding(@NonNull Lienzo3 rootView, @NonNull Lienzo3 boardview3) {
    this.rootView = rootView;
    this.boardview3 = boardview3;
  }

  @Override
  @NonNull
  public Lienzo3 getRoot() {
    return rootView;
  }

  @NonNull
  public static Hoja3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Hoja3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.hoja3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Hoja3Binding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a binding with null fields from
    // being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Not a child lookup: this is the root again, cast to Lienzo3; any other root type throws
    // ClassCastException.
    Lienzo3 boardview3 = (Lienzo3) rootView;

    return new Hoja3Binding((Lienzo3) rootView, boardview3);
  }
}
