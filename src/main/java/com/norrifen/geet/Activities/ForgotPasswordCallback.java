/*
 * Handles the server reply to a password reset request sent by Signin.sendPasswordReset. A toast
 * tells the user whether the reset email was sent or no account matched. Transport failures and
 * empty bodies both end in the same network-error toast.
 */
package com.norrifen.geet.Activities;

import android.widget.Toast;

import com.norrifen.geet.Models.ForgotPasswordModel.ForgotPasswordModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class ForgotPasswordCallback implements Callback<ForgotPasswordModel> {
    private final Signin signin;

    ForgotPasswordCallback(Signin signin) {
        this.signin = signin;
    }

    @Override
    public void onResponse(Call<ForgotPasswordModel> call, Response<ForgotPasswordModel> response) {
        ForgotPasswordModel forgotPasswordModel = response.body();
        // Retrofit leaves the body null on a non-2xx status, for example. That case goes to
        // onFailure with an HttpException, so the user sees the same message as for a dropped
        // connection.
        if (forgotPasswordModel == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (forgotPasswordModel.getSuccess() == 1) {
            Toast.makeText(this.signin, "Email sent. Please check your email", Toast.LENGTH_SHORT).show();
        } else if (forgotPasswordModel.getSuccess() == 0) {
            Toast.makeText(this.signin, "User with this email doesn't exist.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ForgotPasswordModel> call, Throwable t) {
        Toast.makeText(this.signin.getApplicationContext(), "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
    }
}
