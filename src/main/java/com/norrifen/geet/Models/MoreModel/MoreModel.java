/*
 * Gson model of a song list answer: a success code, a server message string and a "data" array of
 * songs, each with SongId's fields.
 */
package com.norrifen.geet.Models.MoreModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreModel {

    @SerializedName( "data")
    @Expose
    private List<Datum> data;
    @SerializedName( "message")
    @Expose
    private String message;
    @SerializedName( "success")
    @Expose
    private Integer success;

    public List<Datum> getData() {return data;}

    public String getMessage() {return message;}

    public Integer getSuccess() {return success;}
}
