/*
 * Holds typed references to the views of the activity_about layout: a LinearLayout root, one
 * ImageView, three RelativeLayout rows and one TextView. The inflate methods build the view tree
 * and pass its root to bind. bind looks up each child by id and either returns a complete binding
 * or throws an exception naming the first id it could not find, so every public field is non-null
 * once an instance exists.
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

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivTime;

    @NonNull
    public final LinearLayout layRoot;

    @NonNull
    public final RelativeLayout rlPrivacyPolicy;

    @NonNull
    public final RelativeLayout rlUserAgreement;

    @NonNull
    public final RelativeLayout rlVersion;

    @NonNull
    public final TextView tvVersion;

    private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTime,
            @NonNull LinearLayout layRoot, @NonNull RelativeLayout rlPrivacyPolicy,
            @NonNull RelativeLayout rlUserAgreement, @NonNull RelativeLayout rlVersion,
            @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.ivTime = ivTime;
        this.layRoot = layRoot;
        this.rlPrivacyPolicy = rlPrivacyPolicy;
        this.rlUserAgreement = rlUserAgreement;
        this.rlVersion = rlVersion;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // This form has no parent and no attachment, so the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout parameters can be built for the root. Attaching is
        // done by hand below so that bind always receives the layout's own root rather than the
        // parent. Passing true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so breaking out of this labeled block lets the
        // code after it report exactly which view was missing. The search stops at the first
        // absent view.
        missingId: {
            id = R.id.iv_time;
            ImageView ivTime = rootView.findViewById(id);
            if (ivTime == null) {
                break missingId;
            }

            // Cast after the iv_time check, so a missing iv_time is reported before a root of the
            // wrong type would throw ClassCastException.
            LinearLayout layRoot = (LinearLayout) rootView;

            id = R.id.rl_privacy_policy;
            RelativeLayout rlPrivacyPolicy = rootView.findViewById(id);
            if (rlPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.rl_user_agreement;
            RelativeLayout rlUserAgreement = rootView.findViewById(id);
            if (rlUserAgreement == null) {
                break missingId;
            }

            id = R.id.rl_version;
            RelativeLayout rlVersion = rootView.findViewById(id);
            if (rlVersion == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            return new ActivityAboutBinding((LinearLayout) rootView, ivTime, layRoot,
                    rlPrivacyPolicy, rlUserAgreement, rlVersion, tvVersion);
        }
        // getResourceName turns the numeric id back into its resource name, so the message names
        // the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
