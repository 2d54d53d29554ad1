/*
 * Callback interface with one method receiving a short array of audio data.
 */
package com.quavidex.fty.recording;

public interface AudioDataReceivedListener {

    void onAudioDataReceived(short[] data);
}
