/*
 * Binds the music list item layout: a LinearLayout root holding an animation image and two text
 * views. inflate creates the view tree and passes it to bind. bind resolves each child by id in a
 * fixed order and throws on the first one that is missing, so a returned binding always has every
 * field set. The root doubles as layItem, so both names point at the same view.
 */
package com.quavidex.fty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class ItemMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMuiscAnimation;

  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvMusicName;

  /**
   * Only bind calls this, after each child lookup has succeeded.
   */
  private ItemMusicListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMuiscAnimation, @NonNull LinearLayout layItem,
      @NonNull TextView tvArtist, @NonNull TextView tvMusicName) {
    this.rootView = rootView;
    this.imgMuiscAnimation = imgMuiscAnimation;
    this.layItem = layItem;
    this.tvArtist = tvArtist;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from the parent
    // without attaching it. It is added afterwards only if asked, in which case the parent must
    // not be null.
    View root = inflater.inflate(R.layout.item_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_muisc_animation;
      ImageView imgMuiscAnimation = rootView.findViewById(id);
      if (imgMuiscAnimation == null) {
        break missingId;
      }

      // The root is reused as layItem through a cast instead of a lookup. This fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout layItem = (LinearLayout) rootView;

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = rootView.findViewById(id);
      if (tvMusicName == null) {
        break missingId;
      }

      return new ItemMusicListBinding((LinearLayout) rootView, imgMuiscAnimation, layItem,
          tvArtist, tvMusicName);
    }
    // Example: when tv_artist is absent, id equals R.id.tv_artist at this point. The thrown
    // message gives its resource name, and tv_music_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
