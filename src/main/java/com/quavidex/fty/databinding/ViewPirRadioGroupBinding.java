/*
 * Holds the view_pir_radio_group layout's root, the ll_mode_tab LinearLayout and the tv_start and
 * tv_end text views as typed fields. inflate inflates the layout detached, attaches it when asked,
 * and passes it to bind, which resolves the three children or throws.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class ViewPirRadioGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llModeTab;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  private ViewPirRadioGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llModeTab, @NonNull TextView tvEnd, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.llModeTab = llModeTab;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPirRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPirRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; otherwise the parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.view_pir_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPirRadioGroupBinding bind(@NonNull View rootView) {
    // id holds the resource ID of the first required view that is missing
    int id;
    // Lookups run in the order ll_mode_tab, tv_end, tv_start. The first null breaks out with id
    // still set to that view, so only the first missing view is reported even if several are
    // absent.
    missingId: {
      id = R.id.ll_mode_tab;
      LinearLayout llModeTab = rootView.findViewById(id);
      if (llModeTab == null) {
        break missingId;
      }
      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }
      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all three children are found, so a root of
      // another type throws ClassCastException at this point.
      return new ViewPirRadioGroupBinding((ConstraintLayout) rootView, llModeTab, tvEnd, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
