/*
 * Holds the view_pir_remote_group layout's LinearLayout root and its three text views
 * mode_combined, mode_photodiode and mode_pir as typed fields. Callers inflate through either
 * inflate method, both of which end in bind, or call bind on a view they inflated themselves. bind
 * returns a holder only when all three children are present.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class ViewPirRemoteGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView modeCombined;

  @NonNull
  public final AppCompatTextView modePhotodiode;

  @NonNull
  public final AppCompatTextView modePir;

  private ViewPirRemoteGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView modeCombined, @NonNull AppCompatTextView modePhotodiode,
      @NonNull AppCompatTextView modePir) {
    this.rootView = rootView;
    this.modeCombined = modeCombined;
    this.modePhotodiode = modePhotodiode;
    this.modePir = modePir;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPirRemoteGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPirRemoteGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so attaching happens only through the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pir_remote_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPirRemoteGroupBinding bind(@NonNull View rootView) {
    // id holds the resource ID of the first required view that is missing
    int id;
    // A break skips the return and lands on the throw below, with id left at the view that failed;
    // for example, a layout lacking mode_pir gives id R.id.mode_pir.
    missingId: {
      id = R.id.mode_combined;
      AppCompatTextView modeCombined = rootView.findViewById(id);
      if (modeCombined == null) {
        break missingId;
      }
      id = R.id.mode_photodiode;
      AppCompatTextView modePhotodiode = rootView.findViewById(id);
      if (modePhotodiode == null) {
        break missingId;
      }
      id = R.id.mode_pir;
      AppCompatTextView modePir = rootView.findViewById(id);
      if (modePir == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewPirRemoteGroupBinding((LinearLayout) rootView, modeCombined, modePhotodiode,
          modePir);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
