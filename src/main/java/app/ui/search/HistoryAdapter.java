/*
 * Shows past search queries as rows of text, each with a delete icon. The adapter holds the query
 * strings and the SearchFragment. The holder wires the text to a listener that puts the query back
 * into the search. It wires the icon to a listener that removes the query from the database and
 * from this list. Both listeners reach the list and fragment through the adapter's package-private
 * fields.
 */
package app.ui.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.SearchFragment;

import com.norrifen.geet.R;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    Context context;

    SearchFragment listener;

    /**
     * Kept by reference and changed in place by the delete listener, so the caller's list loses
     * entries too.
     */
    ArrayList<String> history;

    public HistoryAdapter(Context context, ArrayList<String> history, SearchFragment listener) {
        this.context = context;
        this.history = history;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        holder.titleText.setText(history.get(position));
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_search_song, parent, false);
        return new HistoryViewHolder(view);
    }


    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ImageView deleteButton;

        public HistoryViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.songHistoryText);
            deleteButton = itemView.findViewById(R.id.songHistoryCross);

            // itemView is passed so the delete listener can take a Context from it to open the
            // database helper.
            deleteButton.setOnClickListener(new HistoryDeleteClickListener(this, HistoryAdapter.this, itemView));
            titleText.setOnClickListener(new HistoryTextClickListener(this, HistoryAdapter.this));

        }
    }
}
