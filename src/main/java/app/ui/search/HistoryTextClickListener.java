/*
 * Puts a tapped history entry back into the search by passing its text to the fragment's setQuery,
 * found by the row's current position.
 */
package app.ui.search;

import android.view.View;

class HistoryTextClickListener implements View.OnClickListener {

    final HistoryAdapter.HistoryViewHolder holder;

    final HistoryAdapter adapter;

    HistoryTextClickListener(HistoryAdapter.HistoryViewHolder holder, HistoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.setQuery(adapter.history.get(holder.getAdapterPosition()));
    }
}
