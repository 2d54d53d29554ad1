/*
 * Binds layout_music_play_notification to typed references. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind finds the album cover image and the description
 * text by id and stores them, with the RelativeLayout root, in final fields. Code can also call
 * bind directly on a view tree that already exists.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class LayoutMusicPlayNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlbumCover;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so every instance comes from bind, which has already checked that each view was
   * found.
   */
  private LayoutMusicPlayNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAlbumCover, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivAlbumCover = ivAlbumCover;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicPlayNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicPlayNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind needs. The parent
    // is still passed so the root's layout attributes become params for that parent type.
    View root = inflater.inflate(R.layout.layout_music_play_notification, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicPlayNotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_album_cover;
      ImageView ivAlbumCover = rootView.findViewById(id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      return new LayoutMusicPlayNotificationBinding((RelativeLayout) rootView, ivAlbumCover,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
