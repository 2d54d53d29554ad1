/*
 * Binds ToastDialogFragment's tip and done fields from a root view and sends done clicks to
 * onViewClicked through a debouncing listener. unbind nulls the fields, removes the listener, and
 * throws if it is called twice.
 */
package com.quavidex.fty.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class ToastDialogFragment_ViewBinding implements Unbinder {
  private ToastDialogFragment target;

  private View tvTipDoneView;

  @UiThread
  public ToastDialogFragment_ViewBinding(final ToastDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The view is looked up once, used both as the field and as the click source, and kept so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_tip_done, "field 'tvTipDone' and method 'onViewClicked'");
    target.tvTipDone = Utils.castView(view, R.id.tv_tip_done, "field 'tvTipDone'", TextView.class);
    tvTipDoneView = view;
    // Debouncing keeps a quick double tap from calling onDone twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToastDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvTipDone = null;

    tvTipDoneView.setOnClickListener(null);
    tvTipDoneView = null;
  }
}
