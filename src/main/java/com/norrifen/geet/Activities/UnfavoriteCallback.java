package com.norrifen.geet.Activities;

import android.widget.Toast;

import com.norrifen.geet.Models.MarkFavoriteModel.MarkFavoriteSongModel;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;

class UnfavoriteCallback implements g.d_2<MarkFavoriteSongModel> {
    final HomeScreen screen;

    UnfavoriteCallback(HomeScreen screen)
    {
        this.screen = screen;

    }
    @Override
    public void a(g.b_2<MarkFavoriteSongModel> call, g.u<MarkFavoriteSongModel> response) {
        MarkFavoriteSongModel data=response.a();
        if(data.getSuccess()==1)
        {
            screen.favoriteManager.d(screen.currentSong.o());
            Toast.makeText(MyApplication.appContext,"Song removed from favorites successfully", Toast.LENGTH_SHORT).show();
        }
        else if( data.getSuccess()==0)
        {
            screen.favoriteIcon.setImageResource(R.drawable.favr);
            screen.currentSong.a(true);
            Toast.makeText(MyApplication.appContext,"Song could not be marked favorite", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void a(g.b_2<MarkFavoriteSongModel> call, Throwable t) {
        Toast.makeText(MyApplication.appContext,"Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        screen.favoriteIcon.setImageResource(R.drawable.favr);
        screen.currentSong.a(true);

    }
}
