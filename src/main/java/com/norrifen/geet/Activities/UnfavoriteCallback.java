/*
 * Handles the reply to removing the home screen's current song from favorites. Only a confirmed
 * success removes the id from the favorite manager. A flag of 0, an empty body and a transport
 * failure each restore the song's favorite flag and the filled icon.
 */
package com.norrifen.geet.Activities;

import android.widget.Toast;

import com.norrifen.geet.Models.MarkFavoriteModel.MarkFavoriteSongModel;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;

class UnfavoriteCallback implements retrofit2.Callback<MarkFavoriteSongModel> {
    final HomeScreen screen;

    UnfavoriteCallback(HomeScreen screen)
    {
        this.screen = screen;

    }
    @Override
    public void onResponse(retrofit2.Call<MarkFavoriteSongModel> call, retrofit2.Response<MarkFavoriteSongModel> response) {
        MarkFavoriteSongModel data=response.body();
        // An empty body goes through onFailure, so it also restores the favorite state.
        if(data==null)
        {
            onFailure(call,new retrofit2.HttpException(response));
            return;
        }
        if(data.getSuccess()==1)
        {
            // currentSong is read when the reply arrives, not when the request was sent.
            screen.favoriteManager.remove(screen.currentSong.getSongId());
            Toast.makeText(MyApplication.appContext,"Song removed from favorites successfully", Toast.LENGTH_SHORT).show();
        }
        else if( data.getSuccess()==0)
        {
            screen.favoriteIcon.setImageResource(R.drawable.favr);
            screen.currentSong.setFavorite(true);
            Toast.makeText(MyApplication.appContext,"Song could not be removed from favorites", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onFailure(retrofit2.Call<MarkFavoriteSongModel> call, Throwable t) {
        Toast.makeText(MyApplication.appContext,"Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        screen.favoriteIcon.setImageResource(R.drawable.favr);
        screen.currentSong.setFavorite(true);

    }
}
