/*
 * Handles the reply to marking the home screen's current song as favorite. Only a confirmed
 * success records the song id in the favorite manager. A flag of 0, an empty body and a transport
 * failure each reset the song's favorite flag and the icon to the unmarked state.
 */
package com.norrifen.geet.Activities;

import android.widget.Toast;

import com.norrifen.geet.Models.MarkFavoriteModel.MarkFavoriteSongModel;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;

class FavoriteCallback implements retrofit2.Callback<MarkFavoriteSongModel> {
    final HomeScreen screen;

    FavoriteCallback(HomeScreen screen)
    {
        this.screen = screen;

    }
    @Override
    public void onResponse(retrofit2.Call<MarkFavoriteSongModel> call, retrofit2.Response<MarkFavoriteSongModel> response) {
        MarkFavoriteSongModel data=response.body();
        // An empty body goes through onFailure, so it also resets the icon and the flag.
        if(data==null)
        {
            onFailure(call,new retrofit2.HttpException(response));
            return;
        }
        if(data.getSuccess()==1)
        {
            // currentSong is read when the reply arrives, not when the request was sent.
            screen.favoriteManager.add(screen.currentSong.getSongId());
            Toast.makeText(MyApplication.appContext,"Song marked favorite successfully", Toast.LENGTH_SHORT).show();
        }
        else if( data.getSuccess()==0)
        {
            screen.currentSong.setFavorite(false);
            screen.favoriteIcon.setImageResource(R.drawable.favoriteicon);
            Toast.makeText(MyApplication.appContext,"Song could not be marked favorite", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onFailure(retrofit2.Call<MarkFavoriteSongModel> call, Throwable t) {
        Toast.makeText(MyApplication.appContext,"Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        screen.favoriteIcon.setImageResource(R.drawable.favoriteicon);
        screen.currentSong.setFavorite(false);

    }
}
