/*
 * Handles Submit in the forgot-password dialog. It lowercases the typed email and closes the
 * dialog. It then asks Signin to request a reset, or shows a toast when NetworkUtils.isValidEmail
 * rejects the address.
 */
package com.norrifen.geet.Activities;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.norrifen.geet.Utils.NetworkUtils;

class ForgotPasswordDialogListener implements DialogInterface.OnClickListener {
    private final ForgotPasswordClickListener parent;
    private final EditText emailField;

    ForgotPasswordDialogListener(ForgotPasswordClickListener parent, EditText emailField) {
        this.parent = parent;
        this.emailField = emailField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String email = this.emailField.getText().toString().toLowerCase();
        // The dialog is dismissed before validation, so an invalid entry also closes it and the
        // user must tap the link again.
        dialog.dismiss();
        if (NetworkUtils.isValidEmail(email)) {
            this.parent.signin.sendPasswordReset(email);
        } else {
            Toast.makeText(this.parent.signin, "Please enter a valid email", Toast.LENGTH_SHORT).show();
        }
    }
}
