/*
 * Forwards a click on an album row to the adapter's AlbumFragment, passing the holder's position
 * at click time so the fragment can pick the album.
 */
package app.adapter.album;

import android.view.View;

class AlbumItemClickListener implements View.OnClickListener {
    final AlbumAdapter adapter;
    final AlbumAdapter.AlbumViewHolder holder;

    AlbumItemClickListener(AlbumAdapter.AlbumViewHolder holder, AlbumAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.openAlbum(holder.getAdapterPosition());
    }
}
