package app.ui;

import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AnalyticsCallback5 implements Callback<AddAnaylticsModel> {

    final SearchProfileCallback fragment;

    AnalyticsCallback5(SearchProfileCallback fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<AddAnaylticsModel> call, Response<AddAnaylticsModel> response) {

    }

    @Override
    public void onFailure(Call<AddAnaylticsModel> call, Throwable t) {

    }
}
