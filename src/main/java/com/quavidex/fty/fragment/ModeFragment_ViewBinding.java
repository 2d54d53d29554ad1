/*
 * Binds ModeFragment's ll_mode_tab field from a root view and clears it on unbind, as ButterKnife
 * expects.
 */
package com.quavidex.fty.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class ModeFragment_ViewBinding implements Unbinder {
  private ModeFragment target;

  public ModeFragment_ViewBinding(ModeFragment target, View source) {
    this.target = target;

    target.ll_mode_tab = Utils.findRequiredViewAsType(source, R.id.ll_mode_tab, "field 'll_mode_tab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ModeFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_mode_tab = null;
  }
}
