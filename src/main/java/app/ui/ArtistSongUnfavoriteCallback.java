/*
 * Handles the reply to an unfavourite request for the song at a given row of ArtistSongsFragment.
 * When success is 1, the song id is removed from the fragment's favorites. When success is 0, or
 * on a network failure, the song's favorite flag is set back to true, the adapter is refreshed and
 * a toast is shown. The stored position must still point at the same song when the reply arrives.
 */
package app.ui;

import android.widget.Toast;

import com.norrifen.geet.Models.MarkFavoriteModel.MarkFavoriteSongModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class ArtistSongUnfavoriteCallback implements Callback<MarkFavoriteSongModel> {
    private final ArtistSongsFragment fragment;
    private final int position;

    ArtistSongUnfavoriteCallback(ArtistSongsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResponse(Call<MarkFavoriteSongModel> call, Response<MarkFavoriteSongModel> response) {
        MarkFavoriteSongModel markFavoriteSong = response.body();
        if (markFavoriteSong == null) {
            // A null body is wrapped in HttpException and handled like a network failure, so the
            // flag is restored.
            onFailure(call, new HttpException(response));
            return;
        }
        // Any success value other than 1 or 0 leaves the flag and the favorites untouched.
        if (markFavoriteSong.getSuccess().intValue() == 1) {
            this.fragment.favorites.remove(this.fragment.songs.get(this.position).getSongId());
            Toast.makeText(this.fragment.getActivity(), "Song removed from favourites successfully", Toast.LENGTH_SHORT).show();
        } else if (markFavoriteSong.getSuccess().intValue() == 0) {
            this.fragment.songs.get(this.position).setFavorite(true);
            this.fragment.adapter.notifyDataSetChanged();
            Toast.makeText(this.fragment.getActivity(), "Song could not be removed from favorite", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<MarkFavoriteSongModel> call, Throwable t) {
        Toast.makeText(this.fragment.getActivity(), "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        this.fragment.songs.get(this.position).setFavorite(true);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
