/*
 * Runs after a song is started from HomeFragment. It reads the current account, then posts the
 * account id together with the track's song, genre, artist and category ids as an analytics
 * record.
 */
package app.ui;

import com.norrifen.geet.Models.ProfilePojo.ProfileModel;
import com.norrifen.geet.Player.manager.Song2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class ProfileSongCallback implements Callback<ProfileModel> {
    final HomeFragment home;
    final Song2 track;

    ProfileSongCallback(HomeFragment home, Song2 track) {
        this.home = home;
        this.track = track;
    }

    @Override
    public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
        ProfileModel myProfile = response.body();
        if (myProfile == null) {
            // A null body becomes an HttpException handed to onFailure, so it ends the same way as
            // a network failure.
            onFailure(call, new HttpException(response));
            return;
        }
        if (myProfile.getSuccess() == 1) {
            String userId = myProfile.getData().getId();
            // Relies on HomeFragment's api and buildUserParams; the reply to the post goes to
            // AnalyticsCallback.
            home.api.addAnalytics(home.buildUserParams(userId, track.getSongId(), track.getGenreId(), track.getArtistId(), track.getCategoryId())).enqueue(new AnalyticsCallback(this));
        } else {
            int success = myProfile.getSuccess();
        }
    }

    @Override
    public void onFailure(Call<ProfileModel> call, Throwable t) {

    }
}
