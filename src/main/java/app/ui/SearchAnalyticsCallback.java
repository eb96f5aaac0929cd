/*
 * Receives the analytics reply in the chain started by SearchProfileCallback. Both handlers are
 * empty, so the result and any failure are dropped.
 */
package app.ui;

import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SearchAnalyticsCallback implements Callback<AddAnaylticsModel> {

    final SearchProfileCallback callback;

    SearchAnalyticsCallback(SearchProfileCallback callback){
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<AddAnaylticsModel> call, Response<AddAnaylticsModel> response) {

    }

    @Override
    public void onFailure(Call<AddAnaylticsModel> call, Throwable t) {

    }
}
