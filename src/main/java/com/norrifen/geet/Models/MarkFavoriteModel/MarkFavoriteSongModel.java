/*
 * Gson model of the mark-favorite answer, carrying only a success code, null when absent.
 */
package com.norrifen.geet.Models.MarkFavoriteModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarkFavoriteSongModel {

    @SerializedName( "success")
    @Expose
    private Integer success;

    public Integer getSuccess() {return success;}
}
