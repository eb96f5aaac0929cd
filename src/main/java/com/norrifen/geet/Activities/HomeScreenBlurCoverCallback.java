/*
 * Picasso callback for the home screen's middle album art: once the image loads, it takes the
 * view's bitmap and replaces it with an 80-radius Blurry blur of that bitmap, while load errors
 * leave the view unchanged.
 */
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
            jp.wasabeef.blurry.Blurry.Composer imageRequest = jp.wasabeef.blurry.Blurry.with(homeScreen.getApplicationContext());
            imageRequest.radius(80);
            imageRequest.from(image).into(homeScreen.albumArtMid);
        }
    }

    @Override
    public void onError(Exception e) {

    }
}
