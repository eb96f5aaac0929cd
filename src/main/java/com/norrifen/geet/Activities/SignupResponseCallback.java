/*
 * Handles the registration reply and hides the spinner first. On any nonzero success flag it logs
 * in straight away with the email and password kept on the Signup screen, chaining to
 * SignupLoginCallback. A flag of 0 is shown as an existing email, and a null body gives no
 * feedback.
 */
package com.norrifen.geet.Activities;

import android.view.View;
import android.widget.Toast;

import com.norrifen.geet.Models.SignUpModel.SignUpModels;

class SignupResponseCallback implements retrofit2.Callback<SignUpModels> {
    final Signup signup;

    SignupResponseCallback(Signup signup)
    {
        this.signup = signup;

    }
    @Override
    public void onResponse(retrofit2.Call<SignUpModels> call, retrofit2.Response<SignUpModels> response) {
        // The spinner is already hidden while the chained login runs.
        signup.progressBar.setVisibility(View.GONE);
        SignUpModels models=response.body();
        if(models!=null) {
            // Any nonzero value, including a negative one, counts as registered.
            if (models.getSuccess() != 0) {
                signup.apiService.login(signup.buildLoginJson(signup.email ,signup.password)).enqueue(new
                        SignupLoginCallback(this));

            } else {
                signup.progressBar.setVisibility(View.GONE);

                Toast.makeText(signup.getApplicationContext(), "Email already exists", Toast.LENGTH_LONG).show();

            }

        }


    }


    @Override
    public void onFailure(retrofit2.Call<SignUpModels> call, Throwable t) {
        Toast.makeText(signup,"Could not connect to the network. Try again",Toast.LENGTH_SHORT).show();
        signup.progressBar.setVisibility(View.GONE);




    }
}
