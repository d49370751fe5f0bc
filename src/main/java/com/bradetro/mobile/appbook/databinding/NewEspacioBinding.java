/*
 * Binds the new_espacio layout: three FrameLayout slots and a WebView under a root LinearLayout.
 * inflate turns the layout resource into views and passes the root to bind. bind resolves the four
 * children in declaration order and only then calls the private constructor. The fields are final
 * and set once, so a binding keeps pointing at the views of the tree it was made from.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class NewEspacioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragment1;

  @NonNull
  public final FrameLayout fragment2;

  @NonNull
  public final FrameLayout fragment3;

  @NonNull
  public final WebView miWeb;

  private NewEspacioBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragment1,
      @NonNull FrameLayout fragment2, @NonNull FrameLayout fragment3, @NonNull WebView miWeb) {
    this.rootView = rootView;
    this.fragment1 = fragment1;
    this.fragment2 = fragment2;
    this.fragment3 = fragment3;
    this.miWeb = miWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewEspacioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewEspacioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_espacio, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewEspacioBinding bind(@NonNull View rootView) {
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

      id = R.id.fragment3;
      FrameLayout fragment3 = ViewBindings.findChildViewById(rootView, id);
      if (fragment3 == null) {
        break missingId;
      }

      id = R.id.miWeb;
      // Typed as WebView here, while PaginasTrabajoBinding binds the same id name as a
      // FrameLayout; a view of another class under this id makes the assignment throw
      // ClassCastException rather than yield null, so each binding must match the type its own
      // layout declares.
      WebView miWeb = ViewBindings.findChildViewById(rootView, id);
      if (miWeb == null) {
        break missingId;
      }

      return new NewEspacioBinding((LinearLayout) rootView, fragment1, fragment2, fragment3, miWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
