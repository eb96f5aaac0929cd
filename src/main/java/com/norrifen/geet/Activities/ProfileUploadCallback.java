/*
 * Handles the profile image upload response: a 2xx status shows a success toast, and any other
 * status is passed to onFailure as an HttpException, so both paths end with the progress bar
 * hidden.
 */
package com.norrifen.geet.Activities;

import android.view.View;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class ProfileUploadCallback implements Callback<okhttp3.ResponseBody>{


    final Profile profile;


    ProfileUploadCallback(Profile profile) {
        this.profile = profile;

    }

    @Override
    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {

        if(response.isSuccessful()){
            Toast.makeText(profile.getApplicationContext(), "Image uploaded successfully", Toast.LENGTH_SHORT).show();

            profile.progressBar.setVisibility(View.GONE);
        } else {
            // Non-2xx responses show the same network-error toast as a failed call instead of
            // reading the error body.
            onFailure(call, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {

        Toast.makeText(profile.getApplicationContext(), "Could not connect to the network. Try again", Toast.LENGTH_LONG).show();

        profile.progressBar.setVisibility(View.GONE);
    }
}
