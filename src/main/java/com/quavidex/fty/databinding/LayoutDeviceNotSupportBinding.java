/*
 * Wraps the device-not-supported layout, whose RelativeLayout root is its only bound view, so
 * callers can inflate it and get it back through getRoot.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class LayoutDeviceNotSupportBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private LayoutDeviceNotSupportBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDeviceNotSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDeviceNotSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout takes layout parameters from parent but is attached only by the addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_device_not_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDeviceNotSupportBinding bind(@NonNull View rootView) {
        // bind makes no ID lookups, so its only checks are this null test and the cast below,
        // which throws ClassCastException for a view that is not a RelativeLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutDeviceNotSupportBinding((RelativeLayout) rootView);
    }
}
