/*
 * Binds the fragment_pir_manual layout to typed, final fields. Callers inflate it through either
 * inflate method or hand an inflated root to bind. Both paths reach bind, which checks twelve IDs
 * in a fixed order under the root and reuses the root as llContainer. The first absent view aborts
 * construction with an exception naming its ID. The binding keeps no further state after
 * construction.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.ArcSeekBar;
import com.quavidex.fty.weidge.RangeSeekBar;
import com.quavidex.fty.weidge.shadow.ShadowLayout;

public final class FragmentPirManualBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, also stored as llContainer. Both fields refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ShadowLayout brightLayout;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final AppCompatImageView ivTemperatureBg;

  /**
   * Assigned from the root in bind rather than found by ID, so it never triggers a missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  /**
   * Only located here. bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvClassic;

  @NonNull
  public final RangeSeekBar seekBrightness;

  @NonNull
  public final ArcSeekBar seekTemperature;

  @NonNull
  public final ShadowLayout tempLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvBrightnessPos;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Reachable only through bind, which guarantees every argument is non-null before calling.
   */
  private FragmentPirManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ShadowLayout brightLayout,
      @NonNull AppCompatImageView ivSettings, @NonNull AppCompatImageView ivSwitch,
      @NonNull AppCompatImageView ivTemperatureBg, @NonNull ConstraintLayout llContainer,
      @NonNull RecyclerView rvClassic, @NonNull RangeSeekBar seekBrightness,
      @NonNull ArcSeekBar seekTemperature, @NonNull ShadowLayout tempLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvBrightnessPos,
      @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.back = back;
    this.brightLayout = brightLayout;
    this.ivSettings = ivSettings;
    this.ivSwitch = ivSwitch;
    this.ivTemperatureBg = ivTemperatureBg;
    this.llContainer = llContainer;
    this.rvClassic = rvClassic;
    this.seekBrightness = seekBrightness;
    this.seekTemperature = seekTemperature;
    this.tempLayout = tempLayout;
    this.titleLayout = titleLayout;
    this.tvBrightnessPos = tvBrightnessPos;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment, so the root carries no
   * parent-derived layout parameters.
   */
  @NonNull
  public static FragmentPirManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call; attaching, when requested, is a separate
   * addView on parent. parent must then be non-null. The add runs before bind, so a binding
   * failure leaves the root already inside parent.
   */
  @NonNull
  public static FragmentPirManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pir_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a ConstraintLayout. Each ID must resolve to the
   * declared type, since findViewById's result is cast implicitly to the local's type. A wrong
   * type raises ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static FragmentPirManualBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the lookup that failed. Falling through to the
    // return means all twelve views were found.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.bright_layout;
      ShadowLayout brightLayout = rootView.findViewById(R.id.bright_layout);
      if (brightLayout == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = rootView.findViewById(R.id.iv_settings);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      AppCompatImageView ivSwitch = rootView.findViewById(R.id.iv_switch);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_temperature_bg;
      AppCompatImageView ivTemperatureBg = rootView.findViewById(R.id.iv_temperature_bg);
      if (ivTemperatureBg == null) {
        break missingId;
      }

      // Not a lookup: the root is cast and reused, so a non-ConstraintLayout root fails here with
      // ClassCastException.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.rv_classic;
      RecyclerView rvClassic = rootView.findViewById(R.id.rv_classic);
      if (rvClassic == null) {
        break missingId;
      }

      id = R.id.seek_brightness;
      RangeSeekBar seekBrightness = rootView.findViewById(R.id.seek_brightness);
      if (seekBrightness == null) {
        break missingId;
      }

      id = R.id.seek_temperature;
      ArcSeekBar seekTemperature = rootView.findViewById(R.id.seek_temperature);
      if (seekTemperature == null) {
        break missingId;
      }

      id = R.id.temp_layout;
      ShadowLayout tempLayout = rootView.findViewById(R.id.temp_layout);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_brightness_pos;
      TextView tvBrightnessPos = rootView.findViewById(R.id.tv_brightness_pos);
      if (tvBrightnessPos == null) {
        break missingId;
      }

      // Example: with every other view present but tv_temperature absent, eleven lookups pass. id
      // holds R.id.tv_temperature at the break, and the message names it.
      id = R.id.tv_temperature;
      TextView tvTemperature = rootView.findViewById(R.id.tv_temperature);
      if (tvTemperature == null) {
        break missingId;
      }

      return new FragmentPirManualBinding((ConstraintLayout) rootView, back, brightLayout,
          ivSettings, ivSwitch, ivTemperatureBg, llContainer, rvClassic, seekBrightness,
          seekTemperature, tempLayout, titleLayout, tvBrightnessPos, tvTemperature);
    }
    // getResourceName gives the package:type/entry form of the first missing ID in lookup order.
    // It throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
