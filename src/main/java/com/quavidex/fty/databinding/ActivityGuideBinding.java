/*
 * Wraps the guide screen layout in an object that holds typed references to its LinearLayout root
 * and two LinearLayout rows. A caller either inflates the layout through one of the inflate
 * methods, which pass the new view tree to bind, or hands a tree inflated elsewhere straight to
 * bind. bind looks up every required child first and throws a NullPointerException naming the
 * first missing id, so a half-filled binding is never built.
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

// 引导页面
public final class ActivityGuideBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same root view here and to layRoot, so the two fields
     * refer to one object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layRoot;

    @NonNull
    public final LinearLayout llGuidePirLight;

    @NonNull
    public final LinearLayout llGuideSmartLight;

    private ActivityGuideBinding(@NonNull LinearLayout rootView,
                                 @NonNull LinearLayout layRoot,
                                 @NonNull LinearLayout llGuidePirLight,
                                 @NonNull LinearLayout llGuideSmartLight) {
        this.rootView = rootView;
        this.layRoot = layRoot;
        this.llGuidePirLight = llGuidePirLight;
        this.llGuideSmartLight = llGuideSmartLight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated tree stays detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params for the
        // root. Attachment stays false here and is done by addView below, so bind receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        // When this is true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        // The root is the layRoot view itself, so this cast throws ClassCastException if the view
        // passed in is not a LinearLayout.
        LinearLayout layRoot = (LinearLayout) rootView;

        LinearLayout llGuidePirLight = rootView.findViewById(R.id.ll_guide_pir_light);
        // findViewById searches the root and its descendants. A null result means this id is
        // absent, and the message reports its resource name rather than the raw integer.
        if (llGuidePirLight == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.ll_guide_pir_light)));
        }

        LinearLayout llGuideSmartLight = rootView.findViewById(R.id.ll_guide_smart_light);
        if (llGuideSmartLight == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s",
                    rootView.getResources().getResourceName(R.id.ll_guide_smart_light)));
        }

        return new ActivityGuideBinding(
                (LinearLayout) rootView,
                layRoot,
                llGuidePirLight,
                llGuideSmartLight);
    }
}
