/*
 * Wraps the visor2 layout. It has no child views to look up, so the binding holds only the
 * LinearLayout root that getRoot returns. inflate builds R.layout.visor2 and passes the root to
 * bind, which just checks it and casts it.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradetro.mobile.appbook.R;

public final class Visor2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Visor2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Visor2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Visor2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent needs it to be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.visor2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Visor2Binding bind(@NonNull View rootView) {
    // Since there are no ids to resolve, a null root is the only failure checked here. It raises a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException at this cast.
    return new Visor2Binding((LinearLayout) rootView);
  }
}
