/*
 * Gives typed access to the inflated lienzo layout, whose root must be a RelativeLayout and which
 * exposes no child views. Both inflate overloads create the tree and pass it to bind, the single
 * constructor path, and getRoot returns that root.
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

public final class LienzoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LienzoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LienzoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LienzoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lienzo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LienzoBinding bind(@NonNull View rootView) {
    // Only null is rejected here, with the message rootView; any non-RelativeLayout root instead
    // fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LienzoBinding((RelativeLayout) rootView);
  }
}
