package com.norrifen.geet.Activities;

import android.view.View;
import android.widget.Toast;

import com.norrifen.geet.Models.Login.LoginPojo;

class SignupLoginCallback implements g.d_2<LoginPojo> {
    final SignupResponseCallback signupCallback;

    SignupLoginCallback(SignupResponseCallback signupCallback)
    {
        this.signupCallback= signupCallback;
    }
    @Override
    public void a(g.b_2<LoginPojo> call, g.u<LoginPojo> response) {
        signupCallback.signup.handleLoginResponse(response);

    }

    @Override
    public void a(g.b_2<LoginPojo> call, Throwable t) {
        signupCallback.signup.progressBar.setVisibility(View.GONE);
        Toast.makeText(signupCallback.signup.getApplicationContext(),"Could not connect to the network. Try again",Toast.LENGTH_SHORT).show();

    }
}
