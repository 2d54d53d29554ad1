/*
 * Binds the app update tips dialog layout to its RelativeLayout root and four text views. inflate
 * builds the tree from dialog_app_update_tips and passes it to bind. bind looks up each text view
 * by id, throws a NullPointerException naming the first missing one, and casts the root only after
 * all four are found.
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

// 升级提示
public final class DialogAppUpdateTipsBinding implements ViewBinding {
    /**
     * The RelativeLayout root, returned by getRoot. Unlike the LinearLayout-rooted bindings, there
     * is no separate field that refers to it again.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    private DialogAppUpdateTipsBinding(@NonNull RelativeLayout rootView,
                                       @NonNull TextView tvCancel,
                                       @NonNull TextView tvDesc,
                                       @NonNull TextView tvSure,
                                       @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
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
    public static DialogAppUpdateTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation, suitable for passing the root to a dialog without a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppUpdateTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent shapes layout params only. attachToRoot stays false so that bind receives
        // this layout's root.
        View root = inflater.inflate(R.layout.dialog_app_update_tips, parent, false);
        // When this is true, parent must be non-null, because addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAppUpdateTipsBinding bind(@NonNull View rootView) {
        // These ids use camel case, unlike the underscore ids in the sibling layouts; the lookup
        // needs the exact name. If tvCancel and tvTitle are both missing, the message names
        // tvCancel, because it is checked first.
        TextView tvCancel = rootView.findViewById(R.id.tvCancel);
        if (tvCancel == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.tvCancel)));
        }

        // A view under tvDesc that is not a TextView throws ClassCastException from the implicit
        // cast.
        TextView tvDesc = rootView.findViewById(R.id.tvDesc);
        if (tvDesc == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.tvDesc)));
        }

        TextView tvSure = rootView.findViewById(R.id.tvSure);
        if (tvSure == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.tvSure)));
        }

        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.tvTitle)));
        }

        // The root is cast here, so a root that is not a RelativeLayout fails only after every
        // text view was found.
        return new DialogAppUpdateTipsBinding(
                (RelativeLayout) rootView,
                tvCancel,
                tvDesc,
                tvSure,
                tvTitle);
    }
}
