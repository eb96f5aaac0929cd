package com.norrifen.geet.Activities;

import android.view.View;
import android.widget.Toast;

import com.norrifen.geet.Models.SignUpModel.SignUpModels;

class SignupResponseCallback implements g.d_2<SignUpModels> {
    final Signup signup;

    SignupResponseCallback(Signup signup)
    {
        this.signup = signup;

    }
    @Override
    public void a(g.b_2<SignUpModels> call, g.u<SignUpModels> response) {
        signup.progressBar.setVisibility(View.GONE);
        SignUpModels models=response.a();
        if(models!=null) {
            if (models.getSuccess() != 0) {
                signup.apiService.b(signup.buildLoginJson(signup.email ,signup.password)).a(new
                        SignupLoginCallback(this));

            } else {
                signup.progressBar.setVisibility(View.GONE);

                Toast.makeText(signup.getApplicationContext(), "Email already exists", Toast.LENGTH_LONG).show();

            }

        }


    }


    @Override
    public void a(g.b_2<SignUpModels> call, Throwable t) {
        Toast.makeText(signup,"Could not connect to the network. Try again",Toast.LENGTH_SHORT).show();
        signup.progressBar.setVisibility(View.GONE);




    }
}
