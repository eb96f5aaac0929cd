/*
 * Confirm button for the playlist picker. If a playlist list was supplied, it passes the id that
 * PlaylistSelectListener last stored on the home screen to addSongToPlaylist.
 */
package com.norrifen.geet.Activities;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.List;

class PlaylistConfirmListener implements DialogInterface.OnClickListener {
    final HomeScreen screen;
    final List playlists;

    PlaylistConfirmListener(HomeScreen screen,List playlists)
    {
        this.screen = screen;
        this.playlists = playlists;

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Only null is checked. An empty list, or an id never set by a selection, still reaches
        // addSongToPlaylist.
        if(playlists != null) {
            screen.addSongToPlaylist(screen.selectedPlaylistId);
        }else{
            Toast.makeText(screen.getApplicationContext(), "No playlist found",Toast.LENGTH_SHORT).show();
        }

    }
}
