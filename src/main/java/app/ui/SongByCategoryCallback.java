/*
 * Fills HomeFragment's category list and stores the reply on the fragment. A success status
 * installs a new adapter on the recycler; any other status, a null body or a network failure shows
 * the fragment's network error.
 */
package app.ui;

import android.view.View;

import com.norrifen.geet.Models.HomeScreenModels.SongByCategoryModel;

import app.ui.adapter.home.HomeCategoryAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class SongByCategoryCallback implements Callback<SongByCategoryModel> {
    final HomeFragment owner;

    SongByCategoryCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<SongByCategoryModel> call, Response<SongByCategoryModel> response) {
        owner.progressBar.setVisibility(View.GONE);
        owner.response = response.body();
        if (owner.response == null) {
            // A null body becomes an HttpException sent to onFailure, which hides the progress bar
            // again and shows the error.
            onFailure(call, new HttpException(response));
            return;
        }
        // songs is taken from the reply before the status check, so it is overwritten even when
        // the status is not 1.
        owner.songs = owner.response.getData();
        if (owner.response.getSuccess() == 1) {
            owner.adapter = new HomeCategoryAdapter(owner.getContext(), owner.songs, owner);
            owner.recyclerView.setAdapter(owner.adapter);

        } else {
            // Exceptions thrown by showNetworkError are logged instead of escaping the callback.
            try {
                owner.showNetworkError();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<SongByCategoryModel> call, Throwable t) {
        owner.progressBar.setVisibility(View.GONE);
        try {
            owner.showNetworkError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
