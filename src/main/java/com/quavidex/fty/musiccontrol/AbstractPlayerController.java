/*
 * Keeps a play list, a current index, a saved play mode and a four-value play state in front of an
 * abstract player engine. playMusic asks the subclass to prepare the indexed track. The subclass
 * then calls onPrepared, onComplete or onError, which move the state and notify the
 * MusicStatusInterface; completion also moves on to the next track. start and pause are for
 * interruptions that don't come from the user, and startByUser and pauseByUser are for the user's
 * own actions. The mode is read from and written to SharePreferecnceUtils, and the index is saved
 * there once a track actually starts.
 */
package com.quavidex.fty.musiccontrol;

import android.content.Context;

import com.quavidex.commonlibrary.MusicStatusInterface;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.fty.utils.SharePreferecnceUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * Play list, current index, play mode and play state around one player engine; the subclass
 * drives the engine and reports back through onPreparing/onPrepared/onComplete/onError.
 */
public abstract class AbstractPlayerController {
    public static final int MODE_LIST_LOOP = 1;
    public static final int MODE_RANDOM = 2;
    public static final int MODE_SINGLE_LOOP = 3;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;

    protected Context mContext;
    private MusicStatusInterface musicStatusInterface;
    /**
     * Never null: it starts empty and setMusicList replaces null with a new empty list. A non-null
     * list is stored by reference, so later changes by the caller show up here.
     */
    private ArrayList<MusicInfo> playList = new ArrayList<>();
    /**
     * Not checked when set. getMusicInfo returns null for an index outside the list, and playMusic
     * then does nothing.
     */
    private int musicIndex;
    private int mode;
    private int playState = STATE_IDLE;
    // A pause by the user is not undone by start() (audio focus coming back), only by startByUser().
    private boolean pausedByUser;
    private final Random random = new Random();

    public AbstractPlayerController(Context context) {
        mContext = context;
        mode = SharePreferecnceUtils.getShareMusicMode();
    }

    public void setMusicStatusInterface(MusicStatusInterface musicStatusInterface) {
        this.musicStatusInterface = musicStatusInterface;
    }

    public boolean isPlaying() {
        return hasAPlayer() && isPlayerPlaying();
    }

    /**
     * Prepares the track at the current index; it starts in onPrepared.
     */
    public void playMusic() {
        // With an empty list or an out-of-range index there is no track, and neither the state nor
        // the listener changes.
        MusicInfo musicInfo = getMusicInfo();
        if (musicInfo == null) {
            return;
        }
        // A new track clears any earlier user pause, so onPrepared starts it instead of holding it
        // paused.
        pausedByUser = false;
        playState = STATE_PREPARING;
        playerPrepare(musicInfo.getUrl(), musicInfo.isAsset());
        if (musicStatusInterface != null) {
            // Sent right after prepare is requested, so listeners learn the new track before its
            // musicPlay arrives.
            musicStatusInterface.playerInfo(musicInfo);
        }
    }

    public void start() {
        if (!pausedByUser) {
            resume();
        }
    }

    public void startByUser() {
        pausedByUser = false;
        resume();
    }

    public void pause() {
        suspend();
    }

    public void pauseByUser() {
        pausedByUser = true;
        suspend();
    }

    /**
     * With no engine this starts the current track from scratch. With an engine it only restarts
     * from STATE_PAUSE, so a call while preparing or already playing does nothing.
     */
    private void resume() {
        if (!hasAPlayer()) {
            playMusic();
            return;
        }
        if (playState == STATE_PAUSE) {
            playerStart();
            playState = STATE_PLAYING;
            if (musicStatusInterface != null) {
                musicStatusInterface.musicPlay();
            }
        }
    }

    private void suspend() {
        // Only a playing track is paused. While preparing nothing changes here, but pauseByUser
        // has still set the flag that onPrepared checks.
        if (playState == STATE_PLAYING && hasAPlayer()) {
            playerPause();
            playState = STATE_PAUSE;
            if (musicStatusInterface != null) {
                musicStatusInterface.musicPause();
            }
        }
    }

    /**
     * @param byUser false when the track ended by itself: single loop then repeats it
     */
    public void playPre(boolean byUser) {
        if (playList.isEmpty()) {
            return;
        }
        // In random mode byUser makes no difference. Otherwise single loop keeps the index when
        // byUser is false, so the same track plays again.
        if (mode == MODE_RANDOM) {
            musicIndex = randomIndex();
        } else if (byUser || mode != MODE_SINGLE_LOOP) {
            // Adding the size before the modulo keeps the result non-negative, because Java's %
            // keeps the sign of the dividend. For example, with 5 tracks at index 0, "previous"
            // gives (0 - 1 + 5) % 5 = 4.
            musicIndex = (musicIndex - 1 + playList.size()) % playList.size();
        }
        playMusic();
    }

    public void playNext(boolean byUser) {
        if (playList.isEmpty()) {
            return;
        }
        if (mode == MODE_RANDOM) {
            musicIndex = randomIndex();
        } else if (byUser || mode != MODE_SINGLE_LOOP) {
            // Wraps after the last track, so with 5 tracks, index 4 goes to 0.
            musicIndex = (musicIndex + 1) % playList.size();
        }
        playMusic();
    }

    /**
     * Picks evenly among the other tracks and never returns the current index. nextInt(size - 1)
     * draws from 0 to size - 2, and any draw at or above the current index moves up by one. For
     * example, with size 4 and current index 1, draws 0, 1, 2 give 0, 2, 3. With fewer than two
     * tracks it returns 0.
     */
    private int randomIndex() {
        if (playList.size() < 2) {
            return 0;
        }
        int next = random.nextInt(playList.size() - 1);
        return next >= musicIndex ? next + 1 : next;
    }

    /**
     * Listeners get musicStop only if an engine existed, but the state drops to idle in every
     * case.
     */
    public void stop() {
        if (hasAPlayer()) {
            playerRelease();
            if (musicStatusInterface != null) {
                musicStatusInterface.musicStop();
            }
        }
        playState = STATE_IDLE;
    }

    /**
     * Releases the engine like stop does, but tells the listener nothing.
     */
    public void destroyMedia() {
        if (hasAPlayer()) {
            playerRelease();
        }
        playState = STATE_IDLE;
    }

    /**
     * Position, seek and engine duration are only used once a track has reached playing or pause.
     * While idle or preparing the engine is not asked.
     */
    private boolean isPrepared() {
        return hasAPlayer() && (playState == STATE_PLAYING || playState == STATE_PAUSE);
    }

    public long getCurrentPosition() {
        return isPrepared() ? getPlayerCurPosition() : 0;
    }

    public void setCurrentPosition(int position) {
        if (isPrepared()) {
            playerSeekTo(position);
        }
    }

    public long getMusicDuration() {
        if (isPrepared()) {
            return getPlayerDuration();
        }
        // Before the track is prepared, the duration comes from the MusicInfo, or is 0 when there
        // is no current track.
        MusicInfo musicInfo = getMusicInfo();
        return musicInfo == null ? 0 : musicInfo.getDuration();
    }

    public String getMusicUrl() {
        MusicInfo musicInfo = getMusicInfo();
        return musicInfo == null ? null : musicInfo.getUrl();
    }

    public MusicInfo getMusicInfo() {
        if (musicIndex < 0 || musicIndex >= playList.size()) {
            return null;
        }
        return playList.get(musicIndex);
    }

    public void setMusicList(ArrayList<MusicInfo> list) {
        playList = list == null ? new ArrayList<>() : list;
    }

    public ArrayList<MusicInfo> getPlayList() {
        return playList;
    }

    public int getMusicIndex() {
        return musicIndex;
    }

    public void setMusicIndex(int musicIndex) {
        this.musicIndex = musicIndex;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Saved and announced at once, but it only takes effect at the next playPre or playNext.
     */
    public void setMode(int mode) {
        this.mode = mode;
        SharePreferecnceUtils.setShareMusicMode(mode);
        if (musicStatusInterface != null) {
            musicStatusInterface.playMode(mode);
        }
    }

    /**
     * Sets the state directly, with no engine call and no listener event.
     */
    public void setPlayState(int playState) {
        this.playState = playState;
    }

    /**
     * Only notifies; playMusic already set STATE_PREPARING.
     */
    protected void onPreparing() {
        if (musicStatusInterface != null) {
            musicStatusInterface.musicPreparing();
        }
    }

    protected void onPrepared() {
        // If the user paused while the track was preparing, it stays loaded but paused. A later
        // startByUser then resumes it through resume's STATE_PAUSE branch.
        if (pausedByUser) {
            playState = STATE_PAUSE;
            return;
        }
        playerStart();
        playState = STATE_PLAYING;
        // The index is saved only here, once playback has really started.
        SharePreferecnceUtils.setShareMusicIndex(musicIndex);
        if (musicStatusInterface != null) {
            musicStatusInterface.musicPlay();
        }
    }

    protected void onComplete() {
        // The state goes idle, then playNext(false) runs. In single loop this prepares the same
        // index again; in list loop it moves on and wraps after the last track.
        playState = STATE_IDLE;
        if (musicStatusInterface != null) {
            musicStatusInterface.musicCompleted();
        }
        playNext(false);
    }

    protected void onError() {
        // Unlike completion, an error stays on the current track and starts nothing.
        playState = STATE_IDLE;
        if (musicStatusInterface != null) {
            musicStatusInterface.musicError();
        }
    }

    public abstract boolean isPlayerPlaying();

    public abstract void playerPrepare(String filePath, boolean isAssets);

    public abstract void playerStart();

    public abstract void playerPause();

    public abstract void playerRelease();

    public abstract void playerSeekTo(int msec);

    /**
     * Package-private, so a concrete subclass has to live in this package to implement it.
     */
    abstract long getPlayerDuration();

    public abstract long getPlayerCurPosition();

    /**
     * Decides whether resume prepares from scratch, and whether stop, destroyMedia, suspend and
     * the position queries touch the engine at all.
     */
    public abstract boolean hasAPlayer();

    public abstract boolean hasHuaweiAPlayer();

    public abstract int getAudioSessionId();

    public abstract int getAudioSessionIdHuawei();
}
