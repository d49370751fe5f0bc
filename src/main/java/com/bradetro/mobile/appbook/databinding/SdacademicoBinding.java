/*
 * Binds the sdacademico layout, which has a single required child: the WebView miWeb. The inflate
 * methods create R.layout.sdacademico and pass the tree to bind. bind returns a binding only when
 * miWeb is present, and getRoot then yields the LinearLayout root.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class SdacademicoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView miWeb;

  private SdacademicoBinding(@NonNull LinearLayout rootView, @NonNull WebView miWeb) {
    this.rootView = rootView;
    this.miWeb = miWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdacademicoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdacademicoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root. Passing true
    // for attachToParent with a null parent fails on the addView call.
    View root = inflater.inflate(R.layout.sdacademico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdacademicoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Only one id is checked, so a missing WebView is the sole way this block is left early.
      id = R.id.miWeb;
      WebView miWeb = ViewBindings.findChildViewById(rootView, id);
      if (miWeb == null) {
        break missingId;
      }

      // The cast ties this binding to a LinearLayout root; a layout with another root type throws
      // ClassCastException.
      return new SdacademicoBinding((LinearLayout) rootView, miWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
