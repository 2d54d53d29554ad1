/*
 * Holds the view_pir_refresh layout's root plus the iv_refresh image view and the tv_default and
 * tv_progress text views. The layout field is not looked up by ID: bind sets it to the root
 * itself, so layout and getRoot() return the same ConstraintLayout. Inflation goes through the
 * three-argument inflate and ends in bind, which throws naming the first missing child.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class ViewPirRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvProgress;

  private ViewPirRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRefresh, @NonNull ConstraintLayout layout,
      @NonNull TextView tvDefault, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.layout = layout;
    this.tvDefault = tvDefault;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPirRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPirRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_pir_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPirRefreshBinding bind(@NonNull View rootView) {
    // id holds the resource ID of the first required view that is missing
    int id;
    missingId: {
      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }
      // layout needs no null check because it is the root view cast, not a search result. A root
      // of another type throws ClassCastException here, after iv_refresh was already found.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      id = R.id.tv_default;
      TextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }
      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }
      return new ViewPirRefreshBinding((ConstraintLayout) rootView, ivRefresh, layout, tvDefault,
          tvProgress);
    }
    // Reached only through a break, when id names the first child not found, for example
    // R.id.tv_progress if the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
