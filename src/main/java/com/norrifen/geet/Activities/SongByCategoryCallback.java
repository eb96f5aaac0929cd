/*
 * Plays a song fetched by category from the home screen. When the body is present, success is 1
 * and the data list is not empty, the first song of the first category becomes
 * homeScreen.currentSong and is played on its own. It is resumed if it is already the player's
 * current song and paused; otherwise it is shown in the home views and queued as a one-item list.
 */
package com.norrifen.geet.Activities;

import android.widget.Toast;

import app.player.util.PlayMode;

import com.norrifen.geet.Models.HomeScreenModels.Song;
import com.norrifen.geet.Models.HomeScreenModels.SongByCategoryModel;
import com.norrifen.geet.Player.manager.PlayerManager;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class SongByCategoryCallback implements Callback<SongByCategoryModel> {


    final HomeScreen homeScreen;

    SongByCategoryCallback(HomeScreen homeScreenParam) {
        this.homeScreen = homeScreenParam;
    }

    @Override
    public void onResponse(Call<SongByCategoryModel> call, Response<SongByCategoryModel> response) {
        SongByCategoryModel smLists = response.body();
        // A missing body goes to onFailure for the network toast; a body with another success
        // value or with no data is ignored without a message.
        if (smLists == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (smLists.getSuccess() == 1 && !smLists.getData().isEmpty()) {

            List<Song>songs=smLists.getData().get(0).getSongs();

            if(songs.size()>0){
                ArrayList<com.norrifen.geet.Player.manager.Song2> songList = new ArrayList<>();

                // The track URL is server_url plus the relative trackPath, with for example
                // "/tracks/a.mp3" appended to it; the other fields are copied from the first song
                // and from its genre and artist.
                homeScreen. currentSong = new com.norrifen.geet.Player.manager.Song2(1, 1,
                        songs.get(0).getArtistName(), songs.get(0).getTitle(), MyApplication.appContext.getString(R.string.server_url)+
                        songs.get(0).getTrackPath(),  songs.get(0).getTitle(),
                        songs.get(0).getDuration(), songs.get(0).getCoverPath(), songs.get(0).getId(), songs.get(0).getGenre().getId(), songs.get(0).getCategory(),songs.get(0).getArtist().getId(),false);



                songList.add( homeScreen.currentSong);




                if (PlayerManager.getInstance().isCurrentSong(homeScreen.currentSong) && !PlayerManager.getInstance().isPlaying()){
                    PlayerManager.getInstance().resume( homeScreen.currentSong);
                } else {

                     // The home views are refreshed only in this branch; a resume leaves them as
                     // they are.
                     homeScreen.updateSongViews( homeScreen.currentSong);
                    PlayerManager.getInstance().playQueue(songList, homeScreen.currentSong, PlayMode.All.ordinal(), -1, false);
                }


            }



        }
    }

    @Override
    public void onFailure(Call<SongByCategoryModel> call, Throwable t) {
        Toast.makeText(homeScreen.getApplicationContext(), "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();

    }
}
