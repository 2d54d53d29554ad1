/*
 * Binds the dialog_toast layout, a FrameLayout holding two TextViews, to typed fields. inflate
 * creates the tree and bind checks both children before building the binding, which never holds a
 * null field.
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

public final class DialogToastBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTipDone;

    private DialogToastBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTip,
            @NonNull TextView tvTipDone) {
        this.rootView = rootView;
        this.tvTip = tvTip;
        this.tvTipDone = tvTipDone;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogToastBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, leaving the root's layout_* attributes unresolved until it is placed
        // in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the FrameLayout root rather than parent, as the
        // cast in bind requires.
        View root = inflater.inflate(R.layout.dialog_toast, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogToastBinding bind(@NonNull View rootView) {
        // Holds the failing ID after a break. If both tv_tip and tv_tip_done are absent, tv_tip is
        // reported because it is checked first.
        int id;
        missingId: {
            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_tip_done;
            TextView tvTipDone = rootView.findViewById(id);
            if (tvTipDone == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a FrameLayout.
            return new DialogToastBinding((FrameLayout) rootView, tvTip, tvTipDone);
        }
        // Only a break leads here. The numeric ID is turned into readable resource text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
