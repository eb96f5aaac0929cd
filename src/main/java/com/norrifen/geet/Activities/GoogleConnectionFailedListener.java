/*
 * Called by the auto-managed GoogleApiClient that Signin builds in onCreate when the Play services
 * connection fails. It only shows a short "Connection failed" toast and does not retry.
 */
package com.norrifen.geet.Activities;

import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class GoogleConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    private final Signin signin;

    GoogleConnectionFailedListener(Signin signin) {
        this.signin = signin;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(this.signin.getApplicationContext(), "Connection failed", Toast.LENGTH_SHORT).show();
    }
}
