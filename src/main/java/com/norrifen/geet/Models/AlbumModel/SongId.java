/*
 * Gson model of a full song record nested inside an album's song entry. It holds ids and display
 * names for artist, category and genre, plus cover and track paths. Every field comes from a JSON
 * key through @SerializedName and is exposed by plain getters and setters with no validation. It
 * is Serializable so it can travel with its enclosing Song and AlbumModel.
 */
package com.norrifen.geet.Models.AlbumModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SongId implements Serializable {

    /**
     * Maps the JSON key _id, the song's own id, which is distinct from the entry id held in Song.
     */
    @SerializedName( "_id")
    @Expose
    private String id;
    /**
     * Artist id string; the readable name comes separately from artist_name. Category and genre
     * follow the same pattern of an id field plus a _name field.
     */
    @SerializedName( "artist")
    @Expose
    private String artist;
    @SerializedName( "artist_name")
    @Expose
    private String artistName;
    @SerializedName( "category")
    @Expose
    private String category;
    @SerializedName( "category_name")
    @Expose
    private String categoryName;
    /**
     * The cover path is stored exactly as the JSON gives it, with no resolution or checking.
     */
    @SerializedName( "coverPath")
    @Expose
    private String coverPath;
    @SerializedName( "createdAt")
    @Expose
    private String createdAt;
    /**
     * Duration is held as a string, so any numeric use requires parsing by the caller.
     */
    @SerializedName( "duration")
    @Expose
    private String duration;
    @SerializedName( "genre")
    @Expose
    private String genre;
    @SerializedName( "genre_name")
    @Expose
    private String genreName;
    /**
     * Boolean wrappers: a missing isGeetSpecial or status key leaves null, and unboxing that null
     * throws a NullPointerException.
     */
    @SerializedName( "isGeetSpecial")
    @Expose
    private Boolean isGeetSpecial;
    @SerializedName( "status")
    @Expose
    private Boolean status;
    @SerializedName( "title")
    @Expose
    private String title;
    /**
     * The track path is also kept verbatim from the reply.
     */
    @SerializedName( "trackPath")
    @Expose
    private String trackPath;
    @SerializedName( "updatedAt")
    @Expose
    private String updatedAt;
    /**
     * Maps __v as an Integer that stays null when the key is absent.
     */
    @SerializedName( "__v")
    @Expose
    private Integer v;

    public String getArtist() {
        return artist;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDuration() {
        return duration;
    }

    public String getGenre() {
        return genre;
    }

    public String getGenreName() {
        return genreName;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsGeetSpecial() {
        return isGeetSpecial;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackPath() {
        return trackPath;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getV() {
        return v;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsGeetSpecial(Boolean isGeetSpecial) {
        this.isGeetSpecial = isGeetSpecial;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackPath(String trackPath) {
        this.trackPath = trackPath;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setV(Integer v) {
        this.v = v;
    }
}
