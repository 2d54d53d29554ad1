/*
 * Binds the fragment_music layout, whose root is a NestedScrollView, to fifteen typed non-null
 * fields: image views, a seek bar, a RecyclerView, layouts and text labels. inflate builds the
 * view tree from the layout and passes its root to bind. bind finds each child by id in the order
 * the fields are declared and builds the binding only once all fifteen are present. If any is
 * absent, bind throws a NullPointerException naming the first absent id, so a caller never
 * receives a partly filled binding.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentMusicBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final ShapeableImageView ivAlbum;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayList;

  @NonNull
  public final ImageView ivPlayMode;

  @NonNull
  public final LinearLayout layAddMusic;

  @NonNull
  public final SeekBar musicSeekbar;

  @NonNull
  public final RelativeLayout rlAlbum;

  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMusicCount;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvStarTime;

  /**
   * Takes the fifteen children in the same order bind finds them. Only bind calls it, and only
   * after every lookup succeeded, so no argument is ever null.
   */
  private FragmentMusicBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imgNext,
      @NonNull ImageView imgPre, @NonNull ShapeableImageView ivAlbum, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayList, @NonNull ImageView ivPlayMode,
      @NonNull LinearLayout layAddMusic, @NonNull SeekBar musicSeekbar,
      @NonNull RelativeLayout rlAlbum, @NonNull RecyclerView rvMusic, @NonNull TextView tvArtist,
      @NonNull TextView tvEndTime, @NonNull TextView tvMusicCount, @NonNull TextView tvMusicName,
      @NonNull TextView tvStarTime) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.imgPre = imgPre;
    this.ivAlbum = ivAlbum;
    this.ivPlay = ivPlay;
    this.ivPlayList = ivPlayList;
    this.ivPlayMode = ivPlayMode;
    this.layAddMusic = layAddMusic;
    this.musicSeekbar = musicSeekbar;
    this.rlAlbum = rlAlbum;
    this.rvMusic = rvMusic;
    this.tvArtist = tvArtist;
    this.tvEndTime = tvEndTime;
    this.tvMusicCount = tvMusicCount;
    this.tvMusicName = tvMusicName;
    this.tvStarTime = tvStarTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes have nothing to resolve against
    // and the tree is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to create the root's
    // layout params; any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_music, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and all its descendants, and its result is cast to the
   * field's type. A view of a different class under a listed id therefore throws
   * ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public static FragmentMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.img_next;
      ImageView imgNext = (ImageView) rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_pre;
      ImageView imgPre = (ImageView) rootView.findViewById(id);
      if (imgPre == null) {
        break missingId;
      }

      id = R.id.iv_album;
      // The layout must declare a ShapeableImageView, from the Material Components library, under
      // iv_album; a plain ImageView there would fail this cast.
      ShapeableImageView ivAlbum = (ShapeableImageView) rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_list;
      ImageView ivPlayList = (ImageView) rootView.findViewById(id);
      if (ivPlayList == null) {
        break missingId;
      }

      id = R.id.iv_play_mode;
      ImageView ivPlayMode = (ImageView) rootView.findViewById(id);
      if (ivPlayMode == null) {
        break missingId;
      }

      id = R.id.lay_add_music;
      LinearLayout layAddMusic = (LinearLayout) rootView.findViewById(id);
      if (layAddMusic == null) {
        break missingId;
      }

      id = R.id.music_seekbar;
      SeekBar musicSeekbar = (SeekBar) rootView.findViewById(id);
      if (musicSeekbar == null) {
        break missingId;
      }

      // rlAlbum is an id in camel case, unlike most ids here, and must match the layout exactly as
      // written.
      id = R.id.rlAlbum;
      RelativeLayout rlAlbum = (RelativeLayout) rootView.findViewById(id);
      if (rlAlbum == null) {
        break missingId;
      }

      id = R.id.rv_music;
      RecyclerView rvMusic = (RecyclerView) rootView.findViewById(id);
      if (rvMusic == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = (TextView) rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = (TextView) rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_music_count;
      TextView tvMusicCount = (TextView) rootView.findViewById(id);
      if (tvMusicCount == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = (TextView) rootView.findViewById(id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_star_time;
      TextView tvStarTime = (TextView) rootView.findViewById(id);
      if (tvStarTime == null) {
        break missingId;
      }

      // Casting rootView to NestedScrollView throws ClassCastException if the given tree has a
      // different root type, even when every child was found.
      return new FragmentMusicBinding((NestedScrollView) rootView, imgNext, imgPre, ivAlbum, ivPlay,
          ivPlayList, ivPlayMode, layAddMusic, musicSeekbar, rlAlbum, rvMusic, tvArtist, tvEndTime,
          tvMusicCount, tvMusicName, tvStarTime);
    }
    // With several views absent, only the first in lookup order is reported. For example, if
    // iv_play and tv_artist were both missing, the message names iv_play alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
