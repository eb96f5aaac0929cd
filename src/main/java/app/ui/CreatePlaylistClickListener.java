/*
 * Positive-button handler for the new-playlist dialog. It reads the typed name and passes it, with
 * the dialog, to the PlaylistFragment reached through the owning listener.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class CreatePlaylistClickListener implements DialogInterface.OnClickListener {
    final EditText input;
    final NewPlaylistClickListener owner;

    CreatePlaylistClickListener(NewPlaylistClickListener listener, EditText editText) {
        this.owner = listener;
        this.input = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String name = this.input.getText().toString();
        this.owner.owner.createPlaylist(name, dialogInterface);
    }
}
