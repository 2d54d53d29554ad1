/*
 * Inflates or binds the fragment_scene layout, whose root must be a LinearLayout, and exposes
 * eighteen of its descendant views as typed public fields. The inflate overloads build the tree
 * and delegate to bind; bind can also be handed a root that already exists. bind finds each id in
 * turn under the root, leaves its labelled block at the first id that gives no view and throws
 * naming it, or else builds the binding through the private constructor. Unlike some layouts, none
 * of the fields here is the root itself; the root is reachable only through getRoot.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.InterceptTouchFrameLayout;

public final class FragmentSceneBinding implements ViewBinding {
  /**
   * Held only for getRoot; bind fills it by casting the view it was given, so a root of another
   * class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under this id passes the lookup; the same holds for
   * indicatorDynamic and indicatorStatic.
   */
  @NonNull
  public final View indicatorBreathe;

  @NonNull
  public final View indicatorDynamic;

  @NonNull
  public final View indicatorStatic;

  @NonNull
  public final ImageView ivEditScene;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final ImageView ivScenes;

  @NonNull
  public final LinearLayout layBrightness;

  @NonNull
  public final LinearLayout layEffect;

  /**
   * Declared with the project's own InterceptTouchFrameLayout class, so the view under lay_speed
   * must be that class or a subclass of it.
   */
  @NonNull
  public final InterceptTouchFrameLayout laySpeed;

  @NonNull
  public final RelativeLayout rlScene;

  @NonNull
  public final SeekBar seekBrightness;

  @NonNull
  public final SeekBar seekSpeed;

  @NonNull
  public final TextView tvBreathe;

  @NonNull
  public final TextView tvBrightnessPos;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStatic;

  /**
   * Private: bind is the only caller and passes views it has already checked for null.
   */
  private FragmentSceneBinding(@NonNull LinearLayout rootView,
      @NonNull View indicatorBreathe, @NonNull View indicatorDynamic,
      @NonNull View indicatorStatic, @NonNull ImageView ivEditScene, @NonNull ImageView ivScene,
      @NonNull ImageView ivScenes, @NonNull LinearLayout layBrightness,
      @NonNull LinearLayout layEffect, @NonNull InterceptTouchFrameLayout laySpeed,
      @NonNull RelativeLayout rlScene, @NonNull SeekBar seekBrightness, @NonNull SeekBar seekSpeed,
      @NonNull TextView tvBreathe, @NonNull TextView tvBrightnessPos, @NonNull TextView tvDynamic,
      @NonNull TextView tvSceneName, @NonNull TextView tvSpeed, @NonNull TextView tvStatic) {
    this.rootView = rootView;
    this.indicatorBreathe = indicatorBreathe;
    this.indicatorDynamic = indicatorDynamic;
    this.indicatorStatic = indicatorStatic;
    this.ivEditScene = ivEditScene;
    this.ivScene = ivScene;
    this.ivScenes = ivScenes;
    this.layBrightness = layBrightness;
    this.layEffect = layEffect;
    this.laySpeed = laySpeed;
    this.rlScene = rlScene;
    this.seekBrightness = seekBrightness;
    this.seekSpeed = seekSpeed;
    this.tvBreathe = tvBreathe;
    this.tvBrightnessPos = tvBrightnessPos;
    this.tvDynamic = tvDynamic;
    this.tvSceneName = tvSceneName;
    this.tvSpeed = tvSpeed;
    this.tvStatic = tvStatic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the root then has no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout root even when parent is
    // given; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_scene, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as it came from this layout; the lookups run
   * in the order below.
   */
  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    // id always names the lookup just tried, so a break carries the exact failing id to the code
    // after the block.
    missingId: {
      id = R.id.indicatorBreathe;
      // findViewById is generic, so its result is cast to the local's type; a view that exists
      // under the id but has an incompatible class throws ClassCastException instead of reaching
      // the null check.
      View indicatorBreathe = rootView.findViewById(id);
      if (indicatorBreathe == null) {
        break missingId;
      }

      id = R.id.indicatorDynamic;
      View indicatorDynamic = rootView.findViewById(id);
      if (indicatorDynamic == null) {
        break missingId;
      }

      id = R.id.indicatorStatic;
      View indicatorStatic = rootView.findViewById(id);
      if (indicatorStatic == null) {
        break missingId;
      }

      id = R.id.iv_edit_scene;
      ImageView ivEditScene = rootView.findViewById(id);
      if (ivEditScene == null) {
        break missingId;
      }

      id = R.id.iv_scene;
      ImageView ivScene = rootView.findViewById(id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.iv_scenes;
      ImageView ivScenes = rootView.findViewById(id);
      if (ivScenes == null) {
        break missingId;
      }

      id = R.id.lay_brightness;
      LinearLayout layBrightness = rootView.findViewById(id);
      if (layBrightness == null) {
        break missingId;
      }

      id = R.id.lay_effect;
      LinearLayout layEffect = rootView.findViewById(id);
      if (layEffect == null) {
        break missingId;
      }

      id = R.id.lay_speed;
      // The null check catches only absence; a view of the wrong class under lay_speed fails
      // earlier, at the cast.
      InterceptTouchFrameLayout laySpeed = rootView.findViewById(id);
      if (laySpeed == null) {
        break missingId;
      }

      id = R.id.rlScene;
      RelativeLayout rlScene = rootView.findViewById(id);
      if (rlScene == null) {
        break missingId;
      }

      id = R.id.seek_brightness;
      SeekBar seekBrightness = rootView.findViewById(id);
      if (seekBrightness == null) {
        break missingId;
      }

      id = R.id.seek_speed;
      SeekBar seekSpeed = rootView.findViewById(id);
      if (seekSpeed == null) {
        break missingId;
      }

      id = R.id.tv_breathe;
      TextView tvBreathe = rootView.findViewById(id);
      if (tvBreathe == null) {
        break missingId;
      }

      id = R.id.tv_brightness_pos;
      TextView tvBrightnessPos = rootView.findViewById(id);
      if (tvBrightnessPos == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView tvDynamic = rootView.findViewById(id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = rootView.findViewById(id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_static;
      TextView tvStatic = rootView.findViewById(id);
      if (tvStatic == null) {
        break missingId;
      }

      // Reached only if all eighteen lookups succeeded; the root is cast again to match the
      // constructor's parameter.
      return new FragmentSceneBinding((LinearLayout) rootView, indicatorBreathe, indicatorDynamic,
          indicatorStatic, ivEditScene, ivScene, ivScenes, layBrightness, layEffect, laySpeed,
          rlScene, seekBrightness, seekSpeed, tvBreathe, tvBrightnessPos, tvDynamic, tvSceneName,
          tvSpeed, tvStatic);
    }
    // Reports only the first missing id even when several are absent, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
