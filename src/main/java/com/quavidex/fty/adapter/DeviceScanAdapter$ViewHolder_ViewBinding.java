/*
 * Fills the five view fields of a DeviceScanAdapter row holder from the inflated row and empties
 * them on unbind, which may run only once. The divider is looked up as a plain View with no type
 * check, while the other four are checked against their declared types.
 */
package com.quavidex.fty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class DeviceScanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceScanAdapter.ViewHolder target;

  @UiThread
  public DeviceScanAdapter$ViewHolder_ViewBinding(DeviceScanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", LinearLayout.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    target.ivDeviceState = Utils.findRequiredViewAsType(source, R.id.iv_device_state, "field 'ivDeviceState'", ImageView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    DeviceScanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws rather than touching a
    // released holder.
    this.target = null;

    target.layItem = null;
    target.tvDeviceName = null;
    target.tvDeviceState = null;
    target.ivDeviceState = null;
    target.vDivider = null;
  }
}
