/*
 * Click handler that finishes the held sign-up activity, closing the sign-up screen.
 */
package com.norrifen.geet.Activities;

import android.view.View;

class SignupCancelListener implements View.OnClickListener {
    final Signup signup;

    SignupCancelListener(Signup signup)
    {
        this.signup = signup;
    }
    @Override
    public void onClick(View v) {
        signup.finish();
    }
}
