/*
 * Opens the fragment's context menu for a favourites row, anchored on the row's options button,
 * with the whole list and the live adapter position.
 */
package app.ui.adapters;

import android.view.View;

class FavoriteOptionsListener implements View.OnClickListener {
    final FavoritesAdapter.FavoriteViewHolder holder;
    final FavoritesAdapter adapter;
    FavoriteOptionsListener(FavoritesAdapter.FavoriteViewHolder holder, FavoritesAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        adapter.listener.showContextMenu(holder.optionsButton, adapter.songs, holder.getAdapterPosition());
    }
}
