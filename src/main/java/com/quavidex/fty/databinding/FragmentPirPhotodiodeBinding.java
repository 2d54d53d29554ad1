/*
 * Binds the fragment_pir_photodiode layout to typed, final fields, including a plain View named
 * mask and two PirRefresh views. Callers either inflate the layout with one of the inflate methods
 * or pass an inflated root straight to bind. Either way, bind performs eighteen lookups in a fixed
 * order and reuses the root as llContainer. The first absent view ends the sequence and throws,
 * naming that view's ID. After construction the binding holds only these references.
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
import com.quavidex.fty.weidge.RangeSeekBar;
import com.quavidex.fty.weidge.shadow.ShadowLayout;

public final class FragmentPirPhotodiodeBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, shared with llContainer as one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ShadowLayout brightLayout;

  @NonNull
  public final ShadowLayout closeLayout;

  @NonNull
  public final AppCompatImageView ivTemperatureBg;

  /**
   * Taken from the root in bind rather than looked up, so it always equals getRoot.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  /**
   * Declared as View, so any widget type under the mask ID satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final ShadowLayout openLayout;

  @NonNull
  public final PirRefresh refreshClose;

  @NonNull
  public final PirRefresh refreshOpen;

  @NonNull
  public final AppCompatTextView refreshReset;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final RangeSeekBar seekBrightness;

  @NonNull
  public final ArcSeekBar seekTemperature;

  /**
   * Bound as an AppCompatImageView here, so only image-view methods are available on it through
   * this binding.
   */
  @NonNull
  public final AppCompatImageView svClose;

  /**
   * Bound as AppCompatImageView, unlike the sv_open field in the combined binding, which is a
   * PirSwitch. Code shared across both screens cannot treat the two fields as the same type.
   */
  @NonNull
  public final AppCompatImageView svOpen;

  @NonNull
  public final ShadowLayout tempLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvBrightnessPos;

  @NonNull
  public final ShadowLayout valueLayout;

  /**
   * Private; bind is the only caller and has already rejected null for every view.
   */
  private FragmentPirPhotodiodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ShadowLayout brightLayout,
      @NonNull ShadowLayout closeLayout, @NonNull AppCompatImageView ivTemperatureBg,
      @NonNull ConstraintLayout llContainer, @NonNull View mask, @NonNull ShadowLayout openLayout,
      @NonNull PirRefresh refreshClose, @NonNull PirRefresh refreshOpen,
      @NonNull AppCompatTextView refreshReset, @NonNull AppCompatTextView save,
      @NonNull RangeSeekBar seekBrightness, @NonNull ArcSeekBar seekTemperature,
      @NonNull AppCompatImageView svClose, @NonNull AppCompatImageView svOpen,
      @NonNull ShadowLayout tempLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView tvBrightnessPos, @NonNull ShadowLayout valueLayout) {
    this.rootView = rootView;
    this.back = back;
    this.brightLayout = brightLayout;
    this.closeLayout = closeLayout;
    this.ivTemperatureBg = ivTemperatureBg;
    this.llContainer = llContainer;
    this.mask = mask;
    this.openLayout = openLayout;
    this.refreshClose = refreshClose;
    this.refreshOpen = refreshOpen;
    this.refreshReset = refreshReset;
    this.save = save;
    this.seekBrightness = seekBrightness;
    this.seekTemperature = seekTemperature;
    this.svClose = svClose;
    this.svOpen = svOpen;
    this.tempLayout = tempLayout;
    this.titleLayout = titleLayout;
    this.tvBrightnessPos = tvBrightnessPos;
    this.valueLayout = valueLayout;
  }

  /**
   * Fulfils ViewBinding by returning the root given to bind or created by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no container-supplied layout
   * parameters.
   */
  @NonNull
  public static FragmentPirPhotodiodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches. attachToParent triggers a later addView, which requires
   * parent to be non-null. Because that add precedes bind, a missing view throws after the root is
   * already attached.
   */
  @NonNull
  public static FragmentPirPhotodiodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pir_photodiode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Each ID must resolve to its declared type, or an implicit
   * cast throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentPirPhotodiodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks here, leaving id on the failing ID. The return is reached only if
    // all eighteen lookups found a view.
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

      id = R.id.close_layout;
      ShadowLayout closeLayout = rootView.findViewById(R.id.close_layout);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.iv_temperature_bg;
      AppCompatImageView ivTemperatureBg = rootView.findViewById(R.id.iv_temperature_bg);
      if (ivTemperatureBg == null) {
        break missingId;
      }

      // Reuses the root instead of searching, so a wrong root type fails here with
      // ClassCastException rather than a named-ID error.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      // Checked for presence like the typed views, even though it is stored as a plain View.
      id = R.id.mask;
      View mask = rootView.findViewById(R.id.mask);
      if (mask == null) {
        break missingId;
      }

      id = R.id.open_layout;
      ShadowLayout openLayout = rootView.findViewById(R.id.open_layout);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.refresh_close;
      PirRefresh refreshClose = rootView.findViewById(R.id.refresh_close);
      if (refreshClose == null) {
        break missingId;
      }

      id = R.id.refresh_open;
      PirRefresh refreshOpen = rootView.findViewById(R.id.refresh_open);
      if (refreshOpen == null) {
        break missingId;
      }

      id = R.id.refresh_reset;
      AppCompatTextView refreshReset = rootView.findViewById(R.id.refresh_reset);
      if (refreshReset == null) {
        break missingId;
      }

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

      id = R.id.sv_close;
      AppCompatImageView svClose = rootView.findViewById(R.id.sv_close);
      if (svClose == null) {
        break missingId;
      }

      id = R.id.sv_open;
      AppCompatImageView svOpen = rootView.findViewById(R.id.sv_open);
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

      // Example: if only value_layout is absent, seventeen lookups pass. id holds
      // R.id.value_layout at the break, and the thrown message names it.
      id = R.id.value_layout;
      ShadowLayout valueLayout = rootView.findViewById(R.id.value_layout);
      if (valueLayout == null) {
        break missingId;
      }

      return new FragmentPirPhotodiodeBinding((ConstraintLayout) rootView, back, brightLayout,
          closeLayout, ivTemperatureBg, llContainer, mask, openLayout, refreshClose, refreshOpen,
          refreshReset, save, seekBrightness, seekTemperature, svClose, svOpen, tempLayout,
          titleLayout, tvBrightnessPos, valueLayout);
    }
    // Converts the first missing ID in lookup order to its package:type/entry name.
    // getResourceName itself throws Resources.NotFoundException if these resources do not define
    // the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
