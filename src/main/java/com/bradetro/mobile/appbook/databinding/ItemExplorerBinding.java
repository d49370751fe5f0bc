/*
 * Binds the item_explorer layout, exposing an ImageView and two TextViews under a RelativeLayout
 * root. inflate creates the tree and defers to bind. bind looks up the children by id in order and
 * throws a NullPointerException naming the first one absent. The RelativeLayout1 field is not
 * looked up: it is the root itself, so it and getRoot refer to the same view.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class ItemExplorerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageView lrIvFileIcon;

  @NonNull
  public final TextView lrTvFileName;

  @NonNull
  public final TextView lrTvdate;

  private ItemExplorerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageView lrIvFileIcon,
      @NonNull TextView lrTvFileName, @NonNull TextView lrTvdate) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.lrIvFileIcon = lrIvFileIcon;
    this.lrTvFileName = lrTvFileName;
    this.lrTvdate = lrTvdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExplorerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // RelativeLayout1 is taken from the root by cast, not by id, so it cannot cause the
      // missing-id error; a root of another type throws ClassCastException here before any lookup.
      RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

      id = R.id.lr_ivFileIcon;
      // Lookups run lr_ivFileIcon, lr_tvFileName, lr_tvdate; if the icon and the date are both
      // absent, the message names lr_ivFileIcon.
      ImageView lrIvFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (lrIvFileIcon == null) {
        break missingId;
      }

      id = R.id.lr_tvFileName;
      TextView lrTvFileName = ViewBindings.findChildViewById(rootView, id);
      if (lrTvFileName == null) {
        break missingId;
      }

      id = R.id.lr_tvdate;
      TextView lrTvdate = ViewBindings.findChildViewById(rootView, id);
      if (lrTvdate == null) {
        break missingId;
      }

      return new ItemExplorerBinding((RelativeLayout) rootView, RelativeLayout1, lrIvFileIcon,
          lrTvFileName, lrTvdate);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
