/*
 * Connects the shared_activity layout to four typed fields: the guardar and img images, the
 * nomArch text field and the scurso spinner. The inflate methods build R.layout.shared_activity,
 * and bind resolves the four ids in that order. bind throws a NullPointerException naming the
 * first id it cannot find, so a returned binding has every field non-null. getRoot returns the
 * RelativeLayout at the top of the tree.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class SharedActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guardar;

  @NonNull
  public final ImageView img;

  @NonNull
  public final EditText nomArch;

  @NonNull
  public final Spinner scurso;

  private SharedActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guardar,
      @NonNull ImageView img, @NonNull EditText nomArch, @NonNull Spinner scurso) {
    this.rootView = rootView;
    this.guardar = guardar;
    this.img = img;
    this.nomArch = nomArch;
    this.scurso = scurso;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent relies on the parent
    // being non-null for the addView below.
    View root = inflater.inflate(R.layout.shared_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.guardar;
      ImageView guardar = ViewBindings.findChildViewById(rootView, id);
      if (guardar == null) {
        break missingId;
      }

      // Because id is reassigned before every lookup, the error always reports the view whose
      // lookup failed. For example, if guardar and img exist but nomArch does not, the message
      // names nomArch.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.nomArch;
      EditText nomArch = ViewBindings.findChildViewById(rootView, id);
      if (nomArch == null) {
        break missingId;
      }

      // The spinner is the last check; reaching the constructor means all four lookups succeeded.
      id = R.id.scurso;
      Spinner scurso = ViewBindings.findChildViewById(rootView, id);
      if (scurso == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout; another root type throws ClassCastException.
      return new SharedActivityBinding((RelativeLayout) rootView, guardar, img, nomArch, scurso);
    }
    // The resource name, rather than the raw integer id, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
