/*
 * Gives typed access to the inflated lienzo3 layout, whose root must be a RelativeLayout and which
 * exposes no child views. Either inflate overload creates the tree and passes it to bind, the only
 * place an instance is built, and getRoot returns that root.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradetro.mobile.appbook.R;

public final class Lienzo3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private Lienzo3Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Lienzo3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Lienzo3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lienzo3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Lienzo3Binding bind(@NonNull View rootView) {
    // Only a null root is rejected here; the cast below then requires a RelativeLayout and throws
    // ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Lienzo3Binding((RelativeLayout) rootView);
  }
}
