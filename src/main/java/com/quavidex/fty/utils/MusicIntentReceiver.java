/*
 * Turns system media broadcasts into commands on the shared MusicPlatformDelegate: audio becoming
 * noisy, such as headphones being unplugged, pauses playback, and media key events map to play,
 * pause, toggle, next or previous.
 */
package com.quavidex.fty.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.quavidex.fty.musiccontrol.MusicPlatformDelegate;

/**
 * Media buttons (headset, Bluetooth, lock screen) and "audio becoming noisy" → the local player.
 */
public class MusicIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MusicPlatformDelegate delegate = MusicPlatformDelegate.getInstance();
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            delegate.pauseMusicByUserCommand();
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // A key press arrives as a down and then an up event; acting on down only keeps one press
        // from running its command twice.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        // Keys not listed here, such as volume keys, fall through the switch and do nothing.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                delegate.startMusicByUserCommand();
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
                delegate.pauseMusicByUserCommand();
                break;
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // The headset button and play/pause key toggle on the current state, so one button
                // both starts and pauses.
                if (delegate.isMusicPlayingCommand()) {
                    delegate.pauseMusicByUserCommand();
                } else {
                    delegate.startMusicByUserCommand();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                delegate.nextMusicCommand();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                delegate.preMusicCommand();
                break;
        }
    }
}
