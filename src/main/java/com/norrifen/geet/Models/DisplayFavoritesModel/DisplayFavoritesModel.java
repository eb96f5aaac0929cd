/*
 * Gson model of the favorites answer: a success code and a "data" array of Datum entries, each
 * with its own song list.
 */
package com.norrifen.geet.Models.DisplayFavoritesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DisplayFavoritesModel {

    @SerializedName( "data")
    @Expose
    private List<Datum> data;
    @SerializedName( "success")
    @Expose
    private Integer success;

    public List<Datum> getData() {return data;}

    public Integer getSuccess() {return success;}
}
