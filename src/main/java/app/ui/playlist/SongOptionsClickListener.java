/*
 * Forwards a tap on a song's options button to the fragment's showSongMenu, passing the button as
 * anchor, the full song list and the row's current position.
 */
package app.ui.playlist;

import android.view.View;

class SongOptionsClickListener implements View.OnClickListener {

    final SongAdapter.SongViewHolder holder;

    final SongAdapter adapter;

    SongOptionsClickListener(SongAdapter.SongViewHolder holder, SongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.showSongMenu(holder.optionsButton, adapter.songs, holder.getAdapterPosition());
    }
}
