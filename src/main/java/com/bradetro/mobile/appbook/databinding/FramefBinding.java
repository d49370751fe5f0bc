/*
 * Binds the framef layout, whose FrameLayout root holds two FrameLayout descendants,
 * publisherContainer and subscriberContainer. Both inflate overloads end in bind, which finds the
 * two containers by id in that order and throws if either is absent, so a constructed binding
 * always has both.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class FramefBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout publisherContainer;

  @NonNull
  public final FrameLayout subscriberContainer;

  private FramefBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout publisherContainer, @NonNull FrameLayout subscriberContainer) {
    this.rootView = rootView;
    this.publisherContainer = publisherContainer;
    this.subscriberContainer = subscriberContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramefBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; with false, the parent is used only
    // to build layout params.
    View root = inflater.inflate(R.layout.framef, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramefBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the container that was missing, e.g. R.id.subscriber_container when
    // only the publisher container exists, and that id is what the message below names.
    missingId: {
      id = R.id.publisher_container;
      FrameLayout publisherContainer = ViewBindings.findChildViewById(rootView, id);
      if (publisherContainer == null) {
        break missingId;
      }

      id = R.id.subscriber_container;
      FrameLayout subscriberContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriberContainer == null) {
        break missingId;
      }

      return new FramefBinding((FrameLayout) rootView, publisherContainer, subscriberContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
