/*
 * Plays the tapped home-screen song by handing its Song2 and the adapter's full playlist to the
 * HomeFragment.
 */
package app.ui.adapter.home;

import android.view.View;

import com.norrifen.geet.Player.manager.Song2;

class HomeSongItemClickListener implements View.OnClickListener
{
    final HomeSongAdapter.HomeSongViewHolder holder;
    final HomeSongAdapter adapter;
    
    HomeSongItemClickListener(HomeSongAdapter.HomeSongViewHolder holder, HomeSongAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view)
    {
        // Relies on the playlist being built in song order, so the adapter position indexes
        // straight into it.
        Song2 song = adapter.playlist.get(holder.getAdapterPosition());
        adapter.listener.playTrack(song, adapter.playlist);
    }
}
