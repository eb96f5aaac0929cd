/*
 * Gson model of a song's artist reference, holding only the id from "_id".
 */
package com.norrifen.geet.Models.HomeScreenModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Artist {

    @SerializedName( "_id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
