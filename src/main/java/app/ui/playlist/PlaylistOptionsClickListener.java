/*
 * Passes a tap on a playlist's options button to the fragment's showPopupMenu, with the button as
 * anchor, the whole list and the row's current position.
 */
package app.ui.playlist;

import android.view.View;

class PlaylistOptionsClickListener implements View.OnClickListener {

    final PlaylistAdapter.PlaylistViewHolder holder;

    final PlaylistAdapter adapter;

    PlaylistOptionsClickListener(PlaylistAdapter.PlaylistViewHolder holder, PlaylistAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it may be RecyclerView.NO_POSITION (-1) while a
        // removal is still pending.
        adapter.listener.showPopupMenu(holder.optionsButton, adapter.playlists, holder.getAdapterPosition());
    }
}
