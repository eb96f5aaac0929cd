/*
 * Keeps or undoes an unfavorite that AlbumSongFragment has already applied to the song at
 * position. Success 1 removes the id from the registry and shows a toast. Success 0 sets the flag
 * back, redraws and shows a toast. A null body is passed to onFailure, which shows a network
 * message, sets the flag back and redraws.
 */
package app.ui;

import android.widget.Toast;

import com.norrifen.geet.Models.MarkFavoriteModel.MarkFavoriteSongModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class UnfavoriteCallback implements Callback<MarkFavoriteSongModel> {
    final AlbumSongFragment fragment;
    final int position;

    UnfavoriteCallback(AlbumSongFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public void onResponse(Call<MarkFavoriteSongModel> call, Response<MarkFavoriteSongModel> response) {
        final MarkFavoriteSongModel markFavoriteSongModel = response.body();
        if (markFavoriteSongModel == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (markFavoriteSongModel.getSuccess().intValue() == 1) {
            fragment.favorites.remove(fragment.songQueue.get(this.position).getSongId());
            Toast.makeText(fragment.getActivity(), "Song removed from favourites successfully", Toast.LENGTH_SHORT).show();
        } else if (markFavoriteSongModel.getSuccess().intValue() == 0) {
            fragment.songQueue.get(this.position).setFavorite(true);
            fragment.songAdapter.notifyDataSetChanged();
            Toast.makeText(fragment.getActivity(), "Song could not be removed from favorites", Toast.LENGTH_SHORT).show();
        }
    }

    public void onFailure(Call<MarkFavoriteSongModel> call, Throwable t) {
        Toast.makeText(fragment.getActivity(), "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        fragment.songQueue.get(this.position).setFavorite(true);
        fragment.songAdapter.notifyDataSetChanged();
    }
}
