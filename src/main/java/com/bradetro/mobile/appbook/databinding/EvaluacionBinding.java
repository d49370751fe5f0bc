/*
 * Gives typed access to the evaluacion layout, all under a LinearLayout root: three TextViews
 * claveA to claveC, a Chronometer, a TextView enunciado, an ImageView enunciado2, and three
 * Buttons respA to respC. Every path to an instance goes through bind, which fetches the nine
 * views by id in declaration order and fails on the first one missing. The fields are public and
 * final, so callers read views straight from the binding and cannot replace them.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class EvaluacionBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which is typed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView claveA;

  @NonNull
  public final TextView claveB;

  @NonNull
  public final TextView claveC;

  @NonNull
  public final Chronometer crono;

  @NonNull
  public final TextView enunciado;

  @NonNull
  public final ImageView enunciado2;

  @NonNull
  public final Button respA;

  @NonNull
  public final Button respB;

  @NonNull
  public final Button respC;

  private EvaluacionBinding(@NonNull LinearLayout rootView, @NonNull TextView claveA,
      @NonNull TextView claveB, @NonNull TextView claveC, @NonNull Chronometer crono,
      @NonNull TextView enunciado, @NonNull ImageView enunciado2, @NonNull Button respA,
      @NonNull Button respB, @NonNull Button respC) {
    this.rootView = rootView;
    this.claveA = claveA;
    this.claveB = claveB;
    this.claveC = claveC;
    this.crono = crono;
    this.enunciado = enunciado;
    this.enunciado2 = enunciado2;
    this.respA = respA;
    this.respB = respB;
    this.respC = respC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that was passed to bind, for example to hand to setContentView or to
    // return from a fragment's onCreateView.
    return rootView;
  }

  @NonNull
  public static EvaluacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluacion, parent, false);
    // With attachToParent true, the root is added as the parent's last child; parent must not be
    // null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluacionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run one after another, claveA first and respC last, so a layout lacking
    // both crono and respB reports crono.
    missingId: {
      id = R.id.claveA;
      TextView claveA = ViewBindings.findChildViewById(rootView, id);
      if (claveA == null) {
        break missingId;
      }

      id = R.id.claveB;
      TextView claveB = ViewBindings.findChildViewById(rootView, id);
      if (claveB == null) {
        break missingId;
      }

      id = R.id.claveC;
      TextView claveC = ViewBindings.findChildViewById(rootView, id);
      if (claveC == null) {
        break missingId;
      }

      // The lookup is typed by the local variable, so if the view with this id is not a
      // Chronometer the assignment throws a ClassCastException instead of breaking out.
      id = R.id.crono;
      Chronometer crono = ViewBindings.findChildViewById(rootView, id);
      if (crono == null) {
        break missingId;
      }

      id = R.id.enunciado;
      TextView enunciado = ViewBindings.findChildViewById(rootView, id);
      if (enunciado == null) {
        break missingId;
      }

      id = R.id.enunciado2;
      ImageView enunciado2 = ViewBindings.findChildViewById(rootView, id);
      if (enunciado2 == null) {
        break missingId;
      }

      id = R.id.respA;
      Button respA = ViewBindings.findChildViewById(rootView, id);
      if (respA == null) {
        break missingId;
      }

      id = R.id.respB;
      Button respB = ViewBindings.findChildViewById(rootView, id);
      if (respB == null) {
        break missingId;
      }

      id = R.id.respC;
      Button respC = ViewBindings.findChildViewById(rootView, id);
      if (respC == null) {
        break missingId;
      }

      return new EvaluacionBinding((LinearLayout) rootView, claveA, claveB, claveC, crono,
          enunciado, enunciado2, respA, respB, respC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
