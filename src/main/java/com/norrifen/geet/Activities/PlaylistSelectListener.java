/*
 * Item-click handler for the playlist picker that records the chosen name and id on the home
 * screen for the confirm button. items and playlistIds must be in the same order, because one
 * index selects from both.
 */
package com.norrifen.geet.Activities;

import android.content.DialogInterface;

import java.util.List;

class PlaylistSelectListener implements DialogInterface.OnClickListener {
    final HomeScreen screen;
    final String[] items;
    final List playlistIds;

    PlaylistSelectListener(HomeScreen screen,String[] items,List playlistIds)
    {
        this.screen = screen;
        this.items = items;
        this.playlistIds = playlistIds;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.selectedPlaylistName = items[which];
        // Each entry must be a String, or the cast throws ClassCastException.
        screen.selectedPlaylistId = (String) playlistIds.get(which);

    }
}
