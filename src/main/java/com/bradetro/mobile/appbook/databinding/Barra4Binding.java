/*
 * Wraps the barra4 layout. The public entry points funnel into bind, which finds a LinearLayout
 * and eleven ImageViews by id and freezes them into final fields through the private constructor.
 * inflate creates the tree from R.layout.barra4 and may attach it to a parent before binding. bind
 * works on any tree that contains all twelve ids, and fails with an exception naming the first id
 * it cannot find.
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

public final class Barra4Binding implements ViewBinding {
  /**
   * Holds the view bind received, cast to RelativeLayout; getRoot hands back this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout barraHerramientas;

  @NonNull
  public final ImageView herr0;

  @NonNull
  public final ImageView herr10;

  @NonNull
  public final ImageView herr11;

  @NonNull
  public final ImageView herr3;

  @NonNull
  public final ImageView herr4;

  @NonNull
  public final ImageView herr5;

  @NonNull
  public final ImageView herr6;

  @NonNull
  public final ImageView herr7;

  @NonNull
  public final ImageView herr8;

  @NonNull
  public final ImageView herr9;

  @NonNull
  public final ImageView insignia;

  private Barra4Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout barraHerramientas, @NonNull ImageView herr0, @NonNull ImageView herr10,
      @NonNull ImageView herr11, @NonNull ImageView herr3, @NonNull ImageView herr4,
      @NonNull ImageView herr5, @NonNull ImageView herr6, @NonNull ImageView herr7,
      @NonNull ImageView herr8, @NonNull ImageView herr9, @NonNull ImageView insignia) {
    this.rootView = rootView;
    this.barraHerramientas = barraHerramientas;
    this.herr0 = herr0;
    this.herr10 = herr10;
    this.herr11 = herr11;
    this.herr3 = herr3;
    this.herr4 = herr4;
    this.herr5 = herr5;
    this.herr6 = herr6;
    this.herr7 = herr7;
    this.herr8 = herr8;
    this.herr9 = herr9;
    this.insignia = insignia;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Barra4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Barra4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is done separately
    // below, so the value handed to bind is always the new tree itself.
    View root = inflater.inflate(R.layout.barra4, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException, so
      // callers must supply both or neither.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Barra4Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Checks run in the order the fields are declared: barraHerramientas, herr0, herr10, herr11,
    // herr3 to herr9, then insignia. A null jumps past the return with id left on the failing
    // view. Example: with herr3 and herr11 both absent, herr11 comes first and is the one
    // reported.
    missingId: {
      id = R.id.barraHerramientas;
      LinearLayout barraHerramientas = ViewBindings.findChildViewById(rootView, id);
      if (barraHerramientas == null) {
        break missingId;
      }

      id = R.id.herr0;
      ImageView herr0 = ViewBindings.findChildViewById(rootView, id);
      if (herr0 == null) {
        break missingId;
      }

      id = R.id.herr10;
      ImageView herr10 = ViewBindings.findChildViewById(rootView, id);
      if (herr10 == null) {
        break missingId;
      }

      id = R.id.herr11;
      ImageView herr11 = ViewBindings.findChildViewById(rootView, id);
      if (herr11 == null) {
        break missingId;
      }

      id = R.id.herr3;
      ImageView herr3 = ViewBindings.findChildViewById(rootView, id);
      if (herr3 == null) {
        break missingId;
      }

      id = R.id.herr4;
      ImageView herr4 = ViewBindings.findChildViewById(rootView, id);
      if (herr4 == null) {
        break missingId;
      }

      id = R.id.herr5;
      ImageView herr5 = ViewBindings.findChildViewById(rootView, id);
      if (herr5 == null) {
        break missingId;
      }

      id = R.id.herr6;
      ImageView herr6 = ViewBindings.findChildViewById(rootView, id);
      if (herr6 == null) {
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

      id = R.id.herr9;
      ImageView herr9 = ViewBindings.findChildViewById(rootView, id);
      if (herr9 == null) {
        break missingId;
      }

      id = R.id.insignia;
      ImageView insignia = ViewBindings.findChildViewById(rootView, id);
      if (insignia == null) {
        break missingId;
      }

      // Only reached after all twelve lookups succeed. The cast throws ClassCastException if the
      // given root is some other view type.
      return new Barra4Binding((RelativeLayout) rootView, barraHerramientas, herr0, herr10, herr11,
          herr3, herr4, herr5, herr6, herr7, herr8, herr9, insignia);
    }
    // Converts the saved numeric id into its resource name so the message says which view the
    // layout lacks. The String reuses the label's name legally, because labels sit in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
