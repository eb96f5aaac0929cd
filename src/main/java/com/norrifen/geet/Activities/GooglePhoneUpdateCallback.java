/*
 * Handles the server's answer to a phone number update sent from GoogleCodeActivity, using that
 * activity to open screens and show toasts. Success 1 moves on to HomeScreen and finishes the
 * activity, success 0 shows an error toast, and other numbers leave the screen as it is.
 */
package com.norrifen.geet.Activities;

import android.content.Intent;
import android.widget.Toast;

import com.norrifen.geet.Models.EditProfileModel.EditProfileModel;

class GooglePhoneUpdateCallback implements retrofit2.Callback<EditProfileModel> {
    final GoogleCodeActivity activity;

    GooglePhoneUpdateCallback(GoogleCodeActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onResponse(retrofit2.Call<EditProfileModel> call, retrofit2.Response<EditProfileModel> response) {
        EditProfileModel editProfileModel=response.body();
        // An empty body, as an HTTP error answer gives, is passed to onFailure as an
        // HttpException, so the user sees the network toast.
        if(editProfileModel==null)
        {
            onFailure(call,new retrofit2.HttpException(response));
            return;
        }
        if(editProfileModel.getSuccess()==1)
        {
            Intent intent=new Intent(activity,HomeScreen.class);
            activity.startActivity(intent);
            activity.finish();
        }
        else if(editProfileModel.getSuccess()==0)
        {
            Toast.makeText(activity.getApplicationContext(),"Could not update phone number.",Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onFailure(retrofit2.Call<EditProfileModel> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(),"Could not connect to the network. Try again",Toast.LENGTH_SHORT).show();

    }
}
