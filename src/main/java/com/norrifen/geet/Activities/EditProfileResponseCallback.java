/*
 * Handles the edit-profile reply for the EditProfile screen, which it reaches through the save
 * listener. The parsed body is stored in the screen's profileModel field before it is checked. A
 * flag of 1 reopens Profile, a flag of 0 asks for the missing information, and a null body is
 * treated as a network failure.
 */
package com.norrifen.geet.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norrifen.geet.Models.EditProfileModel.EditProfileModel;

class EditProfileResponseCallback implements retrofit2.Callback<EditProfileModel> {
    final EditProfileSaveListener saveListener;

    EditProfileResponseCallback(EditProfileSaveListener saveListener)
    {
        this.saveListener = saveListener;

    }
    @Override
    public void onResponse(retrofit2.Call<EditProfileModel> call, retrofit2.Response<EditProfileModel> response) {
        // A null body also overwrites any earlier model held in that field.
        saveListener.profile.profileModel =response.body();
        if(saveListener.profile.profileModel==null)
        {
            onFailure(call,new retrofit2.HttpException(response));
            return;
        }
        if(saveListener.profile.profileModel.getSuccess()==1)
        {
            saveListener.profile.progressBar.setVisibility(View.GONE);
            Intent intent=new Intent(saveListener.profile, Profile.class);
            // If a Profile activity is already on the back stack, the activities above it,
            // including this edit screen, are closed instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            saveListener.profile.startActivity(intent);
        }
        else if(saveListener.profile.profileModel.getSuccess()==0)
        {
            Toast.makeText(saveListener.profile.getApplicationContext(),"Please enter all information",Toast.LENGTH_SHORT).show();
            saveListener.profile.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<EditProfileModel> call, Throwable t) {
        Toast.makeText(saveListener.profile.getApplicationContext(),"Could not connect to the network. Try again",Toast.LENGTH_SHORT).show();
        saveListener.profile.progressBar.setVisibility(View.GONE);

    }
}
