/*
 * Inflates or binds the item_device_scan layout, a LinearLayout root with an image, two text views
 * and a plain view, and keeps each in a typed field. Both inflate overloads end in bind, which
 * checks the four child ids in order and throws on the first missing one. layItem is the root view
 * taken by a cast, so the only ids that can be reported are those four.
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

public final class ItemDeviceScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceState;

  /**
   * Set from the root by a cast, so it and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceState;

  /**
   * Plain View type: any view class under v_divider satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  private ItemDeviceScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeviceState,
      @NonNull LinearLayout layItem, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceState, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivDeviceState = ivDeviceState;
    this.layItem = layItem;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.iv_device_state;
      ImageView ivDeviceState = rootView.findViewById(id);
      if (ivDeviceState == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it never triggers the break; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout layItem = (LinearLayout) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = rootView.findViewById(id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemDeviceScanBinding((LinearLayout) rootView, ivDeviceState, layItem,
          tvDeviceName, tvDeviceState, vDivider);
    }
    // For example, if only v_divider is absent, the three earlier lookups succeed, id holds
    // R.id.v_divider at the break, and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
