/*
 * Receives the analytics reply in the chain started by FavouritesProfileCallback. Both handlers
 * are empty, and the stored listener is not read here.
 */
package app.ui;

import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;

/** Callback for sending analytics; the result is ignored. */
class FavouritesAnalyticsCallback implements retrofit2.Callback<AddAnaylticsModel> {
    final FavouritesProfileCallback listener;

    FavouritesAnalyticsCallback(FavouritesProfileCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(retrofit2.Call<AddAnaylticsModel> call, retrofit2.Response<AddAnaylticsModel> response) {
    }

    @Override
    public void onFailure(retrofit2.Call<AddAnaylticsModel> call, Throwable t) {
    }
}
