/*
 * Gson model of the album list payload: a count from the JSON and the albums list. The list starts
 * null and stays null if the reply has no albums key.
 */
package com.norrifen.geet.Models.AlbumModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable{

    @SerializedName( "count")
    @Expose
    private Integer count;
    @SerializedName( "albums")
    @Expose
    private List<Album> albums = null;


    public List<Album> getAlbums() {
        return albums;
    }

    public Integer getCount() {
        return count;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

}
