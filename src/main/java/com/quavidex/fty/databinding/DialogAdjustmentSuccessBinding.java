/*
 * Binds the adjustment success dialog layout, exposing only its LinearLayout root. There are no
 * child lookups, so bind only checks the view for null and casts it.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

import java.util.Objects;

// 调整成功弹窗
public final class DialogAdjustmentSuccessBinding implements ViewBinding {
    /**
     * The only stored view, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    private DialogAdjustmentSuccessBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAdjustmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAdjustmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent only provides layout params, and attachToParent triggers a separate addView
        // call. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_adjustment_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAdjustmentSuccessBinding bind(@NonNull View rootView) {
        // A null argument fails here with a NullPointerException whose message is rootView. A
        // non-null view that is not a LinearLayout fails on the cast below instead.
        Objects.requireNonNull(rootView, "rootView");

        return new DialogAdjustmentSuccessBinding((LinearLayout) rootView);
    }
}
