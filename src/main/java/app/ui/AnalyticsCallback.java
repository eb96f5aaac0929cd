/*
 * Receives the result of the analytics post that ProfileSongCallback sends after a song starts
 * from HomeFragment; neither a response nor a failure changes any state.
 */
package app.ui;

import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AnalyticsCallback implements Callback<AddAnaylticsModel> {
    final ProfileSongCallback owner;

    AnalyticsCallback(ProfileSongCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<AddAnaylticsModel> call, Response<AddAnaylticsModel> response) {

    }

    @Override
    public void onFailure(Call<AddAnaylticsModel> call, Throwable t) {

    }
}
