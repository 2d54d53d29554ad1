/*
 * Binds the device row used when selecting devices for a group: a LinearLayout root with a name
 * label and a divider view. inflate creates the tree and hands it to bind. bind takes the root as
 * layItem and then resolves the two children by id, throwing on the first one missing.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class ItemSelectGroupDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final View vGroupLine;

  /**
   * Private; instances come only from bind, after both lookups succeed.
   */
  private ItemSelectGroupDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layItem, @NonNull TextView tvDeviceName, @NonNull View vGroupLine) {
    this.rootView = rootView;
    this.layItem = layItem;
    this.tvDeviceName = tvDeviceName;
    this.vGroupLine = vGroupLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectGroupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectGroupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without being attached. The view is added below only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_group_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectGroupDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a root that is not a LinearLayout throws
      // ClassCastException before any lookup runs. Each break below follows an assignment to id,
      // so id is always set when the block is left.
      LinearLayout layItem = (LinearLayout) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.v_group_line;
      // A plain View type, so any view with this id is accepted as the divider.
      View vGroupLine = rootView.findViewById(id);
      if (vGroupLine == null) {
        break missingId;
      }

      return new ItemSelectGroupDeviceBinding((LinearLayout) rootView, layItem, tvDeviceName,
          vGroupLine);
    }
    // Example: if tv_device_name is found but v_group_line is not, id equals R.id.v_group_line,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
