/*
 * Implements every MusicPlatFormInterface command with no effect. Void commands return at once.
 * Numeric getters return 0, boolean getters return false and object getters return null. The one
 * exception is getPlayMode, which returns 1. Use it wherever some implementation is required but
 * no music backend is present. Callers must then expect empty answers.
 */
package com.quavidex.commonlibrary;

import com.quavidex.commonlibrary.model.MusicInfo;

import java.util.ArrayList;

public class MusicPlatformDefaultImpl implements MusicPlatFormInterface {
    @Override
    public void playMusicCommand(ArrayList<MusicInfo> musicInfoList, int curidx) {

    }

    @Override
    public void nextMusicCommand() {

    }

    @Override
    public void preMusicCommand() {

    }

    @Override
    public long getCurMusicPositionCommand() {
        return 0;
    }

    @Override
    public void setCurPositionCommand(int progress) {

    }

    @Override
    public MusicInfo getMusicInfoCommand() {
        // Always null here, so any caller that reads fields of the current track needs a null
        // check when this implementation is in use.
        return null;
    }

    @Override
    public long getMusicDurationCommand() {
        return 0;
    }

    @Override
    public void pauseMusicByUserCommand() {

    }

    @Override
    public void startMusicByUserCommand() {

    }

    @Override
    public boolean isMusicPlayingCommand() {
        return false;
    }

    @Override
    public ArrayList<MusicInfo> getPlayListCommand() {
        // Null rather than an empty list; hasPlayListCommand agrees by returning false.
        return null;
    }

    @Override
    public boolean hasPlayListCommand() {
        return false;
    }

    @Override
    public boolean theSamePlayMusic(MusicInfo musicInfo) {
        return false;
    }

    @Override
    public void destroyMusic() {

    }

    @Override
    public void startMusicCommand() {

    }

    @Override
    public void pauseMusicCommand() {

    }

    @Override
    public void stopMusic() {

    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getAudioSessionIdHuawei() {
        return 0;
    }

    /**
     * The mode is discarded, so a following getPlayMode still reports 1 whatever was passed.
     */
    @Override
    public void setPlayMode(int mode) {

    }

    @Override
    public int getPlayMode() {
        // The only getter here with a non-zero answer; it is fixed and never changes.
        return 1;
    }

    @Override
    public void setPlayMusicCommand(ArrayList<MusicInfo> musicInfoList) {

    }

    @Override
    public int musicIndex() {
        return 0;
    }

    @Override
    public void setMusicIndex(int tracker) {

    }

}
