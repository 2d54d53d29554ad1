/*
 * Wires MainActivity to its layout in two passes. First it looks up each required view under a
 * root view and stores it, cast to its type, in the activity's fields. Then it finds the eleven
 * clickable views, sets a debounced listener on each, and keeps each one in a private field.
 * unbind later uses those fields to remove the listeners and then clears the activity's fields.
 * The constructor must run once after the layout is set, and unbind at most once after it.
 */
package com.quavidex.fty.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.shadow.ShadowLayout;

/**
 * Binds MainActivity's annotated fields and routes the drawer, tab, title and drawer-list taps to
 * onViewClicked; unbind reverses both.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a null value is how a second unbind call is
   * detected.
   */
  private MainActivity target;

  /**
   * One private field per clickable view, set in the constructor and cleared in unbind. Seven of
   * the eleven clickable views have no field in the activity, so these fields are the only
   * references unbind has for removing their listeners.
   */
  private View mainDrawerHideShowView;

  private View mainTabLightView;

  private View mainTabModeView;

  private View mainTabMusicView;

  private View mainTabCameraView;

  private View ivSettingsView;

  private View ivLightSwitchView;

  private View drawerAddGroupView;

  private View drawerAddLightView;

  private View ivGroupArrowView;

  private View deviceHideShowView;

  /**
   * Uses the window's decor view as the search root, so a view with any of these ids anywhere in
   * the activity's window can be found.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below throws IllegalStateException if its id is absent under source or the view
   * has the wrong type. The quoted description names the field or method in that error, so one bad
   * layout id stops the whole binding.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each clickable lookup, so each view can be stored both in its
    // private field and, where needed, in the activity.
    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.tv_no_device = Utils.findRequiredViewAsType(source, R.id.tv_no_device, "field 'tv_no_device'", TextView.class);
    target.pb_main_bluetooth = Utils.findRequiredViewAsType(source, R.id.pb_main_bluetooth, "field 'pb_main_bluetooth'", ProgressBar.class);
    target.layNoDevice = Utils.findRequiredViewAsType(source, R.id.lay_no_device, "field 'layNoDevice'", FrameLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'llMain'", FrameLayout.class);
    target.ivTabLight = Utils.findRequiredViewAsType(source, R.id.main_tab_light_img, "field 'ivTabLight'", ImageView.class);
    target.tvTabLight = Utils.findRequiredViewAsType(source, R.id.main_tab_light_text, "field 'tvTabLight'", TextView.class);
    target.ivTabMode = Utils.findRequiredViewAsType(source, R.id.main_tab_mode_img, "field 'ivTabMode'", ImageView.class);
    target.tvTabMode = Utils.findRequiredViewAsType(source, R.id.main_tab_mode_text, "field 'tvTabMode'", TextView.class);
    target.ivTabMusic = Utils.findRequiredViewAsType(source, R.id.main_tab_music_img, "field 'ivTabMusic'", ImageView.class);
    target.tvTabMusic = Utils.findRequiredViewAsType(source, R.id.main_tab_music_text, "field 'tvTabMusic'", TextView.class);
    target.ivTabCamera = Utils.findRequiredViewAsType(source, R.id.main_tab_camera_img, "field 'ivTabCamera'", ImageView.class);
    target.tvTabCamera = Utils.findRequiredViewAsType(source, R.id.main_tab_camera_text, "field 'tvTabCamera'", TextView.class);
    target.slBottomTab = Utils.findRequiredViewAsType(source, R.id.slBottomTab, "field 'slBottomTab'", ShadowLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'tvTitle'", TextView.class);
    target.rlDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'rlDrawer'", RelativeLayout.class);
    target.rlDrawerEmpty = Utils.findRequiredViewAsType(source, R.id.drawer_device_empty, "field 'rlDrawerEmpty'", RelativeLayout.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.drawer_groups, "field 'rvGroup'", RecyclerView.class);
    target.tvGroupNumbers = Utils.findRequiredViewAsType(source, R.id.drawer_group_numbers, "field 'tvGroupNumbers'", TextView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.drawer_devices, "field 'rvDevice'", RecyclerView.class);
    target.tvDeviceNumbers = Utils.findRequiredViewAsType(source, R.id.drawer_device_numbers, "field 'tvDeviceNumbers'", TextView.class);
    target.ivDeviceArrow = Utils.findRequiredViewAsType(source, R.id.iv_device_arrow, "field 'ivDeviceArrow'", ImageView.class);
    // The mask is bound as a plain View, so the activity can only use View methods on it without
    // casting.
    target.vLightOffMask = Utils.findRequiredViewAsType(source, R.id.light_off_mask, "field 'vLightOffMask'", View.class);
    target.flLightOffMask = Utils.findRequiredViewAsType(source, R.id.flLightOffMask, "field 'flLightOffMask'", FrameLayout.class);
    target.rlDrawerBg = Utils.findRequiredViewAsType(source, R.id.rlDrawerBg, "field 'rlDrawerBg'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mRlNotSupport = Utils.findRequiredViewAsType(source, R.id.rlNotSupport, "field 'mRlNotSupport'", RelativeLayout.class);
    // This view is both a field and a click target, so it is found once as a View and then cast
    // separately; the description names both uses so a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.main_drawer_hide_show, "field 'rlDrawerTrigger' and method 'onViewClicked'");
    target.rlDrawerTrigger = Utils.castView(view, R.id.main_drawer_hide_show, "field 'rlDrawerTrigger'", RelativeLayout.class);
    // Stored before the listener is attached so that unbind can reach this view again to detach
    // it.
    mainDrawerHideShowView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any such listener until a
    // post on the main thread re-enables them, so a fast double tap or two buttons pressed
    // together produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards to the same onViewClicked, so the activity must tell the sources
        // apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    // The tab container is bound for clicks only; the activity reaches the tab's icon and label
    // through ivTabLight and tvTabLight instead.
    view = Utils.findRequiredView(source, R.id.main_tab_light, "method 'onViewClicked'");
    mainTabLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_mode, "method 'onViewClicked'");
    mainTabModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_music, "method 'onViewClicked'");
    mainTabMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_camera, "method 'onViewClicked'");
    mainTabCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the drawer trigger, the settings icon and the light switch below are cast into activity
    // fields and are also click targets.
    view = Utils.findRequiredView(source, R.id.iv_settings, "field 'ivSettings' and method 'onViewClicked'");
    target.ivSettings = Utils.castView(view, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
    ivSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light_switch, "field 'ivLightSwitch' and method 'onViewClicked'");
    target.ivLightSwitch = Utils.castView(view, R.id.iv_light_switch, "field 'ivLightSwitch'", ImageView.class);
    ivLightSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two add entries in the drawer list only need clicks, so only the private field keeps
    // them.
    view = Utils.findRequiredView(source, R.id.drawer_add_group, "method 'onViewClicked'");
    drawerAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_add_light, "method 'onViewClicked'");
    drawerAddLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group arrow is both an activity field and a click target, while ivDeviceArrow was bound
    // above as a field only; the device section's clicks go through device_hide_show below.
    view = Utils.findRequiredView(source, R.id.iv_group_arrow, "field 'ivGroupArrow' and method 'onViewClicked'");
    target.ivGroupArrow = Utils.castView(view, R.id.iv_group_arrow, "field 'ivGroupArrow'", ImageView.class);
    ivGroupArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_hide_show, "method 'onViewClicked'");
    deviceHideShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every binding the constructor made; a second call throws instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a later or repeated call hits the null check
    // above.
    this.target = null;

    // After this point every bound field in the activity reads null, so activity code that runs
    // after unbind must not touch these views.
    target.drawerLayout = null;
    target.tv_no_device = null;
    target.pb_main_bluetooth = null;
    target.layNoDevice = null;
    target.llMain = null;
    target.ivTabLight = null;
    target.tvTabLight = null;
    target.ivTabMode = null;
    target.tvTabMode = null;
    target.ivTabMusic = null;
    target.tvTabMusic = null;
    target.ivTabCamera = null;
    target.tvTabCamera = null;
    target.slBottomTab = null;
    target.tvTitle = null;
    target.ivSettings = null;
    target.ivLightSwitch = null;
    target.rlDrawer = null;
    target.rlDrawerEmpty = null;
    target.rvGroup = null;
    target.tvGroupNumbers = null;
    target.ivGroupArrow = null;
    target.rvDevice = null;
    target.tvDeviceNumbers = null;
    target.ivDeviceArrow = null;
    target.vLightOffMask = null;
    target.flLightOffMask = null;
    target.rlDrawerBg = null;
    target.rlTitle = null;
    target.mRlNotSupport = null;
    target.rlDrawerTrigger = null;

    // The constructor either set all eleven click fields or threw, so none of them is null here;
    // removing the listeners stops the views from calling back into the unbound activity.
    mainDrawerHideShowView.setOnClickListener(null);
    mainDrawerHideShowView = null;
    mainTabLightView.setOnClickListener(null);
    mainTabLightView = null;
    mainTabModeView.setOnClickListener(null);
    mainTabModeView = null;
    mainTabMusicView.setOnClickListener(null);
    mainTabMusicView = null;
    mainTabCameraView.setOnClickListener(null);
    mainTabCameraView = null;
    ivSettingsView.setOnClickListener(null);
    ivSettingsView = null;
    ivLightSwitchView.setOnClickListener(null);
    ivLightSwitchView = null;
    drawerAddGroupView.setOnClickListener(null);
    drawerAddGroupView = null;
    drawerAddLightView.setOnClickListener(null);
    drawerAddLightView = null;
    ivGroupArrowView.setOnClickListener(null);
    ivGroupArrowView = null;
    deviceHideShowView.setOnClickListener(null);
    deviceHideShowView = null;
  }
}
