/*
 * Keeps a history of played songs in a SQLite table where the newest entry has the highest id.
 * saveRecentSong first calls removeIfPresent to delete an existing row with the same title, then
 * inserts the song again, so a replayed song moves to the end instead of appearing twice.
 * getRecentSongs returns at most the 50 newest rows, newest first, and restores the favorite flag
 * from a text column. Songs are matched by title alone, so two songs with the same title replace
 * each other.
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

public class RecentSongsDbHelper extends SQLiteOpenHelper {
    public RecentSongsDbHelper(Context context) {
        super(context, "GeetDB.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // isfavorite holds the text "true" or "false"; getRecentSongs reads it back as column 12.
        db.execSQL("create table recentsongtable(id INTEGER PRIMARY KEY AUTOINCREMENT, album_id INTEGER, artist TEXT,title TEXT,path TEXT, display_name TEXT,duration TEXT,coverPath TEXT,songId TEXT, genreId TEXT, categoryId TEXT, artistId TEXT, isfavorite TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the whole history.
        db.execSQL("DROP TABLE IF EXISTS recentsongtable");
        onCreate(db);
    }


    /**
     * Finds rows whose column equals item and deletes the first one by the id in column 0, then
     * returns whether any match existed. Only one row is removed even when several match.
     */
    public boolean removeIfPresent(SQLiteDatabase db, String DB_TABLE, String COL_ITEM, String item) {

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DB_TABLE + " where " + COL_ITEM + " = ?", new String[]{String.valueOf(item)});

        if (cursor.getCount() > 0) {
            // a found row is deleted, so the following insert becomes the newest entry
            if (cursor.moveToNext()){
                deleteRecentSong(cursor.getInt(0));
            }
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    public boolean saveRecentSong(Song2 song) {
        String song_name = song.getTitle();
        if (song_name.contains("'")) {
            // Apostrophes are removed before both the lookup and the insert, so matching uses the
            // stored form; "Rock'n Roll" is stored and searched as "Rockn Roll".
            song_name = song_name.replace("'", "");
        }

        //checks if record exists already

        SQLiteDatabase db = this.getWritableDatabase();
        String DB_TABLE = "recentsongtable";
        String COL_ITEM = "title";
        String item = song_name;

        // Both branches build and insert the same row; the lookup only decides whether an older
        // copy was deleted first.
        if (removeIfPresent(db, DB_TABLE, COL_ITEM, item)) {

            ContentValues cv = new ContentValues();
            cv.put("album_id", song.getAlbumId());
            cv.put("artist", song.getArtist());
            cv.put("title", song_name);
            // The song's own path is stored here, while downloads store a path passed in
            // separately.
            cv.put("path", song.getPath());
            cv.put("display_name", song.getDisplayName());
            cv.put("duration", song.getDuration());
            cv.put("coverPath", song.getCoverPath());
            cv.put("songId", song.getSongId());
            cv.put("genreId", song.getGenreId());
            cv.put("categoryId", song.getCategoryId());
            cv.put("artistId", song.getArtistId());
            if (song.isFavorite()) {
                cv.put("isfavorite", "true");
            } else {
                cv.put("isfavorite", "false");
            }
            // insert returns -1 on failure, which becomes false.
            long result = db.insert("recentsongtable", null, cv);


            if (result == -1) {

                return false;
            } else {

                return true;
            }

        }else {
            ContentValues cv = new ContentValues();
            cv.put("album_id", song.getAlbumId());
            cv.put("artist", song.getArtist());
            cv.put("title", song_name);
            cv.put("path", song.getPath());
            cv.put("display_name", song.getDisplayName());
            cv.put("duration", song.getDuration());
            cv.put("coverPath", song.getCoverPath());
            cv.put("songId", song.getSongId());
            cv.put("genreId", song.getGenreId());
            cv.put("categoryId", song.getCategoryId());
            cv.put("artistId", song.getArtistId());
            if (song.isFavorite()) {
                cv.put("isfavorite", "true");
            } else if (!song.isFavorite()) {
                cv.put("isfavorite", "false");
            }
            long result = db.insert("recentsongtable", null, cv);


            if (result == -1) {

                return false;
            } else {

                return true;
            }
        }
    }

    public ArrayList<Song2> getRecentSongs() {

        ArrayList<Song2> songs = new ArrayList<Song2>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The inner query takes the 50 highest ids and the outer one sorts them back into
        // ascending order; with ids 1 to 120 it yields 71 to 120.
        Cursor cursor = db.rawQuery("Select * from (Select * from recentsongtable Order by id desc Limit 50) Order by id", null);

        while (cursor.moveToNext()) {


            int id = cursor.getInt(0);
            int album_id = cursor.getInt(1);
            String artist = cursor.getString(2);
            String title = cursor.getString(3);
            String path = cursor.getString(4);
            String display_name = cursor.getString(5);
            String duration = cursor.getString(6);
            String coverPath = cursor.getString(7);
            String songId = cursor.getString(8);
            String genreId = cursor.getString(9);
            String categoryId = cursor.getString(10);
            String artistId = cursor.getString(11);
            String isFavorite = cursor.getString(12);
            Song2 song = null;
            // A row whose isfavorite is neither "true" nor "false" produces no song and is
            // skipped.
            if (isFavorite.equals("true")) {
                song = new Song2(id, album_id, artist, title, path, display_name, duration, coverPath, songId, genreId, categoryId, artistId, true);
            }

            else if (isFavorite.equals("false")) {
                song = new Song2(id, album_id, artist, title, path, display_name, duration, coverPath, songId, genreId, categoryId, artistId, false);
            }
            if (song!=null) {
                songs.add(song);
            }

        }

        cursor.close();

        // Reversing the ascending result puts the newest first, 120 down to 71 in the example
        // above.
        Collections.reverse(songs);

        return songs;
    }

    public void deleteRecentSong(int id){
        // Deletes the row with this autoincrement id; removeIfPresent calls it with the id of the
        // matched row.
        getWritableDatabase().execSQL("DELETE FROM recentsongtable WHERE id='"+id+"'");
    }

}
