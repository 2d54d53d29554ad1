/*
 * Inflates or binds the item_device layout, a LinearLayout root with two images, a text view and a
 * plain view, and holds them in typed fields. The inflate overloads build the tree, optionally
 * attach it to a parent and call bind. bind looks up the four child ids in order and throws on the
 * first id that gives no view; layItem is the root itself, taken by a cast.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLightStatus;

  @NonNull
  public final ImageView ivLightSetting;

  /**
   * Not a child: bind sets it to the root, so it equals getRoot.
   */
  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Typed as plain View, so any view class under v_device_line passes.
   */
  @NonNull
  public final View vDeviceLine;

  private ItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLightStatus,
      @NonNull ImageView ivLightSetting, @NonNull LinearLayout layItem,
      @NonNull TextView tvDeviceName, @NonNull View vDeviceLine) {
    this.rootView = rootView;
    this.imgLightStatus = imgLightStatus;
    this.ivLightSetting = ivLightSetting;
    this.layItem = layItem;
    this.tvDeviceName = tvDeviceName;
    this.vDeviceLine = vDeviceLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the item root whether or not parent is
    // given.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.img_light_status;
      ImageView imgLightStatus = rootView.findViewById(id);
      if (imgLightStatus == null) {
        break missingId;
      }

      id = R.id.ivLightSetting;
      ImageView ivLightSetting = rootView.findViewById(id);
      if (ivLightSetting == null) {
        break missingId;
      }

      // Placed between the lookups, but as a cast it cannot break out; id still holds
      // ivLightSetting here, which the next line overwrites.
      LinearLayout layItem = (LinearLayout) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.v_device_line;
      View vDeviceLine = rootView.findViewById(id);
      if (vDeviceLine == null) {
        break missingId;
      }

      return new ItemDeviceBinding((LinearLayout) rootView, imgLightStatus, ivLightSetting, layItem,
          tvDeviceName, vDeviceLine);
    }
    // For example, if tv_device_name and v_device_line are both absent, only tv_device_name is
    // reported, because the block is left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
