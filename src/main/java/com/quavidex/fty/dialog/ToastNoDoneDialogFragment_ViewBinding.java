/*
 * Sets ToastNoDoneDialogFragment's tip field from a root view, failing if the id is missing or not
 * a TextView. unbind nulls it and throws on a second call.
 */
package com.quavidex.fty.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class ToastNoDoneDialogFragment_ViewBinding implements Unbinder {
  private ToastNoDoneDialogFragment target;

  @UiThread
  public ToastNoDoneDialogFragment_ViewBinding(ToastNoDoneDialogFragment target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToastNoDoneDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
  }
}
