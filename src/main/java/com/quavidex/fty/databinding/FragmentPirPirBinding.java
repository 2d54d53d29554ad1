/*
 * Inflates or binds the fragment_pir_pir layout and holds each of its views in a typed public
 * field, so callers reach them without repeated lookups. Either inflate overload creates the view
 * tree and hands its root to bind; a root inflated elsewhere can go straight to bind. bind looks
 * up each child id in a fixed order, stops at the first id with no view and throws with that id's
 * name, and otherwise passes every view to the private constructor. The root must be a
 * ConstraintLayout, and it is exposed both by getRoot and by llContainer.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.ArcSeekBar;
import com.quavidex.fty.weidge.RangeSeekBar;
import com.quavidex.fty.weidge.SwitchView;
import com.quavidex.fty.weidge.shadow.ShadowLayout;

/**
 * Every field is final and set once, so a binding stays tied to the one view tree it was built
 * from.
 */
public final class FragmentPirPirBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that bind also stores in llContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ShadowLayout brightLayout;

  @NonNull
  public final ShadowLayout delayLayout;

  @NonNull
  public final ShadowLayout enableLayout;

  @NonNull
  public final AppCompatImageView ivTemperatureBg;

  /**
   * bind does not look this up by id: it is the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final RangeSeekBar seekBrightness;

  @NonNull
  public final ArcSeekBar seekTemperature;

  @NonNull
  public final ShadowLayout sensitivityLayout;

  @NonNull
  public final SwitchView svEnable;

  @NonNull
  public final ShadowLayout tempLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvBrightnessPos;

  @NonNull
  public final TextView tvDelayTime;

  @NonNull
  public final TextView tvEnableTime;

  @NonNull
  public final TextView tvSensitivity;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentPirPirBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ShadowLayout brightLayout,
      @NonNull ShadowLayout delayLayout, @NonNull ShadowLayout enableLayout,
      @NonNull AppCompatImageView ivTemperatureBg, @NonNull ConstraintLayout llContainer,
      @NonNull AppCompatTextView save, @NonNull RangeSeekBar seekBrightness,
      @NonNull ArcSeekBar seekTemperature, @NonNull ShadowLayout sensitivityLayout,
      @NonNull SwitchView svEnable, @NonNull ShadowLayout tempLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvBrightnessPos,
      @NonNull TextView tvDelayTime, @NonNull TextView tvEnableTime,
      @NonNull TextView tvSensitivity) {
    this.rootView = rootView;
    this.back = back;
    this.brightLayout = brightLayout;
    this.delayLayout = delayLayout;
    this.enableLayout = enableLayout;
    this.ivTemperatureBg = ivTemperatureBg;
    this.llContainer = llContainer;
    this.save = save;
    this.seekBrightness = seekBrightness;
    this.seekTemperature = seekTemperature;
    this.sensitivityLayout = sensitivityLayout;
    this.svEnable = svEnable;
    this.tempLayout = tempLayout;
    this.titleLayout = titleLayout;
    this.tvBrightnessPos = tvBrightnessPos;
    this.tvDelayTime = tvDelayTime;
    this.tvEnableTime = tvEnableTime;
    this.tvSensitivity = tvSensitivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPirPirBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPirPirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attachToRoot is false here, so the call returns the layout's own root rather than the
    // parent; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_pir_pir, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants and returns the first match; a view
   * found under an id but of another class throws ClassCastException on assignment, not the
   * missing-view message.
   */
  @NonNull
  public static FragmentPirPirBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    // id is set before each lookup, so on a break it still holds the failing id; for example, if
    // delay_layout is absent, id equals R.id.delay_layout when control leaves the block and the
    // lookups after it never run.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bright_layout;
      ShadowLayout brightLayout = rootView.findViewById(id);
      if (brightLayout == null) {
        break missingId;
      }

      id = R.id.delay_layout;
      ShadowLayout delayLayout = rootView.findViewById(id);
      if (delayLayout == null) {
        break missingId;
      }

      id = R.id.enable_layout;
      ShadowLayout enableLayout = rootView.findViewById(id);
      if (enableLayout == null) {
        break missingId;
      }

      id = R.id.iv_temperature_bg;
      AppCompatImageView ivTemperatureBg = rootView.findViewById(id);
      if (ivTemperatureBg == null) {
        break missingId;
      }

      // A cast, not a lookup, so absence cannot occur here and id is left unchanged; a root of
      // another class throws ClassCastException.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.save;
      AppCompatTextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.seek_brightness;
      RangeSeekBar seekBrightness = rootView.findViewById(id);
      if (seekBrightness == null) {
        break missingId;
      }

      id = R.id.seek_temperature;
      ArcSeekBar seekTemperature = rootView.findViewById(id);
      if (seekTemperature == null) {
        break missingId;
      }

      id = R.id.sensitivity_layout;
      ShadowLayout sensitivityLayout = rootView.findViewById(id);
      if (sensitivityLayout == null) {
        break missingId;
      }

      id = R.id.sv_enable;
      SwitchView svEnable = rootView.findViewById(id);
      if (svEnable == null) {
        break missingId;
      }

      id = R.id.temp_layout;
      ShadowLayout tempLayout = rootView.findViewById(id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_brightness_pos;
      TextView tvBrightnessPos = rootView.findViewById(id);
      if (tvBrightnessPos == null) {
        break missingId;
      }

      id = R.id.tv_delay_time;
      TextView tvDelayTime = rootView.findViewById(id);
      if (tvDelayTime == null) {
        break missingId;
      }

      id = R.id.tv_enable_time;
      TextView tvEnableTime = rootView.findViewById(id);
      if (tvEnableTime == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity;
      TextView tvSensitivity = rootView.findViewById(id);
      if (tvSensitivity == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views.
      return new FragmentPirPirBinding((ConstraintLayout) rootView, back, brightLayout, delayLayout,
          enableLayout, ivTemperatureBg, llContainer, save, seekBrightness, seekTemperature,
          sensitivityLayout, svEnable, tempLayout, titleLayout, tvBrightnessPos, tvDelayTime,
          tvEnableTime, tvSensitivity);
    }
    // Only the first missing id in lookup order is reported, given as its full package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
