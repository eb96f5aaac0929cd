/*
 * Gson model of the forgot-password answer, which holds only a success code, null when absent.
 */
package com.norrifen.geet.Models.ForgotPasswordModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordModel {

    @SerializedName( "success")
    @Expose
    private Integer success;

    public Integer getSuccess() {return success;}
}
