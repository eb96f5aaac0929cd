/*
 * First step of playlist play analytics: the fetched account supplies the user id. With success 1,
 * the song ids are read from fragment.currentSong when the response arrives and posted through
 * fragment.api. A null body, any other success value or a failure sends nothing.
 */
package app.ui;

import com.norrifen.geet.Models.ProfilePojo.ProfileModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileAnalyticsCallback implements Callback<ProfileModel> {
    final PlaylistDetailFragment fragment;

    ProfileAnalyticsCallback(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
        ProfileModel profileModel = response.body();
        if (profileModel != null) {
            if (profileModel.getSuccess().intValue() == 1) {
                fragment.api.addAnalytics(fragment.buildSongParams(profileModel.getData().getId(), fragment.currentSong.getSongId(), fragment.currentSong.getGenreId(), fragment.currentSong.getArtistId(), fragment.currentSong.getCategoryId())).enqueue(new PlaylistAnalyticsCallback(this));
            } else {
                profileModel.getSuccess().intValue();
            }
        }
    }

    public void onFailure(Call<ProfileModel> call, Throwable t) {
    }
}
