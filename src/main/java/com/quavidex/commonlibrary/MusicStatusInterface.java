package com.quavidex.commonlibrary;

import com.quavidex.commonlibrary.model.MusicInfo;

import java.util.List;

/**
 * Playback events pushed from a music backend. MusicStatusAbstract supplies empty defaults for all
 * of them.
 */
public interface MusicStatusInterface  {
    /**
     * 音乐开始播放 回调
     */
    void musicPlay();

    /**
     * 音乐暂停播放 回调
     */
    void musicPause();

    /**
     * 音乐开始缓冲 回调
     */
    void musicPreparing();

    /**
     * 音乐播放完毕 回调
     */
    void musicCompleted();

    /**
     * 音乐播放错误 回调
     */
    void musicError();

    /**
     * 音乐停止播放 回调
     */
    void musicStop();

    /**
     * 音乐缓冲 回调
     */
    void musicBuffering();

    /**
     * 播放模式 回调
     */
    void playMode(int mode);

    /**
     * 播放信息更新 回调
     */
    void playerInfo(MusicInfo musicInfo);

    /**
     * 播放列表 回调
     */
    void musicList(List<MusicInfo> dataList);
}
