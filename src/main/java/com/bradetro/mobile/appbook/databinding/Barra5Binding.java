/*
 * Wraps the barra5 layout, whose views are seven ImageViews, a nested RelativeLayout, a
 * Chronometer and a TextView. inflate builds the tree from R.layout.barra5, optionally attaches
 * it, and passes it to bind. bind resolves each of the ten ids and then constructs the binding.
 * Nothing is done to the views beyond finding them; the Chronometer, for example, is neither
 * started nor configured here.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class Barra5Binding implements ViewBinding {
  /**
   * The view passed to bind, itself cast to RelativeLayout. This is a separate object from the
   * barra5 field, which is found by its own id like any other child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adelanta;

  @NonNull
  public final RelativeLayout barra5;

  @NonNull
  public final ImageView bloqueador;

  @NonNull
  public final ImageView correcto;

  @NonNull
  public final Chronometer crono;

  @NonNull
  public final ImageView incorrecto;

  @NonNull
  public final ImageView insignia;

  @NonNull
  public final ImageView preguntas;

  @NonNull
  public final ImageView retrocede;

  @NonNull
  public final TextView tiempoMensaje;

  /**
   * Reached only from bind, with every argument already checked against null.
   */
  private Barra5Binding(@NonNull RelativeLayout rootView, @NonNull ImageView adelanta,
      @NonNull RelativeLayout barra5, @NonNull ImageView bloqueador, @NonNull ImageView correcto,
      @NonNull Chronometer crono, @NonNull ImageView incorrecto, @NonNull ImageView insignia,
      @NonNull ImageView preguntas, @NonNull ImageView retrocede,
      @NonNull TextView tiempoMensaje) {
    this.rootView = rootView;
    this.adelanta = adelanta;
    this.barra5 = barra5;
    this.bloqueador = bloqueador;
    this.correcto = correcto;
    this.crono = crono;
    this.incorrecto = incorrecto;
    this.insignia = insignia;
    this.preguntas = preguntas;
    this.retrocede = retrocede;
    this.tiempoMensaje = tiempoMensaje;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Barra5Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Barra5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new tree rather than the parent, which
    // keeps bind searching the right view.
    View root = inflater.inflate(R.layout.barra5, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Barra5Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The ten lookups go in alphabetical field order, from adelanta to tiempoMensaje. The first
    // failure breaks out with id set to that view. Example: if correcto and retrocede are both
    // absent, correcto is found missing first and named in the error.
    missingId: {
      id = R.id.adelanta;
      ImageView adelanta = ViewBindings.findChildViewById(rootView, id);
      if (adelanta == null) {
        break missingId;
      }

      id = R.id.barra5;
      RelativeLayout barra5 = ViewBindings.findChildViewById(rootView, id);
      if (barra5 == null) {
        break missingId;
      }

      id = R.id.bloqueador;
      ImageView bloqueador = ViewBindings.findChildViewById(rootView, id);
      if (bloqueador == null) {
        break missingId;
      }

      id = R.id.correcto;
      ImageView correcto = ViewBindings.findChildViewById(rootView, id);
      if (correcto == null) {
        break missingId;
      }

      id = R.id.crono;
      Chronometer crono = ViewBindings.findChildViewById(rootView, id);
      if (crono == null) {
        break missingId;
      }

      id = R.id.incorrecto;
      ImageView incorrecto = ViewBindings.findChildViewById(rootView, id);
      if (incorrecto == null) {
        break missingId;
      }

      id = R.id.insignia;
      ImageView insignia = ViewBindings.findChildViewById(rootView, id);
      if (insignia == null) {
        break missingId;
      }

      id = R.id.preguntas;
      ImageView preguntas = ViewBindings.findChildViewById(rootView, id);
      if (preguntas == null) {
        break missingId;
      }

      id = R.id.retrocede;
      ImageView retrocede = ViewBindings.findChildViewById(rootView, id);
      if (retrocede == null) {
        break missingId;
      }

      id = R.id.tiempoMensaje;
      TextView tiempoMensaje = ViewBindings.findChildViewById(rootView, id);
      if (tiempoMensaje == null) {
        break missingId;
      }

      // Runs only once every lookup has succeeded. The RelativeLayout cast fails with
      // ClassCastException for a root of another type.
      return new Barra5Binding((RelativeLayout) rootView, adelanta, barra5, bloqueador, correcto,
          crono, incorrecto, insignia, preguntas, retrocede, tiempoMensaje);
    }
    // Maps the last id tried to its resource name for the exception message. The String and the
    // block label may share a name because Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
