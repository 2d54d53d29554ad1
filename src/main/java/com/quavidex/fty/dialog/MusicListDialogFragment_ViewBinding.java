/*
 * Binds the music list dialog's title, list and root layout by id into the fragment's fields, and
 * routes the close view's click to onViewClicked. unbind clears those fields and the listener, and
 * it throws if called a second time.
 */
package com.quavidex.fty.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.fty.R;

public class MusicListDialogFragment_ViewBinding implements Unbinder {
  private MusicListDialogFragment target;

  /**
   * Kept only so unbind can detach its click listener; the close view has no field in the
   * fragment.
   */
  private View tvCloseView;

  public MusicListDialogFragment_ViewBinding(final MusicListDialogFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMusicList = Utils.findRequiredViewAsType(source, R.id.rv_music_list, "field 'rvMusicList'", RecyclerView.class);
    target.layRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'layRoot'", LinearLayout.class);
    // The quoted text names the handler in the error raised if the id is missing from the layout.
    tvCloseView = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MusicListDialogFragment target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvMusicList = null;
    target.layRoot = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
