/*
 * Keeps the current song across app restarts by storing it as Gson JSON under one key of a private
 * preferences file, and holds the play queue in a static field that the whole process shares.
 */
package com.norrifen.geet.Player.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

public class PlayerStore {
    private static final String PREFS = "Player_store";
    private static final String KEY_CURRENT_SONG = "currentSong";

    // the queue PlayerManager plays from, set by playQueue
    public static List<Song2> savedQueue;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveCurrentSong(Context context, Song2 song) {
        prefs(context).edit().putString(KEY_CURRENT_SONG, new Gson().toJson(song)).apply();
    }

    /**
     * Returns null when no song was ever saved; otherwise it returns a Song2 rebuilt from the
     * stored JSON.
     */
    public static Song2 loadCurrentSong(Context context) {
        String json = prefs(context).getString(KEY_CURRENT_SONG, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, Song2.class);
    }
}
