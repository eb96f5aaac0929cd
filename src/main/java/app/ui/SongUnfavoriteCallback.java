/*
 * Confirms or rolls back the removal of a favorite for the song at position in a
 * GenreSongsFragment. On success the song's id leaves the shared string registry. A rejection, a
 * null body or a transport failure sets the song's favorite flag back to true and refreshes the
 * adapter, with a toast each time.
 */
package app.ui;

import android.widget.Toast;

import com.norrifen.geet.Models.MarkFavoriteModel.MarkFavoriteSongModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class SongUnfavoriteCallback implements Callback<MarkFavoriteSongModel> {

    final GenreSongsFragment fragment;
    /**
     * An index into fragment.songs taken when the request was made. It must still be valid when
     * the reply arrives.
     */
    final int position;

    SongUnfavoriteCallback(GenreSongsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResponse(Call<MarkFavoriteSongModel> call, Response<MarkFavoriteSongModel> response) {
        MarkFavoriteSongModel responseModel = response.body();
        // A missing body goes through onFailure, which restores the favorite flag.
        if (responseModel == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (responseModel.getSuccess() == 1) {
            // Success changes only the registry; the list entry's flag is not touched here.
            this.fragment.stringRegistry.remove(this.fragment.songs.get(this.position).getSongId());
            Toast.makeText(this.fragment.getActivity(), "Song removed from favourites successfully", Toast.LENGTH_SHORT).show();
        } else if (responseModel.getSuccess() == 0) {//could not remove favorite on server
            this.fragment.songs.get(this.position).setFavorite(true);
            this.fragment.adapter.notifyDataSetChanged();
            Toast.makeText(this.fragment.getActivity(), "Song could not be removed from favorites", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<MarkFavoriteSongModel> call, Throwable t) {
        Toast.makeText(this.fragment.getActivity(), "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        // A transport failure restores the favorite flag exactly as a server rejection does.
        this.fragment.songs.get(this.position).setFavorite(true);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
