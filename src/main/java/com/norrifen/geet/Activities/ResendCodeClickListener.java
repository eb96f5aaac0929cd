/*
 * Click listener that asks CodeVerifyActivity to resend the verification code to the number in its
 * numberText field when clicked.
 */
package com.norrifen.geet.Activities;

import android.view.View;

class ResendCodeClickListener implements View.OnClickListener {
    final CodeVerifyActivity activity;

    ResendCodeClickListener(CodeVerifyActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.resendVerificationCode(activity.numberText.getText().toString());
    }
}
