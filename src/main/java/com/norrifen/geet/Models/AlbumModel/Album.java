/*
 * Gson model of an album: cover photo, title and a list of AlbumModel Song entries. Serializable,
 * so serializing an album also writes its songs list and each Song in it.
 */
package com.norrifen.geet.Models.AlbumModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Album implements Serializable {

    @SerializedName( "coverPhoto")
    @Expose
    private String coverPhoto;
    @SerializedName( "songs")
    @Expose
    private List<Song> songs;
    @SerializedName( "title")
    @Expose
    private String title;

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public String getTitle() {
        return title;
    }
}
