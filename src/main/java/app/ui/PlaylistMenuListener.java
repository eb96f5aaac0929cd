/*
 * Sends a delete request for the playlist at the captured position when its popup menu item is
 * picked, using the fragment's API client and cookie. The row is not removed here.
 * DeletePlaylistCallback reads this listener's fragment, playlists and position to remove it after
 * the server replies.
 */
package app.ui;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.norrifen.geet.Models.DeletePlaylistModel.DeletePlaylistModel;
import com.norrifen.geet.Models.DisplayPlaylistModel.Datum;

import java.util.List;

/** Context-menu callback for deleting a playlist. */
class PlaylistMenuListener implements PopupMenu.OnMenuItemClickListener {
    final PlaylistFragment fragment;
    final List playlists;
    final int position;

    PlaylistMenuListener(PlaylistFragment fragment, List playlists, int position) {
        this.fragment = fragment;
        this.playlists = playlists;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // playlists is a raw List, so the element is cast to Datum to get its id.
        retrofit2.Call<DeletePlaylistModel> call = fragment.playlistApi.deletePlaylist(fragment.getCookie(), ((Datum) playlists.get(position)).getId());
        call.enqueue(new DeletePlaylistCallback(this));
        return true;
    }
}
