/*
 * Gson model of the sign-up answer, carrying only a success code.
 */
package com.norrifen.geet.Models.SignUpModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpModels {

    @SerializedName( "success")
    @Expose
    private Integer success;

    public Integer getSuccess() {return success;}
}
