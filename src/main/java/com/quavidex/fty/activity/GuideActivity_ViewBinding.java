/*
 * Connects GuideActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each id in the source view, which by default is the window's decor view.
 * The two guide rows become both fields and click sources. All three clickable ids call
 * onViewClicked through a DebouncingOnClickListener. unbind nulls the fields, detaches every
 * listener, and throws if it is called a second time.
 */
package com.quavidex.fty.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a repeated call.
   */
  private GuideActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity has its own field for this view.
   */
  private View laySmartLightView;

  private View layPIRLightView;

  /**
   * lay_left has no activity field and is held here only for unbind.
   */
  private View layLeftView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Looks up every view from the decor view, so all the ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    target.layRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'layRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Looked up once, then cast to LinearLayout for the field and used again for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_guide_smart_light, "field 'laySmartLight' and method 'onViewClicked'");
    target.laySmartLight = Utils.castView(view, R.id.ll_guide_smart_light, "field 'laySmartLight'", LinearLayout.class);
    laySmartLightView = view;
    // Repeated taps within the debounce window are ignored, so one tap opens only one guide page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide_pir_light, "field 'layPIRLight' and method 'onViewClicked'");
    target.layPIRLight = Utils.castView(view, R.id.ll_guide_pir_light, "field 'layPIRLight'", LinearLayout.class);
    layPIRLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for the click, since the activity keeps no reference to the back area.
    view = Utils.findRequiredView(source, R.id.lay_left, "method 'onViewClicked'");
    layLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Clearing twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layRoot = null;
    target.tvTitle = null;
    target.laySmartLight = null;
    target.layPIRLight = null;

    // Removing the listeners drops their references to the activity.
    laySmartLightView.setOnClickListener(null);
    laySmartLightView = null;
    layPIRLightView.setOnClickListener(null);
    layPIRLightView = null;
    layLeftView.setOnClickListener(null);
    layLeftView = null;
  }
}
