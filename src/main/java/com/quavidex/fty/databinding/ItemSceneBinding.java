/*
 * Binds the scene item layout, whose root is a LinearLayout holding a CircleView, an image, a
 * FrameLayout container and a name label. inflate creates the tree and passes it to bind. bind
 * resolves all four children by id in a fixed order, and the first that is missing ends the
 * process with an exception naming it. Unlike the other list bindings, none of the exposed
 * children is taken from the root by cast; the root is cast only when the binding is built.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.CircleView;

public final class ItemSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView cbChoose;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final FrameLayout layScene;

  @NonNull
  public final TextView tvSceneName;

  /**
   * Called only from bind, once all four children have been found.
   */
  private ItemSceneBinding(@NonNull LinearLayout rootView, @NonNull CircleView cbChoose,
      @NonNull ImageView ivScene, @NonNull FrameLayout layScene, @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.cbChoose = cbChoose;
    this.ivScene = ivScene;
    this.layScene = layScene;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without being attached to yet. When attachToParent is true,
    // the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cbChoose;
      CircleView cbChoose = rootView.findViewById(id);
      if (cbChoose == null) {
        break missingId;
      }

      id = R.id.iv_scene;
      ImageView ivScene = rootView.findViewById(id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.lay_scene;
      // layScene is looked up by id like the other children, not taken from the root.
      FrameLayout layScene = rootView.findViewById(id);
      if (layScene == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = rootView.findViewById(id);
      if (tvSceneName == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout is detected only after
      // every child lookup has passed.
      return new ItemSceneBinding((LinearLayout) rootView, cbChoose, ivScene, layScene,
          tvSceneName);
    }
    // Example: a missing iv_scene leaves id as R.id.iv_scene after cbChoose matched, so that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
