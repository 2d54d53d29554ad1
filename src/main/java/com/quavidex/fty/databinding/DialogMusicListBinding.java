/*
 * Binds the dialog_music_list layout. inflate produces a detached view tree, optionally adds it to
 * a parent, and passes its root to bind. bind resolves four required children in a fixed order and
 * wraps them together with the FrameLayout root, and a failed lookup ends binding at once with a
 * NullPointerException naming that child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavidex.fty.R;

public final class DialogMusicListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layRoot;

  @NonNull
  public final RecyclerView rvMusicList;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  private DialogMusicListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layRoot,
      @NonNull RecyclerView rvMusicList, @NonNull TextView tvClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layRoot = layRoot;
    this.rvMusicList = rvMusicList;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_music_list, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed. For example, if rv_music_list is absent, lay_root was found, the
    // break leaves id at R.id.rv_music_list, and tv_close and tv_title are never looked up.
    int id;
    missingId: {
      id = R.id.lay_root;
      LinearLayout layRoot = rootView.findViewById(id);
      if (layRoot == null) {
        break missingId;
      }

      id = R.id.rv_music_list;
      RecyclerView rvMusicList = rootView.findViewById(id);
      if (rvMusicList == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout.
      return new DialogMusicListBinding((FrameLayout) rootView, layRoot, rvMusicList, tvClose,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
