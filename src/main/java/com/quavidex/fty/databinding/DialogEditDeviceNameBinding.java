/*
 * Inflates the dialog_edit_device_name layout, a RelativeLayout with an EditText for the new name
 * and cancel, name-length and sure text views. It is the one binding in this set with an editable
 * field. Its lookup for that field casts to EditText, so a plain TextView under the etRename id
 * fails to bind. Inflation always ends in bind, which checks all four ids before the constructor
 * stores them.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class DialogEditDeviceNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etRename;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNameLength;

  @NonNull
  public final TextView tvSure;

  private DialogEditDeviceNameBinding(@NonNull RelativeLayout rootView, @NonNull EditText etRename,
      @NonNull TextView tvCancel, @NonNull TextView tvNameLength, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etRename = etRename;
    this.tvCancel = tvCancel;
    this.tvNameLength = tvNameLength;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never allowed to attach the root. The manual addView is the only attachment,
   * which is why a true flag needs a non-null parent.
   */
  @NonNull
  public static DialogEditDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go etRename, tvCancel, tvNameLength, tvSure, and the first null wins. For example, a
   * layout missing tvNameLength and tvSure reports tvNameLength. The etRename lookup is cast to
   * EditText and the rest to TextView, so a view with the right id but the wrong class throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static DialogEditDeviceNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etRename;
      EditText etRename = (EditText) rootView.findViewById(id);
      if (etRename == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvNameLength;
      TextView tvNameLength = (TextView) rootView.findViewById(id);
      if (tvNameLength == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogEditDeviceNameBinding((RelativeLayout) rootView, etRename, tvCancel,
          tvNameLength, tvSure);
    }
    // Reached only through a break, with id set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
