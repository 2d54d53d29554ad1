/*
 * Keeps one media session and one audio focus link for the app's music playback. getInstance
 * creates the single instance and caches the AudioManager. The constructor posts a message so the
 * MediaSessionCompat is built on the handler's next turn; until then the playback and metadata
 * update methods return without effect. Focus changes are routed to MusicPlatformDelegate as pause
 * or start commands, and media button events that reach the session are handed to
 * MusicIntentReceiver.
 */
package com.quavidex.fty.utils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.quavidex.fty.R;
import com.quavidex.fty.musiccontrol.MusicPlatformDelegate;

/**
 * Media session and audio focus helper.
 */

public class MusicUtils {
    private static final String TAG = "MusicUtils";

    /**
     * Lazily created shared instance; the first Context passed to getInstance is the one it keeps
     * for good.
     */
    private static MusicUtils mIntance;

    private MediaSessionCompat session;
    private PlaybackStateCompat.Builder builder;
    private Context context;
    /**
     * Static and assigned only in getInstance after construction, so an instance made with the
     * public constructor alone leaves it null and both focus methods return early.
     */
    private static AudioManager mAudioManager;
    public MusicUtils(Context context) {
        this.context = context;
        // mHandler is a field initializer, so it already exists here; posting the message moves
        // session setup out of construction and onto the handler's looper.
        mHandler.sendEmptyMessage(MSG_REGIST_EVENT);
    }

    /**
     * Only the first call creates the instance and looks up the AudioManager; later calls ignore
     * their context argument.
     */
    public static MusicUtils getInstance(Context context) {
        if (mIntance == null) {
            mIntance = new MusicUtils(context);
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        return mIntance;
    }

    /**
     * When enabled, requests lasting AUDIOFOCUS_GAIN on the music stream; otherwise abandons
     * focus. The same listener object is passed both ways so the abandon matches the earlier
     * request.
     */
    public void adjustAudioManagerListener(boolean isEnable) {
        if (mAudioManager == null) {
            return;
        }
        if (isEnable) {
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    /**
     * Same as adjustAudioManagerListener but asks for transient focus that lets other apps keep
     * playing at lowered volume; both methods share one listener, so either disable branch
     * abandons whichever request is held.
     */
    public void adjustAudioManagerListenerMAYDUCK(boolean isEnable) {
        if (mAudioManager == null) {
            return;
        }
        if (isEnable) {
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager
                    .AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        } else {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            adjustAudioFocus(focusChange);
        }
    };

    /**
     * Every loss kind, including the one that allows ducking, pauses playback, and a full gain
     * resumes it; any other code, such as a transient gain, is only logged.
     */
    private void adjustAudioFocus(int focusChange) {
        logShow("focusChange: " + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                MusicPlatformDelegate.getInstance().pauseMusicCommand();
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                MusicPlatformDelegate.getInstance().startMusicCommand();
                break;
        }
    }

    /**
     * Message code that makes mHandler run session setup.
     */
    private final int MSG_REGIST_EVENT = 101;
    /**
     * Built without a Looper argument, so it handles messages on the thread that constructed
     * MusicUtils.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REGIST_EVENT) {
                setMediaButtonEvent();
            }
        }
    };

    /**
     * Creates and activates the media session. builder is kept in a field so later
     * updatePlaybackState calls rebuild states that carry the same action mask set here.
     */
    private void setMediaButtonEvent() {
        builder = new PlaybackStateCompat.Builder();
        builder.setActions(
                PlaybackStateCompat.ACTION_FAST_FORWARD |
                        PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE |
                        PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_STOP);

        session = new MediaSessionCompat(context, context.getResources().getString(R.string.app_name));
        // These flags let the session receive media button and transport control events.
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        session.setCallback(new MediaSessionCompat.Callback() {

            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                // Forwards each button intent to MusicIntentReceiver with the stored context and
                // returns true, so the session treats the event as handled.
                new MusicIntentReceiver().onReceive(context, mediaButtonEvent);
                return true;
            }
        });
        session.setPlaybackState(builder.build());
        session.setActive(true);
    }

    /**
     * Returns quietly until setMediaButtonEvent has run. Position -1 together with the current
     * elapsedRealtime stamps the state time without giving a playback position.
     */
    public void updatePlaybackState(boolean playing) {
        if (builder == null || session == null) {
            return;
        }
        if (playing) {
            builder.setState(PlaybackStateCompat.STATE_PLAYING, -1, SystemClock.elapsedRealtime());
        } else {
            builder.setState(PlaybackStateCompat.STATE_PAUSED, -1, SystemClock.elapsedRealtime());
        }
        session.setPlaybackState(builder.build());
    }

    /**
     * Sends only title and artist; a fresh builder is used on each call, so metadata set earlier
     * is replaced rather than merged.
     */
    public void updateMediaCenterInfo(String title, String artist) {
        if (session == null) {
            return;
        }
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist);
        session.setMetadata(builder.build());
    }

    /**
     * 打印日志
     */
    private static void logShow(String log) {
        // Logs at error level for every message.
        Log.e(TAG, log);
    }
}
