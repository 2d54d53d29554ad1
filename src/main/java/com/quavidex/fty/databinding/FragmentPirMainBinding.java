/*
 * Binds the fragment_pir_main layout, a ConstraintLayout root with a guideline and four PirMode
 * views, to final fields. The inflate methods and external callers all funnel into bind. bind
 * stops at the first absent view and throws, naming that view's ID.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.PirMode;

public final class FragmentPirMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Holds the root itself rather than a looked-up child, so it is always the same object as
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final PirMode modeCombined;

  @NonNull
  public final PirMode modeManual;

  @NonNull
  public final PirMode modePhotodiode;

  @NonNull
  public final PirMode modePir;

  private FragmentPirMainBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout llContainer, @NonNull PirMode modeCombined,
      @NonNull PirMode modeManual, @NonNull PirMode modePhotodiode, @NonNull PirMode modePir) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.llContainer = llContainer;
    this.modeCombined = modeCombined;
    this.modeManual = modeManual;
    this.modePhotodiode = modePhotodiode;
    this.modePir = modePir;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPirMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPirMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when attachToParent is true, then adds the root manually.
    // That route needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pir_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and each ID must resolve to the declared type, or a
   * ClassCastException replaces the usual missing-view error. All five lookups must succeed before
   * the constructor runs.
   */
  @NonNull
  public static FragmentPirMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      // Needs no null check because it is the root cast, not a lookup. id still holds
      // R.id.guideline here, which matters only if a later lookup fails and overwrites it.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.mode_combined;
      PirMode modeCombined = rootView.findViewById(R.id.mode_combined);
      if (modeCombined == null) {
        break missingId;
      }

      id = R.id.mode_manual;
      PirMode modeManual = rootView.findViewById(R.id.mode_manual);
      if (modeManual == null) {
        break missingId;
      }

      id = R.id.mode_photodiode;
      PirMode modePhotodiode = rootView.findViewById(R.id.mode_photodiode);
      if (modePhotodiode == null) {
        break missingId;
      }

      id = R.id.mode_pir;
      PirMode modePir = rootView.findViewById(R.id.mode_pir);
      if (modePir == null) {
        break missingId;
      }

      return new FragmentPirMainBinding((ConstraintLayout) rootView, guideline, llContainer,
          modeCombined, modeManual, modePhotodiode, modePir);
    }
    // Example: if only mode_photodiode is absent, id holds R.id.mode_photodiode at the break, and
    // that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
