/*
 * Gson model of one analytics record from the server, linking a user to a song, artist, category
 * and genre by string ids. Each JSON key maps to a private field through @SerializedName. The
 * getters and setters only read and write those fields, with no checks.
 */
package com.norrifen.geet.Models.AddAnalyticsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Maps the JSON key _id; any key absent from the reply leaves its field null.
     */
    @SerializedName( "_id")
    @Expose
    private String id;
    @SerializedName( "artistId")
    @Expose
    private String artistId;
    @SerializedName( "categoryId")
    @Expose
    private String categoryId;
    /**
     * Timestamps stay as the raw strings from the JSON; no date parsing happens here.
     */
    @SerializedName( "createdAt")
    @Expose
    private String createdAt;
    @SerializedName( "genreId")
    @Expose
    private String genreId;
    @SerializedName( "songId")
    @Expose
    private String songId;
    @SerializedName( "updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName( "userId")
    @Expose
    private String userId;
    /**
     * Maps the JSON key __v, kept as an Integer so an absent value stays null rather than 0.
     */
    @SerializedName( "__v")
    @Expose
    private Integer v;

    public String getArtistId() {
        return artistId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGenreId() {
        return genreId;
    }

    public String getId() {
        return id;
    }

    public String getSongId() {
        return songId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getV() {
        return v;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setV(Integer v) {
        this.v = v;
    }
}
