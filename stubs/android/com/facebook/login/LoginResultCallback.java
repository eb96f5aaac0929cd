// Stand-in for the Facebook SDK: reads the sign-in screen's result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

class LoginResultCallback implements CallbackManager.Callback {
    private final FacebookCallback<LoginResult> callback;

    LoginResultCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return;
        }
        // Unlike the Facebook SDK, whose LoginResult also carries granted and denied permissions,
        // this stub builds it from the access_token string extra alone.
        String token = data == null ? null : data.getStringExtra(LoginManager.EXTRA_ACCESS_TOKEN);
        if (resultCode != Activity.RESULT_OK || token == null) {
            callback.onError(new FacebookException("Sign-in returned no access token"));
            return;
        }
        callback.onSuccess(new LoginResult(new AccessToken(token)));
    }
}
