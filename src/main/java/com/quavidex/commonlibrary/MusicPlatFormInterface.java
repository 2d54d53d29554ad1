/*
 * Declares the commands a music backend answers: starting a track list at a given index, stepping
 * next or previous, seeking, pausing and resuming, reporting position, duration, playing state,
 * playlist and audio session ids, and reading or setting the play mode and the current index.
 */
package com.quavidex.commonlibrary;

import com.quavidex.commonlibrary.model.MusicInfo;

import java.util.ArrayList;

public interface MusicPlatFormInterface {

    void playMusicCommand(ArrayList<MusicInfo> musicInfoList,int curidx);

    void nextMusicCommand();

    void preMusicCommand();

    long  getCurMusicPositionCommand();

    void setCurPositionCommand(int progress);

    MusicInfo getMusicInfoCommand();

    long getMusicDurationCommand();

    void pauseMusicByUserCommand();

    void startMusicByUserCommand();

    boolean isMusicPlayingCommand();

    ArrayList<MusicInfo> getPlayListCommand();

    boolean hasPlayListCommand();

    boolean theSamePlayMusic(MusicInfo musicInfo);

    void destroyMusic();

    void startMusicCommand();

    void pauseMusicCommand();

    void stopMusic();

    int getAudioSessionId();

    int getAudioSessionIdHuawei();

    void setPlayMode(int mode);

    int getPlayMode();

    void setPlayMusicCommand(ArrayList<MusicInfo> musicInfoList);

    int musicIndex();

    void setMusicIndex(int tracker);
}
