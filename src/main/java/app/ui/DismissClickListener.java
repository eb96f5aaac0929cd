/*
 * Cancel-button handler for the new-playlist dialog. It only dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final NewPlaylistClickListener owner;

    DismissClickListener(NewPlaylistClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
