/*
 * Ends the chain started by ArtistSongsProfileCallback. The body is read but not used, and a
 * failure does nothing, so the analytics outcome never affects the UI.
 */
package app.ui;

import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ArtistSongsAnalyticsCallback implements Callback<AddAnaylticsModel> {
    private final ArtistSongsProfileCallback owner;

    ArtistSongsAnalyticsCallback(ArtistSongsProfileCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onResponse(Call<AddAnaylticsModel> call, Response<AddAnaylticsModel> response) {
        // The body is read but not used; neither a null nor a filled body changes any state.
        AddAnaylticsModel addAnaylticsModel = response.body();
    }

    @Override
    public void onFailure(Call<AddAnaylticsModel> call, Throwable t) {
    }
}
