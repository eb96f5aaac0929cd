package com.norrifen.geet.Activities;

import android.content.Intent;
import android.widget.Toast;

import com.norrifen.geet.Models.EditProfileModel.EditProfileModel;

class GoogleCodeUpdateQuietCallback implements g.d_2<EditProfileModel> {
    final GoogleCodeActivity activity;

    GoogleCodeUpdateQuietCallback(GoogleCodeActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void a(g.b_2<EditProfileModel> call, g.u<EditProfileModel> response) {
        EditProfileModel editProfileModel=response.a();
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
    public void a(g.b_2<EditProfileModel> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(),"Could not connect to the network. Try again",Toast.LENGTH_SHORT).show();

    }
}
