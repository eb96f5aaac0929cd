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
        android.support.v7.app.AlertDialog.Builder alert2 = new android.support.v7.app.AlertDialog.Builder(screen);
        final EditText nameInput2 = new EditText(screen);
        alert2.setMessage("Enter name of the playlist");
        alert2.setTitle("New Playlist");
        alert2.setView(nameInput2);
        alert2.setPositiveButton("Create",new CreatePlaylistClickListener(this,nameInput2));
        alert2.show();
    }
}
