/*
 * Fills DeviceScanActivity's view fields by resource ID and routes clicks from the connect,
 * disconnect and back views to its onViewClicked. Those three views are kept in fields only so
 * that unbind can remove their listeners. unbind nulls every view field and then detaches the
 * listeners.
 */
package com.quavidex.fty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class DeviceScanActivity_ViewBinding implements Unbinder {
  private DeviceScanActivity target;

  private View view7f09025e;

  private View view7f090265;

  private View view7f0900fa;

  /**
   * Uses the window's decor view as the root, so every ID is looked up across the whole activity
   * layout.
   */
  public DeviceScanActivity_ViewBinding(DeviceScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceScanActivity_ViewBinding(final DeviceScanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its ID is absent or has the wrong type. The quoted text
    // names the field in that error.
    target.layRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'layRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSearchLoading = Utils.findRequiredViewAsType(source, R.id.iv_search_loading, "field 'ivSearchLoading'", ImageView.class);
    target.rvScanDevice = Utils.findRequiredViewAsType(source, R.id.rv_scan_device, "field 'rvScanDevice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_all_device, "field 'tvConnectDevice' and method 'onViewClicked'");
    target.tvConnectDevice = Utils.castView(view, R.id.tv_connect_all_device, "field 'tvConnectDevice'", TextView.class);
    view7f09025e = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disconnect_device, "field 'tvDisconnectDevice' and method 'onViewClicked'");
    target.tvDisconnectDevice = Utils.castView(view, R.id.tv_disconnect_device, "field 'tvDisconnectDevice'", TextView.class);
    view7f090265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.laySearching = Utils.findRequiredViewAsType(source, R.id.lay_searching, "field 'laySearching'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The back view gets a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.lay_left, "method 'onViewClicked'");
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can run only once: the target is nulled first, so a second call throws. Removing the listeners
   * stops the views from keeping a reference to the activity.
   */
  @Override
  public void unbind() {
    DeviceScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layRoot = null;
    target.tvTitle = null;
    target.ivSearchLoading = null;
    target.rvScanDevice = null;
    target.tvConnectDevice = null;
    target.tvDisconnectDevice = null;
    target.laySearching = null;
    target.refreshLayout = null;

    view7f09025e.setOnClickListener(null);
    view7f09025e = null;
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
  }
}
