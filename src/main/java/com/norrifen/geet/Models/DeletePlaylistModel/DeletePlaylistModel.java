/*
 * Gson model of the playlist delete answer, holding only a success code, null when absent.
 */
package com.norrifen.geet.Models.DeletePlaylistModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeletePlaylistModel {

    @SerializedName( "success")
    @Expose
    private Integer success;

    public Integer getSuccess() {return success;}
}
