/*
 * Holds the tomar_foto layout's three buttons, btn, btn2 and btn3, and its foto image. The inflate
 * methods create R.layout.tomar_foto and hand the root to bind. bind searches the ids in the order
 * btn, btn2, btn3, foto and stops at the first one that is absent, throwing a NullPointerException
 * with that view's name. getRoot returns the ScrollView at the top of the tree.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class TomarFotoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final ImageView foto;

  private TomarFotoBinding(@NonNull ScrollView rootView, @NonNull Button btn, @NonNull Button btn2,
      @NonNull Button btn3, @NonNull ImageView foto) {
    this.rootView = rootView;
    this.btn = btn;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.foto = foto;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TomarFotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TomarFotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params. Attaching is done by
    // hand afterwards and needs the parent to be non-null.
    View root = inflater.inflate(R.layout.tomar_foto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TomarFotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is assigned before each search so that a break reports the right view. For example,
      // with btn and btn2 present and btn3 absent, the message names btn3.
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.foto;
      ImageView foto = ViewBindings.findChildViewById(rootView, id);
      if (foto == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type throws ClassCastException.
      return new TomarFotoBinding((ScrollView) rootView, btn, btn2, btn3, foto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
