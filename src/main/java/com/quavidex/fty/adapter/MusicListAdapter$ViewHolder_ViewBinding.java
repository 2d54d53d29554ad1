/*
 * Wires a MusicListAdapter.ViewHolder to its row layout. The constructor finds the row container,
 * title, artist and animation views by id in the source view and stores them in the holder, and
 * unbind sets the four fields back to null.
 */
package com.quavidex.fty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class MusicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicListAdapter.ViewHolder target;

  @UiThread
  public MusicListAdapter$ViewHolder_ViewBinding(MusicListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", LinearLayout.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'tvArtist'", TextView.class);
    // The lookup only requires an ImageView, while MusicListAdapter later casts its drawable to
    // AnimationDrawable.
    target.imgAnimation = Utils.findRequiredViewAsType(source, R.id.img_muisc_animation, "field 'imgAnimation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicListAdapter.ViewHolder target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layItem = null;
    target.tvMusicName = null;
    target.tvArtist = null;
    target.imgAnimation = null;
  }
}
