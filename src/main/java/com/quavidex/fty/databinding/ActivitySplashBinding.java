/*
 * Binds the splash layout to its LinearLayout root and one version text view. inflate builds the
 * tree from activity_splash and passes it to bind, which casts the root and throws a
 * NullPointerException naming tv_version if that view is absent.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

// 启动页面
public final class ActivitySplashBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the same view here and in layRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layRoot;

    @NonNull
    public final TextView tvVersion;

    private ActivitySplashBinding(@NonNull LinearLayout rootView,
                                  @NonNull LinearLayout layRoot,
                                  @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.layRoot = layRoot;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent and no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent only supplies layout params. Attachment is done by addView below, so bind
        // gets the layout's own root.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // When this is true, parent must be non-null, since addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // The cast happens before the lookup, so a root that is not a LinearLayout throws
        // ClassCastException first.
        LinearLayout layRoot = (LinearLayout) rootView;

        TextView tvVersion = rootView.findViewById(R.id.tv_version);
        if (tvVersion == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.tv_version)));
        }

        return new ActivitySplashBinding(
                (LinearLayout) rootView,
                layRoot,
                tvVersion);
    }
}
