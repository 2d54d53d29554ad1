/*
 * Inflates the dialog_delete_group layout and keeps its cancel, done and delete-tip text views
 * under a FrameLayout root. The inflate overloads hand the new tree to bind. bind requires all
 * three ids before it calls the private constructor, so the public final fields are never null
 * once an instance exists.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class DialogDeleteGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTipDelete;

  private DialogDeleteGroupBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvDone, @NonNull TextView tvTipDelete) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvTipDelete = tvTipDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself, and addView does so afterwards when asked. That
   * keeps the returned root the inflated layout rather than the parent.
   */
  @NonNull
  public static DialogDeleteGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run tv_cancel, tv_done, tv_tip_delete, and the first missing one is reported. If only
   * tv_tip_delete is absent, both earlier views are found and then discarded when the break fires.
   * The root is cast to FrameLayout only after all three lookups succeed.
   */
  @NonNull
  public static DialogDeleteGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = (TextView) rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_tip_delete;
      TextView tvTipDelete = (TextView) rootView.findViewById(id);
      if (tvTipDelete == null) {
        break missingId;
      }

      return new DialogDeleteGroupBinding((FrameLayout) rootView, tvCancel, tvDone, tvTipDelete);
    }
    // The resource name of the id that failed is built here, just before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
