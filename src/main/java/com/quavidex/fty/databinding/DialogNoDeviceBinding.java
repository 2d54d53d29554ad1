/*
 * Binds the dialog_no_device layout to a holder with its FrameLayout root and one required
 * TextView. inflate creates the tree and delegates to bind, which returns the holder only when the
 * TextView is found in the tree and otherwise throws.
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

public final class DialogNoDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTipDone;

  private DialogNoDeviceBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTipDone) {
    this.rootView = rootView;
    this.tvTipDone = tvTipDone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_no_device, parent, false);
    // Attaching needs a non-null parent; the one-argument overload never attaches, so it may pass
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tip_done;
      TextView tvTipDone = rootView.findViewById(id);
      if (tvTipDone == null) {
        break missingId;
      }

      return new DialogNoDeviceBinding((FrameLayout) rootView, tvTipDone);
    }
    // getResourceName turns the failed id into its resource name for the message, and the
    // NullPointerException stops a binding from being built with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
