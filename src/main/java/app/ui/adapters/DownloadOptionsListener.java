/*
 * Opens the fragment's popup menu for a downloads row, anchored on that row's options button.
 */
package app.ui.adapters;

import android.view.View;

class DownloadOptionsListener implements View.OnClickListener {
    final DownloadsAdapter.DownloadViewHolder holder;
    final DownloadsAdapter adapter;
    DownloadOptionsListener(DownloadsAdapter.DownloadViewHolder holder, DownloadsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // The whole list and the live adapter position are passed so the fragment can find the
        // song the menu acts on.
        adapter.listener.showPopupMenu(holder.optionsButton, adapter.songs, holder.getAdapterPosition());
    }
}
