/*
 * Removes a recently played song when its popup menu item is picked. It deletes the entry from the
 * recent-songs database, then drops it from the list and refreshes RecentSongsFragment's adapter.
 * Unlike the playlist and favourite deletes, this change is local and takes effect at once, with
 * no server call.
 */
package app.ui;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.Utils.db.RecentSongsDbHelper;

import java.util.ArrayList;

/** Context-menu callback for deleting a recent-song entry. */
class RecentSongMenuListener implements PopupMenu.OnMenuItemClickListener {
    final RecentSongsFragment fragment;
    final ArrayList songs;
    final int position;

    RecentSongMenuListener(RecentSongsFragment fragment, ArrayList songs, int position) {
        this.fragment = fragment;
        this.songs = songs;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The id is read before songs.remove, while position still refers to this song.
        new RecentSongsDbHelper(fragment.getContext()).deleteRecentSong(((Song2) songs.get(position)).getId());
        songs.remove(position);
        fragment.adapter.notifyDataSetChanged();
        fragment.adapter.notifyItemRemoved(position);
        return true;
    }
}
