/*
 * Handles the artist list response for ArtistFragment by writing straight into that fragment's
 * fields. A null body is treated as a failure, which hides the progress bar and shows a snackbar
 * that stays until its RETRY action reloads the artists. Success 1 with a non-null list installs a
 * new adapter, and success 0 shows a toast.
 */
package app.ui;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import app.adapter.artist.ArtistAdapter;

import com.norrifen.geet.Models.ArtistModel.ArtistModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class ArtistCallback implements Callback<ArtistModel> {
    final ArtistFragment fragment;

    ArtistCallback(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(Call<ArtistModel> call, Response<ArtistModel> response) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.artistModel = response.body();
        if (fragment.artistModel == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        // If data is null, artists stays null and the adapter step below is skipped.
        fragment.artists = fragment.artistModel.getData() == null ? null : fragment.artistModel.getData().getArtists();
        if (fragment.artistModel.getSuccess().intValue() == 1 && fragment.artists != null) {
            fragment.adapter = new ArtistAdapter(fragment.getContext(), fragment.artists, fragment);
            fragment.recyclerView.setAdapter(fragment.adapter);

        } else if (fragment.artistModel.getSuccess().intValue() == 0) {
            Toast.makeText(fragment.getContext(), "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        }
    }

    public void onFailure(Call<ArtistModel> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        // Any exception thrown while building or showing the snackbar is printed and ignored.
        try {
            Snackbar.make(fragment.container, "Could not connect to the network. Try again", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new RetryClickListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
