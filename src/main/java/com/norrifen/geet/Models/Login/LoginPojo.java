/*
 * Gson model of the login answer: a success code plus a Data with the user's email and name.
 */
package com.norrifen.geet.Models.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginPojo {

    @SerializedName( "data")
    @Expose
    private Data data;
    @SerializedName( "success")
    @Expose
    private Integer success;

    public Data getData() {return data;}

    public Integer getSuccess() {return success;}
}
