/*
 * Gson model of a playlist record: id from "_id", created and updated timestamps as strings, name,
 * owning user id, a version from "__v", songs and a status flag. It has only getters, so its
 * values come from JSON parsing alone.
 */
package com.norrifen.geet.Models.AddPlaylistModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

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
     * Typed as Object, so Gson fills the songs with its generic maps, lists or primitives.
     */
    @SerializedName( "songs")
    @Expose
    private List<Object> songs;
    @SerializedName( "status")
    @Expose
    private Boolean status;

    public String getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getV() {
        return v;
    }

    public List<Object> getSongs() {
        return songs;
    }

    public Boolean getStatus() {
        return status;
    }
}
