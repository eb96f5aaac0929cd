/*
 * Retrofit callback that fills the Profile screen from the profile request. It hides the progress
 * bar and stores the model. On success 1 it copies the name, email, mobile number, id, country and
 * country code into Profile fields, resolves the image path and updates the text and image views.
 * A missing body is treated as a network failure, success 0 shows a toast, and any other value
 * changes nothing beyond the progress bar.
 */
package com.norrifen.geet.Activities;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.norrifen.geet.Models.ProfilePojo.ProfileModel;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;
import com.norrifen.geet.Utils.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class ProfileLoadCallback implements Callback<ProfileModel> {


    final Profile profile;


    ProfileLoadCallback(Profile profile) {
        this.profile = profile;

    }

    @Override
    public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {

        profile.progressBar.setVisibility(View.GONE);
        // A null body, which is what an error status gives, is routed to onFailure so both paths
        // show the same toast.
        profile.profileModel = response.body();
        if (profile.profileModel == null) {
            onFailure(call, new HttpException(response));
            return;
        }

        if (profile.profileModel.getSuccess() == 1) {

            profile.name = profile.profileModel.getData().getName();
            profile.email = profile.profileModel.getData().getEmail();
            profile.cellNumber = profile.profileModel.getData().getMobileNo();
            profile.userId = profile.profileModel.getData().getId();
            profile.country=profile.profileModel.getData().getCountry();
            profile.countryCode=profile.profileModel.getData().getCountryCode();
            
            Log.d("profileImg",profile.profileModel.getData().getProfileImage());
            // Full URLs are used as they are, server paths get the host prepended
            if(NetworkUtils.isValidUrl(profile.profileModel.getData().getProfileImage())) {
                profile.imagePath = profile.profileModel.getData().getProfileImage();
            }else{
                // For example, a profileImage of "/uploads/p.jpg" becomes the server_url string
                // followed by "/uploads/p.jpg".
                profile.imagePath = MyApplication.appContext.getString(R.string.server_url) + profile.profileModel.getData().getProfileImage();
            }
            profile.nameView.setText(profile.name);
            profile.emailView.setText(profile.email);

            // A missing country code becomes empty, so the phone line shows just the number
            // instead of "null" followed by it.
            if(profile.countryCode==null){
                profile.countryCode="";
            }
            profile.phoneView.setText(profile.countryCode+profile.cellNumber);
            profile.countryView.setText(profile.country);


            // Picasso loads only a non-empty path and shows the default album art while loading.
            if (!profile.imagePath .equals("")) {
                RequestCreator requestCreator = Picasso.get().load(profile.imagePath);
                requestCreator.placeholder(R.drawable.bg_default_album_art);
                requestCreator.into(profile.profileImageView);
            }

        } else if (profile.profileModel.getSuccess() == 0) {

            Toast.makeText(profile, "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(Call<ProfileModel> call, Throwable t) {
        profile.progressBar.setVisibility(View.GONE);
        Toast.makeText(profile, "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
    }
}
