/*
 * Wires a GroupDeviceAdapter.ViewHolder to its row layout by finding three views by id in the
 * source view; unbind sets them back to null, and unbinding twice throws.
 */
package com.quavidex.fty.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class GroupDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupDeviceAdapter.ViewHolder target;

  @UiThread
  public GroupDeviceAdapter$ViewHolder_ViewBinding(GroupDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", LinearLayout.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    // vLine is filled from the v_group_line id, the same id the group list row uses for its
    // divider, and this untyped lookup accepts any View class.
    target.vLine = Utils.findRequiredView(source, R.id.v_group_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layItem = null;
    target.tvDeviceName = null;
    target.vLine = null;
  }
}
