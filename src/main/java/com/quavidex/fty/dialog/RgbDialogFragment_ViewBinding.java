/*
 * Links RgbDialogFragment's view fields to views found under a given root and sends confirm clicks
 * to onViewClicked. The constructor fills each field and fails at once if an id is missing or has
 * the wrong view type. unbind nulls every field and removes the click listener, and it can run
 * only once per binding.
 */
package com.quavidex.fty.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class RgbDialogFragment_ViewBinding implements Unbinder {
  private RgbDialogFragment target;

  /**
   * Kept so unbind can remove the click listener it installs.
   */
  private View tvConfirmView;

  @UiThread
  public RgbDialogFragment_ViewBinding(final RgbDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or not a TextView, and uses the quoted
    // description in the message.
    target.colorPreview = Utils.findRequiredViewAsType(source, R.id.color_preview, "field 'colorPreview'", TextView.class);
    target.seekRed = Utils.findRequiredViewAsType(source, R.id.seek_red, "field 'seekRed'", SeekBar.class);
    target.tvRedPos = Utils.findRequiredViewAsType(source, R.id.tv_red_pos, "field 'tvRedPos'", TextView.class);
    target.seekGreen = Utils.findRequiredViewAsType(source, R.id.seek_green, "field 'seekGreen'", SeekBar.class);
    target.tvGreenPos = Utils.findRequiredViewAsType(source, R.id.tv_green_pos, "field 'tvGreenPos'", TextView.class);
    target.seekBlue = Utils.findRequiredViewAsType(source, R.id.seek_blue, "field 'seekBlue'", SeekBar.class);
    target.tvBluePos = Utils.findRequiredViewAsType(source, R.id.tv_blue_pos, "field 'tvBluePos'", TextView.class);
    // The view is found once and then cast, so the same instance serves as both the field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener drops a repeat click until the current one has been handled, so
    // onDone is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Kept as a plain View with no cast, matching the field's type.
    target.vClose = Utils.findRequiredView(source, R.id.v_close, "field 'vClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RgbDialogFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorPreview = null;
    target.seekRed = null;
    target.tvRedPos = null;
    target.seekGreen = null;
    target.tvGreenPos = null;
    target.seekBlue = null;
    target.tvBluePos = null;
    target.tvConfirm = null;
    target.vClose = null;

    // Removing the listener stops the view from holding a reference back to the fragment.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
