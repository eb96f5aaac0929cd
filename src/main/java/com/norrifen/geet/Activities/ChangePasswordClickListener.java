/*
 * Opens the change-password dialog for a Profile screen. A click inflates the dialog layout,
 * builds a dialog that back presses and outside taps cannot close, and shows it. It then hands the
 * three fields and the dialog to PasswordChangeClickListener and DialogCancelClickListener, which
 * are the only shown code that dismisses it.
 */
package com.norrifen.geet.Activities;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norrifen.geet.R;

class ChangePasswordClickListener implements View.OnClickListener {

    final Profile profile;

    ChangePasswordClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(profile);
        // With cancel disabled, the dialog closes only through the button listeners set below.
        dialogBuilder.setCancelable(false);
        View dialogView = profile.getLayoutInflater().inflate(R.layout.dialog_login, null);

        EditText etOldPassword = (EditText) dialogView.findViewById(R.id.etOldPassword);
        EditText etNewPassword = (EditText) dialogView.findViewById(R.id.etNewPassword);
        EditText etConfirmPassword = (EditText) dialogView.findViewById(R.id.etConfirmPassword);

        Button btnChange = (Button) dialogView.findViewById(R.id.btnChange);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);

        dialogBuilder.setView(dialogView);

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        // Passing this listener lets the change handler reach parent.profile for its toasts and
        // for updatePassword.
        btnChange.setOnClickListener(new PasswordChangeClickListener(
                this,
                etOldPassword,
                etNewPassword,
                etConfirmPassword,
                alertDialog
        ));

        btnCancel.setOnClickListener(new DialogCancelClickListener(this, alertDialog));


    }
}
