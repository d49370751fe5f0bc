/*
 * Binds the barra2 layout, made of image views and a LinearLayout: inflate builds the tree and
 * passes its root to bind, which finds each required view by resource ID and stores it in a public
 * final field. Every one of the eighteen fields other than rootView is searched for, including
 * barra2, which is looked up by ID rather than taken from the root. The first missing view ends
 * the search and bind throws, so no partly filled binding is ever returned.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class Barra2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by lookup, unlike container in the activity binding, so a view with ID barra2 must be
   * found by findChildViewById starting from the root.
   */
  @NonNull
  public final RelativeLayout barra2;

  /**
   * Declared as LinearLayout, so the view with this ID must be a LinearLayout or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout barraHerramientas;

  /**
   * The herr fields, the constructor parameters and the lookups in bind all follow the same string
   * order (herr1, herr10, herr3, herr30 and so on), not numeric order, so a new view must be
   * placed at the same position in all three.
   */
  @NonNull
  public final ImageView herr1;

  @NonNull
  public final ImageView herr10;

  @NonNull
  public final ImageView herr3;

  @NonNull
  public final ImageView herr30;

  @NonNull
  public final ImageView herr31;

  @NonNull
  public final ImageView herr32;

  @NonNull
  public final ImageView herr4;

  @NonNull
  public final ImageView herr40;

  @NonNull
  public final ImageView herr5;

  @NonNull
  public final ImageView herr50;

  @NonNull
  public final ImageView herr6;

  @NonNull
  public final ImageView herr60;

  @NonNull
  public final ImageView herr7;

  @NonNull
  public final ImageView herr8;

  @NonNull
  public final ImageView herr80;

  @NonNull
  public final ImageView herr9;

  /**
   * Arguments are positional and most share the type ImageView, so a swap between this parameter
   * list and the call in bind would still compile yet store the wrong views.
   */
  private Barra2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout barra2,
      @NonNull LinearLayout barraHerramientas, @NonNull ImageView herr1, @NonNull ImageView herr10,
      @NonNull ImageView herr3, @NonNull ImageView herr30, @NonNull ImageView herr31,
      @NonNull ImageView herr32, @NonNull ImageView herr4, @NonNull ImageView herr40,
      @NonNull ImageView herr5, @NonNull ImageView herr50, @NonNull ImageView herr6,
      @NonNull ImageView herr60, @NonNull ImageView herr7, @NonNull ImageView herr8,
      @NonNull ImageView herr80, @NonNull ImageView herr9) {
    this.rootView = rootView;
    this.barra2 = barra2;
    this.barraHerramientas = barraHerramientas;
    this.herr1 = herr1;
    this.herr10 = herr10;
    this.herr3 = herr3;
    this.herr30 = herr30;
    this.herr31 = herr31;
    this.herr32 = herr32;
    this.herr4 = herr4;
    this.herr40 = herr40;
    this.herr5 = herr5;
    this.herr50 = herr50;
    this.herr6 = herr6;
    this.herr60 = herr60;
    this.herr7 = herr7;
    this.herr8 = herr8;
    this.herr80 = herr80;
    this.herr9 = herr9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Barra2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Barra2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so root stays the layout's RelativeLayout instead of parent; parent only
    // lends layout parameters, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.barra2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Barra2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id tracks the lookup in progress; if herr30 were absent, the break leaves id equal to
    // R.id.herr30, so the message names herr30, and herr31 onward are never searched.
    missingId: {
      id = R.id.barra2;
      RelativeLayout barra2 = ViewBindings.findChildViewById(rootView, id);
      if (barra2 == null) {
        break missingId;
      }

      id = R.id.barraHerramientas;
      LinearLayout barraHerramientas = ViewBindings.findChildViewById(rootView, id);
      if (barraHerramientas == null) {
        break missingId;
      }

      id = R.id.herr1;
      ImageView herr1 = ViewBindings.findChildViewById(rootView, id);
      if (herr1 == null) {
        break missingId;
      }

      id = R.id.herr10;
      ImageView herr10 = ViewBindings.findChildViewById(rootView, id);
      if (herr10 == null) {
        break missingId;
      }

      id = R.id.herr3;
      ImageView herr3 = ViewBindings.findChildViewById(rootView, id);
      if (herr3 == null) {
        break missingId;
      }

      id = R.id.herr30;
      ImageView herr30 = ViewBindings.findChildViewById(rootView, id);
      if (herr30 == null) {
        break missingId;
      }

      id = R.id.herr31;
      ImageView herr31 = ViewBindings.findChildViewById(rootView, id);
      if (herr31 == null) {
        break missingId;
      }

      id = R.id.herr32;
      ImageView herr32 = ViewBindings.findChildViewById(rootView, id);
      if (herr32 == null) {
        break missingId;
      }

      id = R.id.herr4;
      ImageView herr4 = ViewBindings.findChildViewById(rootView, id);
      if (herr4 == null) {
        break missingId;
      }

      id = R.id.herr40;
      ImageView herr40 = ViewBindings.findChildViewById(rootView, id);
      if (herr40 == null) {
        break missingId;
      }

      id = R.id.herr5;
      ImageView herr5 = ViewBindings.findChildViewById(rootView, id);
      if (herr5 == null) {
        break missingId;
      }

      id = R.id.herr50;
      ImageView herr50 = ViewBindings.findChildViewById(rootView, id);
      if (herr50 == null) {
        break missingId;
      }

      id = R.id.herr6;
      ImageView herr6 = ViewBindings.findChildViewById(rootView, id);
      if (herr6 == null) {
        break missingId;
      }

      id = R.id.herr60;
      ImageView herr60 = ViewBindings.findChildViewById(rootView, id);
      if (herr60 == null) {
        break missingId;
      }

      id = R.id.herr7;
      ImageView herr7 = ViewBindings.findChildViewById(rootView, id);
      if (herr7 == null) {
        break missingId;
      }

      id = R.id.herr8;
      ImageView herr8 = ViewBindings.findChildViewById(rootView, id);
      if (herr8 == null) {
        break missingId;
      }

      id = R.id.herr80;
      ImageView herr80 = ViewBindings.findChildViewById(rootView, id);
      if (herr80 == null) {
        break missingId;
      }

      id = R.id.herr9;
      ImageView herr9 = ViewBindings.findChildViewById(rootView, id);
      if (herr9 == null) {
        break missingId;
      }

      // Unlike the activity binding, the root is cast only here, after all eighteen lookups, so a
      // root that is not a RelativeLayout surfaces as ClassCastException only once every child was
      // found.
      return new Barra2Binding((RelativeLayout) rootView, barra2, barraHerramientas, herr1, herr10,
          herr3, herr30, herr31, herr32, herr4, herr40, herr5, herr50, herr6, herr60, herr7, herr8,
          herr80, herr9);
    }
    // Resolving the name costs a resource lookup only on this failure path; an ID the resources
    // cannot name raises Resources.NotFoundException instead of the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
