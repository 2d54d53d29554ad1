// Stand-in for the phone's media side (host, for tests): the MediaStore audio provider with the songs a test
// puts on the phone (Robolectric has no "media" provider), their decoding (ShadowMediaPlayer media info), the
// audio effect engine behind Visualizer (capture range, FFT of the music playing at a chosen loudness) and the
// microphone (ShadowAudioRecord hearing a chosen loudness, one 20 ms block per read).
// Needs @Config(shadows = StandInMedia.Effect.class) for the Visualizer part.
package com.quavidex.fty.standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StandInMedia extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA};
    private static final List<Object[]> songs = new ArrayList<>();
    private static final List<Effect> effects = new ArrayList<>();
    private static volatile int loudness;

    /** Registers the provider under "media" with no songs. */
    public static void install() {
        songs.clear();
        effects.clear();
        Robolectric.setupContentProvider(StandInMedia.class, MediaStore.AUTHORITY);
    }

    /** Puts a song file on the phone, playable by MediaPlayer. */
    public static void addSong(long id, String title, String artist, int durationMs) {
        String path = "/sdcard/Music/" + title + ".mp3";
        songs.add(new Object[]{id, id, title, durationMs, artist, "Album", path});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** The music playing has this loudness (FFT bin magnitude): each enabled Visualizer captures it. */
    public static void play(int magnitude) {
        loudness = magnitude;
        for (Effect effect : new ArrayList<>(effects)) {
            try {
                effect.triggerDataCapture();
            } catch (IllegalStateException notEnabled) {
                // a Visualizer that is not enabled captures nothing
            }
        }
    }

    /** The microphone hears a square wave of this amplitude (0..32767). */
    public static void hear(int amplitude) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
                }
                return sizeInShorts;
            }
        });
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        if (uri.getPath() != null && uri.getPath().endsWith("/audio/media")) {
            for (Object[] song : songs) {
                cursor.addRow(song);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Implements(Visualizer.class)
    public static class Effect extends ShadowVisualizer {
        @Implementation
        protected static int[] getCaptureSizeRange() {
            return new int[]{128, 1024};
        }

        @Implementation
        protected static int getMaxCaptureRate() {
            return 20000;
        }

        @Override
        @Implementation
        protected int setDataCaptureListener(Visualizer.OnDataCaptureListener listener, int rate, boolean waveform, boolean fft) {
            effects.add(this);
            setSource(new VisualizerSource() {
                @Override
                public int getFft(byte[] bytes) {
                    Arrays.fill(bytes, (byte) 0);
                    for (int i = 2; i < bytes.length; i += 2) {
                        bytes[i] = (byte) loudness;
                    }
                    return Visualizer.SUCCESS;
                }
            });
            return super.setDataCaptureListener(listener, rate, waveform, fft);
        }
    }
}
