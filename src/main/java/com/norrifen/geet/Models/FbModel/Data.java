package com.norrifen.geet.Models.FbModel;

/** The signed-in user, with the fields of the Google sign-in answer's data. */
public class Data extends com.norrifen.geet.Models.GoogleModel.Data {
}
