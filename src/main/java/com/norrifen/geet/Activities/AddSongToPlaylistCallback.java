package com.norrifen.geet.Activities;

import android.widget.Toast;

import com.norrifen.geet.Models.AddSongToPlayListModel.AddSongToPlaylist;
import com.norrifen.geet.Utils.MyApplication;

class AddSongToPlaylistCallback implements g.d_2<AddSongToPlaylist> {
    final HomeScreen screen;

    AddSongToPlaylistCallback(HomeScreen screen)
    {
        this.screen = screen;

    }
    @Override
    public void a(g.b_2<AddSongToPlaylist> call, g.u<AddSongToPlaylist> response) {
        AddSongToPlaylist addSongToPlaylistResponse = response.a();
        if (addSongToPlaylistResponse != null){
            if (addSongToPlaylistResponse.getSuccess()==1){
                Toast.makeText(screen.getApplicationContext(), "Song added to playlist", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(screen.getApplicationContext(), "Song could not be added to playlist",Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void a(g.b_2<AddSongToPlaylist> call, Throwable t) {
        Toast.makeText(MyApplication.appContext,"Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();

    }
}
