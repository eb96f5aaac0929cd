/*
 * Gson model of the password update answer: a success code and a message string from the server,
 * each null when absent.
 */
package com.norrifen.geet.Models.UpdatePasswordModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePasswordModel {

    @SerializedName( "message")
    @Expose
    private String message;
    @SerializedName( "success")
    @Expose
    private Integer success;

    public String getMessage() {return message;}

    public Integer getSuccess() {return success;}
}
