/*
 * Starts playback when a song row is clicked by passing the row's current position and the
 * adapter's whole song list to the AlbumSongFragment.
 */
package app.adapter.album;

import android.view.View;

class SongItemClickListener implements View.OnClickListener {
    final AlbumSongAdapter adapter;
    final AlbumSongAdapter.AlbumSongViewHolder holder;

    SongItemClickListener(AlbumSongAdapter.AlbumSongViewHolder holder, AlbumSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.playSong(holder.getAdapterPosition(), adapter.songs);
    }
}
