/*
 * Keeps a search history in SQLite, one text per row, ordered by autoincrement id. saveSearch
 * removes apostrophes, clears rows already holding the same text through removeIfPresent and
 * deleteSearch, and then inserts the text again, so a repeated search moves to the newest
 * position. getSearches returns every stored text with the newest first.
 */
package com.norrifen.geet.Utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

public class SearchDbHelper extends SQLiteOpenHelper {

    public SearchDbHelper(Context context) {
        super(context, "SearchDB.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column 1 is searchtext, which getSearches and removeIfPresent read by position.
        db.execSQL("create table searchtable(id INTEGER PRIMARY KEY AUTOINCREMENT, searchtext text)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the whole history.
        db.execSQL("DROP TABLE IF EXISTS searchtable");
        onCreate(db);
    }

    public ArrayList<String> getSearches(){
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> searches = new ArrayList<String>();

        Cursor cursor = db.rawQuery("Select * from searchtable", null);

        if (cursor!= null){
            while (cursor.moveToNext()){
                searches.add(cursor.getString(1));
            }
            // Reverses the cursor order so that, with rows in id order, the latest search comes
            // first.
            Collections.reverse(searches);
            cursor.close();

        }

        return searches;
    }

    public void deleteSearch(String text){
        // Removes every row holding this exact text, not just one, because the match is on the
        // text value.
        getWritableDatabase().execSQL("DELETE FROM searchtable WHERE searchtext=?", new Object[]{text});
        Log.d("deleted","deleted");
    }
    /**
     * If the item exists, the first match's text goes to deleteSearch, which clears all rows with
     * that text; the return value says whether any match was found.
     */
    public boolean removeIfPresent(SQLiteDatabase db, String DB_TABLE, String COL_ITEM, String item) {

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DB_TABLE + " where " + COL_ITEM + " = ?", new String[]{String.valueOf(item)});

        if (cursor.getCount() > 0) {
            // a found entry is deleted, so the following insert becomes the newest one
            if (cursor.moveToNext()){
                deleteSearch(cursor.getString(1));
            }
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    public boolean saveSearch(String text){
        SQLiteDatabase db = this.getWritableDatabase();
        String searchText = text;
        // For example, "rock 'n' roll" is saved and matched as "rock n roll".
        if (text.contains("'")) {
            searchText = text.replace("'", "");
        }

        SQLiteDatabase mydb = this.getWritableDatabase();
        // checks if record exists
        String DB_TABLE = "searchtable";
        // Both branches insert the same row; the lookup only decides whether earlier copies were
        // cleared first.
        if (removeIfPresent(mydb, DB_TABLE, "searchtext", searchText)) {

            ContentValues cv = new ContentValues();
            cv.put("searchtext",searchText);
            long result = db.insert("searchtable", null, cv);
            // -1 from insert means failure; any other value is the new row id.
            if (result == -1){
                return false;
            }else {
                return true;
            }

        }else {
            ContentValues cv = new ContentValues();
            cv.put("searchtext",searchText);
            long result = db.insert("searchtable", null, cv);
            if (result == -1){
                return false;
            }else {
                return true;
            }
        }
    }
}
