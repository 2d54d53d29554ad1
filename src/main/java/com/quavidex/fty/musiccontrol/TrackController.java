/*
 * Scans the device media store on a thread that the constructor starts, and rebuilds SqlUtil's
 * recently_added playlist from it. The scan deletes the old recently_added rows, inserts each
 * audio file that passes the filter, loads every non-error row from all playlists into allMusics,
 * and then stops RetrievalService. deleteError removes a track from that in-memory list;
 * TrackManager calls it together with SqlUtil.updateErrorTrack.
 */
package com.quavidex.fty.musiccontrol;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.fty.LightLifeApplication;
import com.quavidex.fty.R;

import java.util.ArrayList;

/**
 * 本地歌曲获取管理
 */

public class TrackController {

    private static final String TAG = "TrackController";
    /**
     * Starts out empty and is replaced on the scan thread once the scan finishes.
     */
    private ArrayList<MusicInfo> allMusics;

    public TrackController() {

        allMusics = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                RetrievalTrack();
            }
        }).start();

    }

    private void RetrievalTrack() {
        Context context = LightLifeApplication.getInstance().getApplicationContext();
        //清除最近添加列表中的歌曲
        SqlUtil.deleteTrack(context.getString(R.string.recently_added));
        Cursor cursor;
        // From Android R onward the sort is a plain title ASC; below R, COLLATE LOCALIZED is added
        // to the order clause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    MediaStore.Audio.Media.TITLE + " ASC");
        } else {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC");
        }

        if (cursor != null && cursor.getCount() > 0) {

            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                // 专辑ID
                long album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                // 所要提取的数据
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                long duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                // Filter below, with durations in milliseconds: a 61000 ms file ending .mp3 is
                // kept, while any .mp4 file, any file of 60000 ms or less, or a path with no dot
                // is skipped.
                String url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                //过滤mp4文件及时长不超过一分钟的文件
                if (url != null && !url.endsWith(".mp4") && url.contains(".") && duration > 60 * 1000) {
                    //存入数据
                    MusicInfo musicInfo = new MusicInfo(id, album_id, title, url, duration, album, artist, null, null);
                    // The media store's "<unknown>" artist placeholder is stored as an empty
                    // string.
                    if (TextUtils.equals(artist, "<unknown>")) {
                        musicInfo.setArtist("");
                    }
                    // The boolean result is ignored: duplicates and URLs already marked as error
                    // are silently not inserted.
                    SqlUtil.insertPlaylistTrack(musicInfo, context.getString(R.string.recently_added));
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        // An empty playlist argument means all non-error rows from every playlist, not just
        // recently_added.
        allMusics = SqlUtil.getPlaylistMusic(""); //所有音乐

        setStopService();
    }

    private void setStopService() {
        Context context = LightLifeApplication.getInstance().getApplicationContext();
        // Stopping RetrievalService at the end ties the service's lifetime to the end of this
        // scan.
        context.stopService(new Intent(context, RetrievalService.class));
    }

    public void deleteError(MusicInfo musicInfo) {

        allMusics.remove(musicInfo);
    }

    private void logShow(String msg) {
        Log.e(TAG, msg);
    }

}
