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
        android.support.v7.app.l.a_2 alert2 = new android.support.v7.app.l.a_2(screen);
        final EditText nameInput2 = new EditText(screen);
        alert2.a("Enter name of the playlist");
        alert2.b("New Playlist");
        alert2.b(nameInput2);
        alert2.b("Create",new CreatePlaylistClickListener(this,nameInput2));
        alert2.c();
    }
}
