/*
 * Finishes playlist creation for the home screen. On a success flag of 1 it stores the returned
 * playlist in the PlaylistManager singleton and then asks the home screen to reload its playlists.
 * The dialog passed in is dismissed on every path, including an empty body and a transport
 * failure.
 */
package com.norrifen.geet.Activities;

import android.content.DialogInterface;
import android.widget.Toast;

import com.norrifen.geet.Models.AddPlaylistModel.AddPlaylistModel;
import com.norrifen.geet.Utils.PlaylistManager;

class CreatePlaylistCallback implements retrofit2.Callback<AddPlaylistModel> {
    final HomeScreen screen;
    final DialogInterface dialog;

    CreatePlaylistCallback(HomeScreen screen,DialogInterface dialog)
    {
        this.screen = screen;
        this.dialog = dialog;

    }
    @Override
    public void onResponse(retrofit2.Call<AddPlaylistModel> call, retrofit2.Response<AddPlaylistModel> response) {
        AddPlaylistModel addPlaylistModel = response.body();
        // An empty body is wrapped in an HttpException and routed to onFailure, so the user sees
        // the network toast and the dialog still closes.
        if (addPlaylistModel == null) {
            onFailure(call, new retrofit2.HttpException(response));
            return;
        }
        dialog.dismiss();
        // Any flag other than 1 closes the dialog without showing a message.
        if (addPlaylistModel.getSuccess()==1){
            Toast.makeText(screen.getApplicationContext(), "Playlist created",Toast.LENGTH_SHORT).show();
            PlaylistManager.getInstance().addPlaylist(addPlaylistModel.getData());
            screen.getAllPlaylists(null);
        }

    }

    @Override
    public void onFailure(retrofit2.Call<AddPlaylistModel> call, Throwable t) {
        Toast.makeText(screen.getApplicationContext(),"Could not connect to the network. Try again",Toast.LENGTH_SHORT).show();
        dialog.dismiss();

    }
}
