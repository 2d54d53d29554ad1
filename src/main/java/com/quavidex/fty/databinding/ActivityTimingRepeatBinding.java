/*
 * Binds the timing repeat layout to its LinearLayout root and a RecyclerView. inflate builds the
 * tree from activity_timing_repeat and passes it to bind, which casts the root and then requires
 * rv_week to exist, throwing a NullPointerException with that resource name if it does not.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

// 定时重复页面
public final class ActivityTimingRepeatBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as layRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layRoot;

    /**
     * Only the view reference is stored here; no adapter or layout manager is set, so callers must
     * supply both before the list shows anything.
     */
    @NonNull
    public final RecyclerView rvWeek;

    private ActivityTimingRepeatBinding(@NonNull LinearLayout rootView,
                                        @NonNull LinearLayout layRoot,
                                        @NonNull RecyclerView rvWeek) {
        this.rootView = rootView;
        this.layRoot = layRoot;
        this.rvWeek = rvWeek;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimingRepeatBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so no layout params come from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimingRepeatBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is used for layout params only. attachToRoot stays false so bind receives the
        // layout root.
        View root = inflater.inflate(R.layout.activity_timing_repeat, parent, false);
        // When this is true, parent must not be null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTimingRepeatBinding bind(@NonNull View rootView) {
        // The root cast precedes the lookup. A wrong root type throws ClassCastException before
        // rv_week is checked.
        LinearLayout layRoot = (LinearLayout) rootView;

        RecyclerView rvWeek = rootView.findViewById(R.id.rv_week);
        if (rvWeek == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.rv_week)));
        }

        return new ActivityTimingRepeatBinding(
                (LinearLayout) rootView,
                layRoot,
                rvWeek);
    }
}
