/*
 * Holds typed references to the activity_adjustment layout: a LinearLayout root, nine RadioButtons
 * named by crossing red, green and blue with r, g and b, and a TextView. inflate builds the tree
 * and hands its root to bind. bind resolves every child by id in a fixed order and throws a
 * NullPointerException naming the first missing id, so a returned binding never has a null field.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class ActivityAdjustmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, the same object getRoot returns, so it needs no lookup.
   */
  @NonNull
  public final LinearLayout layRoot;

  @NonNull
  public final RadioButton rbBlueB;

  @NonNull
  public final RadioButton rbBlueG;

  @NonNull
  public final RadioButton rbBlueR;

  @NonNull
  public final RadioButton rbGreenB;

  @NonNull
  public final RadioButton rbGreenG;

  @NonNull
  public final RadioButton rbGreenR;

  @NonNull
  public final RadioButton rbRedB;

  @NonNull
  public final RadioButton rbRedG;

  @NonNull
  public final RadioButton rbRedR;

  @NonNull
  public final TextView tvSure;

  private ActivityAdjustmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layRoot,
      @NonNull RadioButton rbBlueB, @NonNull RadioButton rbBlueG, @NonNull RadioButton rbBlueR,
      @NonNull RadioButton rbGreenB, @NonNull RadioButton rbGreenG, @NonNull RadioButton rbGreenR,
      @NonNull RadioButton rbRedB, @NonNull RadioButton rbRedG, @NonNull RadioButton rbRedR,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.layRoot = layRoot;
    this.rbBlueB = rbBlueB;
    this.rbBlueG = rbBlueG;
    this.rbBlueR = rbBlueR;
    this.rbGreenB = rbGreenB;
    this.rbGreenG = rbGreenG;
    this.rbGreenR = rbGreenR;
    this.rbRedB = rbRedB;
    this.rbRedG = rbRedG;
    this.rbRedR = rbRedR;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_adjustment, parent, false);
    if (attachToParent) {
      // Inflation above always uses attach false, so bind gets the layout's own root. Passing true
      // with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdjustmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout layRoot = (LinearLayout) rootView;

      // Each step records its id before searching, so a break carries the exact missing id to the
      // message below. Only the first gap is reported: with rb_green_g and rb_red_r both absent,
      // the message names rb_green_g.
      id = R.id.rb_blue_b;
      RadioButton rbBlueB = rootView.findViewById(id);
      if (rbBlueB == null) {
        break missingId;
      }

      id = R.id.rb_blue_g;
      RadioButton rbBlueG = rootView.findViewById(id);
      if (rbBlueG == null) {
        break missingId;
      }

      id = R.id.rb_blue_r;
      RadioButton rbBlueR = rootView.findViewById(id);
      if (rbBlueR == null) {
        break missingId;
      }

      id = R.id.rb_green_b;
      RadioButton rbGreenB = rootView.findViewById(id);
      if (rbGreenB == null) {
        break missingId;
      }

      id = R.id.rb_green_g;
      RadioButton rbGreenG = rootView.findViewById(id);
      if (rbGreenG == null) {
        break missingId;
      }

      id = R.id.rb_green_r;
      RadioButton rbGreenR = rootView.findViewById(id);
      if (rbGreenR == null) {
        break missingId;
      }

      id = R.id.rb_red_b;
      RadioButton rbRedB = rootView.findViewById(id);
      if (rbRedB == null) {
        break missingId;
      }

      id = R.id.rb_red_g;
      RadioButton rbRedG = rootView.findViewById(id);
      if (rbRedG == null) {
        break missingId;
      }

      id = R.id.rb_red_r;
      RadioButton rbRedR = rootView.findViewById(id);
      if (rbRedR == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      return new ActivityAdjustmentBinding((LinearLayout) rootView, layRoot, rbBlueB, rbBlueG,
          rbBlueR, rbGreenB, rbGreenG, rbGreenR, rbRedB, rbRedG, rbRedR, tvSure);
    }
    // Maps the int id to its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
