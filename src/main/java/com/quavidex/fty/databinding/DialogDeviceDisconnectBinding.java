/*
 * Inflates the dialog_device_disconnect layout under a FrameLayout root and binds its cancel, done
 * and tip text views. The lookups use the same ids as DialogDeleteGroupBinding (tv_cancel,
 * tv_done, tv_tip_delete), but the layout resource is different. All binding goes through bind,
 * which rejects a tree that lacks any of the three ids.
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

public final class DialogDeviceDisconnectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTipDelete;

  private DialogDeviceDisconnectBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel,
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
  public static DialogDeviceDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because the root is added with
   * addView after inflation rather than by the inflater.
   */
  @NonNull
  public static DialogDeviceDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_device_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned before its lookup so that a break leaves id pointing at the view that
   * failed. If tv_done is missing, tv_tip_delete is never looked up and the error names tv_done.
   * The root must be a FrameLayout, and each child must be a TextView.
   */
  @NonNull
  public static DialogDeviceDisconnectBinding bind(@NonNull View rootView) {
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

      return new DialogDeviceDisconnectBinding((FrameLayout) rootView, tvCancel, tvDone,
          tvTipDelete);
    }
    // Only reached by a break, so id is always the first of the three ids that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
