/*
 * Binds layout_timer_on. Its ShadowLayout root contains a LinearLayout, the SwitchView sv_open and
 * eleven text views for hour, minute, time format, repeat title and the seven weekdays. inflate
 * creates the tree from the layout resource and passes its root to bind. bind resolves thirteen
 * ids one after another and throws on the first that finds nothing. The holder is built only after
 * every lookup succeeds, so no public field is ever null.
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

public final class LayoutTimerOnBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ShadowLayout type rather than a
   * plain View.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final LinearLayout layTimeOn;

  @NonNull
  public final SwitchView svOpen;

  @NonNull
  public final TextView tvFridayOn;

  @NonNull
  public final TextView tvHourOn;

  @NonNull
  public final TextView tvMinOn;

  @NonNull
  public final TextView tvMondayOn;

  @NonNull
  public final TextView tvRepeatTitle;

  @NonNull
  public final TextView tvSaturdayOn;

  @NonNull
  public final TextView tvSundayOn;

  @NonNull
  public final TextView tvThursdayOn;

  @NonNull
  public final TextView tvTimeFormatOn;

  @NonNull
  public final TextView tvTuesdayOn;

  @NonNull
  public final TextView tvWednesdayOn;

  /**
   * Parameters are positional and mostly TextView, so their order must stay in step with the call
   * in bind, or fields get the wrong views without a compile error.
   */
  private LayoutTimerOnBinding(@NonNull ShadowLayout rootView, @NonNull LinearLayout layTimeOn,
      @NonNull SwitchView svOpen, @NonNull TextView tvFridayOn, @NonNull TextView tvHourOn,
      @NonNull TextView tvMinOn, @NonNull TextView tvMondayOn, @NonNull TextView tvRepeatTitle,
      @NonNull TextView tvSaturdayOn, @NonNull TextView tvSundayOn, @NonNull TextView tvThursdayOn,
      @NonNull TextView tvTimeFormatOn, @NonNull TextView tvTuesdayOn,
      @NonNull TextView tvWednesdayOn) {
    this.rootView = rootView;
    this.layTimeOn = layTimeOn;
    this.svOpen = svOpen;
    this.tvFridayOn = tvFridayOn;
    this.tvHourOn = tvHourOn;
    this.tvMinOn = tvMinOn;
    this.tvMondayOn = tvMondayOn;
    this.tvRepeatTitle = tvRepeatTitle;
    this.tvSaturdayOn = tvSaturdayOn;
    this.tvSundayOn = tvSundayOn;
    this.tvThursdayOn = tvThursdayOn;
    this.tvTimeFormatOn = tvTimeFormatOn;
    this.tvTuesdayOn = tvTuesdayOn;
    this.tvWednesdayOn = tvWednesdayOn;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimerOnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes produce no layout params, and the tree
    // stays detached until getRoot() is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimerOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.layout_timer_on, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimerOnBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The checks run in alphabetical order of field name, which decides the reported id. With
    // tv_sunday_on and tv_saturday_on both absent, the break happens at tv_saturday_on, and that
    // name appears in the message.
    missingId: {
      id = R.id.lay_time_on;
      LinearLayout layTimeOn = rootView.findViewById(id);
      if (layTimeOn == null) {
        break missingId;
      }

      id = R.id.sv_open;
      SwitchView svOpen = rootView.findViewById(id);
      if (svOpen == null) {
        break missingId;
      }

      id = R.id.tv_friday_on;
      TextView tvFridayOn = rootView.findViewById(id);
      if (tvFridayOn == null) {
        break missingId;
      }

      id = R.id.tv_hour_on;
      TextView tvHourOn = rootView.findViewById(id);
      if (tvHourOn == null) {
        break missingId;
      }

      id = R.id.tv_min_on;
      TextView tvMinOn = rootView.findViewById(id);
      if (tvMinOn == null) {
        break missingId;
      }

      id = R.id.tv_monday_on;
      TextView tvMondayOn = rootView.findViewById(id);
      if (tvMondayOn == null) {
        break missingId;
      }

      // tv_repeat_title has no _on suffix; the same id is looked up in LayoutTimerOffBinding, and
      // each lookup searches only its own root's subtree.
      id = R.id.tv_repeat_title;
      TextView tvRepeatTitle = rootView.findViewById(id);
      if (tvRepeatTitle == null) {
        break missingId;
      }

      id = R.id.tv_saturday_on;
      TextView tvSaturdayOn = rootView.findViewById(id);
      if (tvSaturdayOn == null) {
        break missingId;
      }

      id = R.id.tv_sunday_on;
      TextView tvSundayOn = rootView.findViewById(id);
      if (tvSundayOn == null) {
        break missingId;
      }

      id = R.id.tv_thursday_on;
      TextView tvThursdayOn = rootView.findViewById(id);
      if (tvThursdayOn == null) {
        break missingId;
      }

      id = R.id.tv_time_format_on;
      TextView tvTimeFormatOn = rootView.findViewById(id);
      if (tvTimeFormatOn == null) {
        break missingId;
      }

      id = R.id.tv_tuesday_on;
      TextView tvTuesdayOn = rootView.findViewById(id);
      if (tvTuesdayOn == null) {
        break missingId;
      }

      id = R.id.tv_wednesday_on;
      TextView tvWednesdayOn = rootView.findViewById(id);
      if (tvWednesdayOn == null) {
        break missingId;
      }

      return new LayoutTimerOnBinding((ShadowLayout) rootView, layTimeOn, svOpen, tvFridayOn,
          tvHourOn, tvMinOn, tvMondayOn, tvRepeatTitle, tvSaturdayOn, tvSundayOn, tvThursdayOn,
          tvTimeFormatOn, tvTuesdayOn, tvWednesdayOn);
    }
    // Turns the failed id into its resource name for the message, for example one ending in
    // id/tv_hour_on; an id unknown to the resources would throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
