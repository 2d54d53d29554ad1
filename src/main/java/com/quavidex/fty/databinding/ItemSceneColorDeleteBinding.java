/*
 * Binds the delete-colour item layout, a FrameLayout root that holds a single ImageView. inflate
 * builds the tree and passes it on to bind. bind finds the image by id, throws with the resource
 * name if it is missing, and otherwise casts the root and returns the binding.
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

public final class ItemSceneColorDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDel;

  /**
   * Only bind calls this, after confirming the image view exists.
   */
  private ItemSceneColorDeleteBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDel) {
    this.rootView = rootView;
    this.ivDel = ivDel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneColorDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneColorDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params but not attached. Attaching happens below
    // when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_scene_color_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneColorDeleteBinding bind(@NonNull View rootView) {
    // One required view, so the missing-view check is inline instead of in a labelled block.
    int id = R.id.iv_del;
    ImageView ivDel = rootView.findViewById(id);
    if (ivDel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs only after the lookup succeeds, so a missing iv_del is reported before a wrong
    // root type is.
    return new ItemSceneColorDeleteBinding((FrameLayout) rootView, ivDel);
  }
}
