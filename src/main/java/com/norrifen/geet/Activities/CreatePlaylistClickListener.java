/*
 * Positive-button handler for the playlist-name dialog. It reads the typed name and, if the name
 * is non-empty, asks the home screen to create the playlist, passing the dialog along.
 */
package com.norrifen.geet.Activities;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class CreatePlaylistClickListener implements DialogInterface.OnClickListener {
    final NewPlaylistDialogListener newPlaylistListener;
    final EditText nameInput;

    CreatePlaylistClickListener(NewPlaylistDialogListener newPlaylistListener,EditText nameInput)
    {
        this.newPlaylistListener = newPlaylistListener;
        this.nameInput = nameInput;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = nameInput.getText().toString();
        // Only the exact empty string is rejected, so a name made only of spaces is still sent.
        if(name.equals("")){
            Toast.makeText(newPlaylistListener.screen.getApplicationContext(),"Playlist name should not be empty", Toast.LENGTH_LONG).show();
        }else {
            newPlaylistListener.screen.createPlaylistAndAdd(name,dialog);
        }
    }
}
