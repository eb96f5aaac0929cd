/*
 * Starts playback by passing only the tapped row's current adapter position to the fragment's
 * playSong; no song object is passed.
 */
package app.ui.playlist;

import android.view.View;

class SongRowClickListener implements View.OnClickListener {

    final SongAdapter.SongViewHolder holder;

    final SongAdapter adapter;

    SongRowClickListener(SongAdapter.SongViewHolder holder, SongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.playSong(holder.getAdapterPosition());
    }
}
