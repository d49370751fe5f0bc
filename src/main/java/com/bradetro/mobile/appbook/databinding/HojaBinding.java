/*
 * Binds the hoja layout, whose root is a Lienzo view and is the only view the binding exposes,
 * through both getRoot and boardview3. bind null-checks the root and casts it, doing no id
 * lookups.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradetro.mobile.appbook.Modelos.Lienzo;
import com.bradetro.mobile.appbook.R;

public final class HojaBinding implements ViewBinding {
  @NonNull
  private final Lienzo rootView;

  @NonNull
  public final Lienzo boardview3;

  private HojaBinding(@NonNull Lienzo rootView, @NonNull Lienzo boardview3) {
    this.rootView = rootView;
    this.boardview3 = boardview3;
  }

  @Override
  @NonNull
  public Lienzo getRoot() {
    return rootView;
  }

  @NonNull
  public static HojaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HojaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.hoja, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HojaBinding bind(@NonNull View rootView) {
    // A null root would otherwise get through the casts and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Refers to the root itself, not a child; a root that is not a Lienzo throws
    // ClassCastException here.
    Lienzo boardview3 = (Lienzo) rootView;

    return new HojaBinding((Lienzo) rootView, boardview3);
  }
}
