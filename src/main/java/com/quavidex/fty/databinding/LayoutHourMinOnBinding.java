/*
 * Binds the on-time picker layout to typed fields. Its LinearLayout root holds AM/PM, hour and
 * minute NumberPickerView wheels, cancel and save TextViews, and a close view. Both inflate
 * overloads inflate the layout and hand its root to bind, which can also be given a view inflated
 * elsewhere. bind resolves six children by ID in order and returns a binding only when all six are
 * found. Otherwise it throws a NullPointerException with the first missing ID's resource name.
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

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.quavidex.fty.R;

public final class LayoutHourMinOnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Refers to the same view as rootView, since bind fills it by casting the root rather than by
     * an ID lookup.
     */
    @NonNull
    public final LinearLayout layHourMinOn;
    @NonNull
    public final NumberPickerView pickerAmPmOn;
    @NonNull
    public final NumberPickerView pickerHourOn;
    @NonNull
    public final NumberPickerView pickerMinuteOn;
    @NonNull
    public final TextView tvCancelOn;
    @NonNull
    public final TextView tvSaveOn;
    /**
     * Typed only as View, so the lookup accepts whatever view class carries v_close_on.
     */
    @NonNull
    public final View vCloseOn;

    private LayoutHourMinOnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layHourMinOn,
            @NonNull NumberPickerView pickerAmPmOn, @NonNull NumberPickerView pickerHourOn,
            @NonNull NumberPickerView pickerMinuteOn, @NonNull TextView tvCancelOn, @NonNull TextView tvSaveOn,
            @NonNull View vCloseOn) {
        this.rootView = rootView;
        this.layHourMinOn = layHourMinOn;
        this.pickerAmPmOn = pickerAmPmOn;
        this.pickerHourOn = pickerHourOn;
        this.pickerMinuteOn = pickerMinuteOn;
        this.tvCancelOn = tvCancelOn;
        this.tvSaveOn = tvSaveOn;
        this.vCloseOn = vCloseOn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHourMinOnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHourMinOnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout takes layout parameters from parent but is not attached by the inflater; the
        // addView below attaches it and needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_hour_min_on, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHourMinOnBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Casting first means a root of the wrong type fails with ClassCastException before
            // any child is searched for.
            LinearLayout layHourMinOn = (LinearLayout) rootView;

            // Each lookup records its ID so a missing view can be reported.
            id = R.id.picker_am_pm_on;
            NumberPickerView pickerAmPmOn = rootView.findViewById(R.id.picker_am_pm_on);
            if (pickerAmPmOn != null) {
                id = R.id.picker_hour_on;
                NumberPickerView pickerHourOn = rootView.findViewById(R.id.picker_hour_on);
                if (pickerHourOn != null) {
                    id = R.id.picker_minute_on;
                    NumberPickerView pickerMinuteOn = rootView.findViewById(R.id.picker_minute_on);
                    if (pickerMinuteOn != null) {
                        id = R.id.tv_cancel_on;
                        TextView tvCancelOn = rootView.findViewById(R.id.tv_cancel_on);
                        if (tvCancelOn != null) {
                            id = R.id.tv_save_on;
                            TextView tvSaveOn = rootView.findViewById(R.id.tv_save_on);
                            if (tvSaveOn != null) {
                                id = R.id.v_close_on;
                                View vCloseOn = rootView.findViewById(R.id.v_close_on);
                                if (vCloseOn != null) {
                                    return new LayoutHourMinOnBinding((LinearLayout) rootView, layHourMinOn,
                                            pickerAmPmOn, pickerHourOn, pickerMinuteOn, tvCancelOn, tvSaveOn, vCloseOn);
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Only the first gap is reported: if picker_am_pm_on exists but picker_hour_on does not,
        // id stops at picker_hour_on and the minute, cancel, save and close lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
