/*
 * Binds the fragment_mode_preset layout to typed fields. inflate builds the view tree from that
 * layout, can attach it to a parent, and hands the root to bind. bind looks up seven child views
 * by id and passes them, with the root, to the private constructor. A binding object exists only
 * when every lookup succeeded, so each public field is non-null for the object's whole life.
 * Callers reach the tree through getRoot, a NestedScrollView, and the named widgets through the
 * final fields.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.InterceptTouchFrameLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public final class FragmentModePresetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final InterceptTouchFrameLayout layBrightness;

  @NonNull
  public final LinearLayout laySpeed;

  @NonNull
  public final WheelView pickerMode;

  @NonNull
  public final SeekBar seekBrightness;

  @NonNull
  public final SeekBar seekSpeed;

  @NonNull
  public final TextView tvBrightnessPos;

  @NonNull
  public final TextView tvSpeedPos;

  /**
   * Only bind calls this, after every lookup has passed, so the constructor does no checks of its
   * own.
   */
  private FragmentModePresetBinding(@NonNull NestedScrollView rootView,
      @NonNull InterceptTouchFrameLayout layBrightness, @NonNull LinearLayout laySpeed,
      @NonNull WheelView pickerMode, @NonNull SeekBar seekBrightness, @NonNull SeekBar seekSpeed,
      @NonNull TextView tvBrightnessPos, @NonNull TextView tvSpeedPos) {
    this.rootView = rootView;
    this.layBrightness = layBrightness;
    this.laySpeed = laySpeed;
    this.pickerMode = pickerMode;
    this.seekBrightness = seekBrightness;
    this.seekSpeed = seekSpeed;
    this.tvBrightnessPos = tvBrightnessPos;
    this.tvSpeedPos = tvSpeedPos;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModePresetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes have no parent to resolve against and the
    // tree is left unattached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // for the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_mode_preset, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants. The result is cast to the field's
   * type, so a view of another class under a listed id throws ClassCastException rather than
   * taking the missing-view path.
   */
  @NonNull
  public static FragmentModePresetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.lay_brightness;
      InterceptTouchFrameLayout layBrightness = (InterceptTouchFrameLayout) rootView.findViewById(id);
      if (layBrightness == null) {
        break missingId;
      }

      id = R.id.lay_speed;
      LinearLayout laySpeed = (LinearLayout) rootView.findViewById(id);
      if (laySpeed == null) {
        break missingId;
      }

      id = R.id.picker_mode;
      WheelView pickerMode = (WheelView) rootView.findViewById(id);
      if (pickerMode == null) {
        break missingId;
      }

      id = R.id.seek_brightness;
      SeekBar seekBrightness = (SeekBar) rootView.findViewById(id);
      if (seekBrightness == null) {
        break missingId;
      }

      id = R.id.seek_speed;
      SeekBar seekSpeed = (SeekBar) rootView.findViewById(id);
      if (seekSpeed == null) {
        break missingId;
      }

      id = R.id.tv_brightness_pos;
      TextView tvBrightnessPos = (TextView) rootView.findViewById(id);
      if (tvBrightnessPos == null) {
        break missingId;
      }

      id = R.id.tv_speed_pos;
      TextView tvSpeedPos = (TextView) rootView.findViewById(id);
      if (tvSpeedPos == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's top view is not a NestedScrollView,
      // even when all seven children were found.
      return new FragmentModePresetBinding((NestedScrollView) rootView, layBrightness, laySpeed,
          pickerMode, seekBrightness, seekSpeed, tvBrightnessPos, tvSpeedPos);
    }
    // Lookups run in a fixed order, so only the first absent view is reported. For example, if
    // lay_speed and seek_speed were both missing, the message names only lay_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
