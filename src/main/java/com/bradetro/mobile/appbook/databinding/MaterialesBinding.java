/*
 * Wraps the materiales layout so callers reach its root LinearLayout, its button, its text field
 * and its list through typed fields instead of repeated id lookups. Both inflate overloads build
 * the view tree and hand it to bind, which finds each required child and passes them all to the
 * private constructor. bind can also be called on a tree that already exists. No state is kept
 * beyond the final view references, so an instance stays tied to the one tree it was made from.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class MaterialesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bt1;

  @NonNull
  public final EditText ed1;

  @NonNull
  public final ListView simpleList;

  private MaterialesBinding(@NonNull LinearLayout rootView, @NonNull Button bt1,
      @NonNull EditText ed1, @NonNull ListView simpleList) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.ed1 = ed1;
    this.simpleList = simpleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attaching happens
    // separately below, and when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.materiales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt1;
      Button bt1 = ViewBindings.findChildViewById(rootView, id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.ed1;
      EditText ed1 = ViewBindings.findChildViewById(rootView, id);
      if (ed1 == null) {
        break missingId;
      }

      id = R.id.simple_list;
      ListView simpleList = ViewBindings.findChildViewById(rootView, id);
      if (simpleList == null) {
        break missingId;
      }

      return new MaterialesBinding((LinearLayout) rootView, bt1, ed1, simpleList);
    }
    // Example: if bt1 and ed1 are found but simple_list is not, id still holds R.id.simple_list,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
