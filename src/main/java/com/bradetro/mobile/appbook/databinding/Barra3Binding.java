/*
 * Wraps the barra3 layout. inflate builds the view tree from R.layout.barra3 and passes it to
 * bind, which looks up one LinearLayout and fourteen Buttons by id and keeps them in final fields.
 * Callers can either inflate a fresh tree or call bind on a tree they already hold. Both paths end
 * in the private constructor, so each field is set exactly once. If any of the fifteen views is
 * absent, bind throws rather than returning a partly filled object.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class Barra3Binding implements ViewBinding {
  /**
   * The top of the tree, returned by getRoot. bind casts the view it is given to RelativeLayout,
   * so the layout's root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout barraHerramientas2;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn10;

  @NonNull
  public final Button btn11;

  @NonNull
  public final Button btn12;

  @NonNull
  public final Button btn13;

  @NonNull
  public final Button btn14;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  /**
   * Private, so instances only come from bind after every lookup has succeeded. It just stores the
   * references it receives.
   */
  private Barra3Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout barraHerramientas2, @NonNull Button btn1, @NonNull Button btn10,
      @NonNull Button btn11, @NonNull Button btn12, @NonNull Button btn13, @NonNull Button btn14,
      @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4, @NonNull Button btn5,
      @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8, @NonNull Button btn9) {
    this.rootView = rootView;
    this.barraHerramientas2 = barraHerramientas2;
    this.btn1 = btn1;
    this.btn10 = btn10;
    this.btn11 = btn11;
    this.btn12 = btn12;
    this.btn13 = btn13;
    this.btn14 = btn14;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Barra3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the tree gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Barra3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot as false still lets the inflater use parent to build layout params,
    // while attaching stays under this method's control. With true, inflate would return parent
    // instead of the new tree, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.barra3, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Barra3Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field-name order: btn1, btn10 to btn14, then btn2 to btn9. The first null
    // breaks out of the block with id still holding that view's id. Example: if both btn2 and
    // btn10 are absent, btn10 is checked first, so the error names btn10.
    missingId: {
      id = R.id.barraHerramientas2;
      LinearLayout barraHerramientas2 = ViewBindings.findChildViewById(rootView, id);
      if (barraHerramientas2 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn10;
      Button btn10 = ViewBindings.findChildViewById(rootView, id);
      if (btn10 == null) {
        break missingId;
      }

      id = R.id.btn11;
      Button btn11 = ViewBindings.findChildViewById(rootView, id);
      if (btn11 == null) {
        break missingId;
      }

      id = R.id.btn12;
      Button btn12 = ViewBindings.findChildViewById(rootView, id);
      if (btn12 == null) {
        break missingId;
      }

      id = R.id.btn13;
      Button btn13 = ViewBindings.findChildViewById(rootView, id);
      if (btn13 == null) {
        break missingId;
      }

      id = R.id.btn14;
      Button btn14 = ViewBindings.findChildViewById(rootView, id);
      if (btn14 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new Barra3Binding((RelativeLayout) rootView, barraHerramientas2, btn1, btn10, btn11,
          btn12, btn13, btn14, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9);
    }
    // This String shares the label's name without clashing, because labels and variables live in
    // separate namespaces. getResourceName turns the numeric id into a readable name of the form
    // package:id/btn7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
