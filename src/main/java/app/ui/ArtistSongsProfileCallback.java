/*
 * Handles the current-account reply for ArtistSongsFragment. When success is 1, it uses the user
 * id to send an analytics record for the fragment's currentSong, and that reply goes to
 * ArtistSongsAnalyticsCallback. A null body is routed to onFailure, which is empty, so nothing is
 * shown to the user.
 */
package app.ui;

import com.norrifen.geet.Models.ProfilePojo.ProfileModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class ArtistSongsProfileCallback implements Callback<ProfileModel> {
    private final ArtistSongsFragment fragment;

    ArtistSongsProfileCallback(ArtistSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
        ProfileModel profileModel = response.body();
        if (profileModel == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (profileModel.getSuccess().intValue() == 1) {
            // currentSong is read when the reply arrives, not when the profile was requested, so
            // the record describes whichever song is current at that moment.
            this.fragment.api.addAnalytics(this.fragment.buildSongParams(profileModel.getData().getId(), this.fragment.currentSong.getSongId(), this.fragment.currentSong.getGenreId(), this.fragment.currentSong.getArtistId(), this.fragment.currentSong.getCategoryId())).enqueue(new ArtistSongsAnalyticsCallback(this));
        }
    }

    @Override
    public void onFailure(Call<ProfileModel> call, Throwable t) {
    }
}
