/*
 * Turns a music source's status callbacks into numbered delegate states. Each callback picks its
 * STATE_..._OTHER constant and goes through send, which logs the state under the source's name and
 * forwards it with an optional payload. Play, pause, preparing, completed, error, stop and
 * buffering carry no payload. playMode carries the mode, playerInfo the MusicInfo and musicList
 * the whole list. A subclass only supplies the name and the delegate.
 */
package com.quavidex.fty.musiccontrol;

import com.quavidex.commonlibrary.MusicStatusInterface;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.MusicInfo;

import java.util.List;

/**
 * Status listener of one music source: hands every event on to the delegate, which fans it out
 * to the registered listeners.
 */
public abstract class AbstractMusicStatusListener implements MusicStatusInterface {
    private final String name;
    private final MusicPlatformDelegate delegate;

    public AbstractMusicStatusListener(String name, MusicPlatformDelegate delegate) {
        this.name = name;
        this.delegate = delegate;
    }

    /**
     * The name only labels the log line. The delegate gets the state code and data as given, and
     * data is null for the events that have no payload.
     */
    private void send(int state, Object data) {
        LogPrint.i(name + " state " + state);
        delegate.setState(state, data);
    }

    @Override
    public void musicPlay() {
        send(MusicPlatformDelegate.STATE_MUSIC_PLAY_OTHER, null);
    }

    @Override
    public void musicPause() {
        send(MusicPlatformDelegate.STATE_MUSIC_PAUSE_OTHER, null);
    }

    @Override
    public void musicPreparing() {
        send(MusicPlatformDelegate.STATE_MUSIC_PREPARING_OTHER, null);
    }

    @Override
    public void musicCompleted() {
        send(MusicPlatformDelegate.STATE_MUSIC_COMPLETE_OTHER, null);
    }

    @Override
    public void musicError() {
        send(MusicPlatformDelegate.STATE_MUSIC_ERROE_OTHER, null);
    }

    @Override
    public void musicStop() {
        send(MusicPlatformDelegate.STATE_MUSIC_STOP_OTHER, null);
    }

    @Override
    public void musicBuffering() {
        send(MusicPlatformDelegate.STATE_MUSIC_BUFFERING_OTHER, null);
    }

    @Override
    public void playMode(int mode) {
        // The int mode is autoboxed, so the delegate receives an Integer object as its data.
        send(MusicPlatformDelegate.STATE_MUSIC_MODE_OTHER, mode);
    }

    @Override
    public void playerInfo(MusicInfo musicInfo) {
        send(MusicPlatformDelegate.STATE_MUSIC_INFO_OTHER, musicInfo);
    }

    @Override
    public void musicList(List<MusicInfo> dataList) {
        send(MusicPlatformDelegate.STATE_MUSIC_INFO_LIST_OTHER, dataList);
    }
}
