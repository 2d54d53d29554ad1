package com.quavidex.fty.utils;

import android.media.AudioManager;

/**
 * Turns captured audio into one loudness level for the lamp's rhythm.
 */
public class CannelDataUtil {

    /**
     * Microphone PCM → loudness in dB (0 for silence, about 90 at full scale); -1 when there is no data.
     */
    public static int setColorAudio(short[] data) {
        if (data == null || data.length == 0) {
            return -1;
        }
        double sum = 0;
        for (short s : data) {
            sum += s * s;
        }
        double mean = sum / data.length;
        return mean < 1 ? 0 : (int) (10 * Math.log10(mean));
    }

    /**
     * Visualizer FFT (bytes 0,1 = DC and Nyquist, then re/im pairs) → mean magnitude of the bins.
     */
    public static int setColor(byte[] fft) {
        if (fft == null || fft.length < 4) {
            return 0;
        }
        int bins = fft.length / 2 - 1;
        double sum = 0;
        for (int i = 1; i <= bins; i++) {
            sum += Math.hypot(fft[2 * i], fft[2 * i + 1]);
        }
        return (int) (sum / bins);
    }

    /**
     * Visualizer waveform (unsigned 8-bit, 128 = silence) → mean amplitude, scaled up when the
     * music volume is turned down so the rhythm does not follow the volume knob.
     */
    public static int setColorByWave(byte[] wave, AudioManager audioManager) {
        if (wave == null || wave.length == 0) {
            return 0;
        }
        int sum = 0;
        for (byte b : wave) {
            sum += Math.abs((b & 0xFF) - 128);
        }
        int level = sum / wave.length;
        if (audioManager != null) {
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume > 0) {
                level = level * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / volume;
            }
        }
        return level;
    }
}
