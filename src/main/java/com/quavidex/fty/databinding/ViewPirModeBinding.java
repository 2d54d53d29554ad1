/*
 * Holds the view_pir_mode layout's root and four child views as typed fields: two image views, a
 * ShadowLayout and a text view. Both inflate methods inflate the layout detached, optionally add
 * it to the parent, then pass it to bind. bind looks the children up in a fixed order. It either
 * returns a complete holder or throws naming the first child it could not find, so a returned
 * holder never has a null field.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.shadow.ShadowLayout;

public final class ViewPirModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView modeEdit;

  @NonNull
  public final AppCompatImageView modeImg;

  @NonNull
  public final ShadowLayout modeLayout;

  @NonNull
  public final AppCompatTextView modeName;

  private ViewPirModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView modeEdit, @NonNull AppCompatImageView modeImg,
      @NonNull ShadowLayout modeLayout, @NonNull AppCompatTextView modeName) {
    this.rootView = rootView;
    this.modeEdit = modeEdit;
    this.modeImg = modeImg;
    this.modeLayout = modeLayout;
    this.modeName = modeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPirModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPirModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.view_pir_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPirModeBinding bind(@NonNull View rootView) {
    // id holds the resource ID of the first required view that is missing
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was missing. For
    // example, if mode_edit and mode_img are found but mode_layout is not, id is R.id.mode_layout
    // and the message names it.
    missingId: {
      id = R.id.mode_edit;
      AppCompatImageView modeEdit = rootView.findViewById(id);
      if (modeEdit == null) {
        break missingId;
      }
      id = R.id.mode_img;
      AppCompatImageView modeImg = rootView.findViewById(id);
      if (modeImg == null) {
        break missingId;
      }
      id = R.id.mode_layout;
      ShadowLayout modeLayout = rootView.findViewById(id);
      if (modeLayout == null) {
        break missingId;
      }
      id = R.id.mode_name;
      AppCompatTextView modeName = rootView.findViewById(id);
      if (modeName == null) {
        break missingId;
      }
      return new ViewPirModeBinding((ConstraintLayout) rootView, modeEdit, modeImg, modeLayout,
          modeName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
