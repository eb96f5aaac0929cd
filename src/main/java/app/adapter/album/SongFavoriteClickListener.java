/*
 * Toggles a song's favorite state when its icon is clicked, by row position: it asks the fragment
 * to remove the favorite if the song id is already in the StringRegistry, and to mark it
 * otherwise.
 */
package app.adapter.album;

import android.view.View;

class SongFavoriteClickListener implements View.OnClickListener {
    final AlbumSongAdapter adapter;
    final AlbumSongAdapter.AlbumSongViewHolder holder;

    SongFavoriteClickListener(AlbumSongAdapter.AlbumSongViewHolder holder, AlbumSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            // The registry, not the isFavorite flag that picks the icon, decides the branch; any
            // exception is printed and the click is ignored.
            if (holder.favoriteManager.contains(adapter.songs.get(holder.getAdapterPosition()).getSongId())) {
                adapter.clickListener.removeFavorite(holder.getAdapterPosition());
            } else {
                adapter.clickListener.markFavorite(holder.getAdapterPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
