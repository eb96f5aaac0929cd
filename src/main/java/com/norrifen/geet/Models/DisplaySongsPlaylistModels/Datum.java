/*
 * Gson model of one entry in the playlist songs answer, holding only its "songs" array.
 */
package com.norrifen.geet.Models.DisplaySongsPlaylistModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName( "songs")
    @Expose
    private List<Song> songs;

    public List<Song> getSongs() {
        return songs;
    }
}
