/*
 * Gson model of a sign-in answer: a success code plus the user Data; Serializable, as is the Data
 * it holds.
 */
package com.norrifen.geet.Models.GoogleModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoogleModel implements Serializable {

    @SerializedName( "data")
    @Expose
    private Data data;
    @SerializedName( "success")
    @Expose
    private Integer success;

    public Data getData() {return data;}

    public Integer getSuccess() {return success;}
}
