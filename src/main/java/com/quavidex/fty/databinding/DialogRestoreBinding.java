/*
 * Binds the dialog_restore layout, a FrameLayout root holding two TextViews. Inflation feeds the
 * root to bind, which requires both children before the binding is created, so its fields are
 * never null.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class DialogRestoreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    private DialogRestoreBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLeft,
            @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRestoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached. Layout attributes on the root are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRestoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so bind gets the layout's FrameLayout root; the
        // parent serves only to build layout params.
        View root = inflater.inflate(R.layout.dialog_restore, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRestoreBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup so the message names whichever child broke out first:
        // tv_left if both are absent.
        int id;
        missingId: {
            id = R.id.tv_left;
            TextView tvLeft = rootView.findViewById(id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            // Throws ClassCastException if bind was handed a view that is not a FrameLayout.
            return new DialogRestoreBinding((FrameLayout) rootView, tvLeft, tvRight);
        }
        // Reached only after a break. It resolves the failing ID to its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
