/*
 * Dialog button listener that cancels the dialog on any click, whichever button index it receives,
 * using only the passed DialogInterface.
 */
package com.norrifen.geet.Activities;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final HomeScreen homeScreen;

    CancelDialogListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
