/*
 * Reports the result of adding a song to a playlist. A success flag of 1 gives a confirmation
 * toast, and any other flag gives a failure toast. A transport failure shows a network toast
 * through the application-wide context.
 */
package com.norrifen.geet.Activities;

import android.widget.Toast;

import com.norrifen.geet.Models.AddSongToPlayListModel.AddSongToPlaylist;
import com.norrifen.geet.Utils.MyApplication;

class AddSongToPlaylistCallback implements retrofit2.Callback<AddSongToPlaylist> {
    final HomeScreen screen;

    AddSongToPlaylistCallback(HomeScreen screen)
    {
        this.screen = screen;

    }
    @Override
    public void onResponse(retrofit2.Call<AddSongToPlaylist> call, retrofit2.Response<AddSongToPlaylist> response) {
        AddSongToPlaylist addSongToPlaylistResponse = response.body();
        // A null body, which Retrofit returns for a non-2xx status, produces no feedback at all.
        if (addSongToPlaylistResponse != null){
            if (addSongToPlaylistResponse.getSuccess()==1){
                Toast.makeText(screen.getApplicationContext(), "Song added to playlist", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(screen.getApplicationContext(), "Song could not be added to playlist",Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onFailure(retrofit2.Call<AddSongToPlaylist> call, Throwable t) {
        Toast.makeText(MyApplication.appContext,"Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();

    }
}
