/*
 * Binds the scene colour item layout, whose whole tree is one CircleView. The root itself is
 * therefore returned by getRoot and exposed as sceneColor, and bind performs no id lookups.
 * inflate creates the view and delegates to bind.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.CircleView;

public final class ItemSceneColorBinding implements ViewBinding {
  @NonNull
  private final CircleView rootView;

  @NonNull
  public final CircleView sceneColor;

  private ItemSceneColorBinding(@NonNull CircleView rootView, @NonNull CircleView sceneColor) {
    this.rootView = rootView;
    this.sceneColor = sceneColor;
  }

  @Override
  @NonNull
  public CircleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params, and attaching is done below only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scene_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneColorBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this is the only null check. A null root throws with the
    // message rootView before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bound view itself, so a root that is not a CircleView fails here with
    // ClassCastException.
    CircleView sceneColor = (CircleView) rootView;

    return new ItemSceneColorBinding((CircleView) rootView, sceneColor);
  }
}
