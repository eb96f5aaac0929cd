/*
 * Opens the fragment's popup menu for a recent row, anchored on that row's options button.
 */
package app.ui.adapters;

import android.view.View;

class RecentOptionsListener implements View.OnClickListener {
    final RecentAdapter.RecentViewHolder holder;
    final RecentAdapter adapter;
    RecentOptionsListener(RecentAdapter.RecentViewHolder holder, RecentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // The list and the live position let the fragment find the song the menu acts on.
        adapter.listener.showPopupMenu(holder.optionsButton, adapter.songs, holder.getAdapterPosition());
    }
}
