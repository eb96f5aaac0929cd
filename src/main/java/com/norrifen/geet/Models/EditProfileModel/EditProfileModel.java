/*
 * Gson model of an answer with only a success code; GooglePhoneUpdateCallback acts on 1 and 0.
 */
package com.norrifen.geet.Models.EditProfileModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditProfileModel {

    @SerializedName( "success")
    @Expose
    private Integer success;

    public Integer getSuccess() {return success;}
}
