/*
 * Binds the layout R.layout.cambiopass, rooted at a LinearLayout, to three required EditText
 * views: newpass1, newpass2 and pass. An inflate overload builds the tree and calls bind, and bind
 * can also take a tree inflated elsewhere. bind checks the ids in the order newpass1, newpass2,
 * pass. The first missing id stops the search and is named in the thrown NullPointerException.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class CambiopassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText newpass1;

  @NonNull
  public final EditText newpass2;

  @NonNull
  public final EditText pass;

  /**
   * Private, so it is called only from bind, after each argument was checked non-null.
   */
  private CambiopassBinding(@NonNull LinearLayout rootView, @NonNull EditText newpass1,
      @NonNull EditText newpass2, @NonNull EditText pass) {
    this.rootView = rootView;
    this.newpass1 = newpass1;
    this.newpass2 = newpass2;
    this.pass = pass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CambiopassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root neither gets layout params from a container nor is attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CambiopassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cambiopass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CambiopassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.newpass1;
      EditText newpass1 = ViewBindings.findChildViewById(rootView, id);
      if (newpass1 == null) {
        break missingId;
      }

      id = R.id.newpass2;
      EditText newpass2 = ViewBindings.findChildViewById(rootView, id);
      if (newpass2 == null) {
        break missingId;
      }

      // Example: if newpass1 and newpass2 are found but pass is not, id equals R.id.pass when the
      // block is left, so the message names pass.
      id = R.id.pass;
      EditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      return new CambiopassBinding((LinearLayout) rootView, newpass1, newpass2, pass);
    }
    // Converts the failing int id into its resource name. This needs rootView's Resources to know
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
