/*
 * Binds the layout R.layout.bloqueo, whose root is a LinearLayout, to two required children: the
 * EditText codigo and the Button desbloquear. Callers either use an inflate overload, which passes
 * the new root to bind, or call bind on an existing tree. bind looks up codigo and then
 * desbloquear, and throws a NullPointerException naming the first one that is absent.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class BloqueoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codigo;

  @NonNull
  public final Button desbloquear;

  private BloqueoBinding(@NonNull LinearLayout rootView, @NonNull EditText codigo,
      @NonNull Button desbloquear) {
    this.rootView = rootView;
    this.codigo = codigo;
    this.desbloquear = desbloquear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloqueoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloqueoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching happens below, so bind gets the
    // layout root and not parent.
    View root = inflater.inflate(R.layout.bloqueo, parent, false);
    // attachToParent true with a null parent fails at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloqueoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.codigo;
      EditText codigo = ViewBindings.findChildViewById(rootView, id);
      if (codigo == null) {
        break missingId;
      }

      id = R.id.desbloquear;
      Button desbloquear = ViewBindings.findChildViewById(rootView, id);
      if (desbloquear == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. It runs only after both children
      // were found, so a missing child is reported first.
      return new BloqueoBinding((LinearLayout) rootView, codigo, desbloquear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
