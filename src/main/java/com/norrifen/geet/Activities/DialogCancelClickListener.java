/*
 * Closes the change-password dialog when its Cancel button is tapped, dismissing it without
 * reading the fields or calling Profile.
 */
package com.norrifen.geet.Activities;

import android.view.View;

import android.support.v7.app.AlertDialog;

class DialogCancelClickListener implements View.OnClickListener {

    final ChangePasswordClickListener parent;
    final AlertDialog dialog;

    DialogCancelClickListener(
            ChangePasswordClickListener parent,
            AlertDialog dialog
    ) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
