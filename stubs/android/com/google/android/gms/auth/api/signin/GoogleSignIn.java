// Stand-in for Google Sign-In: reads the account from the sign-in screen's result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    // The sign-in screen: started for result with this action; answers RESULT_OK with EXTRA_SERVER_AUTH_CODE.
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    public static final String EXTRA_SERVER_AUTH_CODE = "server_auth_code";

    // Status code of a failed sign-in.
    private static final int SIGN_IN_FAILED = 12500;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String code = data == null ? null : data.getStringExtra(EXTRA_SERVER_AUTH_CODE);
        if (code == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_FAILED, "No account in the sign-in result")));
        }
        return Tasks.forResult(new GoogleSignInAccount(code));
    }
}
