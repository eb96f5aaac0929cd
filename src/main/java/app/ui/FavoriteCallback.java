/*
 * Keeps or undoes a favorite mark that AlbumSongFragment has already set on the song at position.
 * Success 1 shows a toast and adds the id to the registry, so queues built later start as
 * favorite. Success 0 clears the flag, redraws and shows a toast. A null body or a network failure
 * clears the flag and redraws without a message. Any other success value leaves the flag set.
 */
package app.ui;

import android.widget.Toast;

import com.norrifen.geet.Models.MarkFavoriteModel.MarkFavoriteSongModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class FavoriteCallback implements Callback<MarkFavoriteSongModel> {
    final AlbumSongFragment fragment;
    final int position;

    FavoriteCallback(AlbumSongFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public void onResponse(Call<MarkFavoriteSongModel> call, Response<MarkFavoriteSongModel> response) {
        MarkFavoriteSongModel markFavoriteSongModel = response.body();
        if (markFavoriteSongModel == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (markFavoriteSongModel.getSuccess().intValue() == 1) {
            Toast.makeText(fragment.getActivity(), "Song marked favorite successfully", Toast.LENGTH_SHORT).show();
            fragment.favorites.add(fragment.songQueue.get(this.position).getSongId());
        } else if (markFavoriteSongModel.getSuccess().intValue() == 0) {
            fragment.songQueue.get(this.position).setFavorite(false);
            fragment.songAdapter.notifyDataSetChanged();
            Toast.makeText(fragment.getActivity(), "Song could not be marked favorite", Toast.LENGTH_SHORT).show();
        }
    }

    public void onFailure(Call<MarkFavoriteSongModel> call, Throwable t) {
        fragment.songQueue.get(this.position).setFavorite(false);
        fragment.songAdapter.notifyDataSetChanged();
    }
}
