/*
 * Binds ModePresetFragment's seven view fields from a root view and clears them on unbind, as
 * ButterKnife expects.
 */
package com.quavidex.fty.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.InterceptTouchFrameLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class ModePresetFragment_ViewBinding implements Unbinder {
  private ModePresetFragment target;

  public ModePresetFragment_ViewBinding(ModePresetFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing or the view has another
    // type, so the layout must contain all seven views.
    target.pickerMode = Utils.findRequiredViewAsType(source, R.id.picker_mode, "field 'pickerMode'", WheelView.class);
    target.layBrightness = Utils.findRequiredViewAsType(source, R.id.lay_brightness, "field 'layBrightness'", InterceptTouchFrameLayout.class);
    target.seekBrightness = Utils.findRequiredViewAsType(source, R.id.seek_brightness, "field 'seekBrightness'", SeekBar.class);
    target.tvBrightness = Utils.findRequiredViewAsType(source, R.id.tv_brightness_pos, "field 'tvBrightness'", TextView.class);
    target.laySpeed = Utils.findRequiredViewAsType(source, R.id.lay_speed, "field 'laySpeed'", LinearLayout.class);
    target.seekSpeed = Utils.findRequiredViewAsType(source, R.id.seek_speed, "field 'seekSpeed'", SeekBar.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed_pos, "field 'tvSpeed'", TextView.class);
  }

  @Override
  public void unbind() {
    ModePresetFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the fragment must not touch them after unbind.
    target.pickerMode = null;
    target.layBrightness = null;
    target.seekBrightness = null;
    target.tvBrightness = null;
    target.laySpeed = null;
    target.seekSpeed = null;
    target.tvSpeed = null;
  }
}
