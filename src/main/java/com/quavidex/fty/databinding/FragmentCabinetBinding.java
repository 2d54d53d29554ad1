/*
 * Gives typed, ready-made access to the views of the fragment_cabinet layout, so callers need no
 * lookups of their own. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each required child by id, in a fixed order, and throws on the first one that is
 * absent. Instances can only be made through bind, because the constructor is private, and every
 * field is set once there. The root ConstraintLayout is also exposed as llContainer.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.ArcSeekBar;
import com.quavidex.fty.weidge.RangeSeekBar;
import com.quavidex.fty.weidge.shadow.ShadowLayout;

public final class FragmentCabinetBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind stores this same object in llContainer as well.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShadowLayout brightLayout;

    @NonNull
    public final AppCompatImageView ivSwitch;

    @NonNull
    public final AppCompatImageView ivTemperatureBg;

    /**
     * Not found by id: bind casts the root view itself, so this is the same object that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout llContainer;

    @NonNull
    public final RecyclerView rvClassic;

    @NonNull
    public final RangeSeekBar seekBrightness;

    @NonNull
    public final ArcSeekBar seekTemperature;

    @NonNull
    public final ShadowLayout tempLayout;

    @NonNull
    public final TextView tvBrightnessPos;

    @NonNull
    public final TextView tvTemperature;

    /**
     * Private, so every instance comes from bind, which has already rejected a null for each
     * argument.
     */
    private FragmentCabinetBinding(@NonNull ConstraintLayout rootView, @NonNull ShadowLayout brightLayout,
            @NonNull AppCompatImageView ivSwitch, @NonNull AppCompatImageView ivTemperatureBg,
            @NonNull ConstraintLayout llContainer, @NonNull RecyclerView rvClassic,
            @NonNull RangeSeekBar seekBrightness, @NonNull ArcSeekBar seekTemperature,
            @NonNull ShadowLayout tempLayout, @NonNull TextView tvBrightnessPos, @NonNull TextView tvTemperature) {
        this.rootView = rootView;
        this.brightLayout = brightLayout;
        this.ivSwitch = ivSwitch;
        this.ivTemperatureBg = ivTemperatureBg;
        this.llContainer = llContainer;
        this.rvClassic = rvClassic;
        this.seekBrightness = seekBrightness;
        this.seekTemperature = seekTemperature;
        this.tempLayout = tempLayout;
        this.tvBrightnessPos = tvBrightnessPos;
        this.tvTemperature = tvTemperature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCabinetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the root element are not turned into
        // LayoutParams, and the view stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCabinetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies
        // LayoutParams. This makes inflate return the inflated root rather than the parent, which
        // is what bind needs, and the view is added explicitly below. When attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_cabinet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCabinetBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break out of the labeled block it still holds the id
        // of the view that was not found.
        int id;
        // A break skips the return below and falls through to the error path. Only the first
        // missing view is reported; the lookups after it never run.
        missingId: {
            id = R.id.bright_layout;
            ShadowLayout brightLayout = rootView.findViewById(id);

            if (brightLayout == null) {
                break missingId;
            }

            id = R.id.iv_switch;
            AppCompatImageView ivSwitch = rootView.findViewById(id);

            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.iv_temperature_bg;
            AppCompatImageView ivTemperatureBg = rootView.findViewById(id);

            if (ivTemperatureBg == null) {
                break missingId;
            }

            // No null check, since the root is the argument itself. If the layout's root is not a
            // ConstraintLayout, this throws ClassCastException instead of the missing-view error.
            ConstraintLayout llContainer = (ConstraintLayout) rootView;

            id = R.id.rv_classic;
            RecyclerView rvClassic = rootView.findViewById(id);

            if (rvClassic == null) {
                break missingId;
            }

            id = R.id.seek_brightness;
            RangeSeekBar seekBrightness = rootView.findViewById(id);

            if (seekBrightness == null) {
                break missingId;
            }

            id = R.id.seek_temperature;
            ArcSeekBar seekTemperature = rootView.findViewById(id);

            if (seekTemperature == null) {
                break missingId;
            }

            id = R.id.temp_layout;
            ShadowLayout tempLayout = rootView.findViewById(id);

            if (tempLayout == null) {
                break missingId;
            }

            id = R.id.tv_brightness_pos;
            TextView tvBrightnessPos = rootView.findViewById(id);

            if (tvBrightnessPos == null) {
                break missingId;
            }

            id = R.id.tv_temperature;
            TextView tvTemperature = rootView.findViewById(id);

            if (tvTemperature == null) {
                break missingId;
            }

            return new FragmentCabinetBinding((ConstraintLayout) rootView, brightLayout, ivSwitch, ivTemperatureBg,
                    llContainer, rvClassic, seekBrightness, seekTemperature, tempLayout, tvBrightnessPos,
                    tvTemperature);
        }

        // Turns the int id into its full resource name, e.g. package:id/iv_switch if the ivSwitch
        // lookup failed, so the message points at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
