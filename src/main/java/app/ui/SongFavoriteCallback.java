/*
 * Confirms or rolls back the favorite mark on the song at position in a GenreSongsFragment. On
 * success the song's id is added to the shared string registry. A rejection, a null body or a
 * transport failure sets the song back to not favorite and refreshes the adapter, with a toast
 * each time.
 */
package app.ui;

import android.widget.Toast;

import com.norrifen.geet.Models.MarkFavoriteModel.MarkFavoriteSongModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class SongFavoriteCallback implements Callback<MarkFavoriteSongModel> {

    final GenreSongsFragment fragment;
    /**
     * An index into fragment.songs fixed when the request was made. The list must still have an
     * element there when the reply arrives.
     */
    final int position;

    SongFavoriteCallback(GenreSongsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResponse(Call<MarkFavoriteSongModel> call, Response<MarkFavoriteSongModel> response) {
        MarkFavoriteSongModel responseModel = response.body();
        // A missing body goes through onFailure, so it also rolls the flag back.
        if (responseModel == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (responseModel.getSuccess() == 1) {
            Toast.makeText(this.fragment.getActivity(), "Song marked favorite successfully", Toast.LENGTH_SHORT).show();
            // Success updates only the id registry; the song's own favorite flag is left as it is.
            this.fragment.stringRegistry.add(this.fragment.songs.get(this.position).getSongId());
        } else if (responseModel.getSuccess() == 0) {
            this.fragment.songs.get(this.position).setFavorite(false);//turn this song's favorite property to false
            this.fragment.adapter.notifyDataSetChanged();
            Toast.makeText(this.fragment.getActivity(), "Song could not be marked favorite", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<MarkFavoriteSongModel> call, Throwable t) {
        Toast.makeText(this.fragment.getActivity(), " " + t.getMessage(), Toast.LENGTH_SHORT).show();
        // Same rollback as a server rejection, but the toast shows the exception message.
        this.fragment.songs.get(this.position).setFavorite(false);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
