/*
 * Holds ready references to the views of the group list item layout, so callers can reach them
 * without repeated lookups. An instance comes either from inflate, which builds the layout and
 * then hands the new view to bind, or from bind on a view that is already inflated. bind looks up
 * each required child by id and throws as soon as one is absent. The root is a LinearLayout that
 * is also exposed as layItem, so those two fields refer to the same object.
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
import com.quavidex.fty.weidge.CircleImageView;
import com.quavidex.fty.weidge.SwitchView;

public final class ItemGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civBgGroup;

  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final SwitchView svGroup;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Private, so that instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ItemGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civBgGroup, @NonNull LinearLayout layItem,
      @NonNull SwitchView svGroup, @NonNull TextView tvDeviceNum, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.civBgGroup = civBgGroup;
    this.layItem = layItem;
    this.svGroup = svGroup;
    this.tvDeviceNum = tvDeviceNum;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // while leaving the view detached. The attach happens just below, and only on request. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.civ_bg_group;
      CircleImageView civBgGroup = rootView.findViewById(id);
      if (civBgGroup == null) {
        break missingId;
      }

      // layItem is not looked up by id; it is the root itself, cast directly. A root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      LinearLayout layItem = (LinearLayout) rootView;

      id = R.id.sv_group;
      SwitchView svGroup = rootView.findViewById(id);
      if (svGroup == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = rootView.findViewById(id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ItemGroupListBinding((LinearLayout) rootView, civBgGroup, layItem, svGroup,
          tvDeviceNum, tvGroupName);
    }
    // Example: if civ_bg_group is found but sv_group is not, id still holds R.id.sv_group here.
    // The message then names that entry, and the later checks never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
