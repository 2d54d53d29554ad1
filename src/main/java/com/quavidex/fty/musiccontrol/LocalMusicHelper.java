/*
 * Scans the device's external audio in MediaStore, sorted by title, and turns each row that passes
 * a filter into a MusicInfo. A row is kept only if it has a file path that does not end in ".mp4",
 * contains a dot, and lasts more than one minute. Returns an empty list when the query yields no
 * cursor or no row qualifies.
 */
package com.quavidex.fty.musiccontrol;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.fty.LightLifeApplication;

import java.util.ArrayList;

public class LocalMusicHelper {

    public static ArrayList<MusicInfo> scanLocalMusic() {

        Context mContext = LightLifeApplication.getInstance().getApplicationContext();
        //查询音频数据
        Cursor cursor;
        // From API 30 (R) the sort order is plain ASC; older versions use COLLATE LOCALIZED for
        // locale-aware title ordering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    MediaStore.Audio.Media.TITLE + " ASC");
        } else {
            cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC");
        }
        // Created before the null check, so a null cursor still returns an empty, non-null list.
        ArrayList<MusicInfo> list = new ArrayList<>();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                //歌曲编号
                long songId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                //专辑id
                long album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                //歌曲标题
                String songName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                //歌曲的长度
                long duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                //歌手名
                String singer = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                //专辑名
                String albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                //歌曲文件的路径
                String songUrl = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                // Duration is in milliseconds and must be strictly greater than 60000. Example: a
                // 60000 ms track is skipped, while a 61000 ms track at "/music/a.mp3" is kept.
                if (songUrl != null
                        && !songUrl.endsWith(".mp4")
                        && songUrl.contains(".")
                        && duration > 60 * 1000) {
                    MusicInfo musicInfo = new MusicInfo(
                            songId,
                            album_id,
                            songName,
                            songUrl,
                            duration,
                            albumName,
                            singer,
                            null,
                            null
                    );
                    // MediaStore's "<unknown>" artist placeholder is replaced with an empty string
                    // before the item is added.
                    if ("<unknown>".equals(singer)) {
                        musicInfo.setArtist("");
                    }
                    list.add(musicInfo);
                }
            }
            //一定要关闭Cursor
            cursor.close();
        }
        return list;
    }
}
