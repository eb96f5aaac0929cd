/*
 * Plays the clicked artist song by passing only its current adapter position to the
 * ArtistSongsFragment; unlike the album version, the song list is not passed along.
 */
package app.adapter.artist;

import android.view.View;

class ArtistSongClickListener implements View.OnClickListener {
    final ArtistSongAdapter adapter;
    final ArtistSongAdapter.ArtistSongViewHolder holder;

    ArtistSongClickListener(ArtistSongAdapter.ArtistSongViewHolder holder, ArtistSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.playSong(holder.getAdapterPosition());
    }
}
