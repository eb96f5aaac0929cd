/*
 * Starts playback when a downloads row is tapped, by calling the owning adapter's fragment with
 * the row's position and the adapter's list.
 */
package app.ui.adapters;

import android.view.View;

class DownloadItemClickListener implements View.OnClickListener {
    final DownloadsAdapter.DownloadViewHolder holder;
    final DownloadsAdapter adapter;
    DownloadItemClickListener(DownloadsAdapter.DownloadViewHolder holder, DownloadsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // The position is read when the click happens, so it follows later inserts or removals; it
        // is -1 (NO_POSITION) while an update is pending.
        adapter.listener.playSong(holder.getAdapterPosition(), adapter.songs);
    }
}
