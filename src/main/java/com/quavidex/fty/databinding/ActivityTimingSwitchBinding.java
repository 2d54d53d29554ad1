/*
 * Binds the timing switch layout to its LinearLayout root and two parallel groups of views, each
 * made up of an ImageView, a RelativeLayout and a TextView, one group with open ids and one with
 * close ids. inflate builds the tree from activity_timing_switch and passes it to bind. bind looks
 * up the children in field order, throws a NullPointerException naming the first missing id, casts
 * the root, and then builds the binding. The fields are final, so the same view references serve
 * for the binding's whole life.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

// 定时开关页面
public final class ActivityTimingSwitchBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind also stores this same view in layRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgOpen;

    /**
     * Set from the root itself, not from an id lookup.
     */
    @NonNull
    public final LinearLayout layRoot;

    @NonNull
    public final RelativeLayout rlClose;

    @NonNull
    public final RelativeLayout rlOpen;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvOpen;

    /**
     * Private, so instances come only from bind, after every view has passed its null check.
     */
    private ActivityTimingSwitchBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView imgClose,
                                        @NonNull ImageView imgOpen,
                                        @NonNull LinearLayout layRoot,
                                        @NonNull RelativeLayout rlClose,
                                        @NonNull RelativeLayout rlOpen,
                                        @NonNull TextView tvClose,
                                        @NonNull TextView tvOpen) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgOpen = imgOpen;
        this.layRoot = layRoot;
        this.rlClose = rlClose;
        this.rlOpen = rlOpen;
        this.tvClose = tvClose;
        this.tvOpen = tvOpen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the inflated tree is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimingSwitchBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent supplies layout params only. Attachment is handled separately, so bind
        // receives the layout's root.
        View root = inflater.inflate(R.layout.activity_timing_switch, parent, false);
        // When this is true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTimingSwitchBinding bind(@NonNull View rootView) {
        // The lookups start before the root cast. If img_close is missing and the root is the
        // wrong type, the NullPointerException for img_close is the one thrown.
        ImageView imgClose = rootView.findViewById(R.id.img_close);
        if (imgClose == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.img_close)));
        }

        // A view under img_open that is not an ImageView fails the implicit cast with
        // ClassCastException rather than returning null.
        ImageView imgOpen = rootView.findViewById(R.id.img_open);
        if (imgOpen == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.img_open)));
        }

        // This cast is reached only after both image views were found; a non-LinearLayout root
        // throws ClassCastException here.
        LinearLayout layRoot = (LinearLayout) rootView;

        // The open and close containers are checked separately, so a layout that has only one of
        // the pair still fails here or at rl_open.
        RelativeLayout rlClose = rootView.findViewById(R.id.rl_close);
        if (rlClose == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.rl_close)));
        }

        RelativeLayout rlOpen = rootView.findViewById(R.id.rl_open);
        if (rlOpen == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.rl_open)));
        }

        // The text views come last. A missing tv_open is therefore reported only when every
        // earlier id resolved.
        TextView tvClose = rootView.findViewById(R.id.tv_close);
        if (tvClose == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.tv_close)));
        }

        TextView tvOpen = rootView.findViewById(R.id.tv_open);
        if (tvOpen == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.tv_open)));
        }

        // The root appears twice, as rootView and as layRoot.
        return new ActivityTimingSwitchBinding(
                (LinearLayout) rootView,
                imgClose,
                imgOpen,
                layRoot,
                rlClose,
                rlOpen,
                tvClose,
                tvOpen);
    }
}
