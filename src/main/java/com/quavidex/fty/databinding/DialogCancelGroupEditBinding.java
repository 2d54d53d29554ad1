/*
 * Inflates the dialog_cancel_group_edit layout and exposes its cancel, tip and done text views
 * under a FrameLayout root. Inflation and binding are separate steps: the inflate overloads build
 * the view tree and hand it to bind. bind resolves and type-checks every child, then calls the
 * private constructor once, so the fields are complete or no instance exists.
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

public final class DialogCancelGroupEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelTip;

  @NonNull
  public final TextView tvDone;

  private DialogCancelGroupEditBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelTip, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCancelTip = tvCancelTip;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload lands here with a null parent and false. When attachToParent is
   * true, a parent is required because the root is added to it after inflation rather than by the
   * inflater.
   */
  @NonNull
  public static DialogCancelGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cancel_group_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run tv_cancel, then tv_cancel_tip, then tv_done, and stop at the first null. If
   * the tip and done views are both absent, only tv_cancel_tip is reported. Each found view must
   * really be a TextView, and the root must be a FrameLayout, or a ClassCastException is raised
   * instead of the missing-view error.
   */
  @NonNull
  public static DialogCancelGroupEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_tip;
      TextView tvCancelTip = (TextView) rootView.findViewById(id);
      if (tvCancelTip == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = (TextView) rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      return new DialogCancelGroupEditBinding((FrameLayout) rootView, tvCancel, tvCancelTip,
          tvDone);
    }
    // This point is reached only by a break, so id names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
