/*
 * Gson model of the remove-song-from-playlist answer, holding only a success code, null when
 * absent.
 */
package com.norrifen.geet.Models.RemoveSongPlaylistModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveSongPlaylistModel {

    @SerializedName( "success")
    @Expose
    private Integer success;

    public Integer getSuccess() {return success;}
}
