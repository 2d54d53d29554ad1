/*
 * Binds the activity_group_edit layout, whose FrameLayout root contains a TextView with id
 * tv_group_save. bind casts the root, looks up that single child and throws a NullPointerException
 * with the id's resource name if it is absent.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class ActivityGroupEditBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout layRoot;

    @NonNull
    public final TextView tvGroupSave;

    private ActivityGroupEditBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layRoot,
            @NonNull TextView tvGroupSave) {
        this.rootView = rootView;
        this.layRoot = layRoot;
        this.tvGroupSave = tvGroupSave;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_group_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupEditBinding bind(@NonNull View rootView) {
        // Casting first means a root that is not a FrameLayout throws ClassCastException before
        // the TextView is searched for. layRoot and getRoot return the same object.
        FrameLayout layRoot = (FrameLayout) rootView;

        TextView tvGroupSave = (TextView)rootView.findViewById(R.id.tv_group_save);
        // id is assigned after the lookup and serves only to name the missing view in the
        // exception.
        int id = R.id.tv_group_save;
        if (tvGroupSave == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActivityGroupEditBinding((FrameLayout) rootView, layRoot, tvGroupSave);
    }
}
