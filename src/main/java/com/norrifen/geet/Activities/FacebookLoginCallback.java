/*
 * Receives the result of a Facebook SDK login started from the Signin screen. A successful access
 * token is passed to Signin for the backend login, and an SDK error is shown to the user as a
 * short toast.
 */
package com.norrifen.geet.Activities;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult>{
    private final Signin signin;

    FacebookLoginCallback(Signin signin){
        this.signin = signin;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        this.signin.loginWithFacebookToken(loginResult.getAccessToken());
    }

    /**
     * Cancelling does nothing, so the sign-in screen stays as it was and no message is shown.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(this.signin.getApplicationContext(),
                "Could not connect to the network. Try again." + error.getLocalizedMessage(),
                Toast.LENGTH_SHORT).show();
        error.printStackTrace();
    }

}
