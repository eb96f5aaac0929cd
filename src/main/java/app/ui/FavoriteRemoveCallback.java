/*
 * Handles the server reply to an unfavourite request sent by FavoriteMenuListener. When success is
 * 1, it removes the song's id from the fragment's favorites, drops the row at the saved position
 * from both the listener's list and the fragment's tracks, then refreshes the adapter. A success
 * of 0, a missing body or a failed call shows a could-not-remove toast.
 */
package app.ui;

import android.widget.Toast;

import com.norrifen.geet.Models.DisplayFavoritesModel.Song;
import com.norrifen.geet.Models.MarkFavoriteModel.MarkFavoriteSongModel;

/** Callback for removing a song from favorites. */
class FavoriteRemoveCallback implements retrofit2.Callback<MarkFavoriteSongModel> {
    final FavoriteMenuListener listener;

    FavoriteRemoveCallback(FavoriteMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(retrofit2.Call<MarkFavoriteSongModel> call, retrofit2.Response<MarkFavoriteSongModel> response) {
        MarkFavoriteSongModel model = response.body();
        if (model == null) {
            onFailure(call, new retrofit2.HttpException(response));
            return;
        }
        if (model.getSuccess() == 1) {
            Toast.makeText(listener.fragment.getContext(), "Song removed from favorites successfully.", Toast.LENGTH_SHORT).show();
            // The id is read before the list removal on the next line shifts the position onto
            // another song.
            listener.fragment.favorites.remove(((Song) listener.favorites.get(listener.position)).getId());
            listener.favorites.remove(listener.position);
            // The tracks list is cut at the same index, so the two lists stay aligned row for row.
            listener.fragment.tracks.remove(listener.position);
            listener.fragment.adapter.notifyDataSetChanged();
            listener.fragment.adapter.notifyItemRemoved(listener.position);
        } else if (model.getSuccess() == 0) {
            Toast.makeText(listener.fragment.getContext(), "Song could not be removed from favorites", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<MarkFavoriteSongModel> call, Throwable t) {
        Toast.makeText(listener.fragment.getContext(), "Song could not be removed from favorites", Toast.LENGTH_SHORT).show();
    }
}
