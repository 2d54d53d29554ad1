/*
 * Connects SettingActivity's annotated fields and click handler to views in its layout. The
 * constructor finds each required view in source, assigns seven fields on target, and gives four
 * rows a debounced listener that forwards to onViewClicked, keeping those rows so unbind can
 * detach them. unbind nulls every field and listener and may run only once.
 */
package com.quavidex.fty.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.SwitchView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The four view fields hold lay_left, ll_about, ll_user_guidance and ll_restore, in that order,
   * for unbind to detach.
   */
  private View view7f0900fa;

  private View view7f09011d;

  private View view7f090124;

  private View view7f090122;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from source or
    // is of another type.
    target.layRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'layRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.svOn = Utils.findRequiredViewAsType(source, R.id.sv_on, "field 'svOn'", SwitchView.class);
    target.svOff = Utils.findRequiredViewAsType(source, R.id.sv_off, "field 'svOff'", SwitchView.class);
    target.svShake = Utils.findRequiredViewAsType(source, R.id.sv_shake, "field 'svShake'", SwitchView.class);
    target.layShake = Utils.findRequiredViewAsType(source, R.id.layout_shake, "field 'layShake'", LinearLayout.class);
    target.svTimeFormat = Utils.findRequiredViewAsType(source, R.id.sv_time_format, "field 'svTimeFormat'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.lay_left, "method 'onViewClicked'");
    view7f0900fa = view;
    // Debouncing drops a repeat click that arrives before the previous one has been handled, so a
    // double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_guidance, "method 'onViewClicked'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_restore, "method 'onViewClicked'");
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layRoot = null;
    target.tvTitle = null;
    target.svOn = null;
    target.svOff = null;
    target.svShake = null;
    target.layShake = null;
    target.svTimeFormat = null;

    // Removing the listeners stops the rows from keeping the activity reachable through them.
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
  }
}
