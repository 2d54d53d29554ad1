/*
 * Inflates or binds the fragment_voice layout, with a LinearLayout root, and holds one frame
 * container, three text views and the root as typed fields. The inflate overloads delegate to bind
 * after an optional attach. bind tries the ids in turn, throws naming the first id that gives no
 * view, and otherwise builds the binding; llContainer is the root, not a looked-up child.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class FragmentVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layContainer;

  /**
   * Filled by casting the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvPhone;

  private FragmentVoiceBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layContainer,
      @NonNull LinearLayout llContainer, @NonNull TextView tvDevice, @NonNull TextView tvMusic,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.layContainer = layContainer;
    this.llContainer = llContainer;
    this.tvDevice = tvDevice;
    this.tvMusic = tvMusic;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent; parent is used only for layout params and, when the
    // flag is set, receives it through addView.
    View root = inflater.inflate(R.layout.fragment_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.lay_container;
      FrameLayout layContainer = rootView.findViewById(id);
      if (layContainer == null) {
        break missingId;
      }

      // A cast, not a lookup: it cannot fail for absence and leaves id at lay_container; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_device;
      TextView tvDevice = rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = rootView.findViewById(id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      return new FragmentVoiceBinding((LinearLayout) rootView, layContainer, llContainer, tvDevice,
          tvMusic, tvPhone);
    }
    // Only the first missing id in the order lay_container, tv_device, tv_music, tv_phone is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
