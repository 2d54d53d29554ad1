/*
 * Binds the add-colour item layout, a FrameLayout root with one ImageView. inflate builds the view
 * and calls bind. bind finds the image by id, throws naming the id if it is absent, and then casts
 * the root.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class ItemSceneColorAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Private; bind supplies both views after its null check.
   */
  private ItemSceneColorAddBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdd) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneColorAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneColorAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. Attaching happens below on
    // request, and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_scene_color_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneColorAddBinding bind(@NonNull View rootView) {
    // With a single required view, the check is written inline, without a labelled block.
    int id = R.id.iv_add;
    ImageView ivAdd = rootView.findViewById(id);
    if (ivAdd == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast comes after the lookup. A root that is not a FrameLayout throws
    // ClassCastException here.
    return new ItemSceneColorAddBinding((FrameLayout) rootView, ivAdd);
  }
}
