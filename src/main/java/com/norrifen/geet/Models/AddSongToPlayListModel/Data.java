/*
 * Gson model of the counts in the add-song-to-playlist reply. n, nModified and ok are read from
 * JSON keys of the same names, each boxed so a missing key leaves null.
 */
package com.norrifen.geet.Models.AddSongToPlayListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName( "n")
    @Expose
    private Integer n;
    @SerializedName( "nModified")
    @Expose
    private Integer nModified;
    @SerializedName( "ok")
    @Expose
    private Integer ok;

    public Integer getN() {return n;}

    public Integer getNModified() {return nModified;}

    public Integer getOk() {return ok;}

    public void setN(Integer n) {this.n = n;}

    public void setNModified(Integer nModified) {this.nModified = nModified;}

    public void setOk(Integer ok) {this.ok = ok;}
}
