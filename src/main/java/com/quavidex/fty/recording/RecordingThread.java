/*
 * Runs one AudioRecord capture loop on a worker thread at 44.1 kHz, 16-bit mono. Each block read
 * is copied and passed to AudioDataReceivedListener on that thread. startRecording creates a
 * thread only when none is current. stopRecording only clears the field; the loop notices on its
 * next pass, then stops and releases the recorder itself.
 */
package com.quavidex.fty.recording;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Records 16-bit mono PCM from the microphone on its own thread and hands each block read to the
 * listener.
 */
public class RecordingThread {
    private static final String TAG = "RecordingThread";
    private static final int SAMPLE_RATE = 44100;

    private final AudioDataReceivedListener mListener;
    // The loop runs while it is the current thread, so a stop followed by a start never leaves two.
    private volatile Thread mThread;

    public RecordingThread(AudioDataReceivedListener listener) {
        mListener = listener;
    }

    public boolean recording() {
        return mThread != null;
    }

    public void startRecording() {
        if (mThread != null) {
            return;
        }
        mThread = new Thread(this::record);
        mThread.start();
    }

    public void stopRecording() {
        if (mThread == null) {
            return;
        }
        // The thread is neither joined nor interrupted. If a read is in progress, its block still
        // reaches the listener after this returns.
        mThread = null;
    }

    @SuppressLint("MissingPermission")
    private void record() {
        // getMinBufferSize returns a negative error code on failure. The fallback SAMPLE_RATE * 2
        // bytes is 44100 16-bit samples, one second of mono audio.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            bufferSize = SAMPLE_RATE * 2;
        }
        // bufferSize counts bytes and each sample takes two, so the short array holds bufferSize /
        // 2 samples.
        short[] audioBuffer = new short[bufferSize / 2];
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "AudioRecord can't initialize");
            record.release();
            return;
        }
        record.startRecording();
        while (mThread == Thread.currentThread()) {
            int read = record.read(audioBuffer, 0, audioBuffer.length);
            if (read > 0) {
                // The copy is exactly `read` samples long. The listener can keep it while
                // audioBuffer is reused by the next read.
                short[] data = new short[read];
                System.arraycopy(audioBuffer, 0, data, 0, read);
                mListener.onAudioDataReceived(data);
            }
        }
        record.stop();
        record.release();
    }
}
