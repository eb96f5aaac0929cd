package com.norrifen.geet.Activities;

import android.content.DialogInterface;

import java.util.List;

class PlaylistSelectListener implements DialogInterface.OnClickListener {
    final HomeScreen screen;
    final String[] items;
    final List playlists;

    PlaylistSelectListener(HomeScreen screen,String[] items,List playlists)
    {
        this.screen = screen;
        this.items = items;
        this.playlists = playlists;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.pendingSongUrl = items[which];
        screen.pendingSongTitle = (String) playlists.get(which);

    }
}
