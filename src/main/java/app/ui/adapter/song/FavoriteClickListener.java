/*
 * Toggles a genre-song row's favorite state. It looks up the row's song id in the holder's
 * StringRegistry, then asks the GenreSongsFragment to favorite or unfavorite that position.
 */
package app.ui.adapter.song;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener
{
    final SongAdapter.SongViewHolder holder;
    final SongAdapter adapter;
    
    FavoriteClickListener(SongAdapter.SongViewHolder holder, SongAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view)
    {
        try
        {
            // Already stored as favorite: remove it, otherwise add it
            if (holder.favorites.contains(adapter.songs.get(holder.getAdapterPosition()).getSongId()))
            {
                adapter.listener.unfavorite(holder.getAdapterPosition());
            }
            else
            {
                adapter.listener.favorite(holder.getAdapterPosition());
            }
        }
        catch (Exception e)
        {
            // Any exception, such as one from an out-of-range position, is printed, and the tap
            // then has no effect.
            e.printStackTrace();
        }
    }
}
