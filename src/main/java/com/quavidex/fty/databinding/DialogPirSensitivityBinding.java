/*
 * Binds the dialog_pir_sensitivity layout to eleven typed views under a ConstraintLayout root: a
 * RadioGroup with four RadioButtons, a RangeSeekBar from the project's weidge package, an
 * AppCompatTextView and four TextViews. inflate produces the view tree, optionally attaches it,
 * and passes the root to bind. bind looks up every child by id in one pass and constructs the
 * binding only when all are present; otherwise it throws a NullPointerException that names the
 * first missing id. The constructor only stores its arguments.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.RangeSeekBar;

public final class DialogPirSensitivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup modeGroup;

  @NonNull
  public final RangeSeekBar seekSensitivity;

  /**
   * The four RadioButton fields are found by id anywhere under the root, so bind does not require
   * them to be children of modeGroup.
   */
  @NonNull
  public final RadioButton sensitivityCustom;

  @NonNull
  public final RadioButton sensitivityHigh;

  @NonNull
  public final RadioButton sensitivityLow;

  @NonNull
  public final RadioButton sensitivityMiddle;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSeekProgress;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTipTitle;

  private DialogPirSensitivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup modeGroup, @NonNull RangeSeekBar seekSensitivity,
      @NonNull RadioButton sensitivityCustom, @NonNull RadioButton sensitivityHigh,
      @NonNull RadioButton sensitivityLow, @NonNull RadioButton sensitivityMiddle,
      @NonNull TextView tips, @NonNull TextView tvCancel,
      @NonNull AppCompatTextView tvSeekProgress, @NonNull TextView tvSure,
      @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.modeGroup = modeGroup;
    this.seekSensitivity = seekSensitivity;
    this.sensitivityCustom = sensitivityCustom;
    this.sensitivityHigh = sensitivityHigh;
    this.sensitivityLow = sensitivityLow;
    this.sensitivityMiddle = sensitivityMiddle;
    this.tips = tips;
    this.tvCancel = tvCancel;
    this.tvSeekProgress = tvSeekProgress;
    this.tvSure = tvSure;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPirSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPirSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pir_sensitivity, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPirSensitivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order: mode_group, seek_sensitivity, the custom, high, low and middle
    // buttons, tips, tvCancel, tv_seek_progress, tvSure, then tv_tip_title. If sensitivity_low and
    // tips are both missing, the break happens at sensitivity_low, and the message names only that
    // one.
    missingId: {
      id = R.id.mode_group;
      RadioGroup modeGroup = rootView.findViewById(id);
      if (modeGroup == null) {
        break missingId;
      }

      id = R.id.seek_sensitivity;
      RangeSeekBar seekSensitivity = rootView.findViewById(id);
      if (seekSensitivity == null) {
        break missingId;
      }

      id = R.id.sensitivity_custom;
      RadioButton sensitivityCustom = rootView.findViewById(id);
      if (sensitivityCustom == null) {
        break missingId;
      }

      id = R.id.sensitivity_high;
      RadioButton sensitivityHigh = rootView.findViewById(id);
      if (sensitivityHigh == null) {
        break missingId;
      }

      id = R.id.sensitivity_low;
      RadioButton sensitivityLow = rootView.findViewById(id);
      if (sensitivityLow == null) {
        break missingId;
      }

      id = R.id.sensitivity_middle;
      RadioButton sensitivityMiddle = rootView.findViewById(id);
      if (sensitivityMiddle == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // This lookup is typed as AppCompatTextView, unlike the neighbouring TextView lookups, so
      // the view under this id must be an AppCompatTextView or a subclass.
      id = R.id.tv_seek_progress;
      AppCompatTextView tvSeekProgress = rootView.findViewById(id);
      if (tvSeekProgress == null) {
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

      // The constructor takes twelve arguments, the root first and then the eleven children in
      // lookup order. Since several share the TextView or RadioButton type, a swapped pair would
      // compile and bind the wrong views.
      return new DialogPirSensitivityBinding((ConstraintLayout) rootView, modeGroup, seekSensitivity,
          sensitivityCustom, sensitivityHigh, sensitivityLow, sensitivityMiddle, tips, tvCancel,
          tvSeekProgress, tvSure, tvTipTitle);
    }
    // Resources.getResourceName turns the id into its package:type/entry name for the message, and
    // the lookup order above decides which id reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
