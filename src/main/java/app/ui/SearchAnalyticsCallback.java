package app.ui;

import com.norrifen.geet.Models.AddAnalyticsModel.AddAnaylticsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SearchAnalyticsCallback implements Callback<AddAnaylticsModel> {

    final SearchProfileCallback fragment;

    SearchAnalyticsCallback(SearchProfileCallback fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<AddAnaylticsModel> call, Response<AddAnaylticsModel> response) {

    }

    @Override
    public void onFailure(Call<AddAnaylticsModel> call, Throwable t) {

    }
}
