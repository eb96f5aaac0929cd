/*
 * Gson wrapper holding the "artists" array; the list is null when the key is absent.
 */
package com.norrifen.geet.Models.ArtistModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName( "artists")
    @Expose
    private List<Artist> artists;

    public List<Artist> getArtists() {
        return artists;
    }
}
