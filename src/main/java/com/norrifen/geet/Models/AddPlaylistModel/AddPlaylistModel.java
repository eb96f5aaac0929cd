/*
 * Gson model of the server reply to creating a playlist: the Data payload from this package, plus
 * message, response and success. Each is boxed or a reference, so a key missing from the JSON
 * leaves null.
 */
package com.norrifen.geet.Models.AddPlaylistModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddPlaylistModel {

    @SerializedName( "data")
    @Expose
    private Data data;
    @SerializedName( "message")
    @Expose
    private String message;
    @SerializedName( "response")
    @Expose
    private Integer response;
    @SerializedName( "success")
    @Expose
    private Integer success;

    public Data getData() {return data;}

    public String getMessage() {return message;}

    public Integer getResponse() {return response;}

    public Integer getSuccess() {return success;}

    public void setData(Data data) {this.data = data;}

    public void setMessage(String message) {this.message = message;}

    public void setResponse(Integer response) {this.response = response;}

    public void setSuccess(Integer success) {this.success = success;}

}
