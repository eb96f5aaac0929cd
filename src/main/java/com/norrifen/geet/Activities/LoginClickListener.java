/*
 * Validates the Signin form when the login button is tapped. It copies the typed email and
 * password into Signin's fields, which Signin.login later reads. It then either starts the request
 * or shows a toast and hides the progress bar again.
 */
package com.norrifen.geet.Activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.norrifen.geet.Utils.NetworkUtils;

class LoginClickListener implements View.OnClickListener {
    private final Signin signin;

    LoginClickListener(Signin signin) {
        this.signin = signin;
    }


    @Override
    public void onClick(View v) {
        this.signin.progressBar.setVisibility(View.VISIBLE);
        this.signin.email = this.signin.emailField.getText().toString();
        this.signin.password = this.signin.passwordField.getText().toString();

        if (TextUtils.isEmpty(this.signin.email) || !NetworkUtils.isValidEmail(this.signin.email)) {
            Toast.makeText(this.signin.getApplicationContext(), "Your email or password is incorrect.", Toast.LENGTH_SHORT).show();
            this.signin.progressBar.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(this.signin.password) || this.signin.password.length() <= 6) {
            this.signin.progressBar.setVisibility(View.GONE);
            Toast.makeText(this.signin.getApplicationContext(), "Password should be more than 6 characters", Toast.LENGTH_SHORT).show();
        } else {
            this.signin.login();
        }
    }
}
