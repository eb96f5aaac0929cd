/*
 * Completion listener for a Firebase sign-in started from Signin: on success it reads the
 * signed-in user's uid from the result, and a failed task is ignored.
 */
package com.norrifen.geet.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class FirebaseSignInListener implements OnCompleteListener<AuthResult>{


    final Signin signin;

    FirebaseSignInListener(Signin signin) {
        this.signin = signin;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()){
            AuthResult ar = task.getResult();
            ar.getUser().getUid();
        }
    }
}
