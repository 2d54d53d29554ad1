/*
 * Connects GroupEditActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each id in the source view (by default the window's decor view) and assigns
 * the results to the activity's fields. Clicks on tv_group_save, lay_left, lay_group_name and
 * lay_right all go to onViewClicked through DebouncingOnClickListener. unbind later clears those
 * fields and listeners.
 */
package com.quavidex.fty.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class GroupEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private GroupEditActivity target;

  /**
   * References kept only so unbind can detach their click listeners; lay_left, lay_group_name and
   * lay_right have no field in the activity.
   */
  private View tvGroupSaveView;

  private View layLeftView;

  private View layGroupNameView;

  private View layRightView;

  public GroupEditActivity_ViewBinding(GroupEditActivity target) {
    // Uses the whole window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GroupEditActivity_ViewBinding(final GroupEditActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception that carries the description text if the id is
    // missing or the view has the wrong type.
    target.layRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'layRoot'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    View view;
    // tv_group_save is both a field and a click source, so it is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_group_save, "field 'tvGroupSave' and method 'onViewClicked'");
    target.tvGroupSave = Utils.castView(view, R.id.tv_group_save, "field 'tvGroupSave'", TextView.class);
    tvGroupSaveView = view;
    // The debouncing listener drops a click that comes while an earlier click is still being
    // handled, so one tap cannot save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGroupDevices = Utils.findRequiredViewAsType(source, R.id.rv_group_devices, "field 'rvGroupDevices'", RecyclerView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_left, "method 'onViewClicked'");
    layLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_group_name, "method 'onViewClicked'");
    layGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_right, "method 'onViewClicked'");
    layRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupEditActivity target = this.target;
    // A second call throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layRoot = null;
    target.tvTitle = null;
    target.tvGroupName = null;
    target.tvGroupSave = null;
    target.rvGroupDevices = null;
    target.ivRight = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    tvGroupSaveView.setOnClickListener(null);
    tvGroupSaveView = null;
    layLeftView.setOnClickListener(null);
    layLeftView = null;
    layGroupNameView.setOnClickListener(null);
    layGroupNameView = null;
    layRightView.setOnClickListener(null);
    layRightView = null;
  }
}
