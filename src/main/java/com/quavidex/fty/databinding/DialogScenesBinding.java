/*
 * Binds the dialog_scenes layout, a LinearLayout holding a RecyclerView and a plain View. Both
 * inflate overloads pass the new root to bind, which requires both children before creating the
 * binding.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class DialogScenesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvScene;

    @NonNull
    public final View vClose;

    private DialogScenesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvScene,
            @NonNull View vClose) {
        this.rootView = rootView;
        this.rvScene = rvScene;
        this.vClose = vClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScenesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root stays detached and its layout_* attributes are
        // ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScenesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches afterwards if asked, so the value given to bind is always
        // the LinearLayout root, never parent.
        View root = inflater.inflate(R.layout.dialog_scenes, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScenesBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup, so if both children are missing the message names
        // rv_scene, the first one checked.
        int id;
        missingId: {
            id = R.id.rv_scene;
            // The view under rv_scene must be an androidx RecyclerView or a subclass. Any other
            // type throws ClassCastException at this assignment.
            RecyclerView rvScene = rootView.findViewById(id);
            if (rvScene == null) {
                break missingId;
            }

            id = R.id.v_close;
            View vClose = rootView.findViewById(id);
            if (vClose == null) {
                break missingId;
            }

            // Throws ClassCastException when the root passed in is not a LinearLayout.
            return new DialogScenesBinding((LinearLayout) rootView, rvScene, vClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
