/*
 * Binds the dialog_update_device_version layout, a RelativeLayout root, to a DownloadProgress view
 * from the app's own weidge package, an ImageView and a TextView. The inflate overloads build the
 * tree and hand its root to bind. bind checks the three children in order, throws for the first
 * one absent, and otherwise builds a binding whose final fields are all non-null.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.DownloadProgress;

public final class DialogUpdateDeviceVersionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final DownloadProgress downloadProgress;

    @NonNull
    public final ImageView ivUpdateState;

    @NonNull
    public final TextView tvUpdateState;

    private DialogUpdateDeviceVersionBinding(@NonNull RelativeLayout rootView,
            @NonNull DownloadProgress downloadProgress, @NonNull ImageView ivUpdateState,
            @NonNull TextView tvUpdateState) {
        this.rootView = rootView;
        this.downloadProgress = downloadProgress;
        this.ivUpdateState = ivUpdateState;
        this.tvUpdateState = tvUpdateState;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpdateDeviceVersionBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root. Without a container, the root's own layout_* attributes are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateDeviceVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the RelativeLayout root itself rather than
        // parent; bind's cast depends on that.
        View root = inflater.inflate(R.layout.dialog_update_device_version, parent, false);
        if (attachToParent) {
            // Attaches using the layout params made from parent. A null parent combined with
            // attachToParent true throws NullPointerException after inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateDeviceVersionBinding bind(@NonNull View rootView) {
        // Tracks the ID being checked, so a break leaves the failing one. The order is
        // downloadProgress, ivUpdateState, tvUpdateState; with the last two both missing,
        // ivUpdateState is reported.
        int id;
        missingId: {
            id = R.id.downloadProgress;
            // The assignment casts to DownloadProgress. A view with this ID of another type throws
            // ClassCastException here rather than going to the missing-view message.
            DownloadProgress downloadProgress = rootView.findViewById(id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = R.id.ivUpdateState;
            ImageView ivUpdateState = rootView.findViewById(id);
            if (ivUpdateState == null) {
                break missingId;
            }

            id = R.id.tvUpdateState;
            TextView tvUpdateState = rootView.findViewById(id);
            if (tvUpdateState == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The root must be a RelativeLayout, or
            // the cast throws ClassCastException.
            return new DialogUpdateDeviceVersionBinding((RelativeLayout) rootView, downloadProgress,
                    ivUpdateState, tvUpdateState);
        }
        // Reached only after a break. getResourceName converts the ID to package:type/name text
        // for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
