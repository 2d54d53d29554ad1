/*
 * Looks up the four views of a DeviceAdapter row (item layout, name text, power icon and settings
 * icon) in the inflated row and stores them in the holder; unbind sets them back to null. Each
 * lookup is a required ButterKnife lookup and fails if the id is absent or the view has another
 * type.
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

public class DeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceAdapter.ViewHolder target;

  @UiThread
  public DeviceAdapter$ViewHolder_ViewBinding(DeviceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", LinearLayout.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.ivLightStatus = Utils.findRequiredViewAsType(source, R.id.img_light_status, "field 'ivLightStatus'", ImageView.class);
    target.ivLightSetting = Utils.findRequiredViewAsType(source, R.id.ivLightSetting, "field 'ivLightSetting'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated unbind throws.
    this.target = null;

    target.layItem = null;
    target.tvDeviceName = null;
    target.ivLightStatus = null;
    target.ivLightSetting = null;
  }
}
