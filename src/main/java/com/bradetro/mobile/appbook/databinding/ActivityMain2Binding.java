/*
 * Binds the activity_main2 layout: inflate builds the view tree and hands its root to bind, which
 * looks up each required child by resource ID and stores it in a public final field, so callers
 * need no further lookups. The root doubles as the container field, so only the other seventeen
 * views are searched for. Construction is all or nothing: the first child not found stops the
 * search and bind throws, so an instance exists only when every field is set.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bradetro.mobile.appbook.R;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cerrar;

  /**
   * Holds the same object as rootView, since bind casts the root into this field instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout iarchivos;

  @NonNull
  public final RelativeLayout iaula;

  @NonNull
  public final RelativeLayout ibiblio;

  @NonNull
  public final RelativeLayout ihome;

  @NonNull
  public final RelativeLayout iingles;

  @NonNull
  public final ImageView logoudep;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final Button teoria;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtNombre;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final FrameLayout unfragment;

  @NonNull
  public final FrameLayout unfragment2;

  @NonNull
  public final FrameLayout unfragment3;

  @NonNull
  public final FrameLayout unfragment4;

  @NonNull
  public final FrameLayout unfragment5;

  /**
   * Private so instances come only from bind, which has checked each looked-up view for null
   * before calling it.
   */
  private ActivityMain2Binding(@NonNull RelativeLayout rootView, @NonNull Button cerrar,
      @NonNull RelativeLayout container, @NonNull RelativeLayout iarchivos,
      @NonNull RelativeLayout iaula, @NonNull RelativeLayout ibiblio,
      @NonNull RelativeLayout ihome, @NonNull RelativeLayout iingles, @NonNull ImageView logoudep,
      @NonNull BottomNavigationView navigation, @NonNull Button teoria, @NonNull TextView txtEmail,
      @NonNull TextView txtNombre, @NonNull TextView txtVersion, @NonNull FrameLayout unfragment,
      @NonNull FrameLayout unfragment2, @NonNull FrameLayout unfragment3,
      @NonNull FrameLayout unfragment4, @NonNull FrameLayout unfragment5) {
    this.rootView = rootView;
    this.cerrar = cerrar;
    this.container = container;
    this.iarchivos = iarchivos;
    this.iaula = iaula;
    this.ibiblio = ibiblio;
    this.ihome = ihome;
    this.iingles = iingles;
    this.logoudep = logoudep;
    this.navigation = navigation;
    this.teoria = teoria;
    this.txtEmail = txtEmail;
    this.txtNombre = txtNombre;
    this.txtVersion = txtVersion;
    this.unfragment = unfragment;
    this.unfragment2 = unfragment2;
    this.unfragment3 = unfragment3;
    this.unfragment4 = unfragment4;
    this.unfragment5 = unfragment5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so the root takes no layout parameters from one and
   * is not attached.
   */
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so root is the layout's own RelativeLayout rather than parent, then
    // attaches it by hand; attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id holds the ID being searched at each step, so after a break it names the first view not
    // found; for example, if iaula is absent, id is still R.id.iaula when the block exits, the
    // message reports that name, and later views are never checked.
    missingId: {
      id = R.id.cerrar;
      Button cerrar = ViewBindings.findChildViewById(rootView, id);
      if (cerrar == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root that is not a RelativeLayout fails
      // here with ClassCastException even if every later child exists.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iarchivos;
      RelativeLayout iarchivos = ViewBindings.findChildViewById(rootView, id);
      if (iarchivos == null) {
        break missingId;
      }

      id = R.id.iaula;
      RelativeLayout iaula = ViewBindings.findChildViewById(rootView, id);
      if (iaula == null) {
        break missingId;
      }

      id = R.id.ibiblio;
      RelativeLayout ibiblio = ViewBindings.findChildViewById(rootView, id);
      if (ibiblio == null) {
        break missingId;
      }

      id = R.id.ihome;
      RelativeLayout ihome = ViewBindings.findChildViewById(rootView, id);
      if (ihome == null) {
        break missingId;
      }

      id = R.id.iingles;
      RelativeLayout iingles = ViewBindings.findChildViewById(rootView, id);
      if (iingles == null) {
        break missingId;
      }

      id = R.id.logoudep;
      ImageView logoudep = ViewBindings.findChildViewById(rootView, id);
      if (logoudep == null) {
        break missingId;
      }

      // navigation is typed as the Material BottomNavigationView, so the view with this ID must be
      // that class or a subclass, or the assignment throws ClassCastException.
      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.teoria;
      Button teoria = ViewBindings.findChildViewById(rootView, id);
      if (teoria == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.unfragment;
      FrameLayout unfragment = ViewBindings.findChildViewById(rootView, id);
      if (unfragment == null) {
        break missingId;
      }

      id = R.id.unfragment2;
      FrameLayout unfragment2 = ViewBindings.findChildViewById(rootView, id);
      if (unfragment2 == null) {
        break missingId;
      }

      id = R.id.unfragment3;
      FrameLayout unfragment3 = ViewBindings.findChildViewById(rootView, id);
      if (unfragment3 == null) {
        break missingId;
      }

      id = R.id.unfragment4;
      FrameLayout unfragment4 = ViewBindings.findChildViewById(rootView, id);
      if (unfragment4 == null) {
        break missingId;
      }

      id = R.id.unfragment5;
      FrameLayout unfragment5 = ViewBindings.findChildViewById(rootView, id);
      if (unfragment5 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the root is cast again here for the
      // rootView field.
      return new ActivityMain2Binding((RelativeLayout) rootView, cerrar, container, iarchivos,
          iaula, ibiblio, ihome, iingles, logoudep, navigation, teoria, txtEmail, txtNombre,
          txtVersion, unfragment, unfragment2, unfragment3, unfragment4, unfragment5);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a missing view, so
    // callers catching by type must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
