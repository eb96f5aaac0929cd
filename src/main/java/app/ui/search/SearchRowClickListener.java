/*
 * Plays a search result by passing the tapped row's current adapter position to the fragment's
 * playSong. The position can be NO_POSITION (-1) during a pending removal.
 */
package app.ui.search;

import android.view.View;

class SearchRowClickListener implements View.OnClickListener {

    final SearchAdapter.SearchViewHolder holder;

    final SearchAdapter adapter;

    SearchRowClickListener(SearchAdapter.SearchViewHolder holder, SearchAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.playSong(holder.getAdapterPosition());
    }
}
