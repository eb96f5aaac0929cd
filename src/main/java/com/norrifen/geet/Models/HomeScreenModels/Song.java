/*
 * Gson model of a song in a category list: id, title, artist name, category, cover and track
 * paths, duration, and nested artist and genre references. Each field comes from the JSON key in
 * its annotation and stays null when that key is absent.
 */
package com.norrifen.geet.Models.HomeScreenModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Song {

    @SerializedName( "_id")
    @Expose
    private String id;
    /**
     * The nested artist carries only an id; "artist_name" supplies the name as a separate string.
     */
    @SerializedName( "artist")
    @Expose
    private Artist artist;
    @SerializedName( "artist_name")
    @Expose
    private String artistName;
    @SerializedName( "category")
    @Expose
    private String category;
    @SerializedName( "coverPath")
    @Expose
    private String coverPath;
    /**
     * Kept as the string the JSON gives; nothing here parses it.
     */
    @SerializedName( "duration")
    @Expose
    private String duration;
    @SerializedName( "genre")
    @Expose
    private Genre genre;
    @SerializedName( "title")
    @Expose
    private String title;
    @SerializedName( "trackPath")
    @Expose
    private String trackPath;

    public String getId() {
        return id;
    }

    public Artist getArtist() {
        return artist;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getCategory() {
        return category;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getDuration() {
        return duration;
    }

    public Genre getGenre() {
        return genre;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackPath() {
        return trackPath;
    }
}
