/*
 * Receives the email/password login reply started by Signin.login. The progress bar is always
 * hidden first. Non-empty bodies then go to Signin.handleLoginResponse. Empty bodies and network
 * errors both end in one toast.
 */
package com.norrifen.geet.Activities;

import android.view.View;
import android.widget.Toast;

import com.norrifen.geet.Models.Login.LoginPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class LoginCallback implements Callback<LoginPojo> {
    private final Signin signin;

    LoginCallback(Signin signin) {
        this.signin = signin;
    }

    @Override
    public void onResponse(Call<LoginPojo> call, Response<LoginPojo> response) {
        this.signin.progressBar.setVisibility(View.GONE);
        // Signin.handleLoginResponse reads the body without a null check, so this guard keeps it
        // from ever seeing a null body.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        this.signin.handleLoginResponse(response);
    }

    @Override
    public void onFailure(Call<LoginPojo> call, Throwable t) {
        this.signin.progressBar.setVisibility(View.GONE);
        Toast.makeText(this.signin,
                "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
    }
}
