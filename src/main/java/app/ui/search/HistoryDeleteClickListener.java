/*
 * Deletes one history entry. It removes the query from the database, then from the adapter's list,
 * and then tells the RecyclerView to refresh.
 */
package app.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrifen.geet.Utils.db.SearchDbHelper;

class HistoryDeleteClickListener implements View.OnClickListener {

    final HistoryAdapter.HistoryViewHolder holder;

    final HistoryAdapter adapter;

    final View view;

    HistoryDeleteClickListener(HistoryAdapter.HistoryViewHolder holder, HistoryAdapter adapter, View view) {
        this.holder = holder;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SearchDbHelper dbHelper = new SearchDbHelper(view.getContext());
        int position = holder.getAdapterPosition();
        // A row that is already removed or awaiting layout reports NO_POSITION (-1). Returning
        // here avoids calling get(-1), which would throw.
        if (position == RecyclerView.NO_POSITION)
            return;
        // The string is read before the list removal, since remove shifts later entries down and
        // would change what this index holds.
        dbHelper.deleteSearch(adapter.history.get(holder.getAdapterPosition()));
        adapter.history.remove(position);
        adapter.notifyDataSetChanged();
        adapter.notifyItemRemoved(position);
    }
}
