/*
 * Drives playback with two MediaPlayer instances fed from the same source, either an app asset or
 * a path/URL. playerPrepare runs in a fixed order: set up the main player and its data source, set
 * up the muted looping mediaPlayerHuawei and start it at once, then prepare the main player
 * asynchronously. Start, pause, seek and release apply to both players, while duration, position
 * and playing state come from the main player only. Any data-source or prepare failure releases
 * both players, and hasAPlayer then reports false.
 */
package com.quavidex.fty.musiccontrol;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.fty.LightLifeApplication;

import java.io.IOException;

/**
 * 播放引擎控制器
 */
public abstract class BaseMusicPlayerController extends AbstractPlayerController {
    /**
     * Main player, whose prepared, completion and error events are passed to onPrepared,
     * onComplete and onError. It is null before the first prepare and after a release.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Fed the same source as the main player; getAudioSessionIdHuawei exposes its own session id.
     */
    private MediaPlayer mediaPlayerHuawei;

    public BaseMusicPlayerController(Context context) {
        super(context);
    }

    @Override
    public boolean isPlayerPlaying() {
        // A null player or an illegal-state exception is reported as not playing rather than
        // thrown.
        try {
            return mediaPlayer.isPlaying();
        } catch (Exception e) {
            LogPrint.e("isPlayerPlaying Exception ");
            return false;
        }
    }

    @Override
    public void playerPrepare(String filePath, boolean isAssets) {
        // Order matters: both data sources are set before prepare(), and prepare() returns early
        // if a failure in either create step has already released the players.
        createPlayer(filePath, isAssets);
        createHuaweiPlayer(filePath, isAssets);
        prepare();
    }

    @Override
    public void playerStart() {
        mediaPlayer.start();
        mediaPlayerHuawei.start();
    }

    @Override
    public void playerPause() {
        mediaPlayer.pause();
        mediaPlayerHuawei.pause();
    }

    @Override
    public void playerRelease() {
        // stop() only when playing, then release. The field is nulled so hasAPlayer() turns false
        // and the next playerInit builds a new player.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
        if (mediaPlayerHuawei.isPlaying()) {
            mediaPlayerHuawei.stop();
        }
        mediaPlayerHuawei.release();
        mediaPlayerHuawei = null;
    }

    @Override
    public void playerSeekTo(int msec) {
        // Both players seek to the same millisecond offset so the muted copy stays aligned with
        // the audible one.
        mediaPlayer.seekTo(msec);
        mediaPlayerHuawei.seekTo(msec);
    }

    @Override
    long getPlayerDuration() {
        // getDuration returns an int of milliseconds, widened to long.
        return mediaPlayer.getDuration();
    }

    @Override
    public long getPlayerCurPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public boolean hasAPlayer() {
        return mediaPlayer != null;
    }

    @Override
    public boolean hasHuaweiAPlayer() {
        return mediaPlayerHuawei != null;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    @Override
    public int getAudioSessionIdHuawei() {
        return mediaPlayerHuawei.getAudioSessionId();
    }

    private void createPlayer(String filePath, boolean isAssets) {
        // MediaPlayer accepts a data source only in the idle state, so playerInit either creates a
        // fresh player or resets the existing one first.
        playerInit();
        try {
            if (isAssets) {
                // An asset is a region inside the APK file, so it is passed as descriptor, start
                // offset and length. The descriptor is closed in finally after setDataSource.
                AssetFileDescriptor afd = LightLifeApplication.getInstance()
                        .getApplicationContext()
                        .getAssets()
                        .openFd(filePath);
                try {
                    mediaPlayer.setDataSource(afd.getFileDescriptor(),
                            afd.getStartOffset(), afd.getLength());
                } finally {
                    afd.close();
                }
            } else {
                mediaPlayer.setDataSource(filePath);
            }
        } catch (IOException e) {
            // Each failure releases both players, so the later prepare() finds no main player and
            // returns without preparing.
            LogPrint.e("setDataSource ioException");
            releaseMediaPlayer();
        } catch (IllegalArgumentException e) {
            LogPrint.e("setDataSource IllegalArgumentException");
            releaseMediaPlayer();
        } catch (SecurityException e) {
            LogPrint.e("setDataSource SecurityException");
            releaseMediaPlayer();
        } catch (IllegalStateException e) {
            LogPrint.e("setDataSource IllegalStateException");
            releaseMediaPlayer();
        }
    }

    // Silent looping player that mirrors the main one
    private void createHuaweiPlayer(String filePath, boolean isAssets) {
        // The first call builds and configures the player; later calls reset() it back to idle so
        // it can take the new source.
        if (mediaPlayerHuawei == null) {
            mediaPlayerHuawei = new MediaPlayer();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build();
                mediaPlayerHuawei.setAudioAttributes(audioAttributes);
            } else {
                mediaPlayerHuawei.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            // Returning true marks every error as handled, so errors from this player never reach
            // onError.
            mediaPlayerHuawei.setOnErrorListener((player, i, i1) -> true);
        } else {
            mediaPlayerHuawei.reset();
        }
        try {
            if (isAssets) {
                AssetFileDescriptor afd = LightLifeApplication.getInstance()
                        .getApplicationContext()
                        .getAssets()
                        .openFd(filePath);
                try {
                    mediaPlayerHuawei.setDataSource(afd.getFileDescriptor(),
                            afd.getStartOffset(), afd.getLength());
                } finally {
                    afd.close();
                }
            } else {
                mediaPlayerHuawei.setDataSource(filePath);
            }
        } catch (IOException e) {
            LogPrint.e("setDataSource ioException");
            releaseMediaPlayer();
        } catch (IllegalArgumentException e) {
            LogPrint.e("setDataSource IllegalArgumentException");
            releaseMediaPlayer();
        } catch (SecurityException e) {
            LogPrint.e("setDataSource SecurityException");
            releaseMediaPlayer();
        } catch (IllegalStateException e) {
            LogPrint.e("setDataSource IllegalStateException");
            releaseMediaPlayer();
        }
        try {
            // Volume 0,0 mutes both channels. Unlike the main player's prepareAsync, prepare()
            // here blocks, so this player is already running when the method returns.
            mediaPlayerHuawei.setLooping(true);
            mediaPlayerHuawei.setVolume(0, 0);
            mediaPlayerHuawei.prepare();
            mediaPlayerHuawei.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void prepare() {
        // Skips preparing when createPlayer has released the player after a data-source failure.
        if (!hasAPlayer()) {
            return;
        }
        try {
            // prepareAsync returns at once; onPreparing signals the wait, and onPrepared follows
            // later from the prepared listener.
            mediaPlayer.prepareAsync();
            onPreparing();
        } catch (IllegalStateException e) {
            LogPrint.e("prepareAsync IllegalStateException");
            releaseMediaPlayer();
        }
    }

    private void releaseMediaPlayer() {
        // Each player is checked for null, so this can run when one or both are already gone.
        if (hasAPlayer()) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (hasHuaweiAPlayer()) {
            mediaPlayerHuawei.release();
            mediaPlayerHuawei = null;
        }
    }

    private void playerInit() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build();
                mediaPlayer.setAudioAttributes(audioAttributes);
            } else {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                onPrepared();
            });
            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                onComplete();
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not also fire the
            // completion listener; only onError runs.
            mediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                onError();
                return true;
            });
        } else {
            // An existing player keeps its listeners, and reset() returns it to idle for a new
            // data source.
            LogPrint.i("player is already exist, reset");
            mediaPlayer.reset();
        }
    }

}
