/*
 * Handles the album request for AlbumFragment. Each outcome first hides the fragment's progress
 * bar, then either hands the parsed body to the fragment or shows a toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.norrifen.geet.Models.AlbumModel.AlbumModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AlbumCallback implements Callback<AlbumModel> {
    final AlbumFragment owner;

    AlbumCallback(AlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
        owner.progressBar.setVisibility(View.GONE);
        // The body is stored even when it is null, so a failed reply overwrites the fragment's
        // albumModel before the check below.
        owner.albumModel = response.body();
        if (owner.albumModel != null) {
            owner.onAlbumsLoaded();
        } else
            Toast.makeText(owner.getActivity(), "Could not fetch data from server. Try again.", Toast.LENGTH_LONG).show();
    }


    @Override
    public void onFailure(Call<AlbumModel> call, Throwable t) {
        Toast.makeText(owner.getContext(), "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        owner.progressBar.setVisibility(View.GONE);
    }
}
