/*
 * Binds TimerActivity's fields by looking each required view up under a root, then attaches one
 * debounced click listener to every id in CLICKS, all forwarding to onViewClicked. The click views
 * are kept in an array that parallels CLICKS, so unbind can walk both in the same order to detach
 * them before clearing the activity's fields.
 */
package com.quavidex.fty.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.SwitchView;

/**
 * Binds TimerActivity's views (written by hand: no annotation processor) and sends its click
 * targets to onViewClicked.
 */
public class TimerActivity_ViewBinding implements Unbinder {
  /**
   * Twenty-five click targets: the back area, both switches, both sets of seven weekday labels,
   * and the cancel, close, save and time rows for on and off; clickViews[i] always holds the view
   * found for CLICKS[i].
   */
  private static final int[] CLICKS = {R.id.lay_left, R.id.sv_open, R.id.tv_sunday_on, R.id.tv_monday_on,
      R.id.tv_tuesday_on, R.id.tv_wednesday_on, R.id.tv_thursday_on, R.id.tv_friday_on, R.id.tv_saturday_on,
      R.id.tv_cancel_on, R.id.v_close_on, R.id.tv_save_on, R.id.lay_time_on, R.id.lay_time_off, R.id.sv_close,
      R.id.tv_sunday_off, R.id.tv_monday_off, R.id.tv_tuesday_off, R.id.tv_wednesday_off, R.id.tv_thursday_off,
      R.id.tv_friday_off, R.id.tv_saturday_off, R.id.tv_cancel_off, R.id.v_close_off, R.id.tv_save_off};

  /**
   * Activity being bound; set to null by unbind, which is how a second call is detected.
   */
  private TimerActivity target;

  /**
   * Sized from CLICKS so the two arrays stay the same length; it holds no views until the
   * constructor fills every slot.
   */
  private View[] clickViews = new View[CLICKS.length];

  /**
   * Uses the window's decor view as the search root for every id below.
   */
  public TimerActivity_ViewBinding(TimerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when its id is absent or the view has the wrong type,
   * naming the field in the message.
   */
  public TimerActivity_ViewBinding(final TimerActivity target, View source) {
    this.target = target;

    target.layRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'layRoot'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHourOn = Utils.findRequiredViewAsType(source, R.id.tv_hour_on, "field 'tvHourOn'", TextView.class);
    target.tvMinOn = Utils.findRequiredViewAsType(source, R.id.tv_min_on, "field 'tvMinOn'", TextView.class);
    target.tvHourOff = Utils.findRequiredViewAsType(source, R.id.tv_hour_off, "field 'tvHourOff'", TextView.class);
    target.tvMinOff = Utils.findRequiredViewAsType(source, R.id.tv_min_off, "field 'tvMinOff'", TextView.class);
    // sv_open and sv_close are bound here as fields and found again by the click loop, so the same
    // view gets both a field and a listener.
    target.svOpen = Utils.findRequiredViewAsType(source, R.id.sv_open, "field 'svOpen'", SwitchView.class);
    target.svClose = Utils.findRequiredViewAsType(source, R.id.sv_close, "field 'svClose'", SwitchView.class);
    target.layHourMinOn = Utils.findRequiredViewAsType(source, R.id.lay_hour_min_on, "field 'layHourMinOn'", LinearLayout.class);
    target.layHourMinOff = Utils.findRequiredViewAsType(source, R.id.lay_hour_min_off, "field 'layHourMinOff'", LinearLayout.class);
    target.tvSundayOn = Utils.findRequiredViewAsType(source, R.id.tv_sunday_on, "field 'tvSundayOn'", TextView.class);
    target.tvMondayOn = Utils.findRequiredViewAsType(source, R.id.tv_monday_on, "field 'tvMondayOn'", TextView.class);
    target.tvTuesdayOn = Utils.findRequiredViewAsType(source, R.id.tv_tuesday_on, "field 'tvTuesdayOn'", TextView.class);
    target.tvWednesdayOn = Utils.findRequiredViewAsType(source, R.id.tv_wednesday_on, "field 'tvWednesdayOn'", TextView.class);
    target.tvThursdayOn = Utils.findRequiredViewAsType(source, R.id.tv_thursday_on, "field 'tvThursdayOn'", TextView.class);
    target.tvFridayOn = Utils.findRequiredViewAsType(source, R.id.tv_friday_on, "field 'tvFridayOn'", TextView.class);
    target.tvSaturdayOn = Utils.findRequiredViewAsType(source, R.id.tv_saturday_on, "field 'tvSaturdayOn'", TextView.class);
    target.tvSundayOff = Utils.findRequiredViewAsType(source, R.id.tv_sunday_off, "field 'tvSundayOff'", TextView.class);
    target.tvMondayOff = Utils.findRequiredViewAsType(source, R.id.tv_monday_off, "field 'tvMondayOff'", TextView.class);
    target.tvTuesdayOff = Utils.findRequiredViewAsType(source, R.id.tv_tuesday_off, "field 'tvTuesdayOff'", TextView.class);
    target.tvWednesdayOff = Utils.findRequiredViewAsType(source, R.id.tv_wednesday_off, "field 'tvWednesdayOff'", TextView.class);
    target.tvThursdayOff = Utils.findRequiredViewAsType(source, R.id.tv_thursday_off, "field 'tvThursdayOff'", TextView.class);
    target.tvFridayOff = Utils.findRequiredViewAsType(source, R.id.tv_friday_off, "field 'tvFridayOff'", TextView.class);
    target.tvSaturdayOff = Utils.findRequiredViewAsType(source, R.id.tv_saturday_off, "field 'tvSaturdayOff'", TextView.class);
    // The hour, am/pm and minute pickers come from the NumberPickerView library and are only
    // assigned here; their values and ranges are set elsewhere.
    target.mPickerHourOn = Utils.findRequiredViewAsType(source, R.id.picker_hour_on, "field 'mPickerHourOn'", NumberPickerView.class);
    target.mPickerAmPmOn = Utils.findRequiredViewAsType(source, R.id.picker_am_pm_on, "field 'mPickerAmPmOn'", NumberPickerView.class);
    target.mPickerMinuteOn = Utils.findRequiredViewAsType(source, R.id.picker_minute_on, "field 'mPickerMinuteOn'", NumberPickerView.class);
    target.tvTimeFormatOn = Utils.findRequiredViewAsType(source, R.id.tv_time_format_on, "field 'tvTimeFormatOn'", TextView.class);
    target.mPickerHourOff = Utils.findRequiredViewAsType(source, R.id.picker_hour_off, "field 'mPickerHourOff'", NumberPickerView.class);
    target.mPickerAmPmOff = Utils.findRequiredViewAsType(source, R.id.picker_am_pm_off, "field 'mPickerAmPmOff'", NumberPickerView.class);
    target.mPickerMinuteOff = Utils.findRequiredViewAsType(source, R.id.picker_minute_off, "field 'mPickerMinuteOff'", NumberPickerView.class);
    target.tvTimeFormatOff = Utils.findRequiredViewAsType(source, R.id.tv_time_format_off, "field 'tvTimeFormatOff'", TextView.class);
    target.pirManualTips = Utils.findRequiredViewAsType(source, R.id.pir_manual_tips, "field 'pirManualTips'", TextView.class);
    // One debounced listener per click target, kept so unbind can detach it.
    for (int i = 0; i < CLICKS.length; i++) {
      // Throws IllegalStateException if an id in CLICKS is missing from the layout, so every entry
      // must exist under source.
      View view = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // Each view gets its own listener instance, but ButterKnife debounces across all of them, so
      // only one tap is handled until the next main-thread post.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Shared handler: the activity tells the sources apart by the id of p0.
          target.onViewClicked(p0);
        }
      });
    }
  }

  /**
   * Clears every field and listener the constructor set; calling it twice throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    TimerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeated call fails at the null check.
    this.target = null;

    // After this point every bound field in the activity reads null.
    target.layRoot = null;
    target.tvTitle = null;
    target.tvHourOn = null;
    target.tvMinOn = null;
    target.tvHourOff = null;
    target.tvMinOff = null;
    target.svOpen = null;
    target.svClose = null;
    target.layHourMinOn = null;
    target.layHourMinOff = null;
    target.tvSundayOn = null;
    target.tvMondayOn = null;
    target.tvTuesdayOn = null;
    target.tvWednesdayOn = null;
    target.tvThursdayOn = null;
    target.tvFridayOn = null;
    target.tvSaturdayOn = null;
    target.tvSundayOff = null;
    target.tvMondayOff = null;
    target.tvTuesdayOff = null;
    target.tvWednesdayOff = null;
    target.tvThursdayOff = null;
    target.tvFridayOff = null;
    target.tvSaturdayOff = null;
    target.mPickerHourOn = null;
    target.mPickerAmPmOn = null;
    target.mPickerMinuteOn = null;
    target.tvTimeFormatOn = null;
    target.mPickerHourOff = null;
    target.mPickerAmPmOff = null;
    target.mPickerMinuteOff = null;
    target.tvTimeFormatOff = null;
    target.pirManualTips = null;

    // Every slot is non-null here because the constructor filled them all or threw; each view's
    // listener is removed before its slot is cleared.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
