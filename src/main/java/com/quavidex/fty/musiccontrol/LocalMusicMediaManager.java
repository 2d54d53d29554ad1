/*
 * Supplies a media manager whose controller is a plain BaseMusicPlayerController, so all playback
 * goes through its MediaPlayer pair.
 */
package com.quavidex.fty.musiccontrol;

import android.content.Context;

import com.quavidex.commonlibrary.MusicStatusInterface;

public class LocalMusicMediaManager extends BaseMusicMediaManager {

    public LocalMusicMediaManager(Context mContext, MusicStatusInterface musicStatusCallBack) {
        super(mContext, musicStatusCallBack);
    }

    @Override
    protected BaseMusicPlayerController getPlayerController(Context context) {
        // The empty braces make an anonymous subclass, which is needed because
        // BaseMusicPlayerController is abstract.
        return new BaseMusicPlayerController(context) {
        };
    }
}
