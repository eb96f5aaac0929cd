/*
 * Applies the result of a delete-playlist request sent by PlaylistMenuListener, reading the
 * fragment, the list and the row position back out of that listener. When success is 1, it removes
 * the playlist from the shared PlaylistManager by id, removes the row from the list and refreshes
 * the adapter. A missing body or a failed call shows a toast with the exception message.
 */
package app.ui;

import android.widget.Toast;

import com.norrifen.geet.Models.DeletePlaylistModel.DeletePlaylistModel;
import com.norrifen.geet.Models.DisplayPlaylistModel.Datum;

/** Callback for deleting a playlist. */
class DeletePlaylistCallback implements retrofit2.Callback<DeletePlaylistModel> {
    final PlaylistMenuListener listener;

    DeletePlaylistCallback(PlaylistMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(retrofit2.Call<DeletePlaylistModel> call, retrofit2.Response<DeletePlaylistModel> response) {
        DeletePlaylistModel model = response.body();
        if (model == null) {
            onFailure(call, new retrofit2.HttpException(response));
            return;
        }
        if (model.getSuccess() == 1) {
            // The id must be read here, before the row is removed below, while position still
            // points at this playlist.
            listener.fragment.playlistManager.removePlaylist(((Datum) listener.playlists.get(listener.position)).getId());
            Toast.makeText(listener.fragment.getActivity(), "Playlist deleted successfully", Toast.LENGTH_SHORT).show();
            listener.playlists.remove(listener.position);
            listener.fragment.adapter.notifyDataSetChanged();
            listener.fragment.adapter.notifyItemRemoved(listener.position);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<DeletePlaylistModel> call, Throwable t) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // throwing.
        Toast.makeText(listener.fragment.getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
