/*
 * Gson model of the user in a login answer, holding only the email and name; absent keys stay
 * null.
 */
package com.norrifen.geet.Models.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName( "email")
    @Expose
    private String email;
    @SerializedName( "name")
    @Expose
    private String name;

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
