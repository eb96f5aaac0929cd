/*
 * Gson model of a user profile: id from "_id", country name, country code, email, mobile number,
 * name and profile image value. Each field is filled from the JSON key in its annotation and stays
 * null when that key is absent.
 */
package com.norrifen.geet.Models.ProfilePojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName( "_id")
    @Expose
    private String id;
    @SerializedName( "country")
    @Expose
    private String country;
    /**
     * countryCode and mobileNo are separate strings; nothing here joins them.
     */
    @SerializedName( "countryCode")
    @Expose
    private String countryCode;
    @SerializedName( "email")
    @Expose
    private String email;
    @SerializedName( "mobileNo")
    @Expose
    private String mobileNo;
    @SerializedName( "name")
    @Expose
    private String name;
    @SerializedName( "profileImage")
    @Expose
    private String profileImage;

    public String getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getName() {
        return name;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
