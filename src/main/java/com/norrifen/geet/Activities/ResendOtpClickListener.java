package com.norrifen.geet.Activities;

import android.view.View;

class ResendOtpClickListener implements View.OnClickListener {
    final CodeVerifyActivity activity;

    ResendOtpClickListener(CodeVerifyActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.submitCode(activity.pinView.getText().toString());
    }
}
