/*
 * Retrofit callback for the genres request that fills the owning GenreFragment. It writes the
 * response model, the genre list and a new adapter directly into the fragment's fields. It shows
 * the fragment's snackbar helper when the server reports failure or the call fails.
 */
package app.ui;

import android.view.View;

import app.ui.adapter.song.GenreAdapter;

import com.norrifen.geet.Models.GenerPojo.GenresModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GenresCallback implements Callback<GenresModel>{

    final GenreFragment fragment;

    GenresCallback(GenreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<GenresModel> call, Response<GenresModel> response) {

        // Hidden first, so the spinner stops on every response, including a null body.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.genresModel = response.body();

        // A null body, as for an error status, changes nothing beyond hiding the progress bar.
        if (fragment.genresModel != null) {
            // Only success codes 1 and 0 are handled; any other value leaves the list as it was.
            if (fragment.genresModel.getSuccess() == 1) {
                fragment.genres = fragment.genresModel.getData().getGenres();

                fragment.adapter = new GenreAdapter(fragment.getContext(), fragment.genres, fragment);

                fragment.recyclerView.setAdapter(fragment.adapter);
            } else if (fragment.genresModel.getSuccess() == 0) {

                fragment.initSnackbarHelper();
            }
        }
    }

    @Override
    public void onFailure(Call<GenresModel> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        // Guards the snackbar setup, since the call can fail after the fragment's view is gone.
        try {

            fragment.initSnackbarHelper();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
