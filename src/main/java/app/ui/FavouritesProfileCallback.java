/*
 * On a success of 1, the user id from the profile and the current track's song, genre, artist and
 * category ids form the analytics body. That request's reply goes to FavouritesAnalyticsCallback.
 * A null body is passed to onFailure, which is empty, and any other success value causes nothing
 * visible.
 */
package app.ui;

import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;
import com.norrifen.geet.Models.ProfilePojo.ProfileModel;

/** Callback for the user profile; on success it sends analytics for the current track. */
class FavouritesProfileCallback implements retrofit2.Callback<ProfileModel> {
    final FavouritesFragment fragment;

    FavouritesProfileCallback(FavouritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<ProfileModel> call, retrofit2.Response<ProfileModel> response) {
        ProfileModel model = response.body();
        if (model == null) {
            onFailure(call, new retrofit2.HttpException(response));
            return;
        }
        if (model.getSuccess() == 1) {
            String id = model.getData().getId();
            // currentTrack is read when the profile reply arrives, so the record names the track
            // that is current at that time.
            retrofit2.Call<AddAnaylticsModel> call2 = fragment.apiService.addAnalytics(
                    fragment.buildParams(id, fragment.currentTrack.getSongId(), fragment.currentTrack.getGenreId(), fragment.currentTrack.getArtistId(), fragment.currentTrack.getCategoryId())
            );
            call2.enqueue(new FavouritesAnalyticsCallback(this));
        } else {
            int success = model.getSuccess();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ProfileModel> call, Throwable t) {
    }
}
