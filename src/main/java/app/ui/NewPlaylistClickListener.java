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
        builder.a("Enter name of the playlist");
        builder.b("New Playlist");
        builder.b(editText);
        builder.b("Create", new CreatePlaylistClickListener(this, editText));
        builder.a("Cancel", new DismissClickListener(this));
        builder.c();
    }
}
