/*
 * Dialog button handler that opens a second alert asking for a playlist name. Its Create button is
 * wired to CreatePlaylistClickListener with the text field, and that listener reaches the home
 * screen through this listener's screen field.
 */
package com.norrifen.geet.Activities;

import android.content.DialogInterface;
import android.widget.EditText;

class NewPlaylistDialogListener implements DialogInterface.OnClickListener {
    final HomeScreen screen;

    NewPlaylistDialogListener(HomeScreen screen)
    {
        this.screen = screen;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(screen);
        // A new field is built on each click, so text typed earlier does not carry over.
        final EditText nameInput = new EditText(screen);
        alert.setMessage("Enter name of the playlist");
        alert.setTitle("New Playlist");
        alert.setView(nameInput);
        alert.setPositiveButton("Create",new CreatePlaylistClickListener(this,nameInput));
        alert.show();
    }
}
