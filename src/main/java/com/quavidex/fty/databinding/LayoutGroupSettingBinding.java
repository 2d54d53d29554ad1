/*
 * Binds the group-setting layout, a FrameLayout root holding a LinearLayout, a RecyclerView and a
 * TextView, to typed public fields. Both inflate overloads inflate the layout and hand its root to
 * bind. bind finds the three views by ID in a fixed order and either builds the binding or throws
 * a NullPointerException naming the first ID that was absent.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class LayoutGroupSettingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout layGroupName;
    @NonNull
    public final RecyclerView rvGroupDevices;
    @NonNull
    public final TextView tvGroupName;

    private LayoutGroupSettingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layGroupName,
            @NonNull RecyclerView rvGroupDevices, @NonNull TextView tvGroupName) {
        this.rootView = rootView;
        this.layGroupName = layGroupName;
        this.rvGroupDevices = rvGroupDevices;
        this.tvGroupName = tvGroupName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGroupSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout parameters from parent;
        // attaching then happens only through addView, which requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_group_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGroupSettingBinding bind(@NonNull View rootView) {
        int id;
        // The lookups nest so that the first null ends the search; if lay_group_name and
        // rv_group_devices exist but tv_group_name does not, id ends as tv_group_name and the
        // message carries the full resource name getResourceName returns for it.
        missingId: {
            // Each lookup records its ID so a missing view can be reported.
            id = R.id.lay_group_name;
            LinearLayout layGroupName = rootView.findViewById(R.id.lay_group_name);
            if (layGroupName != null) {
                id = R.id.rv_group_devices;
                RecyclerView rvGroupDevices = rootView.findViewById(R.id.rv_group_devices);
                if (rvGroupDevices != null) {
                    id = R.id.tv_group_name;
                    TextView tvGroupName = rootView.findViewById(R.id.tv_group_name);
                    if (tvGroupName != null) {
                        // The root is cast only after all three lookups succeed, so a root of
                        // another type that holds every ID fails here with ClassCastException.
                        return new LayoutGroupSettingBinding((FrameLayout) rootView, layGroupName, rvGroupDevices,
                                tvGroupName);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
