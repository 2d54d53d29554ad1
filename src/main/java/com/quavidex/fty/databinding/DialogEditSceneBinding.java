/*
 * Inflates the dialog_edit_scene layout, a LinearLayout holding the scene-editing controls. These
 * are color and white indicator views, a color-type row, LinearColorView and LinearWhiteView
 * widgets, a RecyclerView, four text views and a close view. It is the largest binding here: bind
 * checks eleven ids in sequence before the constructor stores them all. Both inflate overloads end
 * in bind, so the checks also apply to views inflated elsewhere and bound directly.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.quavidex.fty.weidge.LinearColorView;
import com.quavidex.fty.weidge.LinearWhiteView;

public final class DialogEditSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class under this id binds without a cast.
   */
  @NonNull
  public final View indicatorColor;

  @NonNull
  public final View indicatorWhite;

  @NonNull
  public final LinearLayout layTypeColor;

  @NonNull
  public final LinearColorView linearColorView;

  @NonNull
  public final LinearWhiteView linearWhiteView;

  @NonNull
  public final RecyclerView rvSceneColor;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvWhite;

  /**
   * Held as a plain View, like the indicators, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View vClose;

  private DialogEditSceneBinding(@NonNull LinearLayout rootView, @NonNull View indicatorColor,
      @NonNull View indicatorWhite, @NonNull LinearLayout layTypeColor,
      @NonNull LinearColorView linearColorView, @NonNull LinearWhiteView linearWhiteView,
      @NonNull RecyclerView rvSceneColor, @NonNull TextView tvColor, @NonNull TextView tvConfirm,
      @NonNull TextView tvReset, @NonNull TextView tvWhite, @NonNull View vClose) {
    this.rootView = rootView;
    this.indicatorColor = indicatorColor;
    this.indicatorWhite = indicatorWhite;
    this.layTypeColor = layTypeColor;
    this.linearColorView = linearColorView;
    this.linearWhiteView = linearWhiteView;
    this.rvSceneColor = rvSceneColor;
    this.tvColor = tvColor;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.tvWhite = tvWhite;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent shapes the root's layout parameters. The root is attached to it only when
   * attachToParent is true, through the addView that follows inflation.
   */
  @NonNull
  public static DialogEditSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eleven lookups run in field order, from indicatorColor to v_close, and the first id that
   * is missing ends the block. For example, with lay_type_color present but linearColorView
   * missing, the error names linearColorView and none of the later ids are looked up. The ids mix
   * camelCase and snake_case, and each must match the layout exactly.
   */
  @NonNull
  public static DialogEditSceneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.indicatorColor;
      // This lookup, like indicatorWhite and v_close, has no cast, because the field type is View.
      View indicatorColor = rootView.findViewById(id);
      if (indicatorColor == null) {
        break missingId;
      }

      id = R.id.indicatorWhite;
      View indicatorWhite = rootView.findViewById(id);
      if (indicatorWhite == null) {
        break missingId;
      }

      id = R.id.lay_type_color;
      LinearLayout layTypeColor = (LinearLayout) rootView.findViewById(id);
      if (layTypeColor == null) {
        break missingId;
      }

      id = R.id.linearColorView;
      // Casts to the custom widget class, so a view of another class under this id throws
      // ClassCastException.
      LinearColorView linearColorView = (LinearColorView) rootView.findViewById(id);
      if (linearColorView == null) {
        break missingId;
      }

      id = R.id.linearWhiteView;
      LinearWhiteView linearWhiteView = (LinearWhiteView) rootView.findViewById(id);
      if (linearWhiteView == null) {
        break missingId;
      }

      id = R.id.rv_scene_color;
      // The RecyclerView is only located here, and nothing in this class sets its adapter or
      // layout manager.
      RecyclerView rvSceneColor = (RecyclerView) rootView.findViewById(id);
      if (rvSceneColor == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = (TextView) rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = (TextView) rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_white;
      TextView tvWhite = (TextView) rootView.findViewById(id);
      if (tvWhite == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = rootView.findViewById(id);
      if (vClose == null) {
        break missingId;
      }

      return new DialogEditSceneBinding((LinearLayout) rootView, indicatorColor, indicatorWhite,
          layTypeColor, linearColorView, linearWhiteView, rvSceneColor, tvColor, tvConfirm, tvReset,
          tvWhite, vClose);
    }
    // id is left at the failed lookup, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
