/*
 * Binds the dialog_pir_enable layout: a ConstraintLayout root holding a PirRadioGroup, six
 * NumberPickerView widgets whose ids split into start and end sets of hour, minute and am_pm, and
 * two TextViews. inflate builds a detached tree, adds it to the parent when asked, and delegates
 * to bind. bind resolves the nine children by id one after another and builds the binding only
 * after all are found. The first missing child ends the method with a NullPointerException naming
 * it, and because all fields are final, a binding always holds the views it was built with.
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
import com.quavidex.fty.weidge.PirRadioGroup;

public final class DialogPirEnableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PirRadioGroup llModeTab;

  @NonNull
  public final NumberPickerView pickerEndAmPm;

  @NonNull
  public final NumberPickerView pickerEndHour;

  @NonNull
  public final NumberPickerView pickerEndMinute;

  @NonNull
  public final NumberPickerView pickerStartAmPm;

  @NonNull
  public final NumberPickerView pickerStartHour;

  @NonNull
  public final NumberPickerView pickerStartMinute;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogPirEnableBinding(@NonNull ConstraintLayout rootView,
      @NonNull PirRadioGroup llModeTab, @NonNull NumberPickerView pickerEndAmPm,
      @NonNull NumberPickerView pickerEndHour, @NonNull NumberPickerView pickerEndMinute,
      @NonNull NumberPickerView pickerStartAmPm, @NonNull NumberPickerView pickerStartHour,
      @NonNull NumberPickerView pickerStartMinute, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.llModeTab = llModeTab;
    this.pickerEndAmPm = pickerEndAmPm;
    this.pickerEndHour = pickerEndHour;
    this.pickerEndMinute = pickerEndMinute;
    this.pickerStartAmPm = pickerStartAmPm;
    this.pickerStartHour = pickerStartHour;
    this.pickerStartMinute = pickerStartMinute;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPirEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPirEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and attachment is a separate addView, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.dialog_pir_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPirEnableBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported. The end pickers (am_pm, hour, minute) are
    // checked before the start pickers, then tvCancel and tvSure, so if both picker_end_hour and
    // picker_start_hour are missing, the break occurs at picker_end_hour and only that name
    // appears.
    missingId: {
      id = R.id.ll_mode_tab;
      // The typed lookup casts to PirRadioGroup, so a view with this id of another class throws
      // ClassCastException here rather than breaking out.
      PirRadioGroup llModeTab = rootView.findViewById(id);
      if (llModeTab == null) {
        break missingId;
      }

      id = R.id.picker_end_am_pm;
      NumberPickerView pickerEndAmPm = rootView.findViewById(id);
      if (pickerEndAmPm == null) {
        break missingId;
      }

      id = R.id.picker_end_hour;
      NumberPickerView pickerEndHour = rootView.findViewById(id);
      if (pickerEndHour == null) {
        break missingId;
      }

      id = R.id.picker_end_minute;
      NumberPickerView pickerEndMinute = rootView.findViewById(id);
      if (pickerEndMinute == null) {
        break missingId;
      }

      id = R.id.picker_start_am_pm;
      NumberPickerView pickerStartAmPm = rootView.findViewById(id);
      if (pickerStartAmPm == null) {
        break missingId;
      }

      id = R.id.picker_start_hour;
      NumberPickerView pickerStartHour = rootView.findViewById(id);
      if (pickerStartHour == null) {
        break missingId;
      }

      id = R.id.picker_start_minute;
      NumberPickerView pickerStartMinute = rootView.findViewById(id);
      if (pickerStartMinute == null) {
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

      // Constructor argument order matches the lookup order, not the grouping by start and end.
      // Swapping two NumberPickerView arguments would still compile but would bind the wrong
      // pickers.
      return new DialogPirEnableBinding((ConstraintLayout) rootView, llModeTab, pickerEndAmPm,
          pickerEndHour, pickerEndMinute, pickerStartAmPm, pickerStartHour, pickerStartMinute,
          tvCancel, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
