/*
 * Inflates the dialog_disconnect_tip layout, a FrameLayout with a done text view and a name text
 * view. The inflate overloads build the tree and pass it to bind, and bind fills both fields or
 * throws.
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

public final class DialogDisconnectTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTipDone;

  @NonNull
  public final TextView tvTipName;

  private DialogDisconnectTipBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTipDone,
      @NonNull TextView tvTipName) {
    this.rootView = rootView;
    this.tvTipDone = tvTipDone;
    this.tvTipName = tvTipName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisconnectTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to the parent only after inflation and only when attachToParent is true. A
   * null parent is fine as long as the flag is false.
   */
  @NonNull
  public static DialogDisconnectTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_disconnect_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tv_tip_done is looked up first, so if both views are absent, the message names tv_tip_done. If
   * either found view is not a TextView, or the root is not a FrameLayout, a ClassCastException is
   * raised instead.
   */
  @NonNull
  public static DialogDisconnectTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_tip_done;
      TextView tvTipDone = (TextView) rootView.findViewById(id);
      if (tvTipDone == null) {
        break missingId;
      }

      id = R.id.tv_tip_name;
      TextView tvTipName = (TextView) rootView.findViewById(id);
      if (tvTipName == null) {
        break missingId;
      }

      return new DialogDisconnectTipBinding((FrameLayout) rootView, tvTipDone, tvTipName);
    }
    // id holds the lookup that came back null, and getResourceName turns it into the name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
