/*
 * Binds the dialog_loading_progress layout, whose root is a FrameLayout, to typed fields. inflate
 * builds the tree and passes the root to bind, and bind checks for the tip TextView and either
 * returns a binding or throws naming the missing id. The root is exposed twice, through getRoot
 * and through flDialogContainer.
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

public final class DialogLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDialogContainer;

  @NonNull
  public final TextView tvTip;

  private DialogLoadingProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDialogContainer, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.flDialogContainer = flDialogContainer;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingProgressBinding bind(@NonNull View rootView) {
    // No lookup happens here, because the container field is the root view itself, so
    // flDialogContainer and getRoot() return the same object. A root that is not a FrameLayout
    // fails this cast with a ClassCastException before any id check.
    FrameLayout flDialogContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogLoadingProgressBinding((FrameLayout) rootView, flDialogContainer, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
