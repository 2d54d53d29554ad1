/*
 * Sets ScenesModeDialogFragment's grid and close fields from a root view, failing at once if
 * either id is missing or the grid is not a RecyclerView. unbind nulls both fields.
 */
package com.quavidex.fty.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class ScenesModeDialogFragment_ViewBinding implements Unbinder {
  private ScenesModeDialogFragment target;

  @UiThread
  public ScenesModeDialogFragment_ViewBinding(ScenesModeDialogFragment target, View source) {
    this.target = target;

    target.rvScene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rvScene'", RecyclerView.class);
    target.vClose = Utils.findRequiredView(source, R.id.v_close, "field 'vClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenesModeDialogFragment target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScene = null;
    target.vClose = null;
  }
}
