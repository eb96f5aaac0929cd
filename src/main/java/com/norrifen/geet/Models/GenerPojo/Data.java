/*
 * Gson wrapper holding the "genres" array of Genre entries; null when the key is absent.
 */
package com.norrifen.geet.Models.GenerPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName( "genres")
    @Expose
    private List<Genre> genres;

    public List<Genre> getGenres() {
        return genres;
    }
}
