/*
 * Binds the activity_device_info layout: a LinearLayout root, an EditText and a TextView. inflate
 * creates the tree, and bind resolves the two children by id in order. It returns a binding whose
 * fields are all non-null, or throws a NullPointerException naming the first missing id.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class ActivityDeviceInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etDeviceName;

    @NonNull
    public final LinearLayout layRoot;

    @NonNull
    public final TextView tvDisconnectDevice;

    private ActivityDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etDeviceName,
            @NonNull LinearLayout layRoot, @NonNull TextView tvDisconnectDevice) {
        this.rootView = rootView;
        this.etDeviceName = etDeviceName;
        this.layRoot = layRoot;
        this.tvDisconnectDevice = tvDisconnectDevice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_device_name;
            // Checked before the root is cast, so a missing et_device_name is reported ahead of a
            // ClassCastException from a root of the wrong type.
            EditText etDeviceName = rootView.findViewById(id);
            if (etDeviceName == null) {
                break missingId;
            }

            // layRoot is the root itself, so it cannot be missing; a root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout layRoot = (LinearLayout) rootView;

            id = R.id.tv_disconnect_device;
            TextView tvDisconnectDevice = rootView.findViewById(id);
            if (tvDisconnectDevice == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the root is passed twice, as rootView and
            // as layRoot.
            return new ActivityDeviceInfoBinding((LinearLayout) rootView, etDeviceName, layRoot,
                    tvDisconnectDevice);
        }
        // The labeled block is left only by a break, with id still set to the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
