/*
 * Delivers one page of MoreFragment results; both outcomes first end the paginator's loading
 * state.
 */
package app.ui;

import android.widget.Toast;

import com.norrifen.geet.Models.MoreModel.MoreModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MoreCallback implements Callback<MoreModel> {
    final MoreFragment owner;

    MoreCallback(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<MoreModel> call, Response<MoreModel> response) {
        owner.hideLoading();
        MoreModel mModel = response.body();
        // With a null body nothing is shown and currentPage stays unchanged, so the next loadMore
        // asks for the same page.
        if (mModel != null)
            owner.showResults(mModel);
    }

    @Override
    public void onFailure(Call<MoreModel> call, Throwable t) {
        owner.hideLoading();
        Toast.makeText(owner.getContext(), "Network error. Please check your connection and try later.", Toast.LENGTH_SHORT).show();
        // Marks the load as failed on the paginator, which was given an ErrorDialogAdapter as its
        // error item.
        owner.paginator.setLoadFailed(true);
    }
}
