/*
 * Handles the song-list reply for a GenreSongsFragment. The loading indicator is hidden in every
 * outcome, and a non-null body goes to handleSongs. A transport failure shows the error text and
 * marks the refresh helper's load as failed.
 */
package app.ui;

import android.widget.Toast;

import com.norrifen.geet.Models.MoreModel.MoreModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GenreSongsCallback implements Callback<MoreModel> {

    final GenreSongsFragment fragment;

    GenreSongsCallback(GenreSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<MoreModel> call, Response<MoreModel> response) {
        fragment.hideLoading();
        MoreModel moreModel = response.body();
        // A null body, such as one from an HTTP error status, is only reported by toast. The
        // refresh helper is not flagged as failed in this case.
        if (moreModel != null) {
            fragment.handleSongs(moreModel);
        } else {
            Toast.makeText(fragment.getActivity(), "Could not fetch data from server.Try again", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<MoreModel> call, Throwable t) {
        fragment.hideLoading();
        Toast.makeText(fragment.getContext(), "" + t.toString(), Toast.LENGTH_SHORT).show();
        fragment.refreshHelper.setLoadFailed(true);
    }
}
