/*
 * Binds the hoja2 layout, whose root is itself a Lienzo2 view, with no further children looked up.
 * bind null-checks and casts the root, and boardview4 and getRoot both return that one instance.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradetro.mobile.appbook.Modelos.Lienzo2;
import com.bradetro.mobile.appbook.R;

public final class Hoja2Binding implements ViewBinding {
  @NonNull
  private final Lienzo2 rootView;

  @NonNull
  public final Lienzo2 boardview4;

  private Hoja2Binding(@NonNull Lienzo2 rootView, @NonNull Lienzo2 boardview4) {
    this.rootView = rootView;
    this.boardview4 = boardview4;
  }

  @Override
  @NonNull
  public Lienzo2 getRoot() {
    return rootView;
  }

  @NonNull
  public static Hoja2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Hoja2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.hoja2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Hoja2Binding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, since casting null succeeds, and yield
    // a binding of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so any change made through boardview4 is also seen through getRoot.
    Lienzo2 boardview4 = (Lienzo2) rootView;

    return new Hoja2Binding((Lienzo2) rootView, boardview4);
  }
}
