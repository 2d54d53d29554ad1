/*
 * Adapts a player controller to the MusicPlatFormInterface command set by forwarding each command
 * to a single AbstractPlayerController. The constructor gets that controller from the subclass's
 * getPlayerController(Context) and then hands it the status callback, so the controller already
 * exists when the first command arrives. The public *Command methods delegate through small
 * private wrappers, and a few, such as playMusicCommand and theSamePlayMusic, combine several
 * controller calls. All playback state (list, index, mode, position) lives in the controller, not
 * here.
 */
package com.quavidex.fty.musiccontrol;

import android.content.Context;
import android.text.TextUtils;

import com.quavidex.commonlibrary.MusicPlatFormInterface;
import com.quavidex.commonlibrary.MusicStatusInterface;
import com.quavidex.commonlibrary.model.MusicInfo;

import java.util.ArrayList;

public abstract class BaseMusicMediaManager implements MusicPlatFormInterface {
    /**
     * Set once in the constructor and never reassigned in this class; every command reads it, so
     * subclasses must not return null from getPlayerController.
     */
    protected AbstractPlayerController mPlayerController;

    public BaseMusicMediaManager(Context mContext, MusicStatusInterface musicStatusCallBack) {
        // This abstract call runs inside the superclass constructor, before subclass fields are
        // initialized, so implementations must build the controller from the passed Context alone.
        mPlayerController = getPlayerController(mContext);
        // Must follow the assignment above, because the callback is stored on the controller that
        // was just created.
        mPlayerController.setMusicStatusInterface(musicStatusCallBack);
    }

    private boolean isPlaying() {
        return mPlayerController.isPlaying();
    }

    private void playMusic() {
        mPlayerController.playMusic();
    }

    private void startMusic() {
        mPlayerController.start();
    }

    private void startMusicUser() {
        mPlayerController.startByUser();
    }

    private void pauseMusic() {
        mPlayerController.pause();
    }

    private void pauseMusicUser() {
        mPlayerController.pauseByUser();
    }

    private void playPre() {
        // Always passes true to the controller; this class has no path that uses the other flag
        // value.
        mPlayerController.playPre(true);
    }

    public AbstractPlayerController getPlayerController() {
        return mPlayerController;
    }

    private void playNext() {
        mPlayerController.playNext(true);
    }

    private long getCurPosition() {
        return mPlayerController.getCurrentPosition();
    }

    private void setCurPosition(int progress) {
        mPlayerController.setCurrentPosition(progress);
    }

    private MusicInfo getMusicInfo() {
        return mPlayerController.getMusicInfo();
    }

    public void setMusicList(ArrayList<MusicInfo> list) {
        mPlayerController.setMusicList(list);
    }

    public ArrayList<MusicInfo> getMusicList() {
        return mPlayerController.getPlayList();
    }

    private int getMode() {
        return mPlayerController.getMode();
    }

    public void setPlayState(int playState) {
        this.mPlayerController.setPlayState(playState);
    }

    private void setMode(int mode) {
        mPlayerController.setMode(mode);
    }

    private String getCurMusicUrl() {
        return mPlayerController.getMusicUrl();
    }

    /**
     * @param index musicIndex
     */
    @Override
    public void setMusicIndex(int index) {
        mPlayerController.setMusicIndex(index);
    }

    private int getMusicIndex() {
        return mPlayerController.getMusicIndex();
    }

    private long getMusicDuration() {
        return mPlayerController.getMusicDuration();
    }


    //implements MusicPlatFormInterface ********************************************************************************
    @Override
    public void startMusicCommand() {
        startMusic();
    }

    @Override
    public void pauseMusicCommand() {
        pauseMusic();
    }

    @Override
    public void startMusicByUserCommand() {
        startMusicUser();
    }

    @Override
    public void pauseMusicByUserCommand() {
        pauseMusicUser();
    }

    @Override
    public void nextMusicCommand() {
        playNext();
    }

    @Override
    public void preMusicCommand() {
        playPre();
    }

    @Override
    public long getMusicDurationCommand() {
        return getMusicDuration();
    }

    @Override
    public MusicInfo getMusicInfoCommand() {
        return getMusicInfo();
    }

    @Override
    public long getCurMusicPositionCommand() {
        return getCurPosition();
    }

    @Override
    public boolean isMusicPlayingCommand() {
        return isPlaying();
    }

    @Override
    public void setCurPositionCommand(int progress) {
        this.setCurPosition(progress);
    }

    @Override
    public void playMusicCommand(ArrayList<MusicInfo> musicInfoList, int playPosition) {
        // The list is replaced before the index is set, so playPosition refers to the new list.
        // Example: a list of 3 tracks with playPosition 2 selects the third track, and only then
        // does playMusic start it.
        setMusicList(musicInfoList);
        setMusicIndex(playPosition);
        playMusic();
    }

    @Override
    public int getAudioSessionId() {
        return mPlayerController.getAudioSessionId();
    }

    @Override
    public int getAudioSessionIdHuawei() {
        return mPlayerController.getAudioSessionIdHuawei();
    }

    @Override
    public void setPlayMusicCommand(ArrayList<MusicInfo> player) {
        setMusicList(player);
    }

    @Override
    public ArrayList<MusicInfo> getPlayListCommand() {
        return getMusicList();
    }

    @Override
    public int getPlayMode() {
        return getMode();
    }

    @Override
    public void setPlayMode(int mode) {
        setMode(mode);
    }

    @Override
    public boolean theSamePlayMusic(MusicInfo musicInfo) {
        String curUrl = getCurMusicUrl();
        if (TextUtils.isEmpty(curUrl)) {
            return false;
        }
        return curUrl.equals(musicInfo.getUrl());
    }

    @Override
    public boolean hasPlayListCommand() {
        return true;
    }

    @Override
    public int musicIndex() {
        return mPlayerController.getMusicIndex();
    }

    @Override
    public void stopMusic() {
        mPlayerController.stop();
    }

    @Override
    public void destroyMusic() {
        mPlayerController.destroyMedia();
    }

    /**
     * Called once, from the constructor; the returned controller is kept for the manager's whole
     * life.
     */
    protected abstract AbstractPlayerController getPlayerController(Context context);
}
