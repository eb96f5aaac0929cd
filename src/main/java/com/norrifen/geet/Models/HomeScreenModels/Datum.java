/*
 * Gson model of one named group of songs: its id from "_id", a name, and the songs listed under
 * it, each a HomeScreenModels Song.
 */
package com.norrifen.geet.Models.HomeScreenModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName( "_id")
    @Expose
    private String id;
    @SerializedName( "name")
    @Expose
    private String name;
    @SerializedName( "songs")
    @Expose
    private List<Song> songs;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Song> getSongs() {
        return songs;
    }
}
