/*
 * Save-button handler that shows the progress bar and reads the name, email and phone fields. It
 * sends them as JSON with the session cookie to the edit-profile API.
 */
package com.norrifen.geet.Activities;

import android.view.View;

class EditProfileSaveListener implements View.OnClickListener {

    final EditProfile profile;

    EditProfileSaveListener(EditProfile profile)
    {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {

        profile.progressBar.setVisibility(View.VISIBLE);
        String name=profile.nameEdit.getText().toString();
        String email=profile.emailEdit.getText().toString();
        String cellNo = profile.cellEdit.getText().toString();

        // The call is asynchronous. EditProfileResponseCallback reads the screen back through this
        // listener's profile field.
        profile.apiService.editProfile(profile.getCookie(), profile.buildProfileJson(profile.id,name, email, cellNo)).enqueue(new EditProfileResponseCallback(this));
    }
}
