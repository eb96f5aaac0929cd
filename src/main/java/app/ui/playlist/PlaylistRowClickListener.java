/*
 * Opens the tapped playlist. It looks up the row's Datum in the adapter's list at click time and
 * hands its id and name to the fragment's openPlaylist.
 */
package app.ui.playlist;

import android.view.View;

class PlaylistRowClickListener implements View.OnClickListener {

    final PlaylistAdapter.PlaylistViewHolder holder;

    final PlaylistAdapter adapter;

    PlaylistRowClickListener(PlaylistAdapter.PlaylistViewHolder holder, PlaylistAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.openPlaylist(adapter.playlists.get(holder.getAdapterPosition()).getId(), adapter.playlists.get(holder.getAdapterPosition()).getName());
    }
}
