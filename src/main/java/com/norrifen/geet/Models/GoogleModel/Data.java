/*
 * Gson model of a signed-in user: id from "_id", email, name and a newUser flag. Serializable;
 * FbModel's Data extends it.
 */
package com.norrifen.geet.Models.GoogleModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    @SerializedName( "_id")
    @Expose
    private String id;
    @SerializedName( "email")
    @Expose
    private String email;
    @SerializedName( "name")
    @Expose
    private String name;
    /**
     * Boxed, so an absent "newUser" key leaves null instead of false.
     */
    @SerializedName( "newUser")
    @Expose
    private Boolean newUser;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public Boolean getNewUser() {
        return newUser;
    }
}
