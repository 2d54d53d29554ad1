/*
 * Binds the connect-setting layout, a LinearLayout root holding two SwitchView children, to typed
 * fields. Both inflate overloads inflate the layout and pass its root to bind, and bind can also
 * take a view inflated elsewhere. bind resolves both switches by ID and throws a
 * NullPointerException naming the first one it cannot find.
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
import com.quavidex.fty.weidge.SwitchView;

public final class LayoutConnectSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SwitchView svOff;
    @NonNull
    public final SwitchView svOn;

    private LayoutConnectSettingBinding(@NonNull LinearLayout rootView, @NonNull SwitchView svOff,
            @NonNull SwitchView svOn) {
        this.rootView = rootView;
        this.svOff = svOff;
        this.svOn = svOn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutConnectSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConnectSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false takes layout parameters from parent without attaching; the
        // addView below attaches only when asked, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_connect_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConnectSettingBinding bind(@NonNull View rootView) {
        int id;
        // If sv_off is found but sv_on is not, id still holds sv_on when the block breaks, so the
        // exception names sv_on.
        missingId: {
            // Each lookup records its ID so a missing view can be reported.
            id = R.id.sv_off;
            SwitchView svOff = rootView.findViewById(R.id.sv_off);
            if (svOff != null) {
                id = R.id.sv_on;
                SwitchView svOn = rootView.findViewById(R.id.sv_on);
                if (svOn != null) {
                    // This cast throws ClassCastException when both switches exist under a root
                    // that is not a LinearLayout.
                    return new LayoutConnectSettingBinding((LinearLayout) rootView, svOff, svOn);
                }
                break missingId;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
