package com.norrifen.geet.Activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

class VerifyCodeCompleteListener implements com.google.android.gms.tasks.c_2<com.google.firebase.auth.c_2>
{
    final CodeVerifyActivity activity;

    VerifyCodeCompleteListener(CodeVerifyActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void a(com.google.android.gms.tasks.f_2<com.google.firebase.auth.c_2> task)
    {
        if (task.d()) {

            activity.progressBar.setVisibility(View.GONE);

            task.b().getUser();
            Intent intent=new Intent();
            intent.putExtra("MESSAGE","true");
            intent.putExtra("NUMBER",activity.numberText.getText().toString());
            activity.setResult(Activity.RESULT_OK,intent);
            activity.finish();


        } else {

            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity.getApplicationContext(),"The code is invalid",Toast.LENGTH_LONG).show();

            if (task.a() instanceof FirebaseAuthInvalidCredentialsException)
            {

            }
        }

    }
}
