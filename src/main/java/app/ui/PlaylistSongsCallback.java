/*
 * Passes a playlist's songs to PlaylistDetailFragment. A response always hides the progress bar,
 * and only a non-null body goes to handleSongs. A null body leaves the screen without songs or a
 * message. A failure shows a toast, shows the no-songs view and hides the progress bar.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.norrifen.geet.Models.DisplaySongsPlaylistModels.DisplaySongsPlaylistModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PlaylistSongsCallback implements Callback<DisplaySongsPlaylistModel> {
    final PlaylistDetailFragment fragment;

    PlaylistSongsCallback(PlaylistDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(Call<DisplaySongsPlaylistModel> call, Response<DisplaySongsPlaylistModel> response) {
        fragment.progressBar.setVisibility(View.GONE);
        DisplaySongsPlaylistModel displaySongsPlaylistModel = response.body();
        if (displaySongsPlaylistModel != null) {
            fragment.handleSongs(displaySongsPlaylistModel);
        }
    }

    public void onFailure(Call<DisplaySongsPlaylistModel> call, Throwable t) {
        Toast.makeText(fragment.getContext(), "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        fragment.noSongView.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
    }
}
