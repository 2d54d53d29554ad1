/*
 * Inflates or binds the item_default_color layout, a FrameLayout root holding a CircleView, and
 * exposes both as typed fields. inflate delegates to bind, which needs only the CircleView lookup
 * to succeed, since layItem is the root itself.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.CircleView;

public final class ItemDefaultColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleView civDefaultTemperature;

  /**
   * Assigned from the root by a cast, so layItem and getRoot return the same view.
   */
  @NonNull
  public final FrameLayout layItem;

  private ItemDefaultColorBinding(@NonNull FrameLayout rootView,
      @NonNull CircleView civDefaultTemperature, @NonNull FrameLayout layItem) {
    this.rootView = rootView;
    this.civDefaultTemperature = civDefaultTemperature;
    this.layItem = layItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_default_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultColorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    // Only civ_default_temperature can be missing, so it is the only id this block can report.
    missingId: {
      id = R.id.civ_default_temperature;
      CircleView civDefaultTemperature = rootView.findViewById(id);
      if (civDefaultTemperature == null) {
        break missingId;
      }

      // The root is cast here and again in the constructor call; a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view message.
      FrameLayout layItem = (FrameLayout) rootView;

      return new ItemDefaultColorBinding((FrameLayout) rootView, civDefaultTemperature, layItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
