/*
 * Routes music-control calls to one swappable playback backend and fans status events out to
 * registered listeners. A lazily created singleton starts with a MusicPlatformDefaultImpl backend
 * and index MUSIC_DEFAULT. useLocalMusic stops and destroys that backend, replaces it with a
 * LocalMusicMediaManager and switches the index to MUSIC_LOCAL. Command and query methods forward
 * to whichever backend is current, many of them logging the index first. Sources report state
 * through setState, which maps an integer code to the matching callback on each listener in
 * mMusicStatusCallback, in registration order.
 */
package com.quavidex.fty.musiccontrol;

import com.quavidex.commonlibrary.MusicPlatFormInterface;
import com.quavidex.commonlibrary.MusicPlatformDefaultImpl;
import com.quavidex.commonlibrary.MusicStatusInterface;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.fty.LightLifeApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理类
 *
 */

public class MusicPlatformDelegate implements MusicPlatFormInterface {

    // 默认音源类型-1,0:本地
    public static final int MUSIC_DEFAULT = -1;
    public static final int MUSIC_LOCAL = 0;
    // 三方音源音乐状态
    public static final int STATE_MUSIC_PREPARING_OTHER = 10003;
    public static final int STATE_MUSIC_PLAY_OTHER = 10004;
    public static final int STATE_MUSIC_COMPLETE_OTHER = 10005;
    public static final int STATE_MUSIC_ERROE_OTHER = 10006;
    public static final int STATE_MUSIC_STOP_OTHER = 10007;
    public static final int STATE_MUSIC_PAUSE_OTHER = 10009;
    public static final int STATE_MUSIC_INFO_OTHER = 10010;
    public static final int STATE_SPEECH_OVER_OTHER = 10011;
    public static final int STATE_MUSIC_INFO_LIST_OTHER = 10012;// 音乐列表
    public static final int STATE_MUSIC_MODE_OTHER = 10013;// 播放模式
    public static final int STATE_MUSIC_BUFFERING_OTHER = 10015;

    /**
     * Volatile so that a thread which sees a non-null reference in getInstance's unlocked first
     * check also sees a fully constructed delegate.
     */
    private static volatile MusicPlatformDelegate musicPlatformDelegate;
    /**
     * Current backend that every forwarded command goes to; it is not null, because the
     * constructor installs a default before any call can reach it.
     */
    private MusicPlatFormInterface musicPlatFormInterface;
    /**
     * Starts at MUSIC_DEFAULT (-1), so the first useLocalMusic call passes the MUSIC_LOCAL check
     * and switches; no code here sets any third-party value.
     */
    private int musicPlatformIndex;// 当前播放音源模式 0：本地 其他：三方歌曲

    /**
     * Listeners notified by setState; duplicates are allowed, so a listener added twice is called
     * twice, and removal drops only the first occurrence.
     */
    private final List<MusicStatusInterface> mMusicStatusCallback = new ArrayList<>();
    /**
     * Built once with this delegate and handed to every LocalMusicMediaManager that useLocalMusic
     * creates.
     */
    private MusicStatusInterface localMusicStatusInterface;

    private MusicPlatformDelegate() {
        // Default backend, used until useLocalMusic swaps it out.
        musicPlatFormInterface = new MusicPlatformDefaultImpl();
        musicPlatformIndex = MUSIC_DEFAULT;
        localMusicStatusInterface = new AbstractMusicStatusListener("LocalMusic", this) {
        };
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static MusicPlatformDelegate getInstance() {
        if (null == musicPlatformDelegate) {
            synchronized (MusicPlatformDelegate.class) {
                if (null == musicPlatformDelegate)
                    musicPlatformDelegate = new MusicPlatformDelegate();
            }
        }
        return musicPlatformDelegate;
    }

    /**
     * 使用本地音乐,且有音源切换时,需要修改此处（即把切换内容加在if判断里面）
     */
    public void useLocalMusic() {
        // Returns early when the local source is already active, so repeated calls keep the
        // existing manager and its playback instead of rebuilding it.
        if (!isReadyToChangeMusicPlatform(MUSIC_LOCAL))
            return;
        // The outgoing backend is stopped and destroyed before the replacement is built, so it
        // stops playing before the new manager takes over.
        giveUpMusicPlatform(musicPlatformIndex);
        // Uses the application-wide context from LightLifeApplication, together with the shared
        // local status listener.
        musicPlatFormInterface = new LocalMusicMediaManager(LightLifeApplication
                .getInstance().getApplicationContext(), localMusicStatusInterface);
        // Set only after the new manager exists, so if its constructor throws, the index still
        // names the previous source.
        musicPlatformIndex = MUSIC_LOCAL;
    }

    @Override
    public void playMusicCommand(ArrayList<MusicInfo> list, int position) {
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "playMusicCommand");
        // Forwards to the current backend; before useLocalMusic runs, this is the default
        // implementation.
        musicPlatFormInterface.playMusicCommand(list, position);
    }

    @Override
    public void setPlayMusicCommand(ArrayList<MusicInfo> list) {
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "playMusicCommand");
        musicPlatFormInterface.setPlayMusicCommand(list);
    }

    @Override
    public void startMusicCommand() {
        musicPlatFormInterface.startMusicCommand();
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "startMusicCommand");
    }

    @Override
    public void pauseMusicCommand() {
        musicPlatFormInterface.pauseMusicCommand();
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "pauseMusicCommand");
    }

    @Override
    public void startMusicByUserCommand() {
        musicPlatFormInterface.startMusicByUserCommand();
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "startMusicByUserCommand");
    }

    @Override
    public void pauseMusicByUserCommand() {
        musicPlatFormInterface.pauseMusicByUserCommand();
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "pauseMusicByUserCommand");
    }

    @Override
    public void nextMusicCommand() {
        musicPlatFormInterface.nextMusicCommand();
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "nextMusicCommand");
    }

    @Override
    public void preMusicCommand() {
        musicPlatFormInterface.preMusicCommand();
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "preMusicCommand");
    }

    @Override
    public long getMusicDurationCommand() {
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "getMusicDurationCommand");
        return musicPlatFormInterface.getMusicDurationCommand();
    }

    @Override
    public MusicInfo getMusicInfoCommand() {
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "getMusicInfoCommand");
        return musicPlatFormInterface.getMusicInfoCommand();
    }

    @Override
    public long getCurMusicPositionCommand() {
        return musicPlatFormInterface.getCurMusicPositionCommand();
    }

    @Override
    public boolean isMusicPlayingCommand() {
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "isMusicPlayingCommand");
        return musicPlatFormInterface.isMusicPlayingCommand();
    }

    @Override
    public void setCurPositionCommand(int progress) {
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "setCurPositionCommand");
        musicPlatFormInterface.setCurPositionCommand(progress);
    }

    @Override
    public boolean hasPlayListCommand() {
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "hasPlayListCommand");
        return musicPlatFormInterface.hasPlayListCommand();
    }

    @Override
    public ArrayList<MusicInfo> getPlayListCommand() {
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "getPlayListCommand");
        return musicPlatFormInterface.getPlayListCommand();
    }

    @Override
    public int getPlayMode() {
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "getPlayMode");
        return musicPlatFormInterface.getPlayMode();
    }

    @Override
    public void setPlayMode(int mode) {
        LogPrint.e("musicPlatformIndex==" + musicPlatformIndex + "----" + "setPlayMode==" + mode);
        musicPlatFormInterface.setPlayMode(mode);
    }

    @Override
    public boolean theSamePlayMusic(MusicInfo info) {
        return musicPlatFormInterface.theSamePlayMusic(info);
    }

    @Override
    public int musicIndex() {
        return musicPlatFormInterface.musicIndex();
    }

    @Override
    public void stopMusic() {
        musicPlatFormInterface.stopMusic();
    }

    @Override
    public void destroyMusic() {
        musicPlatFormInterface.destroyMusic();
    }

    @Override
    public int getAudioSessionId() {
        return musicPlatFormInterface.getAudioSessionId();
    }

    @Override
    public int getAudioSessionIdHuawei() {
        return musicPlatFormInterface.getAudioSessionIdHuawei();
    }

    /**
     * Stops and then destroys the current backend; musicPlatformIndex, the backend reference and
     * the listener list are all left as they are.
     */
    public void destroy() {
        stopMusic();
        destroyMusic();
    }

    /**
     * Dispatches a source-reported state to each listener in registration order. Data is read only
     * for the info, list and mode codes, where it must be a MusicInfo, a List and an Integer
     * respectively, or the cast throws ClassCastException. For example,
     * setState(STATE_MUSIC_MODE_OTHER, 2) calls playMode(2) on every listener. Codes without a
     * case fall through with no effect and no log.
     */
    public void setState(int musicState, Object data) {
        switch (musicState) {
            case STATE_MUSIC_PREPARING_OTHER:
                for (MusicStatusInterface musicStatus : mMusicStatusCallback) {
                    musicStatus.musicPreparing();
                }
                LogPrint.e("setState==STATE_MUSIC_PREPARING_OTHER");
                break;
            case STATE_MUSIC_PLAY_OTHER:
                for (MusicStatusInterface musicStatus : mMusicStatusCallback) {
                    musicStatus.musicPlay();
                }
                LogPrint.e("setState==STATE_MUSIC_PLAY_OTHER");
                break;
            case STATE_MUSIC_COMPLETE_OTHER:
                for (MusicStatusInterface musicStatus : mMusicStatusCallback) {
                    musicStatus.musicCompleted();
                }
                LogPrint.e("setState==STATE_MUSIC_COMPLETE_OTHER");
                break;
            case STATE_MUSIC_ERROE_OTHER:
                for (MusicStatusInterface musicStatus : mMusicStatusCallback) {
                    musicStatus.musicError();
                }
                LogPrint.e("setState==STATE_MUSIC_ERROE_OTHER");
                break;
            case STATE_MUSIC_STOP_OTHER:
                for (MusicStatusInterface musicStatus : mMusicStatusCallback) {
                    musicStatus.musicStop();
                }
                LogPrint.e("setState==STATE_MUSIC_STOP_OTHER");
                break;
            case STATE_MUSIC_PAUSE_OTHER:
                for (MusicStatusInterface musicStatus : mMusicStatusCallback) {
                    musicStatus.musicPause();
                }
                LogPrint.e("setState==STATE_MUSIC_PAUSE_OTHER");
                break;
            case STATE_MUSIC_INFO_OTHER:
                for (MusicStatusInterface musicStatus : mMusicStatusCallback) {
                    musicStatus.playerInfo((MusicInfo) data);
                }
                LogPrint.e("setState==STATE_MUSIC_INFO_OTHER");
                break;
            case STATE_MUSIC_INFO_LIST_OTHER:
                for (MusicStatusInterface musicStatus : mMusicStatusCallback) {
                    // Unchecked cast: only the List type itself is checked here, not its element
                    // type.
                    musicStatus.musicList((List<MusicInfo>) data);
                }
                LogPrint.e("setState==STATE_MUSIC_INFO_LIST_OTHER");
                break;
            case STATE_MUSIC_MODE_OTHER:
                LogPrint.e("setState==STATE_MUSIC_MODE_OTHER");
                for (MusicStatusInterface musicStatus : mMusicStatusCallback) {
                    musicStatus.playMode((Integer) data);
                }
                break;

            case STATE_MUSIC_BUFFERING_OTHER:
                LogPrint.e("setState==STATE_MUSIC_BUFFERING");
                for (MusicStatusInterface musicStatus : mMusicStatusCallback) {
                    musicStatus.musicBuffering();
                }
                break;


        }
    }

    /**
     * Appends without a duplicate check; the listener stays registered until removeStatusListener
     * is called with the same object.
     */
    public void addStatusListener(MusicStatusInterface listener) {
        mMusicStatusCallback.add(listener);
    }

    public void removeStatusListener(MusicStatusInterface listener) {
        mMusicStatusCallback.remove(listener);
    }

    // 本地音乐、三方音乐切换需要fix 此代码
    private boolean isReadyToChangeMusicPlatform(int newIndex) {
        // True for any index other than the active one, so a switch to the source already in use
        // is refused.
        return musicPlatformIndex != newIndex;
    }

    // 本地音乐、三方音乐切换需要fix 此代码
    private void giveUpMusicPlatform(int oldIndex) {
        // Stops and destroys whatever backend is currently installed.
        musicPlatFormInterface.stopMusic();
        musicPlatFormInterface.destroyMusic();
    }

    @Override
    public void setMusicIndex(int listIndex) {
        musicPlatFormInterface.setMusicIndex(listIndex);
    }

}
