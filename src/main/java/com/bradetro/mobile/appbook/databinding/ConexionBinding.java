/*
 * Binds the layout R.layout.conexion, whose root is a ScrollView, to two required buttons, dentro
 * and fuera. Either inflate overload ends in bind. bind finds dentro and then fuera by id, casts
 * the root to ScrollView and returns the instance, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class ConexionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button dentro;

  @NonNull
  public final Button fuera;

  private ConexionBinding(@NonNull ScrollView rootView, @NonNull Button dentro,
      @NonNull Button fuera) {
    this.rootView = rootView;
    this.dentro = dentro;
    this.fuera = fuera;
  }

  /**
   * Typed as ScrollView, matching the cast in bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConexionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conexion, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConexionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dentro;
      Button dentro = ViewBindings.findChildViewById(rootView, id);
      if (dentro == null) {
        break missingId;
      }

      id = R.id.fuera;
      Button fuera = ViewBindings.findChildViewById(rootView, id);
      if (fuera == null) {
        break missingId;
      }

      // Casting only after both lookups means a missing child is reported before a wrong root type
      // could raise ClassCastException.
      return new ConexionBinding((ScrollView) rootView, dentro, fuera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
