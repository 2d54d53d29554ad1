/*
 * Gives typed access to the views of the fragment_mode layout. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required child by id, throws on the
 * first one missing, and otherwise stores everything in final fields through the private
 * constructor. The root RelativeLayout is exposed both through getRoot and as rlContainer.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class FragmentModeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llModeTab;

    @NonNull
    public final FrameLayout modeFragment;

    /**
     * Not looked up by id: bind assigns the root view itself, so rlContainer and getRoot() are the
     * same object.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RelativeLayout rlTab;

    @NonNull
    public final TextView tvPreset;

    @NonNull
    public final TextView tvScene;

    /**
     * Private, so every instance comes from bind with all its arguments already checked for null.
     */
    private FragmentModeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llModeTab,
            @NonNull FrameLayout modeFragment, @NonNull RelativeLayout rlContainer,
            @NonNull RelativeLayout rlTab, @NonNull TextView tvPreset, @NonNull TextView tvScene) {
        this.rootView = rootView;
        this.llModeTab = llModeTab;
        this.modeFragment = modeFragment;
        this.rlContainer = rlContainer;
        this.rlTab = rlTab;
        this.tvPreset = tvPreset;
        this.tvScene = tvScene;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root for bind. A true
        // attachToParent needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentModeBinding bind(@NonNull View rootView) {
        // Set before each lookup, so on an early exit from the block it identifies the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.ll_mode_tab;
            LinearLayout llModeTab = rootView.findViewById(id);

            if (llModeTab == null) {
                break missingId;
            }

            id = R.id.mode_fragment;
            FrameLayout modeFragment = rootView.findViewById(id);

            if (modeFragment == null) {
                break missingId;
            }

            // Cast rather than searched, so it cannot be missing; a root that is not a
            // RelativeLayout throws ClassCastException here.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            id = R.id.rlTab;
            RelativeLayout rlTab = rootView.findViewById(id);

            if (rlTab == null) {
                break missingId;
            }

            id = R.id.tv_preset;
            TextView tvPreset = rootView.findViewById(id);

            if (tvPreset == null) {
                break missingId;
            }

            id = R.id.tv_scene;
            TextView tvScene = rootView.findViewById(id);

            if (tvScene == null) {
                break missingId;
            }

            return new FragmentModeBinding((RelativeLayout) rootView, llModeTab, modeFragment, rlContainer, rlTab,
                    tvPreset, tvScene);
        }

        // Gives the full resource name of the first missing view, e.g. package:id/rlTab if that
        // lookup returned null, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
