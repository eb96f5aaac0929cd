/*
 * Removes a song from the current playlist when any item of its popup menu is picked. It sends the
 * removal request using the fragment's cookie and playlistId and the song id at the stored
 * position. It then removes that entry from the given list and refreshes the fragment's adapter at
 * once, without waiting for RemoveSongCallback.
 */
package app.ui;

import android.view.MenuItem;

import app.network.ServiceLocator;
import app.navigation.ApiService;

import com.norrifen.geet.Player.manager.Song2;

import java.util.List;

class SongMenuClickListener implements android.support.v7.widget.PopupMenu.OnMenuItemClickListener {
    final PlaylistDetailFragment owner;
    private final List songs;
    private final int position;

    SongMenuClickListener(PlaylistDetailFragment fragment, List list, int position) {
        this.owner = fragment;
        this.songs = list;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        ApiService service = ServiceLocator.getClient().create(ApiService.class);
        String cookie = this.owner.getCookie();
        PlaylistDetailFragment fragment = this.owner;
        service.removeSongFromPlaylist(cookie, fragment.buildPlaylistParams(fragment.playlistId, ((Song2) this.songs.get(this.position)).getSongId())).enqueue(new RemoveSongCallback(this));
        // The song id is read before this removal. Reversing the two steps would send the id of
        // the song that follows.
        this.songs.remove(this.position);
        this.owner.adapter.notifyDataSetChanged();
        this.owner.adapter.notifyItemRemoved(this.position);
        // Returning true marks the menu click as handled.
        return true;
    }
}
