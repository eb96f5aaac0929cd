/*
 * Second step of sign-up. After registration succeeds, this callback receives the automatic login
 * reply and passes the whole Response to Signup.handleLoginResponse, reached through the
 * registering callback.
 */
package com.norrifen.geet.Activities;

import android.view.View;
import android.widget.Toast;

import com.norrifen.geet.Models.Login.LoginPojo;

class SignupLoginCallback implements retrofit2.Callback<LoginPojo> {
    final SignupResponseCallback signupCallback;

    SignupLoginCallback(SignupResponseCallback signupCallback)
    {
        this.signupCallback= signupCallback;
    }
    @Override
    public void onResponse(retrofit2.Call<LoginPojo> call, retrofit2.Response<LoginPojo> response) {
        signupCallback.signup.handleLoginResponse(response);

    }

    @Override
    public void onFailure(retrofit2.Call<LoginPojo> call, Throwable t) {
        // Only a transport failure is handled here. It hides the spinner and shows a network
        // toast, while HTTP error replies still go to handleLoginResponse.
        signupCallback.signup.progressBar.setVisibility(View.GONE);
        Toast.makeText(signupCallback.signup.getApplicationContext(),"Could not connect to the network. Try again",Toast.LENGTH_SHORT).show();

    }
}
