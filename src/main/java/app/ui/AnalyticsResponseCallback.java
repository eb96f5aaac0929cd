/*
 * Receives the result of the analytics post that MoreProfileCallback sends when a song is played
 * from MoreFragment.
 */
package app.ui;

import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class AnalyticsResponseCallback implements Callback<AddAnaylticsModel> {
    final MoreProfileCallback owner;

    AnalyticsResponseCallback(MoreProfileCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<AddAnaylticsModel> call, Response<AddAnaylticsModel> response) {
        AddAnaylticsModel myAnalytics = response.body();
        // A missing body, for example from an error status, is wrapped in an HttpException and
        // routed to onFailure, so both kinds of failure end in one place.
        if (myAnalytics == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (myAnalytics.getSuccess() == 1) {

        } else {
            int success = myAnalytics.getSuccess();
        }
    }

    @Override
    public void onFailure(Call<AddAnaylticsModel> call, Throwable t) {

    }
}
