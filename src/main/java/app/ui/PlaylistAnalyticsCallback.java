/*
 * Handles an analytics reply in a chain that holds a ProfileAnalyticsCallback. A null body goes to
 * onFailure, which is empty, and a success value other than 1 is only read. No outcome changes
 * state or shows anything.
 */
package app.ui;

import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class PlaylistAnalyticsCallback implements Callback<AddAnaylticsModel> {
    final ProfileAnalyticsCallback callback;

    PlaylistAnalyticsCallback(ProfileAnalyticsCallback callback) {
        this.callback = callback;
    }

    public void onResponse(Call<AddAnaylticsModel> call, Response<AddAnaylticsModel> response) {
        AddAnaylticsModel addAnaylticsModel = response.body();
        if (addAnaylticsModel == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (addAnaylticsModel.getSuccess() != 1) {
            addAnaylticsModel.getSuccess();
        }
    }

    public void onFailure(Call<AddAnaylticsModel> call, Throwable t) {
    }
}
