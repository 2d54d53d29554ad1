/*
 * Wraps the views of the dialog_privacy_tips layout so callers can use its four text views as
 * typed fields instead of looking them up again. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each required child by ID and stops with an exception at the
 * first one that is absent. Only when all four are found does it create the binding, whose fields
 * are final and never change afterwards.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class DialogPrivacyTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDone;

    private DialogPrivacyTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
            @NonNull TextView title, @NonNull TextView tvCancel, @NonNull TextView tvDone) {
        this.rootView = rootView;
        this.content = content;
        this.title = title;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
    }

    /**
     * Returns the ConstraintLayout given to bind, which is the layout's own root and not any
     * parent it was attached to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPrivacyTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so
        // layout_* attributes on the root are ignored and the view stays detached until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPrivacyTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false on purpose. The parent is used only to generate layout params, and the
        // inflater returns the inflated root itself rather than the parent, which is the view bind
        // expects.
        View root = inflater.inflate(R.layout.dialog_privacy_tips, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null. A null parent throws
            // NullPointerException here, after inflation has already happened.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivacyTipsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so a break names the first child that was not
        // found. For example, if both title and tv_done are missing, only title is reported,
        // because it is checked earlier.
        int id;
        missingId: {
            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_done;
            TextView tvDone = rootView.findViewById(id);
            if (tvDone == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed in is not a ConstraintLayout, for
            // example when bind is called on a child instead of the layout root.
            return new DialogPrivacyTipsBinding((ConstraintLayout) rootView, content, title,
                    tvCancel, tvDone);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/name form so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
