/*
 * Binds layout_timer_off, whose ShadowLayout root holds a LinearLayout, a SwitchView and eleven
 * text views: hour, minute, time format, a repeat title and one per weekday. inflate builds the
 * tree from the layout resource and hands the root to bind. bind finds each of the thirteen ids in
 * a fixed order and stops at the first missing one. It builds the holder only when all are found,
 * so every public field refers to a view inside this root.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.SwitchView;
import com.quavidex.fty.weidge.shadow.ShadowLayout;

public final class LayoutTimerOffBinding implements ViewBinding {
  /**
   * The root is typed as ShadowLayout, so getRoot returns that type and bind rejects any other
   * root with ClassCastException.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final LinearLayout layTimeOff;

  @NonNull
  public final SwitchView svClose;

  @NonNull
  public final TextView tvFridayOff;

  @NonNull
  public final TextView tvHourOff;

  @NonNull
  public final TextView tvMinOff;

  @NonNull
  public final TextView tvMondayOff;

  @NonNull
  public final TextView tvRepeatTitle;

  @NonNull
  public final TextView tvSaturdayOff;

  @NonNull
  public final TextView tvSundayOff;

  @NonNull
  public final TextView tvThursdayOff;

  @NonNull
  public final TextView tvTimeFormatOff;

  @NonNull
  public final TextView tvTuesdayOff;

  @NonNull
  public final TextView tvWednesdayOff;

  /**
   * Arguments are positional and, apart from the first two, all TextViews, so a swapped argument
   * still compiles and binds the wrong view; the order must match the call in bind.
   */
  private LayoutTimerOffBinding(@NonNull ShadowLayout rootView, @NonNull LinearLayout layTimeOff,
      @NonNull SwitchView svClose, @NonNull TextView tvFridayOff, @NonNull TextView tvHourOff,
      @NonNull TextView tvMinOff, @NonNull TextView tvMondayOff, @NonNull TextView tvRepeatTitle,
      @NonNull TextView tvSaturdayOff, @NonNull TextView tvSundayOff,
      @NonNull TextView tvThursdayOff, @NonNull TextView tvTimeFormatOff,
      @NonNull TextView tvTuesdayOff, @NonNull TextView tvWednesdayOff) {
    this.rootView = rootView;
    this.layTimeOff = layTimeOff;
    this.svClose = svClose;
    this.tvFridayOff = tvFridayOff;
    this.tvHourOff = tvHourOff;
    this.tvMinOff = tvMinOff;
    this.tvMondayOff = tvMondayOff;
    this.tvRepeatTitle = tvRepeatTitle;
    this.tvSaturdayOff = tvSaturdayOff;
    this.tvSundayOff = tvSundayOff;
    this.tvThursdayOff = tvThursdayOff;
    this.tvTimeFormatOff = tvTimeFormatOff;
    this.tvTuesdayOff = tvTuesdayOff;
    this.tvWednesdayOff = tvWednesdayOff;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimerOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so it stays detached until getRoot() is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimerOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, the ShadowLayout that bind
    // casts; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.layout_timer_off, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimerOffBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups follow the field names in alphabetical order. So if tv_monday_off and tv_friday_off
    // are both missing, id still holds tv_friday_off at the break, and that name is reported.
    missingId: {
      id = R.id.lay_time_off;
      LinearLayout layTimeOff = rootView.findViewById(id);
      if (layTimeOff == null) {
        break missingId;
      }

      // Each check overwrites id before its lookup, so after a break id is always the one whose
      // view was not found.
      id = R.id.sv_close;
      SwitchView svClose = rootView.findViewById(id);
      if (svClose == null) {
        break missingId;
      }

      id = R.id.tv_friday_off;
      TextView tvFridayOff = rootView.findViewById(id);
      if (tvFridayOff == null) {
        break missingId;
      }

      id = R.id.tv_hour_off;
      TextView tvHourOff = rootView.findViewById(id);
      if (tvHourOff == null) {
        break missingId;
      }

      id = R.id.tv_min_off;
      TextView tvMinOff = rootView.findViewById(id);
      if (tvMinOff == null) {
        break missingId;
      }

      id = R.id.tv_monday_off;
      TextView tvMondayOff = rootView.findViewById(id);
      if (tvMondayOff == null) {
        break missingId;
      }

      id = R.id.tv_repeat_title;
      TextView tvRepeatTitle = rootView.findViewById(id);
      if (tvRepeatTitle == null) {
        break missingId;
      }

      id = R.id.tv_saturday_off;
      TextView tvSaturdayOff = rootView.findViewById(id);
      if (tvSaturdayOff == null) {
        break missingId;
      }

      id = R.id.tv_sunday_off;
      TextView tvSundayOff = rootView.findViewById(id);
      if (tvSundayOff == null) {
        break missingId;
      }

      id = R.id.tv_thursday_off;
      TextView tvThursdayOff = rootView.findViewById(id);
      if (tvThursdayOff == null) {
        break missingId;
      }

      id = R.id.tv_time_format_off;
      TextView tvTimeFormatOff = rootView.findViewById(id);
      if (tvTimeFormatOff == null) {
        break missingId;
      }

      id = R.id.tv_tuesday_off;
      TextView tvTuesdayOff = rootView.findViewById(id);
      if (tvTuesdayOff == null) {
        break missingId;
      }

      id = R.id.tv_wednesday_off;
      TextView tvWednesdayOff = rootView.findViewById(id);
      if (tvWednesdayOff == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so a missing view never yields a partly
      // filled holder.
      return new LayoutTimerOffBinding((ShadowLayout) rootView, layTimeOff, svClose, tvFridayOff,
          tvHourOff, tvMinOff, tvMondayOff, tvRepeatTitle, tvSaturdayOff, tvSundayOff,
          tvThursdayOff, tvTimeFormatOff, tvTuesdayOff, tvWednesdayOff);
    }
    // The resource name has the form package:id/entry, for example com.quavidex.fty:id/tv_hour_off.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
