/*
 * Binds the dialog_pir_delay layout to typed fields: two NumberPickerView widgets from an external
 * picker library, three TextViews and the ConstraintLayout root. inflate turns the layout into a
 * detached tree, attaches it to the parent only on request, and passes the root to bind. bind
 * finds the five children by id in a fixed order and hands them to the private constructor. If any
 * child is missing it throws instead, so no binding exists with a null field.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.quavidex.fty.R;

public final class DialogPirDelayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPickerView pickerDelayMinute;

  @NonNull
  public final NumberPickerView pickerDelaySecond;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTipTitle;

  private DialogPirDelayBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPickerView pickerDelayMinute, @NonNull NumberPickerView pickerDelaySecond,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.pickerDelayMinute = pickerDelayMinute;
    this.pickerDelaySecond = pickerDelaySecond;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPirDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPirDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pir_delay, parent, false);
    // Attaching requires a non-null parent; the single-argument inflate passes null and false, so
    // it never reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPirDelayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go minute picker, second picker, tvCancel, tvSure, then tv_tip_title. For example,
    // when only tvSure is absent, the three before it are found, id is left at R.id.tvSure, and
    // tv_tip_title is never searched.
    missingId: {
      id = R.id.picker_delay_minute;
      NumberPickerView pickerDelayMinute = rootView.findViewById(id);
      if (pickerDelayMinute == null) {
        break missingId;
      }

      id = R.id.picker_delay_second;
      NumberPickerView pickerDelaySecond = rootView.findViewById(id);
      if (pickerDelaySecond == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = rootView.findViewById(id);
      if (tvTipTitle == null) {
        break missingId;
      }

      return new DialogPirDelayBinding((ConstraintLayout) rootView, pickerDelayMinute,
          pickerDelaySecond, tvCancel, tvSure, tvTipTitle);
    }
    // The failed id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
