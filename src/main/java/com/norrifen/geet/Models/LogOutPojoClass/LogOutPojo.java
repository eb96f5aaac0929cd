/*
 * Gson model of the logout answer, which carries only a success code, null when absent.
 */
package com.norrifen.geet.Models.LogOutPojoClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogOutPojo {

    @SerializedName( "success")
    @Expose
    private Integer success;

    public Integer getSuccess() {return success;}
}
