/*
 * Binds the correcto layout, which exposes no child views, so binding only checks that the root is
 * non-null and casts it to LinearLayout. inflate builds the tree and calls bind, and getRoot hands
 * the root back.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradetro.mobile.appbook.R;

public final class CorrectoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CorrectoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CorrectoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CorrectoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.correcto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CorrectoBinding bind(@NonNull View rootView) {
        // No child lookups run here to fail on a null root, so a null rootView is caught
        // explicitly and reported by the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the root is a LinearLayout.
        return new CorrectoBinding((LinearLayout) rootView);
    }
}
