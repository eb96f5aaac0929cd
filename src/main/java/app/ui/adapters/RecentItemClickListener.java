/*
 * Plays the tapped recent song by passing its current adapter position and the adapter's list to
 * the fragment.
 */
package app.ui.adapters;

import android.view.View;

class RecentItemClickListener implements View.OnClickListener {
    final RecentAdapter.RecentViewHolder holder;
    final RecentAdapter adapter;
    RecentItemClickListener(RecentAdapter.RecentViewHolder holder, RecentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // The position can be -1 (NO_POSITION) if the click lands during a pending layout update.
        adapter.listener.playSong(holder.getAdapterPosition(), adapter.songs);
    }
}
