/*
 * Completion handler for the Firebase sign-in with the entered code. On success it returns
 * RESULT_OK with MESSAGE set to "true" and the phone-number text, then finishes. On any failure it
 * hides the spinner and reports an invalid code, whatever the cause.
 */
package com.norrifen.geet.Activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

class VerifyCodeCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.auth.AuthResult>
{
    final CodeVerifyActivity activity;

    VerifyCodeCompleteListener(CodeVerifyActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.auth.AuthResult> task)
    {
        if (task.isSuccessful()) {

            activity.progressBar.setVisibility(View.GONE);

            // The result's user is read, but the value is not used.
            task.getResult().getUser();
            Intent intent=new Intent();
            intent.putExtra("MESSAGE","true");
            // The number is taken from the text field at completion time.
            intent.putExtra("NUMBER",activity.numberText.getText().toString());
            // The result is set before finish so the calling activity receives it.
            activity.setResult(Activity.RESULT_OK,intent);
            activity.finish();


        } else {

            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity.getApplicationContext(),"The code is invalid",Toast.LENGTH_LONG).show();

            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException)
            {

            }
        }

    }
}
