/*
 * Callback interface with one method receiving a single int volume value.
 */
package com.quavidex.fty.recording;

public interface AudioDataVolumeListener {

    void onAudioDataVolume(int volume);
}
