/*
 * Attaches ExternalMicrophoneFragment to the views of its layout: the constructor checks and
 * stores each required view on the fragment's fields and routes taps on slState to onViewClicked,
 * while unbind works only once, clearing those fields and that listener.
 */
package com.quavidex.fty.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.MDMRadioButton;
import com.quavidex.fty.weidge.WaveView;

public class ExternalMicrophoneFragment_ViewBinding implements Unbinder {
    /**
     * Set until unbind, which treats null here as the sign that the bindings are already cleared.
     */
    private ExternalMicrophoneFragment target;

    /**
     * slState has no field on the fragment, so this reference is the only way for unbind to remove
     * its listener.
     */
    private View slStateView;

    public ExternalMicrophoneFragment_ViewBinding(final ExternalMicrophoneFragment target,
                                                  View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field when the id is missing from
        // source or the view is not of the expected type, so layout mismatches fail at bind time.
        target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
        target.rgMode = Utils.findRequiredViewAsType(source, R.id.rg_mode, "field 'rgMode'", RadioGroup.class);
        target.rbClassic = Utils.findRequiredViewAsType(source, R.id.rb_classic, "field 'rbClassic'", MDMRadioButton.class);
        target.rbSoft = Utils.findRequiredViewAsType(source, R.id.rb_soft, "field 'rbSoft'", MDMRadioButton.class);
        target.rbDynamic = Utils.findRequiredViewAsType(source, R.id.rb_dynamic, "field 'rbDynamic'", MDMRadioButton.class);
        target.rbDisco = Utils.findRequiredViewAsType(source, R.id.rb_disco, "field 'rbDisco'", MDMRadioButton.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.sbSensitivity = Utils.findRequiredViewAsType(source, R.id.sb_sensitivity, "field 'sbSensitivity'", SeekBar.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.ivMaxWhiteCircle = Utils.findRequiredViewAsType(source, R.id.ivMaxWhiteCircle, "field 'ivMaxWhiteCircle'", ImageView.class);
        target.tvStartStop = Utils.findRequiredViewAsType(source, R.id.tvStartStop, "field 'tvStartStop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.slState, "method 'onViewClicked'");
        slStateView = view;
        // The listener captures the fragment and drops a tap that arrives while an earlier
        // debounced click is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExternalMicrophoneFragment target = this.target;
        // The guard runs before anything is cleared, so a repeated call throws and leaves the
        // fragment untouched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waveView = null;
        target.rgMode = null;
        target.rbClassic = null;
        target.rbSoft = null;
        target.rbDynamic = null;
        target.rbDisco = null;
        target.tvProgress = null;
        target.sbSensitivity = null;
        target.ivPhone = null;
        target.ivMaxWhiteCircle = null;
        target.tvStartStop = null;

        // Removing the listener stops slState from keeping the fragment reachable through the
        // captured target.
        slStateView.setOnClickListener(null);
        slStateView = null;
    }
}
