/*
 * Receives the reply to an analytics-add request and keeps a reference to the callback that
 * created it, either a SongProfileCallback or a ProfileCallback. A reply with no body is turned
 * into a failure.
 */
package app.ui;

import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class AddAnalyticsCallback implements Callback<AddAnaylticsModel> {

    /**
     * Set only by the SongProfileCallback constructor, and null when the object is built from a
     * ProfileCallback. Exactly one of the two fields is non-null.
     */
    final SongProfileCallback owner;
    /**
     * Set only by the ProfileCallback constructor, and null when the object is built from a
     * SongProfileCallback.
     */
    final ProfileCallback parent;

    AddAnalyticsCallback(SongProfileCallback owner) {
        this.owner = owner;
        this.parent = null;
    }

    AddAnalyticsCallback(ProfileCallback parent) {
        this.owner = null;
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<AddAnaylticsModel> call, Response<AddAnaylticsModel> response) {
        AddAnaylticsModel analyticsModel = response.body();
        // Retrofit gives a null body for a non-2xx status or an empty payload. That case is sent
        // to onFailure, wrapped in an HttpException that carries the response.
        if (analyticsModel == null) {
            onFailure(call, new HttpException(response));
            return;
        }

        if (analyticsModel.getSuccess() == 1) {
        } else if (analyticsModel.getSuccess() == 0) {
        }
    }

    @Override
    public void onFailure(Call<AddAnaylticsModel> call, Throwable t) {
    }
}
