/*
 * Binds the hoja5 layout, a single Lienzo5 root with no child lookups; bind null-checks it and
 * stores it both as the root and as boardview5.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradetro.mobile.appbook.Modelos.Lienzo5;
import com.bradetro.mobile.appbook.R;

public final class Hoja5Binding implements ViewBinding {
  @NonNull
  private final Lienzo5 rootView;

  @NonNull
  public final Lienzo5 boardview5;

  private Hoja5Binding(@NonNull Lienzo5 rootView, @NonNull Lienzo5 boardview5) {
    this.rootView = rootView;
    this.boardview5 = boardview5;
  }

  @Override
  @NonNull
  public Lienzo5 getRoot() {
    return rootView;
  }

  @NonNull
  public static Hoja5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Hoja5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the parent must be non-null for the addView below; otherwise it
    // only informs layout params.
    View root = inflater.inflate(R.layout.hoja5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Hoja5Binding bind(@NonNull View rootView) {
    // Needed because a cast of null passes silently, which would leave getRoot and boardview5
    // returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same instance as the root; a root that is not a Lienzo5 throws ClassCastException at this
    // cast.
    Lienzo5 boardview5 = (Lienzo5) rootView;

    return new Hoja5Binding((Lienzo5) rootView, boardview5);
  }
}
