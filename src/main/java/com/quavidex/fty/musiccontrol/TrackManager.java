/*
 * Lazily created singleton that passes genre, album, artist, recently_added and playlist queries
 * straight through to SqlUtil. It holds whatever TrackController is set on it, so deleteError can
 * update both the controller's in-memory list and the database. The private asset helpers build
 * MusicInfo entries for files under the assets mp3 folder, using the relative path as the URL and
 * reading each duration with MediaMetadataRetriever.
 */
package com.quavidex.fty.musiccontrol;

import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;

import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.fty.LightLifeApplication;
import com.quavidex.fty.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 本地音乐管理
 */

public class TrackManager {
    private static final String TAG = "TrackManager";
    private static TrackManager mIntance;
    /**
     * May be null until setTrackController is called; deleteError checks for null before using it.
     */
    private TrackController mTrackController;

    public void setTrackController(TrackController controller) {
        mTrackController = controller;
    }

    public TrackController getTrackController() {
        return mTrackController;
    }

    public static TrackManager getInstance() {
        if (mIntance == null) {
            mIntance = new TrackManager();
        }
        return mIntance;
    }

    public ArrayList<String> getGenres() {
        return SqlUtil.getGenres();
    }

    /**
     * The argument is matched exactly against the stored genre, so it should come from getGenres.
     */
    public ArrayList<MusicInfo> getGenreTrack(String path) {
        return SqlUtil.getGenreTrack(path);
    }

    public ArrayList<String> getAlbums() {
        return SqlUtil.getAlbums();
    }

    public ArrayList<MusicInfo> getAlbumTrack(String path) {
        return SqlUtil.getAlbumTrack(path);
    }

    public ArrayList<String> getArtists() {
        return SqlUtil.getArtists();
    }

    public ArrayList<MusicInfo> getArtistTrack(String path) {
        return SqlUtil.getArtistTrack(path);
    }

    /**
     * Copies the result into a new list, so callers may modify it without touching the list
     * SqlUtil returned.
     */
    public ArrayList<MusicInfo> getRecetlyTrack() {
        ArrayList<MusicInfo> currentSongList = new ArrayList<>();
        currentSongList.addAll(SqlUtil.getPlaylistMusic(LightLifeApplication.getInstance().getApplicationContext().getString(R.string.recently_added)));
        return currentSongList;
    }

    /**
     * Each entry is flagged as an asset with the URL "mp3/<name>". An IOException while listing
     * the folder returns whatever was collected so far, which is an empty list if listing failed.
     */
    private ArrayList<MusicInfo> initMusic() {
        //初始化本地assets音乐List
        ArrayList<MusicInfo> musics = new ArrayList<>();
        try {
            String[] names = LightLifeApplication.getInstance().getApplicationContext().getAssets().list("mp3");
            for (String name : names) {
                MusicInfo music = new MusicInfo();
                music.setTitle(name);
                music.setAsset(true);
                music.setUrl(getAssetUrl(name));
                music.setArtist("<unknown>");
                // Milliseconds are parsed as a float and truncated to a long, so an unreadable
                // file yields 0.
                music.setDuration((long) getMP3Duration(name));
                musics.add(music);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return musics;
    }

    private String getAssetUrl(String name) {
        StringBuilder url = new StringBuilder();
        url.append("mp3").append("/").append(name);
        return url.toString();
    }

    /**
     * Returns the duration in milliseconds, or 0 on any failure, including a missing duration
     * value (parseFloat throws on null and is caught).
     */
    private float getMP3Duration(String name) {
        getAssetUrl(name);
        AssetFileDescriptor fileDescriptor = null;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            StringBuilder url2 = new StringBuilder();
            url2.append("mp3").append("/").append(name);
            fileDescriptor = LightLifeApplication.getInstance().getApplicationContext().getAssets().openFd(url2.toString());
            // The start offset and length select this asset's bytes inside the file descriptor
            // returned by openFd.
            mmr.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            float f = Float.parseFloat(duration);
            return f;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        } finally {
            // The descriptor is closed on both the success path and the failure path.
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取播放列表的歌曲
     *
     * @param playlist
     * @return
     */
    public ArrayList<MusicInfo> getPlaylistMusic(String playlist) {
        return SqlUtil.getPlaylistMusic(playlist);
    }

    /**
     * 将错误歌曲品藏
     *
     * @param musicInfo
     */
    public void deleteError(MusicInfo musicInfo) {

        if (mTrackController != null) {
            mTrackController.deleteError(musicInfo);
        }
        // The database update runs even when no TrackController has been set, so the track is
        // hidden from every SqlUtil read either way.
        SqlUtil.updateErrorTrack(musicInfo);
    }

}
