/*
 * Connects AboutActivity's layout to its code. It looks up views by id, stores them in the
 * activity's fields, and attaches long-click and debounced click listeners that forward to
 * onViewlongClicked and onViewClicked. Each view that gets a listener is also kept here, so unbind
 * can detach the listener after the activity's fields are cleared. Construct it once after the
 * content view is set, and call unbind only once.
 */
package com.quavidex.fty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * These are kept apart from the activity's fields because unbind nulls those fields first. Three
   * of these views (user agreement, privacy policy, back) have no field at all.
   */
  private View ivTimeView;
  private View rlVersionView;
  private View rlUserAgreementView;
  private View rlPrivacyPolicyView;
  private View layLeftView;

  /**
   * Searches the whole window from the decor view, so setContentView must have run before this
   * constructor.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw IllegalStateException, with
    // the quoted description in the message.
    target.layRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'layRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_time, "field 'iv_time' and method 'onViewlongClicked'");
    target.iv_time = Utils.castView(view, R.id.iv_time, "field 'iv_time'", ImageView.class);
    ivTimeView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onViewlongClicked(p0);
        // Returning true consumes the long press, so no normal click follows it on release.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rl_version' and method 'onViewlongClicked'");
    target.rl_version = Utils.castView(view, R.id.rl_version, "field 'rl_version'", RelativeLayout.class);
    rlVersionView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onViewlongClicked(p0);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'onViewClicked'");
    rlUserAgreementView = view;
    // The debouncing listener drops a click that arrives before the previous one is released, so a
    // fast double tap opens the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onViewClicked'");
    rlPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_left, "method 'onViewClicked'");
    layLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // The target doubles as the bound flag, so a second unbind throws instead of failing on null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layRoot = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.iv_time = null;
    target.rl_version = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it alive.
    ivTimeView.setOnLongClickListener(null);
    ivTimeView = null;
    rlVersionView.setOnLongClickListener(null);
    rlVersionView = null;
    rlUserAgreementView.setOnClickListener(null);
    rlUserAgreementView = null;
    rlPrivacyPolicyView.setOnClickListener(null);
    rlPrivacyPolicyView = null;
    layLeftView.setOnClickListener(null);
    layLeftView = null;
  }
}
