/*
 * Gson model of one song entry in an album: its own _id, its title and a nested songId object.
 * songId holds the full song record, not a plain id string, so track details are read through
 * getSongId().
 */
package com.norrifen.geet.Models.AlbumModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Song implements Serializable {

    @SerializedName( "_id")
    @Expose
    private String id;
    @SerializedName( "songId")
    @Expose
    private SongId songId;
    @SerializedName( "songTitle")
    @Expose
    private String songTitle;

    public String getId() {
        return id;
    }

    public SongId getSongId() {
        return songId;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSongId(SongId songId) {
        this.songId = songId;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }
}
