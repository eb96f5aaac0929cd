/*
 * Fallback for the picked-photo preview: if Picasso cannot load the file, the Profile's imageUri
 * is set directly on the profile image view, and success needs no action.
 */
package com.norrifen.geet.Activities;

class ProfilePhotoErrorCallback implements com.squareup.picasso.Callback{


    final ProfilePhotoPickCallback photoPickCallback;

    ProfilePhotoErrorCallback(ProfilePhotoPickCallback photoPickCallback) {
        this.photoPickCallback = photoPickCallback;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {
        photoPickCallback.profile.profileImageView.setImageURI(   photoPickCallback.profile.imageUri);

    }
}
