/*
 * Binds the google_account layout: a ScrollView root and five ImageView descendants. bind looks
 * them up by id in the order drive, fotos, gmail, hangouts, keep. Both inflate overloads feed
 * bind, and the private constructor is reached only after all five lookups return non-null views.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class GoogleAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView drive;

  @NonNull
  public final ImageView fotos;

  @NonNull
  public final ImageView gmail;

  @NonNull
  public final ImageView hangouts;

  @NonNull
  public final ImageView keep;

  private GoogleAccountBinding(@NonNull ScrollView rootView, @NonNull ImageView drive,
      @NonNull ImageView fotos, @NonNull ImageView gmail, @NonNull ImageView hangouts,
      @NonNull ImageView keep) {
    this.rootView = rootView;
    this.drive = drive;
    this.fotos = fotos;
    this.gmail = gmail;
    this.hangouts = hangouts;
    this.keep = keep;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; a true attachToParent needs it
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.google_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing view breaks out with id still holding its id. For instance, if gmail is
    // absent, drive and fotos have already been found, hangouts and keep are never searched, and
    // the message names R.id.gmail.
    missingId: {
      id = R.id.drive;
      ImageView drive = ViewBindings.findChildViewById(rootView, id);
      if (drive == null) {
        break missingId;
      }

      id = R.id.fotos;
      ImageView fotos = ViewBindings.findChildViewById(rootView, id);
      if (fotos == null) {
        break missingId;
      }

      id = R.id.gmail;
      ImageView gmail = ViewBindings.findChildViewById(rootView, id);
      if (gmail == null) {
        break missingId;
      }

      id = R.id.hangouts;
      ImageView hangouts = ViewBindings.findChildViewById(rootView, id);
      if (hangouts == null) {
        break missingId;
      }

      id = R.id.keep;
      ImageView keep = ViewBindings.findChildViewById(rootView, id);
      if (keep == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ScrollView.
      return new GoogleAccountBinding((ScrollView) rootView, drive, fotos, gmail, hangouts, keep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
