/*
 * Binds the recuperar2 layout, giving typed access to its root LinearLayout, an ImageView and an
 * EditText. inflate builds the view tree from the layout and returns bind's result, while bind
 * also serves trees built elsewhere. bind finds foto, then numPag, and constructs the instance
 * only when both exist.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class Recuperar2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView foto;

  @NonNull
  public final EditText numPag;

  private Recuperar2Binding(@NonNull LinearLayout rootView, @NonNull ImageView foto,
      @NonNull EditText numPag) {
    this.rootView = rootView;
    this.foto = foto;
    this.numPag = numPag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Recuperar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Recuperar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own root, which bind
    // needs so it can cast it to LinearLayout.
    View root = inflater.inflate(R.layout.recuperar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Recuperar2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.foto;
      ImageView foto = ViewBindings.findChildViewById(rootView, id);
      if (foto == null) {
        break missingId;
      }

      id = R.id.numPag;
      EditText numPag = ViewBindings.findChildViewById(rootView, id);
      if (numPag == null) {
        break missingId;
      }

      return new Recuperar2Binding((LinearLayout) rootView, foto, numPag);
    }
    // Example: with foto present and numPag absent, id was last set to R.id.numPag, so that is the
    // name put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
