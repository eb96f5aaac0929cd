/*
 * Stores metadata of downloaded songs in a local SQLite table keyed by an autoincrement id, and
 * uses the server songId to prevent duplicates. saveSong calls hasRow before inserting and stores
 * the path it is given rather than the song's own path. getAllSongs reads every row back into
 * Song2 objects with the newest first, and deleteSong removes rows by songId. Raising the version
 * drops the table, so stored entries are lost on upgrade.
 */
package com.norrifen.geet.Utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrifen.geet.Player.manager.Song2;

import java.util.ArrayList;
import java.util.Collections;

public class DownloadsDbHelper extends SQLiteOpenHelper {
    public DownloadsDbHelper(Context context) {
        super(context, "DownloadsDB.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // getAllSongs reads columns by position in this order, 0 for id through 11 for artistId,
        // so adding or moving a column means changing both places together.
        db.execSQL("create table songstable(id INTEGER PRIMARY KEY AUTOINCREMENT, album_id INTEGER, artist TEXT,title TEXT,path TEXT, display_name TEXT,duration TEXT,coverPath TEXT,songId TEXT, genreId TEXT, categoryId TEXT, artistId TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops all rows rather than migrating them.
        db.execSQL("DROP TABLE IF EXISTS songstable");
        onCreate(db);
    }

    public ArrayList<Song2> getAllSongs() {
        ArrayList<Song2> songs = new ArrayList<Song2>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from songstable", null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Positions match the column order of the create statement.
                int id = cursor.getInt(0);
                int albumId = cursor.getInt(1);
                String artistName = cursor.getString(2);
                String trackName = cursor.getString(3);
                String path = cursor.getString(4);
                String display_name = cursor.getString(5);
                String duration = cursor.getString(6);
                String coverPath = cursor.getString(7);
                String songId = cursor.getString(8);
                String genreId = cursor.getString(9);
                String categoryId = cursor.getString(10);
                String artistId = cursor.getString(11);
                // The table has no favorite column, so every song read back is built as not
                // favorite.
                Song2 song = new Song2(id, albumId, artistName,trackName, path,  display_name,  duration, coverPath, songId, genreId, categoryId, artistId, false
                        );
                songs.add(song);
            }
        }
        cursor.close();
        // Reverses the order the cursor returned; when rows come back in id order, the last saved
        // song comes first.
        Collections.reverse(songs);
        return songs;
    }

    public boolean saveSong(Song2 song, String path) {
        String song_name = song.getTitle();
        // Apostrophes are removed from the stored title, so "Don't Stop" becomes "Dont Stop".
        if (song_name.contains("'")) {
            song_name = song_name.replace("'", "");
        }

        SQLiteDatabase db = this.getWritableDatabase();
        String DB_TABLE = "songstable";
        String COL_ITEM = "songId";
        String item = song.getSongId();

        // If the songId is already stored, no row is inserted and the call returns false.
        if (hasRow(db, DB_TABLE, COL_ITEM, item)) {

            return false;
        } else {
            ContentValues cv = new ContentValues();
            cv.put("album_id",song.getAlbumId());
            cv.put("artist", song.getArtist());
            cv.put("title", song_name);
            cv.put("path", path);
            cv.put("display_name", song.getDisplayName());
            cv.put("duration", song.getDuration());
            cv.put("coverPath", song.getCoverPath());
            cv.put("songId", song.getSongId());
            cv.put("genreId", song.getGenreId());
            cv.put("categoryId", song.getCategoryId());
            cv.put("artistId", song.getArtistId());
            // insert returns -1 on failure, which becomes false; any other value is the new row
            // id.
            long result = db.insert("songstable", null, cv);

            if (result == -1) {

                return false;
            } else {

                return true;
            }
        }
    }

    public void deleteSong(String songId){
        getWritableDatabase().execSQL("DELETE FROM songstable WHERE songId=?", new Object[]{songId});
    }

    /**
     * Builds the query by joining the table and column names into the SQL and binding the value as
     * a parameter, then reports whether any row matched; the cursor is closed on both paths.
     */
    public boolean hasRow(SQLiteDatabase db, String DB_TABLE, String COL_ITEM, String item) {

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DB_TABLE + " where " + COL_ITEM + " = ?", new String[]{String.valueOf(item)});

        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else

            cursor.close();
        return false;
    }

}
