/*
 * Validates the change-password dialog's fields when Change is tapped. Only when all checks pass
 * does it close the dialog and ask the owning Profile to update the password. Each failed check
 * shows a long toast and leaves the dialog open for another try.
 */
package com.norrifen.geet.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import android.support.v7.app.AlertDialog;

class PasswordChangeClickListener implements View.OnClickListener {

    final ChangePasswordClickListener parent;
    final EditText oldPasswordEdit;
    final EditText newPasswordEdit;
    final EditText confirmPasswordEdit;
    final AlertDialog dialog;

    PasswordChangeClickListener(
            ChangePasswordClickListener parent,
            EditText oldPasswordEdit,
            EditText newPasswordEdit,
            EditText confirmPasswordEdit,
            AlertDialog dialog
    ) {
        this.parent = parent;
        this.oldPasswordEdit = oldPasswordEdit;
        this.newPasswordEdit = newPasswordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: old and new both filled, new equal to confirm, new at least 8
        // characters long. Confirm needs no emptiness check, because it must equal a non-empty new
        // value.
        if (!oldPasswordEdit.getText().toString().isEmpty() && !newPasswordEdit.getText().toString().isEmpty()) {
            if (!(newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString()))) {
                Toast.makeText(parent.profile.getApplicationContext(), "Password/ confirm passwords must be same", Toast.LENGTH_LONG).show();
            } else if (newPasswordEdit.length() < 8) {
                Toast.makeText(parent.profile.getApplicationContext(), "Password must be atleast 8 characters long.", Toast.LENGTH_LONG).show();
            } else {
                // The dialog is dismissed first, so it is gone before the update request starts.
                dialog.dismiss();
                parent.profile.updatePassword(
                        oldPasswordEdit.getText().toString(),
                        newPasswordEdit.getText().toString(),
                        confirmPasswordEdit.getText().toString()
                );
            }
        } else {
            Toast.makeText(parent.profile.getApplicationContext(), "Passwords cannot be empty.", Toast.LENGTH_LONG).show();
        }
    }
}
