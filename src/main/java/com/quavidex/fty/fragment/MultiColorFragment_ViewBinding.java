/*
 * Connects MultiColorFragment to its layout. The constructor finds each annotated view in source
 * by id, casts it to the field's type and assigns it, failing with an exception naming the field
 * if a view is absent or of the wrong type. The colour switch also gets a click listener that
 * forwards to onClick. unbind reverses all of this by nulling every field and removing that
 * listener, and may run only once.
 */
package com.quavidex.fty.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.ArcSeekBar;
import com.quavidex.fty.weidge.HSVRingColorView;
import com.quavidex.fty.weidge.sweepcolor.ColorWheelView;

public class MultiColorFragment_ViewBinding implements Unbinder {
  private MultiColorFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View colorSwitchView;

  public MultiColorFragment_ViewBinding(final MultiColorFragment target, View source) {
    this.target = target;

    target.ringColorView = Utils.findRequiredViewAsType(source, R.id.color_ring_view, "field 'ringColorView'", HSVRingColorView.class);
    target.colorWheelView = Utils.findRequiredViewAsType(source, R.id.colorWheelView, "field 'colorWheelView'", ColorWheelView.class);
    target.ringWhite = Utils.findRequiredViewAsType(source, R.id.color_ring_white, "field 'ringWhite'", ArcSeekBar.class);
    target.seekBrightness = Utils.findRequiredViewAsType(source, R.id.seek_brightness, "field 'seekBrightness'", SeekBar.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.rvClassic = Utils.findRequiredViewAsType(source, R.id.rv_classic, "field 'rvClassic'", RecyclerView.class);
    target.tvBrightnessPos = Utils.findRequiredViewAsType(source, R.id.tv_brightness_pos, "field 'tvBrightnessPos'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.color_switch, "field 'ivColorSwitch' and method 'onClick'");
    target.ivColorSwitch = Utils.castView(view, R.id.color_switch, "field 'ivColorSwitch'", ImageView.class);
    colorSwitchView = view;
    // DebouncingOnClickListener ignores a tap that arrives right after another, so a double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MultiColorFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ringColorView = null;
    target.colorWheelView = null;
    target.ringWhite = null;
    target.seekBrightness = null;
    target.rvCommon = null;
    target.rvClassic = null;
    target.tvBrightnessPos = null;
    target.ivColorSwitch = null;
    target.llContainer = null;

    colorSwitchView.setOnClickListener(null);
    colorSwitchView = null;
  }
}
