/*
 * First step of album play analytics. The song was captured when this callback was created, so
 * later changes to the fragment do not affect which song is logged. With success 1 the account id
 * and the song's ids are posted. A null body is passed to onFailure, which does nothing.
 */
package app.ui;

import com.norrifen.geet.Models.ProfilePojo.ProfileModel;
import com.norrifen.geet.Player.manager.Song2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class ProfileCallback implements Callback<ProfileModel> {
    final AlbumSongFragment songFragment;
    final Song2 song;

    ProfileCallback(AlbumSongFragment songFragment, Song2 song) {
        this.songFragment = songFragment;
        this.song = song;
    }

    public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
        ProfileModel profileModel = response.body();
        if (profileModel == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (profileModel.getSuccess().intValue() == 1) {
            songFragment.apiService.addAnalytics(songFragment.buildAnalyticsRequest(profileModel.getData().getId(), this.song.getSongId(), this.song.getGenreId(), this.song.getArtistId(), this.song.getCategoryId())).enqueue(new AddAnalyticsCallback(this));
        }
    }

    public void onFailure(Call<ProfileModel> call, Throwable t) {
    }
}
