/*
 * Binds the dialog_toast_no_done layout, a FrameLayout root with a single TextView, tv_tip. With
 * only one child to check, bind tests it directly and throws if it is absent, then wraps the root
 * and the text view.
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

public final class DialogToastNoDoneBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTip;

    private DialogToastNoDoneBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogToastNoDoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and its layout_* attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogToastNoDoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so bind receives the layout root; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.dialog_toast_no_done, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogToastNoDoneBinding bind(@NonNull View rootView) {
        // There is one lookup, so there is no labeled block: the single failure point throws in
        // place, naming tv_tip through its resource name.
        int id = R.id.tv_tip;
        TextView tvTip = rootView.findViewById(id);
        if (tvTip == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if rootView is not a FrameLayout, even when tv_tip was found
        // inside it.
        return new DialogToastNoDoneBinding((FrameLayout) rootView, tvTip);
    }
}
