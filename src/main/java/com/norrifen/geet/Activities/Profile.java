/*
 * Shows the signed-in user's profile and lets the user change the password or the profile photo.
 * onCreate wires up the views and ApiService. It hides the password controls for accounts stored
 * with isFacebookUser, then loads the account using the cookie saved in the "User_info"
 * preferences. Picked photos come back through onActivityResult to ProfilePhotoPickCallback.
 * Uploads and password changes run asynchronously, using callback classes that receive this
 * activity.
 */
package com.norrifen.geet.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.network.ServiceLocator;
import app.navigation.ApiService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrifen.geet.Models.ProfilePojo.ProfileModel;
import com.norrifen.geet.Models.UpdatePasswordModel.UpdatePasswordModel;
import com.norrifen.geet.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody.Part;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;

public class Profile extends AppCompatActivity {

    /**
     * Package-visible state that the helper listener and callback classes read and set.
     * uploadProfileImage reads userId, and it reads imagePath when imageFile is still null.
     */
    String name, email, cellNumber, countryCode, country, imagePath, userId;
    TextView emailView, nameView;
    TextView phoneView, passwordView, countryView, editProfileButton, editPasswordButton;
    RoundedImageView profileImageView;
    ProfileModel profileModel;
    ApiService apiService;
    ProgressBar progressBar;
    Uri imageUri;
    File imageFile;

    final void updatePassword(String oldPassword, String newPassword, String confirmPassword){
        // The passwords are not compared here; all three values go to the server as given, with
        // the saved cookie as the session value.
        Call<UpdatePasswordModel> call = apiService.updatePassword(this.getCookie(), buildPasswordJson(oldPassword, newPassword, confirmPassword));
        call.enqueue(new UpdatePasswordCallback(this));
    }

    private String getCookie(){
        SharedPreferences prefs = getSharedPreferences("User_info", MODE_PRIVATE);
        // Returns an empty string when no cookie was saved, so requests are still sent, just
        // without a session value.
        return prefs.getString("Cookie", "");
    }

    private boolean isFacebookUser(){
        SharedPreferences prefs = getSharedPreferences("User_info", MODE_PRIVATE);
        // Defaults to false, so the password controls stay visible unless a login stored this flag
        // as true.
        return prefs.getBoolean("isFacebookUser", false);
    }


    private void initViews(){
        apiService = ServiceLocator.getInstance().create(ApiService.class);
        editProfileButton = findViewById(R.id.textViewEditProfile);
        countryView = findViewById(R.id.textView_Country);
        nameView = findViewById(R.id.textView_name);
        emailView = findViewById(R.id.textView_email);
        phoneView = findViewById(R.id.textView_CellNumber);
        profileImageView = findViewById(R.id.imgProfile);
        progressBar = findViewById(R.id.progBarProfile);
        passwordView = findViewById(R.id.textView_Password);
        editPasswordButton = findViewById(R.id.textViewEdit);
        editPasswordButton.setOnClickListener(new ChangePasswordClickListener(this));
    }

    private void loadProfile(){
        this.progressBar.setVisibility(View.VISIBLE);
        apiService.getCurrentAccount(this.getCookie()).enqueue(new ProfileLoadCallback(this));
    }

    final void uploadProfileImage() {
        // userId is sent as a multipart text part next to the file part. The file part is named
        // "image" and keeps the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        // A file is built from imagePath only when imageFile is unset, so an imageFile already set
        // takes precedence.
        if (imageFile == null){
            imageFile = new File(imagePath);
        }
        RequestBody fileSend = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        Part partImage = Part.createFormData("image", imageFile.getName(), fileSend);
        Call<ResponseBody> uploadCall = apiService.uploadImage(partImage, requestBody);
        this.progressBar.setVisibility(View.VISIBLE);
        uploadCall.enqueue(new ProfileUploadCallback(this));
    }

    public void goBackButton(View v){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to EasyImage, which reports a chosen image to
        // ProfilePhotoPickCallback.
        pl.aprilapps.easyphotopicker.EasyImage.handleActivityResult(
                requestCode,
                resultCode,
                data, this,
                new ProfilePhotoPickCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // initViews must follow setContentView, because its findViewById calls return null before
        // a layout is set. It must also precede the visibility changes and the listener setup
        // below.
        initViews();
        if (isFacebookUser()){
            passwordView.setVisibility(View.GONE);
            editPasswordButton.setVisibility(View.GONE);
        }
        loadProfile();
        editProfileButton.setOnClickListener(new ProfileEditClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void pickImageFromGallery(View v){
        pl.aprilapps.easyphotopicker.EasyImage.openGallery(this, 7458);
    }

    private JsonObject buildPasswordJson(String old, String pass, String confirmPassword){
        JsonObject jsonObject = new JsonObject();
        try {
            JSONObject obj = new JSONObject();
            obj.put("oldPassword", old);
            obj.put("newPassword", pass);
            obj.put("confirmPassword", confirmPassword);
            // The org.json object is serialized and reparsed into the Gson JsonObject that
            // ApiService takes. If a put throws, an empty JsonObject is returned.
            jsonObject = (JsonObject) new JsonParser().parse(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
