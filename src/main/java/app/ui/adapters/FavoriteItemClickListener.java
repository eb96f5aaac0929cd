/*
 * Plays a favourite when its row is tapped, passing the fragment only an index.
 */
package app.ui.adapters;

import android.view.View;

class FavoriteItemClickListener implements View.OnClickListener {
    final FavoritesAdapter.FavoriteViewHolder holder;
    final FavoritesAdapter adapter;
    FavoriteItemClickListener(FavoritesAdapter.FavoriteViewHolder holder, FavoritesAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // Uses the position saved in onBindViewHolder rather than getAdapterPosition, so the index
        // is the one from the row's last bind.
        adapter.listener.playTrack(holder.position);
    }
}
