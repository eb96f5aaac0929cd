/*
 * Countdown for the resend-code option. Each tick shows the remaining whole seconds, and when the
 * countdown ends the timer is hidden and the resend text appears.
 */
package com.norrifen.geet.Activities;

import android.os.CountDownTimer;
import android.view.View;

class ResendCountdownTimer extends CountDownTimer {
    final CodeVerifyActivity activity;

    ResendCountdownTimer(CodeVerifyActivity activity,long millisInFuture,long countDownInterval)
    {
        super(millisInFuture,countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated and not zero-padded. For example, 45,300 ms gives "00:45" and
        // 5,000 ms gives "00:5".
        activity.countTimerText.setText("00:"+millisUntilFinished/1000);
        activity.countTimerText.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFinish() {
        activity.countTimerText.setVisibility(View.GONE);
        activity.resendText.setVisibility(View.VISIBLE);

    }
}
