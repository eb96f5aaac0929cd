/*
 * Toggles a favorite from an artist song's icon: it asks the ArtistSongsFragment to unfavorite the
 * song at that position when its id is already in the StringRegistry, and to favorite it
 * otherwise.
 */
package app.adapter.artist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ArtistSongFavoriteClickListener implements View.OnClickListener {
    final ArtistSongAdapter adapter;
    final ArtistSongAdapter.ArtistSongViewHolder holder;

    ArtistSongFavoriteClickListener(ArtistSongAdapter.ArtistSongViewHolder holder, ArtistSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A holder without a current row reports NO_POSITION, so the click is ignored before the
        // list is indexed.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
            return;
        if (holder.favoriteManager.contains(adapter.songs.get(holder.getAdapterPosition()).getSongId())) {
            adapter.clickListener.unfavorite(holder.getAdapterPosition());
        } else {
            adapter.clickListener.favorite(holder.getAdapterPosition());
        }
    }
}
