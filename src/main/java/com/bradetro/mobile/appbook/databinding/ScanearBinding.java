/*
 * Gives typed access to the scanear layout. The inflate methods build R.layout.scanear, and bind
 * fetches the buscar button, the pin text field and the ria text view by id, in that order. The
 * first lookup that returns null stops binding with a NullPointerException carrying that view's
 * resource name. Otherwise the three final fields are set, and getRoot returns the LinearLayout at
 * the top of the tree.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class ScanearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buscar;

  @NonNull
  public final EditText pin;

  @NonNull
  public final TextView ria;

  private ScanearBinding(@NonNull LinearLayout rootView, @NonNull Button buscar,
      @NonNull EditText pin, @NonNull TextView ria) {
    this.rootView = rootView;
    this.buscar = buscar;
    this.pin = pin;
    this.ria = ria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching happens by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scanear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanearBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.buscar;
      Button buscar = ViewBindings.findChildViewById(rootView, id);
      if (buscar == null) {
        break missingId;
      }

      // If buscar was found but pin is missing, id now holds R.id.pin, and the thrown message
      // reports pin rather than buscar.
      id = R.id.pin;
      EditText pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.ria;
      TextView ria = ViewBindings.findChildViewById(rootView, id);
      if (ria == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ScanearBinding((LinearLayout) rootView, buscar, pin, ria);
    }
    // Converts the numeric id into its resource name so the error identifies the view by name
    // instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
