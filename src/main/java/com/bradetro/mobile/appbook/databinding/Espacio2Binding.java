/*
 * Wraps the espacio2 layout: a LinearLayout root with two FrameLayouts, an ImageView and a
 * ScrollView as required children. inflate builds the tree and passes its root to bind, which
 * finds all four views in a fixed order before calling the private constructor, so no public field
 * is ever null. The first missing view ends binding with a NullPointerException naming its id.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class Espacio2Binding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout; bind's cast requires the root to be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragment1;

    @NonNull
    public final FrameLayout fragment2;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ScrollView scroll1;

    private Espacio2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragment1,
            @NonNull FrameLayout fragment2, @NonNull ImageView img1, @NonNull ScrollView scroll1) {
        this.rootView = rootView;
        this.fragment1 = fragment1;
        this.fragment2 = fragment2;
        this.img1 = img1;
        this.scroll1 = scroll1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Espacio2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Espacio2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Supplying parent with attachToRoot false gives the root LayoutParams for parent while
        // attaching stays optional; parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.espacio2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Espacio2Binding bind(@NonNull View rootView) {
        // Looks up each required view; leaves the block with the id of the first one missing.
        int id;
        // id holds the id being searched at each step, so after a break it names the view that was
        // missing; falling through means all four were found.
        missingId: {
            id = R.id.fragment1;
            FrameLayout fragment1 = ViewBindings.findChildViewById(rootView, id);
            if (fragment1 == null) {
                break missingId;
            }

            id = R.id.fragment2;
            FrameLayout fragment2 = ViewBindings.findChildViewById(rootView, id);
            if (fragment2 == null) {
                break missingId;
            }

            id = R.id.img1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.scroll1;
            ScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
            if (scroll1 == null) {
                break missingId;
            }

            // ClassCastException if rootView is not a LinearLayout.
            return new Espacio2Binding((LinearLayout) rootView, fragment1, fragment2, img1, scroll1);
        }
        // Example: with scroll1 missing and the rest present, the three earlier checks pass and
        // the message ends with ":id/scroll1".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
