/*
 * Binds the hoja_teoria layout, a LinearLayout root with one required EditText, numPag. Both
 * inflate overloads reach bind, which builds the binding only if numPag is found beneath the root.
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

public final class HojaTeoriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText numPag;

  private HojaTeoriaBinding(@NonNull LinearLayout rootView, @NonNull EditText numPag) {
    this.rootView = rootView;
    this.numPag = numPag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HojaTeoriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HojaTeoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent; otherwise the parent only informs layout
    // params.
    View root = inflater.inflate(R.layout.hoja_teoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HojaTeoriaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break can only mean numPag is missing, so the message always names
    // R.id.numPag.
    missingId: {
      id = R.id.numPag;
      EditText numPag = ViewBindings.findChildViewById(rootView, id);
      if (numPag == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new HojaTeoriaBinding((LinearLayout) rootView, numPag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
