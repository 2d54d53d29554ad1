/*
 * Shows songs in a RecyclerView, marks the one MusicPlatformDelegate reports as current, and runs
 * its frame animation while playback is on. setData replaces the list. onBindViewHolder resets a
 * recycled row's selection and animation, then decides whether the row is the current song and, if
 * so, records it in lastPlayPosition. Taps go through the adapter's own onClick, which reads the
 * row index from the view tag and passes it to the listener. notifyAnimChanged refreshes the old
 * and new current rows when playback moves.
 */
package com.quavidex.fty.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.fty.R;
import com.quavidex.fty.musiccontrol.MusicPlatformDelegate;

import java.util.ArrayList;
import java.util.List;

/*
    音乐列表，显示歌名，歌手名，以及当前播放歌曲的动画
 */
public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.ViewHolder> implements View.OnClickListener {
    private ArrayList<MusicInfo> mMusicInfos = new ArrayList<>();
    private Context mContext;
    /**
     * Row index of the current song, or -1 when none is known; onBindViewHolder also updates it
     * whenever it binds the current song.
     */
    private int lastPlayPosition = -1;
    /**
     * A single drawable for the whole adapter, holding the one last bound for a playing current
     * song; startAnimation and stopAnimation act on it.
     */
    private AnimationDrawable mAnimationDrawable;
    private OnItemClickListener listener;

    public MusicListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Function:刷新音乐数据列表
     */
    public void setData(List<MusicInfo> mediaManagers) {
        mMusicInfos.clear();
        mMusicInfos.addAll(mediaManagers);
        notifyDataSetChanged();
    }

    /**
     * Function:播放制定位置音乐时，初始化修正lastPlayPosition值
     */
    public void notifyAnimChanged(int position) {
        // The old row is refreshed first. If the position is unchanged, the method ends after that
        // one refresh: moving from 2 to 5 redraws rows 2 and 5, while 5 to 5 redraws only row 5.
        if (lastPlayPosition != -1) {
            notifyItemChanged(lastPlayPosition);
        }
        if (lastPlayPosition == position)
            return;
        lastPlayPosition = position;
        notifyItemChanged(position);
    }


    public void setLastPlayPosition(int lastPlayPosition) {
        this.lastPlayPosition = lastPlayPosition;
    }

    public int getLastPlayPosition() {
        return lastPlayPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_music_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MusicInfo musicInfo = mMusicInfos.get(position);
        holder.tvMusicName.setText(musicInfo.getTitle());//音乐名称
        String artist = musicInfo.getArtist();//歌手名称
        // The artist line is hidden both for an empty artist and for the literal value
        // "<unknown>".
        if (TextUtils.isEmpty(artist) || artist.equals("<unknown>")) {
            holder.tvArtist.setVisibility(View.GONE);
        } else {
            holder.tvArtist.setVisibility(View.VISIBLE);
            // For example, artist X is shown as " — X" after the title.
            holder.tvArtist.setText(String.format(" — %s", artist));
        }

        holder.tvMusicName.setSelected(false);
        holder.tvArtist.setSelected(false);
        holder.imgAnimation.setVisibility(View.GONE);
        //设置标签TAG和点击功能
        holder.layItem.setTag(position);
        holder.layItem.setOnClickListener(this);

        //初始化动画帧播放状态
        AnimationDrawable animationDrawable = (AnimationDrawable) holder.imgAnimation.getDrawable();
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }

        //判断是否为当前播放的歌曲
        if (MusicPlatformDelegate.getInstance().theSamePlayMusic(musicInfo)) {
            lastPlayPosition = position;
            //Set TextView State Selected
            holder.tvMusicName.setSelected(true);
            holder.tvArtist.setSelected(true);
            //Set ImageView Visible And Reload Animation
            holder.imgAnimation.setVisibility(View.VISIBLE);
            if (MusicPlatformDelegate.getInstance().isMusicPlayingCommand()) {
                // The stored drawable is switched to this row's only while playing; when paused,
                // stopAnimation stops whichever drawable was stored before.
                mAnimationDrawable = (AnimationDrawable) holder.imgAnimation.getDrawable();
                startAnimation();
            } else {
                stopAnimation();
            }
        } else {
            //Set TextView State Not Selected
            holder.tvMusicName.setSelected(false);
            holder.tvArtist.setSelected(false);
            //Set ImageView Gone
            holder.imgAnimation.setVisibility(View.GONE);
        }
    }

    private void startAnimation() {
        if (mAnimationDrawable != null)
            mAnimationDrawable.start();
    }

    private void stopAnimation() {
        if (mAnimationDrawable != null)
            mAnimationDrawable.stop();
    }

    @Override
    public int getItemCount() {
        return mMusicInfos.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_item:
                // Unboxes the Integer position that onBindViewHolder put in the tag.
                int index = (int) v.getTag();
                if (listener != null) {
                    listener.onItemClick(index);
                }
                break;
            default:
                break;
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lay_item)
        LinearLayout layItem;
        @BindView(R.id.tv_music_name)
        TextView tvMusicName;
        @BindView(R.id.tv_artist)
        TextView tvArtist;
        @BindView(R.id.img_muisc_animation)
        ImageView imgAnimation;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
