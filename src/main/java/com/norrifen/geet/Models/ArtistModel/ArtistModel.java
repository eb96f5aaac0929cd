/*
 * Gson model of the artist list answer: a success code plus a Data holding the artists.
 */
package com.norrifen.geet.Models.ArtistModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArtistModel {

    @SerializedName( "data")
    @Expose
    private Data data;
    @SerializedName( "success")
    @Expose
    private Integer success;

    public Data getData() {return data;}

    public Integer getSuccess() {return success;}
}
