/*
 * Binds the dialog_tips layout, a RelativeLayout root holding three TextViews, to typed fields.
 * Unlike the underscore-named layouts, its IDs are camelCase, such as tvDesc. bind looks each
 * child up in a fixed order and throws at the first one missing; otherwise it builds a binding
 * whose fields are all non-null.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class DialogTipsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    private DialogTipsBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDesc,
            @NonNull TextView tvSure, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree. With no parent the root gets no container-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater, so root is the RelativeLayout itself and
        // can be passed straight to bind.
        View root = inflater.inflate(R.layout.dialog_tips, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or it throws
            // NullPointerException after inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTipsBinding bind(@NonNull View rootView) {
        // Records which ID is being checked. The checks run tvDesc, tvSure, tvTitle, so if tvSure
        // and tvTitle are both missing the exception names tvSure.
        int id;
        missingId: {
            id = R.id.tvDesc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = rootView.findViewById(id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // All three children were found. The root must still be a RelativeLayout, or the cast
            // throws ClassCastException.
            return new DialogTipsBinding((RelativeLayout) rootView, tvDesc, tvSure, tvTitle);
        }
        // Reached only through a break. It converts the ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
