/*
 * Binds layout_shake, a LinearLayout root with one SwitchView found by the id sv_shake. inflate
 * builds the tree, and bind wraps the root and the switch in a holder.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.SwitchView;

public final class LayoutShakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchView svShake;

  /**
   * Only bind calls this, so svShake is set once, to a view already checked to be non-null.
   */
  private LayoutShakeBinding(@NonNull LinearLayout rootView, @NonNull SwitchView svShake) {
    this.rootView = rootView;
    this.svShake = svShake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here returns the inflated root itself, not the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.layout_shake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShakeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.sv_shake;
      SwitchView svShake = rootView.findViewById(id);
      if (svShake == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new LayoutShakeBinding((LinearLayout) rootView, svShake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
