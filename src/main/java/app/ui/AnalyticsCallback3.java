package app.ui;

import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AnalyticsCallback3 implements Callback<AddAnaylticsModel> {
    private final ProfileCallback2 owner;

    AnalyticsCallback3(ProfileCallback2 callback) {
        this.owner = callback;
    }

    @Override
    public void onResponse(Call<AddAnaylticsModel> call, Response<AddAnaylticsModel> response) {
        AddAnaylticsModel addAnaylticsModel = response.body();
    }

    @Override
    public void onFailure(Call<AddAnaylticsModel> call, Throwable t) {
    }
}
