/*
 * Connects SceneFragment to its layout: the constructor looks up each view by id in source, casts
 * it and stores it in the fragment's fields, and routes clicks on six views to
 * SceneFragment.onClick. The clickable views are also kept here so unbind can detach their
 * listeners and clear every field, after which the fragment's view fields are null.
 */
package com.quavidex.fty.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.InterceptTouchFrameLayout;

public class SceneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SceneFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View ivSceneView;
  private View ivEditSceneView;
  private View tvStaticView;
  private View tvDynamicView;
  private View tvBreatheView;
  private View ivScenesView;

  public SceneFragment_ViewBinding(final SceneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout; each
    // click goes through the library's DebouncingOnClickListener to onClick, which switches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_scene, "field 'ivScene' and method 'onClick'");
    target.ivScene = Utils.castView(view, R.id.iv_scene, "field 'ivScene'", ImageView.class);
    ivSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_scene, "field 'ivEditScene' and method 'onClick'");
    target.ivEditScene = Utils.castView(view, R.id.iv_edit_scene, "field 'ivEditScene'", ImageView.class);
    ivEditSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_static, "field 'tvStatic' and method 'onClick'");
    target.tvStatic = Utils.castView(view, R.id.tv_static, "field 'tvStatic'", TextView.class);
    tvStaticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic' and method 'onClick'");
    target.tvDynamic = Utils.castView(view, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    tvDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_breathe, "field 'tvBreathe' and method 'onClick'");
    target.tvBreathe = Utils.castView(view, R.id.tv_breathe, "field 'tvBreathe'", TextView.class);
    tvBreatheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.seekBrightness = Utils.findRequiredViewAsType(source, R.id.seek_brightness, "field 'seekBrightness'", SeekBar.class);
    target.tvBrightness = Utils.findRequiredViewAsType(source, R.id.tv_brightness_pos, "field 'tvBrightness'", TextView.class);
    target.laySpeed = Utils.findRequiredViewAsType(source, R.id.lay_speed, "field 'laySpeed'", InterceptTouchFrameLayout.class);
    target.seekSpeed = Utils.findRequiredViewAsType(source, R.id.seek_speed, "field 'seekSpeed'", SeekBar.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'tvSceneName'", TextView.class);
    target.layEffect = Utils.findRequiredViewAsType(source, R.id.lay_effect, "field 'layEffect'", LinearLayout.class);
    target.layBrightness = Utils.findRequiredViewAsType(source, R.id.lay_brightness, "field 'layBrightness'", LinearLayout.class);
    // Indicators are plain Views, so no cast is needed.
    target.indicatorStatic = Utils.findRequiredView(source, R.id.indicatorStatic, "field 'indicatorStatic'");
    target.indicatorDynamic = Utils.findRequiredView(source, R.id.indicatorDynamic, "field 'indicatorDynamic'");
    target.indicatorBreathe = Utils.findRequiredView(source, R.id.indicatorBreathe, "field 'indicatorBreathe'");
    // iv_scenes has no field in the fragment; it is bound only for its click, which onClick
    // handles like iv_scene.
    view = Utils.findRequiredView(source, R.id.iv_scenes, "method 'onClick'");
    ivScenesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SceneFragment target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScene = null;
    target.ivEditScene = null;
    target.tvStatic = null;
    target.tvDynamic = null;
    target.tvBreathe = null;
    target.seekBrightness = null;
    target.tvBrightness = null;
    target.laySpeed = null;
    target.seekSpeed = null;
    target.tvSpeed = null;
    target.tvSceneName = null;
    target.layEffect = null;
    target.layBrightness = null;
    target.indicatorStatic = null;
    target.indicatorDynamic = null;
    target.indicatorBreathe = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the fragment.
    ivSceneView.setOnClickListener(null);
    ivSceneView = null;
    ivEditSceneView.setOnClickListener(null);
    ivEditSceneView = null;
    tvStaticView.setOnClickListener(null);
    tvStaticView = null;
    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
    tvBreatheView.setOnClickListener(null);
    tvBreatheView = null;
    ivScenesView.setOnClickListener(null);
    ivScenesView = null;
  }
}
