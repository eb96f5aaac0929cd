/*
 * Opens the tapped genre by passing the Genre at the holder's current adapter position to the
 * GenreFragment.
 */
package app.ui.adapter.song;

import android.view.View;

class GenreItemClickListener implements View.OnClickListener
{
    final GenreAdapter.GenreViewHolder holder;
    final GenreAdapter adapter;
    
    GenreItemClickListener(GenreAdapter.GenreViewHolder holder, GenreAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view)
    {
        adapter.listener.openGenre(adapter.genres.get(holder.getAdapterPosition()));
    }
}
