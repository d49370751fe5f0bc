/*
 * Binds the visor4 layout, which holds fifteen required views: the derecha button, twelve images
 * herr12 through herr23, the izquierda button and the WebView miWeb. The inflate methods build
 * R.layout.visor4, and bind looks the views up in exactly that order. The first null result ends
 * binding with a NullPointerException naming that view, so a returned binding has all fifteen
 * fields filled. getRoot returns the LinearLayout root. Adding or removing a view means changing
 * the fields, the constructor parameters and the lookup sequence together.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class Visor4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button derecha;

  /**
   * herr12 to herr23 make a contiguous run of twelve ImageView fields, each tied to the id with
   * the same name.
   */
  @NonNull
  public final ImageView herr12;

  @NonNull
  public final ImageView herr13;

  @NonNull
  public final ImageView herr14;

  @NonNull
  public final ImageView herr15;

  @NonNull
  public final ImageView herr16;

  @NonNull
  public final ImageView herr17;

  @NonNull
  public final ImageView herr18;

  @NonNull
  public final ImageView herr19;

  @NonNull
  public final ImageView herr20;

  @NonNull
  public final ImageView herr21;

  @NonNull
  public final ImageView herr22;

  @NonNull
  public final ImageView herr23;

  @NonNull
  public final Button izquierda;

  @NonNull
  public final WebView miWeb;

  /**
   * Only bind calls this constructor, so every argument has already passed its null check. Its
   * parameter order must match the argument order in the return statement of bind, because several
   * parameters share the type ImageView. Swapping two of them would compile but bind the wrong
   * views.
   */
  private Visor4Binding(@NonNull LinearLayout rootView, @NonNull Button derecha,
      @NonNull ImageView herr12, @NonNull ImageView herr13, @NonNull ImageView herr14,
      @NonNull ImageView herr15, @NonNull ImageView herr16, @NonNull ImageView herr17,
      @NonNull ImageView herr18, @NonNull ImageView herr19, @NonNull ImageView herr20,
      @NonNull ImageView herr21, @NonNull ImageView herr22, @NonNull ImageView herr23,
      @NonNull Button izquierda, @NonNull WebView miWeb) {
    this.rootView = rootView;
    this.derecha = derecha;
    this.herr12 = herr12;
    this.herr13 = herr13;
    this.herr14 = herr14;
    this.herr15 = herr15;
    this.herr16 = herr16;
    this.herr17 = herr17;
    this.herr18 = herr18;
    this.herr19 = herr19;
    this.herr20 = herr20;
    this.herr21 = herr21;
    this.herr22 = herr22;
    this.herr23 = herr23;
    this.izquierda = izquierda;
    this.miWeb = miWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Visor4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, leaving the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Visor4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, the manual addView
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.visor4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Visor4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so after a break id holds the view that failed.
      id = R.id.derecha;
      Button derecha = ViewBindings.findChildViewById(rootView, id);
      if (derecha == null) {
        break missingId;
      }

      // The twelve image checks run in numeric order. For example, if herr12 through herr15 exist
      // and herr16 does not, the error names herr16 and none of the later views are searched.
      id = R.id.herr12;
      ImageView herr12 = ViewBindings.findChildViewById(rootView, id);
      if (herr12 == null) {
        break missingId;
      }

      id = R.id.herr13;
      ImageView herr13 = ViewBindings.findChildViewById(rootView, id);
      if (herr13 == null) {
        break missingId;
      }

      id = R.id.herr14;
      ImageView herr14 = ViewBindings.findChildViewById(rootView, id);
      if (herr14 == null) {
        break missingId;
      }

      id = R.id.herr15;
      ImageView herr15 = ViewBindings.findChildViewById(rootView, id);
      if (herr15 == null) {
        break missingId;
      }

      id = R.id.herr16;
      ImageView herr16 = ViewBindings.findChildViewById(rootView, id);
      if (herr16 == null) {
        break missingId;
      }

      id = R.id.herr17;
      ImageView herr17 = ViewBindings.findChildViewById(rootView, id);
      if (herr17 == null) {
        break missingId;
      }

      id = R.id.herr18;
      ImageView herr18 = ViewBindings.findChildViewById(rootView, id);
      if (herr18 == null) {
        break missingId;
      }

      id = R.id.herr19;
      ImageView herr19 = ViewBindings.findChildViewById(rootView, id);
      if (herr19 == null) {
        break missingId;
      }

      id = R.id.herr20;
      ImageView herr20 = ViewBindings.findChildViewById(rootView, id);
      if (herr20 == null) {
        break missingId;
      }

      id = R.id.herr21;
      ImageView herr21 = ViewBindings.findChildViewById(rootView, id);
      if (herr21 == null) {
        break missingId;
      }

      id = R.id.herr22;
      ImageView herr22 = ViewBindings.findChildViewById(rootView, id);
      if (herr22 == null) {
        break missingId;
      }

      // herr23 is the last image checked; after it only izquierda and miWeb remain.
      id = R.id.herr23;
      ImageView herr23 = ViewBindings.findChildViewById(rootView, id);
      if (herr23 == null) {
        break missingId;
      }

      id = R.id.izquierda;
      Button izquierda = ViewBindings.findChildViewById(rootView, id);
      if (izquierda == null) {
        break missingId;
      }

      // miWeb is the fifteenth and final lookup, so it is reported missing only when the other
      // fourteen views were found.
      id = R.id.miWeb;
      WebView miWeb = ViewBindings.findChildViewById(rootView, id);
      if (miWeb == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new Visor4Binding((LinearLayout) rootView, derecha, herr12, herr13, herr14, herr15,
          herr16, herr17, herr18, herr19, herr20, herr21, herr22, herr23, izquierda, miWeb);
    }
    // Converts the failing numeric id into its resource name, so the message says which of the
    // fifteen views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
