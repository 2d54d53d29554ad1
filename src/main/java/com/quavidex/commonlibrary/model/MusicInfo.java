/*
 * Plain track holder. Constructors fill every field except asset, and only title, url, duration,
 * artist and asset can change afterwards. id, albumId, album and albumUrl keep whatever
 * construction gave them.
 */
package com.quavidex.commonlibrary.model;

/**
 * One track: a MediaStore song, a music.db row or an asset file.
 */
public class MusicInfo {
    private long id;
    private long albumId;
    private String title;
    private String url;
    private long duration;
    private String album;
    private String artist;
    private String albumUrl;
    private String genre;
    private String playlist;
    /**
     * No constructor sets it, so it stays false until setAsset(true).
     */
    private boolean asset;

    /**
     * Leaves numbers at 0, strings null and asset false; id, albumId, album and albumUrl can never
     * be set after this.
     */
    public MusicInfo() {
    }

    public MusicInfo(long id, long albumId, String title, String url, long duration, String album, String artist, String albumUrl, String genre) {
        // Same as the full constructor with playlist null.
        this(id, albumId, title, url, duration, album, artist, albumUrl, genre, null);
    }

    /**
     * Values are stored exactly as given, with no checks, so null strings stay null.
     */
    public MusicInfo(long id, long albumId, String title, String url, long duration, String album, String artist, String albumUrl, String genre, String playlist) {
        this.id = id;
        this.albumId = albumId;
        this.title = title;
        this.url = url;
        this.duration = duration;
        this.album = album;
        this.artist = artist;
        this.albumUrl = albumUrl;
        this.genre = genre;
        this.playlist = playlist;
    }

    public long getId() {
        return id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbumUrl() {
        return albumUrl;
    }

    public boolean isAsset() {
        return asset;
    }

    public void setAsset(boolean asset) {
        this.asset = asset;
    }
}
