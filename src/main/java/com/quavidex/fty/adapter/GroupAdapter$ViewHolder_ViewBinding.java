/*
 * Wires a GroupAdapter.ViewHolder to its row layout. The constructor finds six views by resource
 * id in the inflated source view and stores them in the holder's fields, and unbind sets them back
 * to null. The holder is kept as target between those two calls.
 */
package com.quavidex.fty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class GroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupAdapter.ViewHolder target;

  @UiThread
  public GroupAdapter$ViewHolder_ViewBinding(GroupAdapter.ViewHolder target, View source) {
    this.target = target;

    // If an id is missing from the layout, or its view is not the class asked for, the lookup
    // throws with the quoted field name in its message.
    target.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", LinearLayout.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.ivLightStatus = Utils.findRequiredViewAsType(source, R.id.img_light_status, "field 'ivLightStatus'", ImageView.class);
    target.ivGroupEdit = Utils.findRequiredViewAsType(source, R.id.ivGroupEdit, "field 'ivGroupEdit'", ImageView.class);
    target.ivGroupInfo = Utils.findRequiredViewAsType(source, R.id.iv_group_info, "field 'ivGroupInfo'", ImageView.class);
    target.vGroupLine = Utils.findRequiredView(source, R.id.v_group_line, "field 'vGroupLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind throws above instead of clearing the fields
    // twice.
    this.target = null;

    target.layItem = null;
    target.tvGroupName = null;
    target.ivLightStatus = null;
    target.ivGroupEdit = null;
    target.ivGroupInfo = null;
    target.vGroupLine = null;
  }
}
