/*
 * Wraps the content_main layout so callers reach its views through typed final fields instead of
 * repeated findViewById calls. A caller either hands a LayoutInflater to inflate, which builds the
 * tree and passes its root on to bind, or hands an already built tree straight to bind. bind
 * searches for fifteen required child views in a fixed order. The private constructor runs only
 * after every one of them was found, so a constructed binding never holds a null field. A missing
 * view ends binding with a NullPointerException that names its resource id.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class ContentMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout fragmento;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final ImageView img4;

    @NonNull
    public final ImageView img5;

    @NonNull
    public final ImageView img6;

    @NonNull
    public final TextView txtEmail;

    @NonNull
    public final TextView txtNombre;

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

    @NonNull
    public final FrameLayout unfragment6;

    /**
     * Private, so instances come only from bind, which passes each argument after its own null
     * check has passed.
     */
    private ContentMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout fragmento,
            @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView img4,
            @NonNull ImageView img5, @NonNull ImageView img6, @NonNull TextView txtEmail, @NonNull TextView txtNombre,
            @NonNull FrameLayout unfragment, @NonNull FrameLayout unfragment2, @NonNull FrameLayout unfragment3,
            @NonNull FrameLayout unfragment4, @NonNull FrameLayout unfragment5, @NonNull FrameLayout unfragment6) {
        this.rootView = rootView;
        this.fragmento = fragmento;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.img5 = img5;
        this.img6 = img6;
        this.txtEmail = txtEmail;
        this.txtNombre = txtNombre;
        this.unfragment = unfragment;
        this.unfragment2 = unfragment2;
        this.unfragment3 = unfragment3;
        this.unfragment4 = unfragment4;
        this.unfragment5 = unfragment5;
        this.unfragment6 = unfragment6;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root's layout_*
        // XML attributes get no LayoutParams and the caller must add the root to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to
        // parent from the root's XML attributes, while attaching is left to the next step.
        View root = inflater.inflate(R.layout.content_main, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        // bind runs even after the root was added to parent, so a missing child view is reported
        // only after the tree is already attached.
        return bind(root);
    }

    @NonNull
    public static ContentMainBinding bind(@NonNull View rootView) {
        // Looks up each required view; leaves the block with the id of the first one missing.
        int id;
        // id is assigned before each lookup, so a break leaves it holding the id just searched;
        // falling through to the return means all fifteen lookups succeeded.
        missingId: {
            id = R.id.fragmento;
            // findChildViewById searches the descendants of rootView and returns null when none of
            // them has that id.
            LinearLayout fragmento = ViewBindings.findChildViewById(rootView, id);
            if (fragmento == null) {
                break missingId;
            }

            id = R.id.img1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img3;
            ImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.img4;
            ImageView img4 = ViewBindings.findChildViewById(rootView, id);
            if (img4 == null) {
                break missingId;
            }

            id = R.id.img5;
            ImageView img5 = ViewBindings.findChildViewById(rootView, id);
            if (img5 == null) {
                break missingId;
            }

            id = R.id.img6;
            ImageView img6 = ViewBindings.findChildViewById(rootView, id);
            if (img6 == null) {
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

            id = R.id.unfragment6;
            FrameLayout unfragment6 = ViewBindings.findChildViewById(rootView, id);
            if (unfragment6 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, so bind must
            // only get a tree whose root has that type and which carries all fifteen ids.
            return new ContentMainBinding((RelativeLayout) rootView, fragmento, img1, img2, img3, img4, img5, img6,
                    txtEmail, txtNombre, unfragment, unfragment2, unfragment3, unfragment4, unfragment5, unfragment6);
        }
        // Example: if img3 and txtEmail were both absent, the block is left at the img3 check, so
        // only img3 is named, as a string ending in ":id/img3". Java keeps label names apart from
        // variable names, so this local does not clash with the missingId label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
