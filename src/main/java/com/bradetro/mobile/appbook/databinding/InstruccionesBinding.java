/*
 * Gives typed access to the inflated instrucciones layout; its root must be a ScrollView and no
 * child views are exposed. Every instance comes from bind, reached directly or through either
 * inflate overload, and getRoot hands back that root.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradetro.mobile.appbook.R;

public final class InstruccionesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private InstruccionesBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InstruccionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstruccionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instrucciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstruccionesBinding bind(@NonNull View rootView) {
    // Only a null root is rejected here, with the message rootView; a root of the wrong type
    // instead fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InstruccionesBinding((ScrollView) rootView);
  }
}
