/*
 * Binds the new_espacio2 layout, whose root LinearLayout holds two FrameLayout children reached
 * through fragment1 and fragment2. Callers either inflate the layout through this class or pass an
 * existing root to bind. Either way, bind looks up both children and builds the instance only when
 * both are present.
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

public final class NewEspacio2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same id names as in NewEspacioBinding, but each binding finds the views inside its own
   * inflated tree, so the two never hand out the same view objects.
   */
  @NonNull
  public final FrameLayout fragment1;

  @NonNull
  public final FrameLayout fragment2;

  private NewEspacio2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragment1,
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
  public static NewEspacio2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewEspacio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_espacio2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewEspacio2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      return new NewEspacio2Binding((LinearLayout) rootView, fragment1, fragment2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree containing fragment1 only leaves id at R.id.fragment2, so the thrown message
    // names fragment2 and never fragment1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
