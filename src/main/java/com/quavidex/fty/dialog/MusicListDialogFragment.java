/*
 * Shows the tracks passed to setData in a full-width list anchored to the bottom of the screen,
 * with a title giving the track count. While open, it listens to the shared music delegate and
 * redraws the list on play and pause. About 100 ms after opening, it scrolls the current track
 * into view. Tapping the current track toggles play and pause, and tapping another track switches
 * to local music and plays the list from there. onDestroy removes the listener and unbinds the
 * views.
 */
package com.quavidex.fty.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavidex.commonlibrary.MusicStatusAbstract;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.fty.R;
import com.quavidex.fty.adapter.MusicListAdapter;
import com.quavidex.fty.musiccontrol.MusicPlatformDelegate;
import com.quavidex.fty.utils.TitleBarUtil;

import java.util.ArrayList;

/**
 * 音乐列表的展示
 */
public class MusicListDialogFragment extends DialogFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_music_list)
    RecyclerView rvMusicList;
    @BindView(R.id.lay_root)
    LinearLayout layRoot;

    private Unbinder bind;
    private MusicListAdapter musicListAdapter;
    /**
     * Replaced by setData, which must be called before the view is created because the title and
     * adapter read it there.
     */
    private ArrayList<MusicInfo> musics = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_music_list, container, false);
        bind = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), android.R.color.transparent));
        // Back closes the dialog but still returns false, so the event is not consumed.
        getDialog().setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissAllowingStateLoss();
            }
            return false;
        });
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowLayoutParams);
        // The status bar is made transparent with content laid out beneath it, and the root is
        // padded by the value TitleBarUtil.createStatusView returns.
        getActivity().getWindow().setStatusBarColor(0);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        layRoot.setPadding(0, TitleBarUtil.createStatusView(getActivity()), 0, 0);
        tvTitle.setText(getString(R.string.music_list, musics.size()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        musicListAdapter = new MusicListAdapter(getActivity());
        rvMusicList.setLayoutManager(linearLayoutManager);
        rvMusicList.setHasFixedSize(true);
        rvMusicList.setAdapter(musicListAdapter);
        musicListAdapter.setData(musics);
        musicListAdapter.setListener(this::onItemClickPlaylist);
        // Registered here and removed in onDestroy.
        MusicPlatformDelegate.getInstance().addStatusListener(musicStatusAbstract);
        int musicIndex = MusicPlatformDelegate.getInstance().musicIndex();
        smoothMoveToPosition(rvMusicList, musicIndex);
        return view;
    }

    /**
     * Both callbacks redraw the whole list so the playing state shown on each row is refreshed.
     */
    MusicStatusAbstract musicStatusAbstract = new MusicStatusAbstract() {
        @Override
        public void musicPlay() {
            musicListAdapter.notifyDataSetChanged();
        }

        @Override
        public void musicPause() {
            musicListAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Waits 100 ms so the list has laid out children. For a target above the visible rows or below
     * them, it smooth-scrolls to the position. For a visible target, it scrolls by the child's
     * top: with rows 3 to 9 visible and target 5, child 2's top is scrolled to the top edge.
     */
    private void smoothMoveToPosition(final RecyclerView mRecyclerView, final int position) {
        new Handler().postDelayed(() -> {
            // 第一个可见位置
            int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
            // 最后一个可见位置
            int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
            if (position < firstItem) {
                // 第一种可能:跳转位置在第一个可见位置之前
                mRecyclerView.smoothScrollToPosition(position);
            } else if (position <= lastItem) {
                // 第二种可能:跳转位置在第一个可见部分位置之后
                int movePosition = position - firstItem;
                if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                    int top = mRecyclerView.getChildAt(movePosition).getTop();
                    mRecyclerView.smoothScrollBy(0, top);
                }
            } else {
                // 第三种可能:跳转位置在最后可见项之后
                mRecyclerView.smoothScrollToPosition(position);
            }
        }, 100);
    }

    private void onItemClickPlaylist(int position) {
        // The same track toggles between play and pause; a different one switches the delegate to
        // local music and plays this list from the tapped index.
        if (MusicPlatformDelegate.getInstance().theSamePlayMusic(musics.get(position))) {
            if (MusicPlatformDelegate.getInstance().isMusicPlayingCommand()) {
                MusicPlatformDelegate.getInstance().pauseMusicByUserCommand();
            } else {
                MusicPlatformDelegate.getInstance().startMusicByUserCommand();
            }
        } else {
            MusicPlatformDelegate.getInstance().useLocalMusic();
            MusicPlatformDelegate.getInstance().playMusicCommand(musics, position);
        }
    }


    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setData(ArrayList<MusicInfo> musics) {
        this.musics = musics;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens here rather than in onDestroyView, so the bound fields stay set until
        // the fragment is destroyed.
        bind.unbind();
        MusicPlatformDelegate.getInstance().removeStatusListener(musicStatusAbstract);
    }
}
