package com.norrifen.geet.Activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class HomeScreenBlurCoverCallback implements com.squareup.picasso.Callback{


    final HomeScreen homeScreen;


    HomeScreenBlurCoverCallback(HomeScreen homeScreenParam) {
        this.homeScreen = homeScreenParam;

    }

    @Override
    public void onSuccess() {
        if (homeScreen.albumArtMid.getDrawable() != null) {
            Bitmap image = ((BitmapDrawable) homeScreen.albumArtMid.getDrawable()).getBitmap();
            c.a.a.b_2.b_3 imageRequest = c.a.a.b_2.a(homeScreen.getApplicationContext());
            imageRequest.a(80);
            imageRequest.a(image).a(homeScreen.albumArtMid);
        }
    }

    @Override
    public void onError(Exception e) {

    }
}
