/*
 * Binds the views of the fragment_pir_combined layout to typed, final fields, so fragment code can
 * reach them without repeated lookups. There are two ways in: inflate the layout with one of the
 * two inflate methods, or pass an already inflated root to bind. Both end in bind, which looks up
 * each required view under the root in a fixed order. It stops at the first view that is absent
 * and throws, naming that ID. Once built, the binding holds no other state, and its fields never
 * change.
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
import com.quavidex.fty.weidge.PirRefresh;
import com.quavidex.fty.weidge.PirSwitch;
import com.quavidex.fty.weidge.RangeSeekBar;
import com.quavidex.fty.weidge.SwitchView;
import com.quavidex.fty.weidge.shadow.ShadowLayout;

public final class FragmentPirCombinedBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind requires it to be a ConstraintLayout, and the same object is also
   * exposed as llContainer.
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
   * Not found by ID. bind assigns the root view itself here, so this field is the same instance
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final ShadowLayout openLayout;

  @NonNull
  public final PirRefresh refreshOpen;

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
  public final PirSwitch svOpen;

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
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor itself validates nothing.
   */
  private FragmentPirCombinedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ShadowLayout brightLayout,
      @NonNull ShadowLayout delayLayout, @NonNull ShadowLayout enableLayout,
      @NonNull AppCompatImageView ivTemperatureBg, @NonNull ConstraintLayout llContainer,
      @NonNull ShadowLayout openLayout, @NonNull PirRefresh refreshOpen,
      @NonNull AppCompatTextView save, @NonNull RangeSeekBar seekBrightness,
      @NonNull ArcSeekBar seekTemperature, @NonNull ShadowLayout sensitivityLayout,
      @NonNull SwitchView svEnable, @NonNull PirSwitch svOpen, @NonNull ShadowLayout tempLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvBrightnessPos,
      @NonNull TextView tvDelayTime, @NonNull TextView tvEnableTime, @NonNull TextView tvSensitivity) {
    this.rootView = rootView;
    this.back = back;
    this.brightLayout = brightLayout;
    this.delayLayout = delayLayout;
    this.enableLayout = enableLayout;
    this.ivTemperatureBg = ivTemperatureBg;
    this.llContainer = llContainer;
    this.openLayout = openLayout;
    this.refreshOpen = refreshOpen;
    this.save = save;
    this.seekBrightness = seekBrightness;
    this.seekTemperature = seekTemperature;
    this.sensitivityLayout = sensitivityLayout;
    this.svEnable = svEnable;
    this.svOpen = svOpen;
    this.tempLayout = tempLayout;
    this.titleLayout = titleLayout;
    this.tvBrightnessPos = tvBrightnessPos;
    this.tvDelayTime = tvDelayTime;
    this.tvEnableTime = tvEnableTime;
    this.tvSensitivity = tvSensitivity;
  }

  /**
   * Satisfies ViewBinding by returning the root that was passed to bind or produced by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentPirCombinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false; when asked, the root is added by hand afterwards.
   * parent still supplies layout parameters during inflation. If attachToParent is true, parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentPirCombinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pir_combined, parent, false);
    // The add happens before bind. If bind then throws for a missing view, the root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, not only one made by inflate. The root must be a
   * ConstraintLayout, or the casts throw ClassCastException. Each ID must also resolve to a view
   * of the declared type, or the implicit cast of findViewById's generic result throws.
   */
  @NonNull
  public static FragmentPirCombinedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after it, skipping
    // construction. Reaching the return means all nineteen lookups found a view.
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

      id = R.id.delay_layout;
      ShadowLayout delayLayout = rootView.findViewById(R.id.delay_layout);
      if (delayLayout == null) {
        break missingId;
      }

      id = R.id.enable_layout;
      ShadowLayout enableLayout = rootView.findViewById(R.id.enable_layout);
      if (enableLayout == null) {
        break missingId;
      }

      id = R.id.iv_temperature_bg;
      AppCompatImageView ivTemperatureBg = rootView.findViewById(R.id.iv_temperature_bg);
      if (ivTemperatureBg == null) {
        break missingId;
      }

      // No lookup here, because the root itself is the container. This step cannot report a
      // missing ID; it can only fail with a ClassCastException if the root is some other type.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.open_layout;
      ShadowLayout openLayout = rootView.findViewById(R.id.open_layout);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.refresh_open;
      PirRefresh refreshOpen = rootView.findViewById(R.id.refresh_open);
      if (refreshOpen == null) {
        break missingId;
      }

      // Example: if the layout lacked only save, the seven lookups above succeed. id then holds
      // R.id.save when the break runs, and the exception names that ID.
      id = R.id.save;
      AppCompatTextView save = rootView.findViewById(R.id.save);
      if (save == null) {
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

      id = R.id.sensitivity_layout;
      ShadowLayout sensitivityLayout = rootView.findViewById(R.id.sensitivity_layout);
      if (sensitivityLayout == null) {
        break missingId;
      }

      id = R.id.sv_enable;
      SwitchView svEnable = rootView.findViewById(R.id.sv_enable);
      if (svEnable == null) {
        break missingId;
      }

      id = R.id.sv_open;
      PirSwitch svOpen = rootView.findViewById(R.id.sv_open);
      if (svOpen == null) {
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

      id = R.id.tv_delay_time;
      TextView tvDelayTime = rootView.findViewById(R.id.tv_delay_time);
      if (tvDelayTime == null) {
        break missingId;
      }

      id = R.id.tv_enable_time;
      TextView tvEnableTime = rootView.findViewById(R.id.tv_enable_time);
      if (tvEnableTime == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity;
      TextView tvSensitivity = rootView.findViewById(R.id.tv_sensitivity);
      if (tvSensitivity == null) {
        break missingId;
      }

      return new FragmentPirCombinedBinding((ConstraintLayout) rootView, back, brightLayout,
          delayLayout, enableLayout, ivTemperatureBg, llContainer, openLayout, refreshOpen, save,
          seekBrightness, seekTemperature, sensitivityLayout, svEnable, svOpen, tempLayout,
          titleLayout, tvBrightnessPos, tvDelayTime, tvEnableTime, tvSensitivity);
    }
    // id still holds the last ID tried, which is the first missing one in lookup order.
    // getResourceName turns it into the package:type/entry form, and it throws
    // Resources.NotFoundException instead if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. Once that one is supplied, a later lookup may fail
    // in turn on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
