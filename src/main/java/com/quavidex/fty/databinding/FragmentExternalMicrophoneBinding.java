/*
 * Gives typed access to the views of the fragment_external_microphone layout, whose root is a
 * ScrollView. Either inflate overload builds the tree and passes its root to bind. bind resolves
 * each public field by id in a fixed order and throws as soon as one lookup returns null. If all
 * succeed, the private constructor stores the references in final fields, so a binding is built
 * once per inflated tree and then only read.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.MDMRadioButton;
import com.quavidex.fty.weidge.WaveView;
import com.quavidex.fty.weidge.shadow.ShadowLayout;

public final class FragmentExternalMicrophoneBinding implements ViewBinding {
    /**
     * Returned by getRoot. The public fields are all found by id beneath it, and none of them is
     * the root itself.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView ivMaxWhiteCircle;

    @NonNull
    public final ImageView ivPhone;

    /**
     * Looked up separately from rgMode, so bind does not verify that the radio buttons belong to
     * that group.
     */
    @NonNull
    public final MDMRadioButton rbClassic;

    @NonNull
    public final MDMRadioButton rbDisco;

    @NonNull
    public final MDMRadioButton rbDynamic;

    @NonNull
    public final MDMRadioButton rbSoft;

    /**
     * Any view with the rg_mode id somewhere in the tree satisfies this lookup, whatever its
     * position relative to the buttons above.
     */
    @NonNull
    public final RadioGroup rgMode;

    @NonNull
    public final SeekBar sbSensitivity;

    @NonNull
    public final ShadowLayout slState;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvStartStop;

    @NonNull
    public final WaveView waveView;

    /**
     * Private, so instances exist only after bind has confirmed each argument is non-null.
     */
    private FragmentExternalMicrophoneBinding(@NonNull ScrollView rootView, @NonNull ImageView ivMaxWhiteCircle,
            @NonNull ImageView ivPhone, @NonNull MDMRadioButton rbClassic, @NonNull MDMRadioButton rbDisco,
            @NonNull MDMRadioButton rbDynamic, @NonNull MDMRadioButton rbSoft, @NonNull RadioGroup rgMode,
            @NonNull SeekBar sbSensitivity, @NonNull ShadowLayout slState, @NonNull TextView tvProgress,
            @NonNull TextView tvStartStop, @NonNull WaveView waveView) {
        this.rootView = rootView;
        this.ivMaxWhiteCircle = ivMaxWhiteCircle;
        this.ivPhone = ivPhone;
        this.rbClassic = rbClassic;
        this.rbDisco = rbDisco;
        this.rbDynamic = rbDynamic;
        this.rbSoft = rbSoft;
        this.rgMode = rgMode;
        this.sbSensitivity = sbSensitivity;
        this.slState = slState;
        this.tvProgress = tvProgress;
        this.tvStartStop = tvStartStop;
        this.waveView = waveView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExternalMicrophoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout_ attributes are not turned into LayoutParams,
        // and the returned view is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExternalMicrophoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that inflate returns the ScrollView itself, which bind
        // casts. The view is then added to parent by hand; that step needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_external_microphone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExternalMicrophoneBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so the error path after the block knows which id failed.
        int id;
        // Leaving this block by break skips the return. Lookups after the first failure are not
        // attempted, so the exception names only one view.
        missingId: {
            id = R.id.ivMaxWhiteCircle;
            // The target type drives findViewById's generic cast, so a view of an incompatible
            // class with this id throws ClassCastException instead of being reported as missing.
            ImageView ivMaxWhiteCircle = rootView.findViewById(id);

            if (ivMaxWhiteCircle == null) {
                break missingId;
            }

            id = R.id.iv_phone;
            ImageView ivPhone = rootView.findViewById(id);

            if (ivPhone == null) {
                break missingId;
            }

            id = R.id.rb_classic;
            MDMRadioButton rbClassic = rootView.findViewById(id);

            if (rbClassic == null) {
                break missingId;
            }

            id = R.id.rb_disco;
            MDMRadioButton rbDisco = rootView.findViewById(id);

            if (rbDisco == null) {
                break missingId;
            }

            id = R.id.rb_dynamic;
            MDMRadioButton rbDynamic = rootView.findViewById(id);

            if (rbDynamic == null) {
                break missingId;
            }

            id = R.id.rb_soft;
            MDMRadioButton rbSoft = rootView.findViewById(id);

            if (rbSoft == null) {
                break missingId;
            }

            id = R.id.rg_mode;
            RadioGroup rgMode = rootView.findViewById(id);

            if (rgMode == null) {
                break missingId;
            }

            id = R.id.sb_sensitivity;
            SeekBar sbSensitivity = rootView.findViewById(id);

            if (sbSensitivity == null) {
                break missingId;
            }

            id = R.id.slState;
            ShadowLayout slState = rootView.findViewById(id);

            if (slState == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = rootView.findViewById(id);

            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tvStartStop;
            TextView tvStartStop = rootView.findViewById(id);

            if (tvStartStop == null) {
                break missingId;
            }

            id = R.id.waveView;
            WaveView waveView = rootView.findViewById(id);

            if (waveView == null) {
                break missingId;
            }

            // If the inflated root is not a ScrollView, this cast throws ClassCastException, but
            // only after every child lookup has passed.
            return new FragmentExternalMicrophoneBinding((ScrollView) rootView, ivMaxWhiteCircle, ivPhone, rbClassic,
                    rbDisco, rbDynamic, rbSoft, rgMode, sbSensitivity, slState, tvProgress, tvStartStop, waveView);
        }

        // Converts the failing id into a name of the form package:id/tv_progress, e.g. when the
        // tvProgress lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
