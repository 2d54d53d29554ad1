/*
 * Binds the PIR colour item layout: a FrameLayout root with two AppCompatImageView children.
 * inflate builds the tree and delegates to bind, which finds civ_iv_remote and then civ_iv_temp by
 * id. It throws on the first one missing, and only then casts the root, which is also exposed as
 * layItem.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class ItemPirColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView civIvRemote;

  @NonNull
  public final AppCompatImageView civIvTemp;

  @NonNull
  public final FrameLayout layItem;

  /**
   * Reached only from bind, once both image views have been found.
   */
  private ItemPirColorBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView civIvRemote, @NonNull AppCompatImageView civIvTemp,
      @NonNull FrameLayout layItem) {
    this.rootView = rootView;
    this.civIvRemote = civIvRemote;
    this.civIvTemp = civIvTemp;
    this.layItem = layItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPirColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPirColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachToRoot stays false so that attaching is
    // decided below. A true attachToParent with a null parent cannot succeed, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_pir_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPirColorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.civ_iv_remote;
      AppCompatImageView civIvRemote = rootView.findViewById(id);
      if (civIvRemote == null) {
        break missingId;
      }

      id = R.id.civ_iv_temp;
      AppCompatImageView civIvTemp = rootView.findViewById(id);
      if (civIvTemp == null) {
        break missingId;
      }

      // Cast after both lookups, so a missing image is reported before any cast problem with a
      // root that is not a FrameLayout.
      FrameLayout layItem = (FrameLayout) rootView;

      return new ItemPirColorBinding((FrameLayout) rootView, civIvRemote, civIvTemp, layItem);
    }
    // Example: a layout lacking civ_iv_temp exits the block with id equal to R.id.civ_iv_temp, and
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
