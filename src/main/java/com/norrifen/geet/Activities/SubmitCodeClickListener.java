/*
 * Click listener that hands the PIN typed in CodeVerifyActivity's pinView to that activity's
 * submitCode when clicked.
 */
package com.norrifen.geet.Activities;

import android.view.View;

class SubmitCodeClickListener implements View.OnClickListener {
    final CodeVerifyActivity activity;

    SubmitCodeClickListener(CodeVerifyActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.submitCode(activity.pinView.getText().toString());
    }
}
