/*
 * Connects AdjustmentActivity's layout to its code. It stores the title views and the nine channel
 * buttons in the activity's fields, and routes clicks on those buttons, the back area and the
 * confirm button to onViewClicked through debouncing listeners. Every clicked view is also kept
 * here, so unbind can detach its listener after the activity's fields are cleared. Construct it
 * once after the content view is set, and call unbind only once.
 */
package com.quavidex.fty.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class AdjustmentActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind and serves as the flag that blocks a second unbind.
   */
  private AdjustmentActivity target;

  /**
   * There are eleven view references: nine channel buttons plus back and confirm. They are kept
   * separately because the target's fields are nulled first in unbind, and back and confirm have
   * no field.
   */
  private View rbRedRView;
  private View rbRedGView;
  private View rbRedBView;
  private View rbGreenRView;
  private View rbGreenGView;
  private View rbGreenBView;
  private View rbBlueRView;
  private View rbBlueGView;
  private View rbBlueBView;
  private View layLeftView;
  private View tvSureView;

  public AdjustmentActivity_ViewBinding(AdjustmentActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AdjustmentActivity_ViewBinding(final AdjustmentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException here, naming the
    // quoted field in the message.
    target.layRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'layRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is found once, then cast into the field and also given the listener, so the field
    // and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.rb_red_r, "field 'rbRedR' and method 'onViewClicked'");
    target.rbRedR = Utils.castView(view, R.id.rb_red_r, "field 'rbRedR'", RadioButton.class);
    rbRedRView = view;
    // The debouncing listener drops a click that arrives before the previous one is released.
    // AdjustmentActivity's replay of the saved order spaces its simulated clicks with timers for
    // this reason.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_red_g, "field 'rbRedG' and method 'onViewClicked'");
    target.rbRedG = Utils.castView(view, R.id.rb_red_g, "field 'rbRedG'", RadioButton.class);
    rbRedGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_red_b, "field 'rbRedB' and method 'onViewClicked'");
    target.rbRedB = Utils.castView(view, R.id.rb_red_b, "field 'rbRedB'", RadioButton.class);
    rbRedBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_green_r, "field 'rbGreenR' and method 'onViewClicked'");
    target.rbGreenR = Utils.castView(view, R.id.rb_green_r, "field 'rbGreenR'", RadioButton.class);
    rbGreenRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_green_g, "field 'rbGreenG' and method 'onViewClicked'");
    target.rbGreenG = Utils.castView(view, R.id.rb_green_g, "field 'rbGreenG'", RadioButton.class);
    rbGreenGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_green_b, "field 'rbGreenB' and method 'onViewClicked'");
    target.rbGreenB = Utils.castView(view, R.id.rb_green_b, "field 'rbGreenB'", RadioButton.class);
    rbGreenBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_blue_r, "field 'rbBlueR' and method 'onViewClicked'");
    target.rbBlueR = Utils.castView(view, R.id.rb_blue_r, "field 'rbBlueR'", RadioButton.class);
    rbBlueRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_blue_g, "field 'rbBlueG' and method 'onViewClicked'");
    target.rbBlueG = Utils.castView(view, R.id.rb_blue_g, "field 'rbBlueG'", RadioButton.class);
    rbBlueGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_blue_b, "field 'rbBlueB' and method 'onViewClicked'");
    target.rbBlueB = Utils.castView(view, R.id.rb_blue_b, "field 'rbBlueB'", RadioButton.class);
    rbBlueBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back area and the confirm button are only click sources, so no activity field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.lay_left, "method 'onViewClicked'");
    layLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdjustmentActivity target = this.target;
    // A second call throws, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.layRoot = null;
    target.tvTitle = null;
    target.rbRedR = null;
    target.rbRedG = null;
    target.rbRedB = null;
    target.rbGreenR = null;
    target.rbGreenG = null;
    target.rbGreenB = null;
    target.rbBlueR = null;
    target.rbBlueG = null;
    target.rbBlueB = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    rbRedRView.setOnClickListener(null);
    rbRedRView = null;
    rbRedGView.setOnClickListener(null);
    rbRedGView = null;
    rbRedBView.setOnClickListener(null);
    rbRedBView = null;
    rbGreenRView.setOnClickListener(null);
    rbGreenRView = null;
    rbGreenGView.setOnClickListener(null);
    rbGreenGView = null;
    rbGreenBView.setOnClickListener(null);
    rbGreenBView = null;
    rbBlueRView.setOnClickListener(null);
    rbBlueRView = null;
    rbBlueGView.setOnClickListener(null);
    rbBlueGView = null;
    rbBlueBView.setOnClickListener(null);
    rbBlueBView = null;
    layLeftView.setOnClickListener(null);
    layLeftView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
