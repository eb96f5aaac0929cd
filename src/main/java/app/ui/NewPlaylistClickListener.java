/*
 * On click, opens a dialog that asks for a playlist name. A fresh EditText is made for each click
 * and shared with the Create handler, which reads it when pressed, while Cancel just dismisses.
 * The owning PlaylistFragment supplies the context and, through owner, the create action.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

class NewPlaylistClickListener implements android.view.View.OnClickListener {
    final PlaylistFragment owner;

    NewPlaylistClickListener(PlaylistFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.owner.getContext());
        EditText editText = new EditText(this.owner.getContext());
        builder.setMessage("Enter name of the playlist");
        builder.setTitle("New Playlist");
        builder.setView(editText);
        builder.setPositiveButton("Create", new CreatePlaylistClickListener(this, editText));
        builder.setNegativeButton("Cancel", new DismissClickListener(this));
        builder.show();
    }
}
