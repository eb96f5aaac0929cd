/*
 * Handles the playlist-list response for PlaylistFragment. The spinner is hidden on every outcome.
 * A body goes to onPlaylistsLoaded, and a transport failure shows the empty-state text.
 */
package app.ui;

import android.view.View;

import com.norrifen.geet.Models.DisplayPlaylistModel.DisplayPlaylistModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PlaylistCallback implements Callback<DisplayPlaylistModel> {
    private final PlaylistFragment fragment;

    PlaylistCallback(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<DisplayPlaylistModel> call, Response<DisplayPlaylistModel> response) {
        this.fragment.progressBar.setVisibility(View.GONE);
        DisplayPlaylistModel model = response.body();
        // A null body, such as on an error status, only hides the spinner and shows neither the
        // list nor the empty text.
        if (model != null) {
            this.fragment.onPlaylistsLoaded(model);
        }
    }

    @Override
    public void onFailure(Call<DisplayPlaylistModel> call, Throwable t) {
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.emptyText.setVisibility(View.VISIBLE);
    }
}
