/*
 * Fills DeviceSettingsActivity's view fields by resource ID and sends clicks from six views to its
 * single onClick method. Each of those six is wrapped in a DebouncingOnClickListener and kept in
 * its own field for cleanup. The device-name, version, remote-mode and new-version-tip views are
 * bound for display only and get no click handler. unbind nulls every bound field and detaches all
 * six listeners.
 */
package com.quavidex.fty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class DeviceSettingsActivity_ViewBinding implements Unbinder {
  private DeviceSettingsActivity target;

  private View view7f090118;

  private View view7f090246;

  private View view7f090114;

  private View view7f090117;

  private View view7f0900fa;

  private View view7f090115;

  /**
   * Looks views up from the decor view, so IDs anywhere in the activity's window can be found.
   */
  public DeviceSettingsActivity_ViewBinding(DeviceSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSettingsActivity_ViewBinding(final DeviceSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The rename row is both stored as a field and clickable. The description text names both, for
    // the error thrown if the view is absent.
    view = Utils.findRequiredView(source, R.id.llRename, "field 'llRename' and method 'onClick'");
    target.llRename = Utils.castView(view, R.id.llRename, "field 'llRename'", LinearLayout.class);
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    // The field name differs from the ID here: the tvDeviceVersion view goes into
    // mTvDeviceVersion.
    target.mTvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.tvDeviceVersion, "field 'mTvDeviceVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDisconnectDevice, "field 'tvDisconnectDevice' and method 'onClick'");
    target.tvDisconnectDevice = Utils.castView(view, R.id.tvDisconnectDevice, "field 'tvDisconnectDevice'", TextView.class);
    view7f090246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvNewVersionTip = Utils.findRequiredViewAsType(source, R.id.ivNewVersionTip, "field 'mIvNewVersionTip'", ImageView.class);
    // The llDeviceRestore ID is bound to the llRestore field.
    view = Utils.findRequiredView(source, R.id.llDeviceRestore, "field 'llRestore' and method 'onClick'");
    target.llRestore = Utils.castView(view, R.id.llDeviceRestore, "field 'llRestore'", LinearLayout.class);
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRemoteSet, "field 'llRemoteSet' and method 'onClick'");
    target.llRemoteSet = Utils.castView(view, R.id.llRemoteSet, "field 'llRemoteSet'", LinearLayout.class);
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRemoteMode = Utils.findRequiredViewAsType(source, R.id.tv_remote_mode, "field 'tvRemoteMode'", TextView.class);
    // The back view and the version row are clickable but not kept on the activity, so only this
    // binding holds them.
    view = Utils.findRequiredView(source, R.id.lay_left, "method 'onClick'");
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDeviceVersion, "method 'onClick'");
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because the target is cleared first. Every listener is then removed, so
   * the views no longer reach the activity through these click handlers.
   */
  @Override
  public void unbind() {
    DeviceSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.tvTitle = null;
    target.llRename = null;
    target.tvDeviceName = null;
    target.mTvDeviceVersion = null;
    target.tvDisconnectDevice = null;
    target.mIvNewVersionTip = null;
    target.llRestore = null;
    target.llRemoteSet = null;
    target.tvRemoteMode = null;

    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f090246.setOnClickListener(null);
    view7f090246 = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
  }
}
