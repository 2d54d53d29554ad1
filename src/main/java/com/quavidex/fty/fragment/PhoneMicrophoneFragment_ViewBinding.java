/*
 * Finds PhoneMicrophoneFragment's eleven views in an inflated root view and assigns them to the
 * fragment's fields. Clicks on the slState view go to onViewClicked through a debouncing listener.
 * unbind reverses this once: it nulls every field, detaches the listener and clears target, so a
 * second call throws IllegalStateException.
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
import com.quavidex.fty.weidge.VoiceLineView;
import com.quavidex.fty.weidge.WaveView;

public class PhoneMicrophoneFragment_ViewBinding implements Unbinder {
  private PhoneMicrophoneFragment target;

  /**
   * The slState view, kept only so unbind can remove its click listener; the fragment has no field
   * for it.
   */
  private View view2;

  public PhoneMicrophoneFragment_ViewBinding(final PhoneMicrophoneFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text appears only in that error.
    target.voiceLine = Utils.findRequiredViewAsType(source, R.id.voice_line, "field 'voiceLine'", VoiceLineView.class);
    target.sbSensitivity = Utils.findRequiredViewAsType(source, R.id.sb_sensitivity, "field 'sbSensitivity'", SeekBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.rgMode = Utils.findRequiredViewAsType(source, R.id.rg_mode, "field 'rgMode'", RadioGroup.class);
    target.rbClassic = Utils.findRequiredViewAsType(source, R.id.rb_classic, "field 'rbClassic'", MDMRadioButton.class);
    target.rbSoft = Utils.findRequiredViewAsType(source, R.id.rb_soft, "field 'rbSoft'", MDMRadioButton.class);
    target.rbDynamic = Utils.findRequiredViewAsType(source, R.id.rb_dynamic, "field 'rbDynamic'", MDMRadioButton.class);
    target.rbDisco = Utils.findRequiredViewAsType(source, R.id.rb_disco, "field 'rbDisco'", MDMRadioButton.class);
    target.ivMaxWhiteCircle = Utils.findRequiredViewAsType(source, R.id.ivMaxWhiteCircle, "field 'ivMaxWhiteCircle'", ImageView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
    target.tvStartStop = Utils.findRequiredViewAsType(source, R.id.tvStartStop, "field 'tvStartStop'", TextView.class);
    // onViewClicked acts only when the clicked view's id is slState, the one view wired here.
    view = Utils.findRequiredView(source, R.id.slState, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneMicrophoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails the check above.
    this.target = null;

    target.voiceLine = null;
    target.sbSensitivity = null;
    target.tvProgress = null;
    target.rgMode = null;
    target.rbClassic = null;
    target.rbSoft = null;
    target.rbDynamic = null;
    target.rbDisco = null;
    target.ivMaxWhiteCircle = null;
    target.waveView = null;
    target.tvStartStop = null;

    // The anonymous listener captures target, so it must be removed or the view keeps the fragment
    // reachable.
    view2.setOnClickListener(null);
    view2 = null;
  }
}
