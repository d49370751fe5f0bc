/*
 * Binds the hoja4 layout, where the root is a Lienzo4 and is also the only view exposed; the field
 * holding it is named boardview3. bind checks the root for null and casts it twice, once for each
 * field.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradetro.mobile.appbook.Modelos.Lienzo4;
import com.bradetro.mobile.appbook.R;

public final class Hoja4Binding implements ViewBinding {
  @NonNull
  private final Lienzo4 rootView;

  @NonNull
  public final Lienzo4 boardview3;

  private Hoja4Binding(@NonNull Lienzo4 rootView, @NonNull Lienzo4 boardview3) {
    this.rootView = rootView;
    this.boardview3 = boardview3;
  }

  @Override
  @NonNull
  public Lienzo4 getRoot() {
    return rootView;
  }

  @NonNull
  public static Hoja4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Hoja4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.hoja4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Hoja4Binding bind(@NonNull View rootView) {
    // Explicit because the casts below accept null and would otherwise yield a binding holding
    // nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // boardview3 and rootView are the same Lienzo4, so anything set through one is seen through
    // getRoot too; a root of another type fails here with ClassCastException.
    Lienzo4 boardview3 = (Lienzo4) rootView;

    return new Hoja4Binding((Lienzo4) rootView, boardview3);
  }
}
