/*
 * Gson model of one playlist entry: id from "_id", timestamps, name, owner id, version from "__v",
 * songs and status. Only id, name and songs have getters.
 */
package com.norrifen.geet.Models.DisplayPlaylistModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName( "_id")
    @Expose
    private String id;
    @SerializedName( "createdAt")
    @Expose
    private String createdAt;
    @SerializedName( "updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName( "name")
    @Expose
    private String name;
    @SerializedName( "userId")
    @Expose
    private String userId;
    @SerializedName( "__v")
    @Expose
    private Integer v;
    /**
     * Typed as Object, so Gson fills the songs with generic maps or primitives.
     */
    @SerializedName( "songs")
    @Expose
    private List<Object> songs;
    @SerializedName( "status")
    @Expose
    private Boolean status;

    /**
     * Builds an entry by hand with every field in declaration order; each argument is stored as
     * given, the songs list by reference.
     */
    public Datum(String id, String createdAt, String updatedAt, String name, String userId, Integer v, List<Object> songs, Boolean status) {
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.name = name;
        this.userId = userId;
        this.v = v;
        this.songs = songs;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Object> getSongs() {
        return songs;
    }
}
