/*
 * Opens the Signup screen on top of Signin when the sign-up link is tapped. Signin is not
 * finished, so pressing back returns to it.
 */
package com.norrifen.geet.Activities;

import android.content.Intent;
import android.view.View;

class SignupClickListener implements View.OnClickListener{
    private final Signin signin;

    SignupClickListener(Signin signin){
        this.signin = signin;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.signin,Signup.class);
        this.signin.startActivity(intent);
    }
}
