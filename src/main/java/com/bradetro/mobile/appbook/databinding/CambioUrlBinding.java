/*
 * Binds the layout R.layout.cambio_url, rooted at a LinearLayout, to a TextView cambioUrl and an
 * EditText url. inflate builds the tree and defers to bind. bind looks up ids cambio_url and then
 * url, and builds the instance only if both exist. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class CambioUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.cambio_url. This id and the layout R.layout.cambio_url share their text but
   * are separate resources of different types.
   */
  @NonNull
  public final TextView cambioUrl;

  @NonNull
  public final EditText url;

  private CambioUrlBinding(@NonNull LinearLayout rootView, @NonNull TextView cambioUrl,
      @NonNull EditText url) {
    this.rootView = rootView;
    this.cambioUrl = cambioUrl;
    this.url = url;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CambioUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CambioUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and not parent. A true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.cambio_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CambioUrlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cambio_url;
      TextView cambioUrl = ViewBindings.findChildViewById(rootView, id);
      if (cambioUrl == null) {
        break missingId;
      }

      id = R.id.url;
      EditText url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      return new CambioUrlBinding((LinearLayout) rootView, cambioUrl, url);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
