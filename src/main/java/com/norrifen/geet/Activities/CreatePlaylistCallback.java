package com.norrifen.geet.Activities;

import android.content.DialogInterface;
import android.widget.Toast;

import com.norrifen.geet.Models.AddPlaylistModel.AddPlaylistModel;
import com.norrifen.geet.Utils.PlaylistManager;

class CreatePlaylistCallback implements g.d_2<AddPlaylistModel> {
    final HomeScreen screen;
    final DialogInterface dialog;

    CreatePlaylistCallback(HomeScreen screen,DialogInterface dialog)
    {
        this.screen = screen;
        this.dialog = dialog;

    }
    @Override
    public void a(g.b_2<AddPlaylistModel> call, g.u<AddPlaylistModel> response) {
        AddPlaylistModel addPlaylistModel = response.a();
        dialog.dismiss();
        if (addPlaylistModel.getSuccess()==1){
            Toast.makeText(screen.getApplicationContext(), "Playlist created",Toast.LENGTH_SHORT).show();
            PlaylistManager.getInstance().addPlaylist(addPlaylistModel.getData());
            screen.getAllPlaylists(null);
        }

    }

    @Override
    public void a(g.b_2<AddPlaylistModel> call, Throwable t) {
        Toast.makeText(screen.getApplicationContext(),"Could not connect to the network. Try again",Toast.LENGTH_SHORT).show();
        dialog.dismiss();

    }
}
