/*
 * Inflates or binds the fragment_timer layout, whose root is a FrameLayout, and exposes one
 * descendant text view plus the root under a second name. inflate delegates to bind, which casts
 * the root and makes one required lookup.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class FragmentTimerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layRoot;

  @NonNull
  public final AppCompatTextView pirManualTips;

  private FragmentTimerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layRoot,
      @NonNull AppCompatTextView pirManualTips) {
    this.rootView = rootView;
    this.layRoot = layRoot;
    this.pirManualTips = pirManualTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimerBinding bind(@NonNull View rootView) {
    // The root itself, cast; getRoot and layRoot refer to one object.
    FrameLayout layRoot = (FrameLayout) rootView;

    int id = R.id.pir_manual_tips;
    AppCompatTextView pirManualTips = rootView.findViewById(id);
    // With a single lookup there is nothing to break out of, so the throw happens right here.
    if (pirManualTips == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentTimerBinding((FrameLayout) rootView, layRoot, pirManualTips);
  }
}
