/*
 * Holds typed references to the espacio layout's LinearLayout root and its two FrameLayouts,
 * fragment1 and fragment2. inflate creates the view tree and passes it to bind, and bind can also
 * be given a tree the caller already has.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class EspacioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragment1;

  @NonNull
  public final FrameLayout fragment2;

  private EspacioBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragment1,
      @NonNull FrameLayout fragment2) {
    this.rootView = rootView;
    this.fragment1 = fragment1;
    this.fragment2 = fragment2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EspacioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout_ attributes on the layout's root
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EspacioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.espacio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EspacioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, with fragment1 checked first, so if both views are missing the
    // error names fragment1.
    missingId: {
      id = R.id.fragment1;
      FrameLayout fragment1 = ViewBindings.findChildViewById(rootView, id);
      if (fragment1 == null) {
        break missingId;
      }

      id = R.id.fragment2;
      FrameLayout fragment2 = ViewBindings.findChildViewById(rootView, id);
      if (fragment2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a tree with another root type fails
      // here with a ClassCastException.
      return new EspacioBinding((LinearLayout) rootView, fragment1, fragment2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
