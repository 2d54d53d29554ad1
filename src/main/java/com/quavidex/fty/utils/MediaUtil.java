/*
 * Reads album art through MediaStore's content provider, by album id when it is positive and
 * otherwise by the song's own albumart path, then decodes the opened file descriptor into a
 * bitmap.
 */
package com.quavidex.fty.utils;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

public class MediaUtil {
    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    /**
     * The album art MediaStore holds for a song, or null when it has none.
     */
    public static Bitmap getArtwork(Context context, long songId, long albumId) {
        Uri uri = albumId > 0 ? ContentUris.withAppendedId(ALBUM_ART_URI, albumId)
                : Uri.parse("content://media/external/audio/media/" + songId + "/albumart");
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            return pfd == null ? null : BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
        } catch (Exception e) {
            return null;
        }
    }
}
