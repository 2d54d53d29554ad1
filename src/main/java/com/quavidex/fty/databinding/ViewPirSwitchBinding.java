/*
 * Holds the view_pir_switch layout's root and its iv_left and iv_right image views as typed
 * fields, with layout referring to the root itself. The inflate methods inflate the layout
 * detached, attach it when asked and pass it to bind. bind finds both image views or throws naming
 * the first one missing.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class ViewPirSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout layout;

  private ViewPirSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPirSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPirSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView; otherwise it only supplies
    // layout params.
    View root = inflater.inflate(R.layout.view_pir_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPirSwitchBinding bind(@NonNull View rootView) {
    // id holds the resource ID of the first required view that is missing
    int id;
    // If iv_left is missing, id stays R.id.iv_left and iv_right is never searched for.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }
      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }
      // layout and the root are the same ConstraintLayout, so the cast here also checks the root
      // type and throws ClassCastException if it differs.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      return new ViewPirSwitchBinding((ConstraintLayout) rootView, ivLeft, ivRight, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
