/*
 * Binds the off-time picker layout to typed fields. Its LinearLayout root holds three
 * NumberPickerView wheels for AM/PM, hour and minute, two TextViews for cancel and save, and a
 * close view. Both inflate overloads inflate the layout and pass its root to bind, and bind also
 * accepts a view inflated elsewhere. bind checks six children by ID in a fixed order and builds
 * the binding only if all are present. Otherwise it throws a NullPointerException naming the first
 * missing ID.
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

public final class LayoutHourMinOffBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Same object as rootView: bind casts the root itself into this field rather than looking it
     * up by ID.
     */
    @NonNull
    public final LinearLayout layHourMinOff;
    @NonNull
    public final NumberPickerView pickerAmPmOff;
    @NonNull
    public final NumberPickerView pickerHourOff;
    @NonNull
    public final NumberPickerView pickerMinuteOff;
    @NonNull
    public final TextView tvCancelOff;
    @NonNull
    public final TextView tvSaveOff;
    /**
     * Declared as plain View, so any view class carrying the v_close_off ID satisfies the lookup.
     */
    @NonNull
    public final View vCloseOff;

    private LayoutHourMinOffBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layHourMinOff,
            @NonNull NumberPickerView pickerAmPmOff, @NonNull NumberPickerView pickerHourOff,
            @NonNull NumberPickerView pickerMinuteOff, @NonNull TextView tvCancelOff, @NonNull TextView tvSaveOff,
            @NonNull View vCloseOff) {
        this.rootView = rootView;
        this.layHourMinOff = layHourMinOff;
        this.pickerAmPmOff = pickerAmPmOff;
        this.pickerHourOff = pickerHourOff;
        this.pickerMinuteOff = pickerMinuteOff;
        this.tvCancelOff = tvCancelOff;
        this.tvSaveOff = tvSaveOff;
        this.vCloseOff = vCloseOff;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHourMinOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHourMinOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching supplies layout parameters from parent;
        // attaching is left to addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_hour_min_off, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHourMinOffBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before findViewById is ever called.
            LinearLayout layHourMinOff = (LinearLayout) rootView;

            // Each lookup records its ID so a missing view can be reported.
            id = R.id.picker_am_pm_off;
            NumberPickerView pickerAmPmOff = rootView.findViewById(R.id.picker_am_pm_off);
            if (pickerAmPmOff != null) {
                id = R.id.picker_hour_off;
                NumberPickerView pickerHourOff = rootView.findViewById(R.id.picker_hour_off);
                if (pickerHourOff != null) {
                    id = R.id.picker_minute_off;
                    NumberPickerView pickerMinuteOff = rootView.findViewById(R.id.picker_minute_off);
                    if (pickerMinuteOff != null) {
                        id = R.id.tv_cancel_off;
                        TextView tvCancelOff = rootView.findViewById(R.id.tv_cancel_off);
                        if (tvCancelOff != null) {
                            id = R.id.tv_save_off;
                            TextView tvSaveOff = rootView.findViewById(R.id.tv_save_off);
                            if (tvSaveOff != null) {
                                id = R.id.v_close_off;
                                View vCloseOff = rootView.findViewById(R.id.v_close_off);
                                if (vCloseOff != null) {
                                    return new LayoutHourMinOffBinding((LinearLayout) rootView, layHourMinOff,
                                            pickerAmPmOff, pickerHourOff, pickerMinuteOff, tvCancelOff, tvSaveOff,
                                            vCloseOff);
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
        // id holds the last ID assigned before the break, which is the view that came back null;
        // if the three pickers and tv_cancel_off are found but tv_save_off is not, id is
        // tv_save_off, and the v_close_off lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
