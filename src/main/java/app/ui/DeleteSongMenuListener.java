/*
 * Deletes a downloaded song when its popup menu item is picked. It removes the audio file from
 * storage, deletes the song's row from the downloads database and removes it from the list shown
 * by DownloadsFragment. The database row and the list entry are removed even when the file delete
 * fails; only the toast differs.
 */
package app.ui;

import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.Utils.db.DownloadsDbHelper;

import java.io.File;
import java.util.ArrayList;

/** Context-menu callback for removing a downloaded song (file + DB row). */
class DeleteSongMenuListener implements PopupMenu.OnMenuItemClickListener {
    final DownloadsFragment fragment;
    final ArrayList songs;
    final int position;

    DeleteSongMenuListener(DownloadsFragment fragment, ArrayList songs, int position) {
        this.fragment = fragment;
        this.songs = songs;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        DownloadsDbHelper db = new DownloadsDbHelper(fragment.getContext());
        // The path and the song id are both read from songs before songs.remove, while position
        // still refers to this song.
        String filePath = ((Song2) songs.get(position)).getPath();
        Log.d("filePathDownloads", filePath);
        // File.delete reports failure by returning false, for example when the file is missing,
        // rather than by throwing.
        if (new File(filePath).delete()) {
            Toast.makeText(fragment.getContext(), "Song deleted successfully", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getContext(), "Song could not be deleted", Toast.LENGTH_SHORT).show();
        }
        db.deleteSong(((Song2) songs.get(position)).getSongId());
        songs.remove(position);
        fragment.adapter.notifyDataSetChanged();
        fragment.adapter.notifyItemRemoved(position);
        return true;
    }
}
