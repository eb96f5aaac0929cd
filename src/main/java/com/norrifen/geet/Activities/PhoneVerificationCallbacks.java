/*
 * Firebase phone-auth callbacks for the code-verification screen. The verification id from
 * onCodeSent and any auto-retrieved SMS code are written into the activity, and the code also
 * fills the PIN view. Every verification failure is reported as an expired code, whatever the
 * exception.
 */
package com.norrifen.geet.Activities;

import android.widget.Toast;

import com.google.firebase.FirebaseException;

class PhoneVerificationCallbacks extends com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    final CodeVerifyActivity activity;
    PhoneVerificationCallbacks (CodeVerifyActivity activity)
    {
            this.activity = activity;
    }

    @Override
    public void onCodeSent(String verificationId, com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        super.onCodeSent(verificationId, forceResendingToken);
        // The id is overwritten on each send, so a resend replaces the earlier id.
        activity.verificationId=verificationId;

    }

    @Override
    public void onVerificationCompleted(com.google.firebase.auth.PhoneAuthCredential credential)
    {
        // smsCode is still overwritten with null when the credential carries no code. In that case
        // only the PIN view is left untouched.
        activity.smsCode= credential.getSmsCode();
        if (activity.smsCode != null)
        {
            activity.pinView.setText(activity.smsCode);

        }
    }

    @Override
    public void onCodeAutoRetrievalTimeOut(String verificationId) {
        super.onCodeAutoRetrievalTimeOut(verificationId);

    }

    @Override
    public void onVerificationFailed(FirebaseException exception) {
        Toast.makeText(activity,"The code has expired.",Toast.LENGTH_LONG).show();
    }

}
