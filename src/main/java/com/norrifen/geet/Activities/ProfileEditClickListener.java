/*
 * Opens EditProfile with the Profile screen's current name, email, cell number and user id under
 * the Name, Email, CellNumber and id keys that EditProfile reads; before the profile has loaded,
 * these values may be null.
 */
package com.norrifen.geet.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ProfileEditClickListener implements View.OnClickListener {

    final Profile profile;

    ProfileEditClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(profile, EditProfile.class);
        Bundle bundle = new Bundle();
        bundle.putString("Name", profile.name);
        bundle.putString("Email", profile.email);
        bundle.putString("CellNumber", profile.cellNumber);
        bundle.putString("id", profile.userId);
        intent.putExtras(bundle);
        profile.startActivity(intent);
    }
}
