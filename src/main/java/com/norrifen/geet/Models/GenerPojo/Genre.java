/*
 * Gson model of a genre: id from the JSON key "_id", a name and a photo value, each left null when
 * its key is absent.
 */
package com.norrifen.geet.Models.GenerPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Genre {

    @SerializedName( "_id")
    @Expose
    private String id;
    @SerializedName( "name")
    @Expose
    private String name;
    @SerializedName( "photo")
    @Expose
    private String photo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
