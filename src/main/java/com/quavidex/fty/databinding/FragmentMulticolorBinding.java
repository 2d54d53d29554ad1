/*
 * Binds the fragment_multicolor layout, whose root is a LinearLayout, to typed non-null fields.
 * inflate builds the tree and calls bind. bind resolves eight child views by id in a fixed order
 * and builds the binding only when all are found; otherwise it throws, naming the first missing
 * id. The root also backs llContainer, so that field and getRoot return the same object.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.ArcSeekBar;
import com.quavidex.fty.weidge.HSVRingColorView;
import com.quavidex.fty.weidge.sweepcolor.ColorWheelView;

public final class FragmentMulticolorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HSVRingColorView colorRingView;

  @NonNull
  public final ArcSeekBar colorRingWhite;

  @NonNull
  public final ImageView colorSwitch;

  @NonNull
  public final ColorWheelView colorWheelView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvClassic;

  @NonNull
  public final RecyclerView rvCommon;

  @NonNull
  public final SeekBar seekBrightness;

  @NonNull
  public final TextView tvBrightnessPos;

  /**
   * Receives the root twice, as rootView and as llContainer, because bind passes the same
   * LinearLayout for both.
   */
  private FragmentMulticolorBinding(@NonNull LinearLayout rootView,
      @NonNull HSVRingColorView colorRingView, @NonNull ArcSeekBar colorRingWhite,
      @NonNull ImageView colorSwitch, @NonNull ColorWheelView colorWheelView,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView rvClassic,
      @NonNull RecyclerView rvCommon, @NonNull SeekBar seekBrightness,
      @NonNull TextView tvBrightnessPos) {
    this.rootView = rootView;
    this.colorRingView = colorRingView;
    this.colorRingWhite = colorRingWhite;
    this.colorSwitch = colorSwitch;
    this.colorWheelView = colorWheelView;
    this.llContainer = llContainer;
    this.rvClassic = rvClassic;
    this.rvCommon = rvCommon;
    this.seekBrightness = seekBrightness;
    this.tvBrightnessPos = tvBrightnessPos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMulticolorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the tree detached; the caller must add getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMulticolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent serves only to build layout params for the
    // root; attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_multicolor, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child lookup searches the whole tree under rootView and casts the result to the field's
   * type. A view of another class under one of these ids throws ClassCastException instead of
   * reaching the missing-id report.
   */
  @NonNull
  public static FragmentMulticolorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.color_ring_view;
      HSVRingColorView colorRingView = (HSVRingColorView) rootView.findViewById(id);
      if (colorRingView == null) {
        break missingId;
      }

      id = R.id.color_ring_white;
      ArcSeekBar colorRingWhite = (ArcSeekBar) rootView.findViewById(id);
      if (colorRingWhite == null) {
        break missingId;
      }

      id = R.id.color_switch;
      ImageView colorSwitch = (ImageView) rootView.findViewById(id);
      if (colorSwitch == null) {
        break missingId;
      }

      id = R.id.colorWheelView;
      ColorWheelView colorWheelView = (ColorWheelView) rootView.findViewById(id);
      if (colorWheelView == null) {
        break missingId;
      }

      // No lookup happens here: llContainer is the root itself, so id is left unchanged and this
      // step can never leave the block. It fails only with ClassCastException, when the root is
      // not a LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rv_classic;
      RecyclerView rvClassic = (RecyclerView) rootView.findViewById(id);
      if (rvClassic == null) {
        break missingId;
      }

      id = R.id.rv_common;
      RecyclerView rvCommon = (RecyclerView) rootView.findViewById(id);
      if (rvCommon == null) {
        break missingId;
      }

      id = R.id.seek_brightness;
      SeekBar seekBrightness = (SeekBar) rootView.findViewById(id);
      if (seekBrightness == null) {
        break missingId;
      }

      id = R.id.tv_brightness_pos;
      TextView tvBrightnessPos = (TextView) rootView.findViewById(id);
      if (tvBrightnessPos == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one made for llContainer, so it cannot fail once
      // that one has passed.
      return new FragmentMulticolorBinding((LinearLayout) rootView, colorRingView, colorRingWhite,
          colorSwitch, colorWheelView, llContainer, rvClassic, rvCommon, seekBrightness,
          tvBrightnessPos);
    }
    // Only the first absent view in lookup order is reported. For example, with color_switch and
    // rv_common both missing, the message names color_switch and nothing about rv_common.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
