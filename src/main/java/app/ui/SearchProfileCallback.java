/*
 * Handles the current-account reply for SearchFragment. On a success of 1, it sends an analytics
 * record combining the user id with the ids of the fragment's currentSong, and that reply goes to
 * SearchAnalyticsCallback. A null body goes to onFailure, which is empty, and a success of 0 does
 * nothing.
 */
package app.ui;

import com.norrifen.geet.Models.ProfilePojo.ProfileModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class SearchProfileCallback implements Callback<ProfileModel> {

    final SearchFragment fragment;

    SearchProfileCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
        ProfileModel profileModel = response.body();
        if (profileModel == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (profileModel.getSuccess() == 1) {
            String userId = profileModel.getData().getId();
            // currentSong is read when the profile reply arrives, so it must already be set by
            // then.
            fragment.api.addAnalytics(fragment.buildSongParams(
                    userId, fragment.currentSong.getSongId(), fragment.currentSong.getGenreId(),
                    fragment.currentSong.getArtistId(), fragment.currentSong.getCategoryId()))
                    .enqueue(new SearchAnalyticsCallback(this));
        } else if (profileModel.getSuccess() == 0) {
        }
    }

    @Override
    public void onFailure(Call<ProfileModel> call, Throwable t) {
    }
}
