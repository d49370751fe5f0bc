/*
 * Binds the imagenes2 layout: a LinearLayout root with two Button descendants, fina and sincro,
 * which bind looks up in that order. Both inflate overloads end there, and the binding exists only
 * once both buttons are found.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class Imagenes2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fina;

  @NonNull
  public final Button sincro;

  private Imagenes2Binding(@NonNull LinearLayout rootView, @NonNull Button fina,
      @NonNull Button sincro) {
    this.rootView = rootView;
    this.fina = fina;
    this.sincro = sincro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Imagenes2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Imagenes2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is done separately below and needs the
    // parent to be non-null.
    View root = inflater.inflate(R.layout.imagenes2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Imagenes2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If fina is missing the lookups stop there and sincro is never searched; if only sincro is
    // missing, id is R.id.sincro and the message names it.
    missingId: {
      id = R.id.fina;
      Button fina = ViewBindings.findChildViewById(rootView, id);
      if (fina == null) {
        break missingId;
      }

      id = R.id.sincro;
      Button sincro = ViewBindings.findChildViewById(rootView, id);
      if (sincro == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new Imagenes2Binding((LinearLayout) rootView, fina, sincro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
