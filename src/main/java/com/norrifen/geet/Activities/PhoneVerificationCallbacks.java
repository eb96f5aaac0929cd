package com.norrifen.geet.Activities;

import android.widget.Toast;

import com.google.firebase.FirebaseException;

class PhoneVerificationCallbacks extends com.google.firebase.auth.m.b_2 {
    final CodeVerifyActivity activity;
    PhoneVerificationCallbacks (CodeVerifyActivity activity)
    {
            this.activity = activity;
    }

    @Override
    public void a(String s, com.google.firebase.auth.m.a_2 forceResendingToken) {
        super.a(s, forceResendingToken);
        activity.verificationId=s;

    }

    @Override
    public void a(com.google.firebase.auth.l credential)
    {
        activity.verificationToken= credential.c();
        if (activity.verificationToken != null)
        {
            activity.pinView.setText(activity.verificationToken);

        }
    }

    @Override
    public void a(String verificationId) {
        super.a(verificationId);

    }

    @Override
    public void a(FirebaseException exception) {
        Toast.makeText(activity,"The code has expired.",Toast.LENGTH_LONG).show();
    }

}
