/*
 * Opens "music.db" at schema version 5 through a single lazily created instance, holding three
 * tables: musiclist, playlist and wificonnect. onCreate creates each table only if sqlite_master
 * has no entry with that name, and onUpgrade only adds wificonnect when it is missing. Other code
 * gets the table names from the getters rather than hard-coding them.
 */
package com.quavidex.fty.musiccontrol;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quavidex.fty.LightLifeApplication;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Built by getInstance with the application context, so it does not keep any shorter-lived
     * Context.
     */
    private static DatabaseHelper mInstance;
    private final String tableMusic = "musiclist";
    private final String tablePlaylist = "playlist";
    private final String tableWifiConnect = "wificonnect";
    private final String PLAYLIST = "CREATE TABLE " + tablePlaylist + "(id INTEGER PRIMARY KEY AUTOINCREMENT , " +
            "name VARCHAR(256));";
    private final String MUSICLIST = "CREATE TABLE " + tableMusic + "(id INTEGER PRIMARY KEY AUTOINCREMENT , " +
            "title VARCHAR(256) DEFAULT ''," +
            "artist VARCHAR(256) DEFAULT ''," +
            "playUrl VARCHAR(256) DEFAULT ''," +
            "albumId INTEGER DEFAULT 0," +
            "album VARCHAR(256) DEFAULT ''," +
            "playcount INTEGER DEFAULT 0," +
            "_id INTEGER DEFAULT 0," +
            "playlist VARCHAR(256) DEFAULT ''," +
            "genre VARCHAR(256) DEFAULT ''," +
            "duration INTEGER DEFAULT 0);";
    public final String WIFICONNECT = "CREATE TABLE " + tableWifiConnect + "(id INTEGER PRIMARY KEY AUTOINCREMENT , " +
            "ip VARCHAR(20)," +
            "ssid VARCHAR(20)," +
            "mac VARCHAR(20)," +
            "apikey VARCHAR(20));";

    public DatabaseHelper(Context context) {
        // Raising this version number makes SQLiteOpenHelper call onUpgrade on existing databases.
        super(context, "music.db", null, 5);
    }

    /**
     * synchronized, so concurrent first calls still create only one helper.
     */
    public static synchronized DatabaseHelper getInstance() {
        if (mInstance == null) {
            mInstance = new DatabaseHelper(LightLifeApplication.getInstance().getApplicationContext());
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (!checkTable(db, tableMusic)) {
            db.execSQL(MUSICLIST);
        }
        if (!checkTable(db, tablePlaylist)) {
            db.execSQL(PLAYLIST);
        }
        if (!checkTable(db, tableWifiConnect)) {
            db.execSQL(WIFICONNECT);
        }
    }

    /**
     * Looks up the name in sqlite_master with a bound argument and returns true if at least one
     * row matches, including an index with the same name. Any exception gives false, and the
     * cursor is closed in every case.
     */
    private boolean checkTable(SQLiteDatabase db, String str) {
        boolean result = false;
        Cursor cursor = null;
        try {
            String sql = "select * from sqlite_master where name = ?";
            cursor = db.rawQuery(sql, new String[]{str});
            if (cursor != null && cursor.moveToFirst()) {
                result = true;
            }

        } catch (Exception e) {
            // treated as "table not found"
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return result;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("fafafafafa", "oldVersion==" + oldVersion + ",,newVersion===" + newVersion);
        // Only wificonnect is added here. musiclist and playlist are never altered, so column
        // changes to them need their own steps in this method. Example: a version-4 database calls
        // onUpgrade(4, 5), which creates wificonnect if it is absent.
        if (oldVersion < newVersion) {
            if (!checkTable(db, tableWifiConnect)) {
                db.execSQL(WIFICONNECT);
            }
        }
    }

    public String getTableMusic() {
        return tableMusic;
    }

    public String getTablePlaylist() {
        return tablePlaylist;
    }

    public String getTableWifiConnect() {
        return tableWifiConnect;
    }
}
