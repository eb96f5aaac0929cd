/*
 * Plays the tapped genre-song row by passing only its current adapter position to the
 * GenreSongsFragment's playSong.
 */
package app.ui.adapter.song;

import android.view.View;

class SongItemClickListener implements View.OnClickListener
{
    final SongAdapter.SongViewHolder holder;
    final SongAdapter adapter;
    
    SongItemClickListener(SongAdapter.SongViewHolder holder, SongAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view)
    {
        adapter.listener.playSong(holder.getAdapterPosition());
    }
}
