/*
 * Binds layout_single_permission, a LinearLayout root with two text views, tvPermission and
 * tvPermissionDesc. inflate builds the tree from the layout resource, and bind looks up both ids,
 * failing on the first one missing.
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

public final class LayoutSinglePermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvPermissionDesc;

  private LayoutSinglePermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPermission, @NonNull TextView tvPermissionDesc) {
    this.rootView = rootView;
    this.tvPermission = tvPermission;
    this.tvPermissionDesc = tvPermissionDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSinglePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes produce no layout params; use the
    // three-argument form when the parent type matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSinglePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attachToRoot is false here; bind relies on that
    // for its LinearLayout cast.
    View root = inflater.inflate(R.layout.layout_single_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSinglePermissionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // If both text views are absent, tvPermission is named in the exception, since it is checked
      // first.
      id = R.id.tvPermission;
      TextView tvPermission = rootView.findViewById(id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvPermissionDesc;
      TextView tvPermissionDesc = rootView.findViewById(id);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      // Both views may sit anywhere under the root, because findViewById searches the whole
      // subtree.
      return new LayoutSinglePermissionBinding((LinearLayout) rootView, tvPermission,
          tvPermissionDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
