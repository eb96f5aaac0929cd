/*
 * Sends the tapped row's current adapter position to the fragment's playItem; no list is passed,
 * so the fragment must look the song up itself.
 */
package app.ui.adapters;

import android.view.View;

class MoreItemClickListener implements View.OnClickListener {
    final MoreAdapter.MoreViewHolder holder;
    final MoreAdapter adapter;
    MoreItemClickListener(MoreAdapter.MoreViewHolder holder, MoreAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        adapter.listener.playItem(holder.getAdapterPosition());
    }
}
