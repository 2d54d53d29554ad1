/*
 * Stores local music in two tables that it reaches through DatabaseHelper's singleton database: a
 * music table keyed in practice by play URL plus playlist name, and a table of playlist names. One
 * URL can have several rows, one for each playlist it is in. Rows whose playlist column equals the
 * error_played string are treated as hidden: insertPlaylistTrack refuses URLs already moved there,
 * and every track read skips them. The artist, album and genre browsers only look at
 * recently_added rows, which TrackController refills on each scan. updataGenre later fills empty
 * genre values from the media store, optionally mapped through arr_musicgener.
 */
package com.quavidex.fty.musiccontrol;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.fty.LightLifeApplication;
import com.quavidex.fty.R;
import com.quavidex.fty.bean.MusicGener;

import java.util.ArrayList;

/**
 * 本地音乐数据库管理
 */

public class SqlUtil {
    /**
     * Genre mapping used only by updataGenre: when it is set, an entry whose en_type or zh_type
     * matches the media store genre (ignoring case) supplies the zh_type to store; when it is
     * null, the media store name is stored unchanged.
     */
    private static ArrayList<MusicGener> arr_musicgener;

    /**
     * Returns true when a row with this URL already sits under the error_played playlist, which is
     * where updateErrorTrack moves bad tracks. The cursor is closed on both branches. SQLite
     * matches the column name playurl to playUrl without regard to case.
     */
    private static boolean queryError(String url) {
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + DatabaseHelper.getInstance().getTableMusic() + " where playurl= ? and playlist= ?", new String[]{url, LightLifeApplication.getInstance().getApplicationContext().getString(R.string.error_played)});

        if (cursor.moveToNext()) {
            LogPrint.e("music is error, didn't add");
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * 添加歌曲
     *
     * @param musicInfo
     * @param playlist
     * @return 添加是否成功
     */
    public static boolean insertPlaylistTrack(MusicInfo musicInfo, String playlist) {
        // A URL already marked as error is refused for any playlist, so a media rescan does not
        // bring it back into recently_added.
        if (queryError(musicInfo.getUrl())) {
            return false;
        }

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + DatabaseHelper.getInstance().getTableMusic() + " where playurl= ? and playlist= ?", new String[]{musicInfo.getUrl(), playlist});
        // The duplicate check is per URL and playlist pair: the same file may be in several
        // playlists, but only once in each.
        boolean isHave = cursor.moveToFirst();
        ContentValues cv = new ContentValues();
        //存在相同数据
        if (isHave) {
            cursor.close();
            return false;
        }
        cv.put("title", musicInfo.getTitle());
        cv.put("artist", musicInfo.getArtist());
        cv.put("playUrl", musicInfo.getUrl());
        cv.put("albumId", musicInfo.getAlbumId());
        // The _id value comes from the MusicInfo id (the media store id for scanned tracks);
        // updataGenre later uses it to query that track's genres. No genre is written here, so
        // updataGenre treats the row as still needing one.
        cv.put("_id", musicInfo.getId());
        cv.put("duration", musicInfo.getDuration());
        cv.put("album", musicInfo.getAlbum());
        cv.put("playlist", playlist);
        sqLiteDatabase.insert(DatabaseHelper.getInstance().getTableMusic(), null, cv);
        cursor.close();
        return true;
    }

    /**
     * 查询歌曲
     *
     * @param playlist
     * @return
     */
    public static ArrayList<MusicInfo> getPlaylistMusic(String playlist) {
        // Reads the whole music table and filters it in Java. Error rows are dropped. An empty or
        // null playlist returns every remaining row from every playlist, so a URL that is in two
        // playlists appears twice. Example: "" returns the recently_added rows plus all user
        // playlist rows, while "A" returns only the rows whose playlist equals "A".
        ArrayList<MusicInfo> allTrack = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + DatabaseHelper.getInstance().getTableMusic(), null);
        if (cursor != null) {
            for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {
                String searchplaylist = cursor.getString(cursor.getColumnIndex("playlist"));
                String uri = cursor.getString(cursor.getColumnIndex("playUrl"));
                if (!searchplaylist.equals(LightLifeApplication.getInstance().getApplicationContext().getString(R.string.error_played))) {
                    if (TextUtils.isEmpty(playlist) || playlist.equals(searchplaylist)) {
                        String title = cursor.getString(cursor.getColumnIndex("title"));
                        String artist = cursor.getString(cursor.getColumnIndex("artist"));
                        long albumId = cursor.getLong(cursor.getColumnIndex("albumId"));
                        long id = cursor.getLong(cursor.getColumnIndex("_id"));

                        String album = cursor.getString(cursor.getColumnIndex("album"));
                        long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                        // Genre may still be empty here if updataGenre has not yet processed the
                        // row.
                        String genre = cursor.getString(cursor.getColumnIndex("genre"));

                        //存入数据
                        MusicInfo musicInfo = new MusicInfo(id, albumId, title, uri, duration, album, artist, "", genre, searchplaylist);
                        // Each MusicInfo carries, as its last constructor argument, the playlist
                        // the row was read from.
                        allTrack.add(musicInfo);
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return allTrack;
    }

    /**
     * 获取数据库所有歌手名
     *
     * @return
     */
    public static ArrayList<String> getArtists() {
        // Collects the artist of every non-error recently_added row and then removes duplicates
        // through getSingle. A user playlist that holds tracks missing from recently_added adds
        // nothing here.
        ArrayList<String> out = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + DatabaseHelper.getInstance().getTableMusic() + " where playlist= ?", new String[]{LightLifeApplication.getInstance().getApplicationContext().getString(R.string.recently_added)});
        if (cursor != null) {
            for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {

                String searchplaylist = cursor.getString(cursor.getColumnIndex("playlist"));

                if (!searchplaylist.equals(LightLifeApplication.getInstance().getApplicationContext().getString(R.string.error_played))) {
                    String artists = cursor.getString(cursor.getColumnIndex("artist"));
                    out.add(artists);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // getSingle keeps the first occurrence of each value in order, so [A, B, A] becomes [B's
        // predecessor A, B], that is [A, B].
        return getSingle(out);
    }

    /**
     * 获取数据库所有专辑名
     *
     * @return
     */
    public static ArrayList<String> getAlbums() {
        // Same scope and dedupe as getArtists, but over the album column.
        ArrayList<String> out = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + DatabaseHelper.getInstance().getTableMusic() + " where playlist= ?", new String[]{LightLifeApplication.getInstance().getApplicationContext().getString(R.string.recently_added)});
        if (cursor != null) {

            for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {
                String searchplaylist = cursor.getString(cursor.getColumnIndex("playlist"));

                if (!searchplaylist.equals(LightLifeApplication.getInstance().getApplicationContext().getString(R.string.error_played))) {
                    String albums = cursor.getString(cursor.getColumnIndex("album"));
                    out.add(albums);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return getSingle(out);
    }

    /**
     * 获取数据库所有流派名
     *
     * @return
     */
    public static ArrayList<String> getGenres() {
        // Same scope as getArtists, over the genre column. After updataGenre has run, these values
        // are zh_type names, the other string, or raw media store names, depending on
        // arr_musicgener. Values not yet filled pass through, and getSingle collapses them to one
        // entry each.
        ArrayList<String> out = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + DatabaseHelper.getInstance().getTableMusic() + " where playlist= ?", new String[]{LightLifeApplication.getInstance().getApplicationContext().getString(R.string.recently_added)});
        if (cursor != null) {

            for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {
                String searchplaylist = cursor.getString(cursor.getColumnIndex("playlist"));

                if (!searchplaylist.equals(LightLifeApplication.getInstance().getApplicationContext().getString(R.string.error_played))) {
                    String genre = cursor.getString(cursor.getColumnIndex("genre"));
                    out.add(genre);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return getSingle(out);
    }

    /**
     * Matches the artist exactly, and only within recently_added rows, which is the same scope
     * getArtists lists from. An artist name taken from getArtists therefore finds its tracks here.
     */
    public static ArrayList<MusicInfo> getArtistTrack(String artist) {
        ArrayList<MusicInfo> allTrack = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + DatabaseHelper.getInstance().getTableMusic() + " where artist= ? and playlist= ?", new String[]{artist, LightLifeApplication.getInstance().getApplicationContext().getString(R.string.recently_added)});
        if (cursor != null) {

            for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {
                String playlist = cursor.getString(cursor.getColumnIndex("playlist"));
                String uri = cursor.getString(cursor.getColumnIndex("playUrl"));

                if (!playlist.equals(LightLifeApplication.getInstance().getApplicationContext().getString(R.string.error_played))) {
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String artists = cursor.getString(cursor.getColumnIndex("artist"));
                    long albumId = cursor.getLong(cursor.getColumnIndex("albumId"));
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));

                    String album = cursor.getString(cursor.getColumnIndex("album"));
                    long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                    String genre = cursor.getString(cursor.getColumnIndex("genre"));

                    //存入数据
                    MusicInfo musicInfo = new MusicInfo(id, albumId, title, uri, duration, album, artists, "", genre, playlist);
                    allTrack.add(musicInfo);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return allTrack;
    }

    /**
     * Album counterpart of getArtistTrack: an exact album match restricted to recently_added rows.
     */
    public static ArrayList<MusicInfo> getAlbumTrack(String album) {
        ArrayList<MusicInfo> allTrack = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + DatabaseHelper.getInstance().getTableMusic() + " where album= ? and playlist= ?", new String[]{album, LightLifeApplication.getInstance().getApplicationContext().getString(R.string.recently_added)});
        if (cursor != null) {

            for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {
                String playlist = cursor.getString(cursor.getColumnIndex("playlist"));
                String uri = cursor.getString(cursor.getColumnIndex("playUrl"));

                if (!playlist.equals(LightLifeApplication.getInstance().getApplicationContext().getString(R.string.error_played))) {
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String artists = cursor.getString(cursor.getColumnIndex("artist"));
                    long albumId = cursor.getLong(cursor.getColumnIndex("albumId"));
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));

                    String albums = cursor.getString(cursor.getColumnIndex("album"));
                    long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                    String genre = cursor.getString(cursor.getColumnIndex("genre"));

                    //存入数据
                    MusicInfo musicInfo = new MusicInfo(id, albumId, title, uri, duration, albums, artists, "", genre, playlist);
                    allTrack.add(musicInfo);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return allTrack;
    }

    /**
     * Genre counterpart of getArtistTrack. The argument should be a value from getGenres, since
     * the stored genre may have been rewritten by updataGenre.
     */
    public static ArrayList<MusicInfo> getGenreTrack(String genre) {
        ArrayList<MusicInfo> allTrack = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + DatabaseHelper.getInstance().getTableMusic() + " where genre= ? and playlist= ?", new String[]{genre, LightLifeApplication.getInstance().getApplicationContext().getString(R.string.recently_added)});
        if (cursor != null) {

            for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {
                String playlist = cursor.getString(cursor.getColumnIndex("playlist"));
                String uri = cursor.getString(cursor.getColumnIndex("playUrl"));

                if (!playlist.equals(LightLifeApplication.getInstance().getApplicationContext().getString(R.string.error_played))) {
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String artists = cursor.getString(cursor.getColumnIndex("artist"));
                    long albumId = cursor.getLong(cursor.getColumnIndex("albumId"));
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));

                    String album = cursor.getString(cursor.getColumnIndex("album"));
                    long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                    String genres = cursor.getString(cursor.getColumnIndex("genre"));

                    //存入数据
                    MusicInfo musicInfo = new MusicInfo(id, albumId, title, uri, duration, album, artists, "", genres, playlist);
                    allTrack.add(musicInfo);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return allTrack;
    }

    /**
     * For each non-error row whose genre is empty and whose _id is positive, looks up the genre
     * through the media store and writes a value into that row's genre column. All updates run
     * inside one transaction, so they commit together.
     */
    public static void updataGenre() {
        LogPrint.e("time1: " + System.currentTimeMillis());
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + DatabaseHelper.getInstance().getTableMusic(), null);

        if (cursor != null) {
            for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {
                String playlist = cursor.getString(cursor.getColumnIndex("playlist"));
                String genre = cursor.getString(cursor.getColumnIndex("genre"));
                // Only rows with an empty genre are touched, so rows that already have a genre
                // (including one written by an earlier run) are not queried again.
                if (!playlist.equals(LightLifeApplication.getInstance().getApplicationContext().getString(R.string.error_played)) && TextUtils.isEmpty(genre) && !TextUtils.equals(genre, LightLifeApplication.getInstance().getApplicationContext().getString(R.string.error_played))) {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    // Rows with an id of 0 or below are skipped and keep their empty genre.
                    if (id > 0) {
                        // en_type is the first media store genre name for this id, or the
                        // error_played string when the query yields no row.
                        String en_type = getGenres(id);

                        ContentValues contentValues = new ContentValues();
                        boolean isdefautl = true;
                        //有流派表,修改流派为中文
                        if (arr_musicgener != null) {
                            for (int i = 0; i < arr_musicgener.size(); i++) {
                                MusicGener genere = arr_musicgener.get(i);
                                // An empty genre name matches no table entry and leaves isdefautl
                                // true, so the row ends up with the other string.
                                if (TextUtils.isEmpty(en_type)) {
                                    isdefautl = true;
                                } else {
                                    // Example: a media store genre of "rock" matches an entry
                                    // whose en_type is "Rock", and that entry's zh_type is stored.
                                    // The break keeps the first matching entry.
                                    if (genere.getEn_type().equalsIgnoreCase(en_type) || genere.getZh_type().equalsIgnoreCase(en_type)) {
                                        contentValues.put("genre", arr_musicgener.get(i).getZh_type());
                                        sqLiteDatabase.update(DatabaseHelper.getInstance().getTableMusic(), contentValues, "_id= ?", new String[]{id + ""});
                                        isdefautl = false;
                                        break;
                                    }
                                }
                            }

                            //无在范围内的流派,设置为默认流派(其他)
                            if (isdefautl) {
                                // Also reached when getGenres fell back to the error_played string
                                // and no table entry matches it.
                                contentValues.put("genre", LightLifeApplication.getInstance().getApplicationContext().getString(R.string.other));
                                sqLiteDatabase.update(DatabaseHelper.getInstance().getTableMusic(), contentValues, "_id= ?", new String[]{id + ""});
                            }
                            //无流派表, 设置为歌曲原始流派
                        } else {
                            // Without a table, the raw media store name is stored, including the
                            // error_played fallback. getSingle then removes that fallback value
                            // from getGenres' result.
                            contentValues.put("genre", en_type);
                            sqLiteDatabase.update(DatabaseHelper.getInstance().getTableMusic(), contentValues, "_id= ?", new String[]{id + ""});
                        }
                    }
                }
            }

            // Marking the transaction successful before endTransaction commits every per-row
            // update from the loop at once.
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            LogPrint.e("time2: " + System.currentTimeMillis());
            cursor.close();
        }
    }

    /**
     * 将错误歌曲品藏
     *
     * @param musicInfo
     */
    public static void updateErrorTrack(MusicInfo musicInfo) {

        // Moves every row with this URL, in all playlists, into the error_played playlist. Each
        // read method then hides it, and queryError blocks re-inserting it. Because the playlist
        // column changes, the rescan's delete of recently_added rows leaves these rows in place.
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("playlist", LightLifeApplication.getInstance().getApplicationContext().getString(R.string.error_played));
        sqLiteDatabase.update(DatabaseHelper.getInstance().getTableMusic(), values, "playUrl= ?", new String[]{musicInfo.getUrl()});
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
    }

    /**
     * Removes one track from one playlist; rows for the same URL in other playlists remain.
     */
    public static void deleteTrack(String url, String playlist) {
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();
        sqLiteDatabase.delete(DatabaseHelper.getInstance().getTableMusic(), "playUrl=? and playlist =?", new String[]{url, playlist});
    }

    /**
     * Removes every track row of the playlist but leaves its entry in the playlist table.
     * deletePlaylist removes both.
     */
    public static void deleteTrack(String playlist) {
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();
        sqLiteDatabase.delete(DatabaseHelper.getInstance().getTableMusic(), "playlist =?", new String[]{playlist});
    }

    /**
     * Refuses the error_played name, since track rows under it are filtered out by every read.
     * Returns false when a playlist with the same name already exists.
     */
    public static boolean insertPlaylist(String playlist) {

        if (playlist.equals(LightLifeApplication.getInstance().getApplicationContext().getString(R.string.error_played))) {
            return false;
        }

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + DatabaseHelper.getInstance().getTablePlaylist() + " where name=?", new String[]{playlist});
        boolean isHave = cursor.moveToFirst();
        ContentValues values = new ContentValues();
        //存在相同数据
        if (isHave) {
            cursor.close();
            return false;
        }

        values.put("name", playlist);
        sqLiteDatabase.insert(DatabaseHelper.getInstance().getTablePlaylist(), null, values);
        cursor.close();
        return true;
    }

    /**
     * Returns every name in the playlist table in cursor order, or an empty list when the table
     * has no rows.
     */
    public static ArrayList<String> queryPlaylist() {

        ArrayList<String> allPlaylist = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + DatabaseHelper.getInstance().getTablePlaylist(), null);
        if (cursor != null) {

            for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {
                allPlaylist.add(cursor.getString(cursor.getColumnIndex("name")));
            }

            cursor.close();
        }

        return allPlaylist;
    }

    /**
     * Deletes the playlist name and then all of its track rows. Copies of the same URLs in other
     * playlists are untouched.
     */
    public static void deletePlaylist(String playlist) {
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase();
        sqLiteDatabase.delete(DatabaseHelper.getInstance().getTablePlaylist(), "name=?", new String[]{playlist});
        sqLiteDatabase.delete(DatabaseHelper.getInstance().getTableMusic(), "playlist=?", new String[]{playlist});
    }

    private static String getGenres(long id) {

        Uri mUri = Uri.parse("content://media/external/audio/media/" + id + "/genres");

        Cursor c1 = LightLifeApplication.getInstance().getApplicationContext().getContentResolver().query(mUri, new String[]{"name"}, null, null, null);

        if (c1 != null && c1.moveToFirst()) {

            String str = c1.getString(c1.getColumnIndex("name"));
            c1.close();
            return str;
        }
        if (c1 != null) {

            c1.close();
        }
        return LightLifeApplication.getInstance().getApplicationContext().getString(R.string.error_played);
    }

    /**
     * Deduplicates with a linear contains check, keeping first-seen order, and then removes the
     * error_played string. After deduplication there is at most one occurrence of it, so a single
     * remove call is enough. The raw ArrayList return type lets callers receive it as
     * ArrayList<String>.
     */
    private static ArrayList getSingle(ArrayList<String> arrayList) {

        ArrayList<String> SingelArrlist = new ArrayList<>();

        for (String item : arrayList) {
            if (!SingelArrlist.contains(item)) {
                SingelArrlist.add(item);
            }
        }

        SingelArrlist.remove(LightLifeApplication.getInstance().getApplicationContext().getString(R.string.error_played));

        return SingelArrlist;
    }

}
