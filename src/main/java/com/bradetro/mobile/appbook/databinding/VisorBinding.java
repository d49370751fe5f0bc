/*
 * Binds the visor layout's derecha and izquierda buttons and its WebView miWeb to typed fields.
 * The inflate methods build R.layout.visor, and bind resolves the three ids in that order. bind
 * throws a NullPointerException naming the first id it cannot find, so a binding exists only when
 * all three views do. getRoot returns the LinearLayout at the top of the tree.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class VisorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button derecha;

  @NonNull
  public final Button izquierda;

  @NonNull
  public final WebView miWeb;

  private VisorBinding(@NonNull LinearLayout rootView, @NonNull Button derecha,
      @NonNull Button izquierda, @NonNull WebView miWeb) {
    this.rootView = rootView;
    this.derecha = derecha;
    this.izquierda = izquierda;
    this.miWeb = miWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done by hand below. Passing true for attachToParent with a
    // null parent fails at the addView call.
    View root = inflater.inflate(R.layout.visor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.derecha;
      Button derecha = ViewBindings.findChildViewById(rootView, id);
      if (derecha == null) {
        break missingId;
      }

      // If derecha was found but izquierda is absent, id now holds R.id.izquierda, and that is the
      // name the error reports.
      id = R.id.izquierda;
      Button izquierda = ViewBindings.findChildViewById(rootView, id);
      if (izquierda == null) {
        break missingId;
      }

      id = R.id.miWeb;
      WebView miWeb = ViewBindings.findChildViewById(rootView, id);
      if (miWeb == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new VisorBinding((LinearLayout) rootView, derecha, izquierda, miWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
