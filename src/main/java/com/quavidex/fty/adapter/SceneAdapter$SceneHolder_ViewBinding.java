/*
 * Wires a SceneAdapter.SceneHolder to its scene card layout. The constructor finds the card frame,
 * picture, name and the CircleView selection mark by id in the source view, and unbind sets the
 * four holder fields back to null.
 */
package com.quavidex.fty.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.CircleView;

public class SceneAdapter$SceneHolder_ViewBinding implements Unbinder {
  private SceneAdapter.SceneHolder target;

  @UiThread
  public SceneAdapter$SceneHolder_ViewBinding(SceneAdapter.SceneHolder target, View source) {
    this.target = target;

    target.layScene = Utils.findRequiredViewAsType(source, R.id.lay_scene, "field 'layScene'", FrameLayout.class);
    target.ivScene = Utils.findRequiredViewAsType(source, R.id.iv_scene, "field 'ivScene'", ImageView.class);
    target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'tvSceneName'", TextView.class);
    // cbChoose is requested as the app's CircleView, so a layout that uses another view class for
    // this id throws here.
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneAdapter.SceneHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind throws instead of clearing again.
    this.target = null;

    target.layScene = null;
    target.ivScene = null;
    target.tvSceneName = null;
    target.cbChoose = null;
  }
}
