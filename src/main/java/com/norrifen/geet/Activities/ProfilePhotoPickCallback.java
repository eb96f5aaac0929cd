package com.norrifen.geet.Activities;

import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.norrifen.geet.R;

import java.io.File;

class ProfilePhotoPickCallback extends f.a.a.a_2{


    final Profile profile;

    ProfilePhotoPickCallback(Profile profile) {
        this.profile = profile;

    }

    @Override
    public void a(File result, f.a.a.b_2.b_3 request, int responseCode) {


        profile.imageFile = new File(result.getAbsolutePath());
        profile.imageUri = Uri.fromFile(profile.imageFile);


        RequestCreator requestCreator = Picasso.get().load(result.getPath());
        requestCreator.a(R.drawable.bg_default_album_art);
        requestCreator.into(profile.profileImageView, new ProfilePhotoErrorCallback( this));

       profile.uploadProfileImage();


    }

    @Override
    public void a(Exception anError, f.a.a.b_2.b_3 request, int responseCode) {

    }
}
