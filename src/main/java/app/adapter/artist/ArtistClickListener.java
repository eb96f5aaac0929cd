/*
 * Opens an artist's songs when an artist row is clicked, handing the Artist object itself, rather
 * than its position, to the ArtistFragment.
 */
package app.adapter.artist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrifen.geet.Models.ArtistModel.Artist;

class ArtistClickListener implements View.OnClickListener {
    final ArtistAdapter adapter;
    final ArtistAdapter.ArtistViewHolder holder;

    ArtistClickListener(ArtistAdapter.ArtistViewHolder holder, ArtistAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A holder with no current row reports NO_POSITION (-1), so the click is dropped instead
        // of indexing the list with it.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
            return;
        Artist artist = adapter.artists.get(holder.getAdapterPosition());
        adapter.clickListener.openArtistSongs(artist);
    }
}
