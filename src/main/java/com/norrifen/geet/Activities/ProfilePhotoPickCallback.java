/*
 * EasyImage callback for the Profile photo picker. A picked file is stored on Profile as imageFile
 * and imageUri, previewed through Picasso with the default art as placeholder, and then uploaded
 * with uploadProfileImage. Picker errors are ignored.
 */
package com.norrifen.geet.Activities;

import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.norrifen.geet.R;

import java.io.File;

class ProfilePhotoPickCallback extends pl.aprilapps.easyphotopicker.DefaultCallback{


    final Profile profile;

    ProfilePhotoPickCallback(Profile profile) {
        this.profile = profile;

    }

    @Override
    public void onImagePicked(File result, pl.aprilapps.easyphotopicker.EasyImage.ImageSource request, int responseCode) {


        profile.imageFile = new File(result.getAbsolutePath());
        // imageUri is set before the load starts because ProfilePhotoErrorCallback reads it if
        // Picasso fails.
        profile.imageUri = Uri.fromFile(profile.imageFile);


        RequestCreator requestCreator = Picasso.get().load(result.getPath());
        requestCreator.placeholder(R.drawable.bg_default_album_art);
        requestCreator.into(profile.profileImageView, new ProfilePhotoErrorCallback( this));

       profile.uploadProfileImage();


    }

    @Override
    public void onImagePickerError(Exception anError, pl.aprilapps.easyphotopicker.EasyImage.ImageSource request, int responseCode) {

    }
}
