/*
 * Binds layout_pop_settings, whose LinearLayout root holds two LinearLayouts found by the ids
 * llSetting and llTiming. inflate builds the tree, and bind checks both ids before building the
 * holder.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class LayoutPopSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTiming;

  private LayoutPopSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llTiming) {
    this.rootView = rootView;
    this.llSetting = llSetting;
    this.llTiming = llTiming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, so they must
    // be supplied when the root is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pop_settings, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.llSetting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.llTiming;
      LinearLayout llTiming = rootView.findViewById(id);
      if (llTiming == null) {
        break missingId;
      }

      return new LayoutPopSettingsBinding((LinearLayout) rootView, llSetting, llTiming);
    }
    // getResourceName turns the failed id into its name for the message, for example one ending in
    // id/llTiming when only that view is absent. An id unknown to the resources throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
