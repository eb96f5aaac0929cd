package app.ui;

import android.widget.Toast;

import com.norrifen.geet.Models.DeletePlaylistModel.DeletePlaylistModel;
import com.norrifen.geet.Models.DisplayPlaylistModel.Datum;

/** Callback for deleting a playlist. */
class DeletePlaylistCallback implements g.d_2<DeletePlaylistModel> {
    final PlaylistMenuListener listener;

    DeletePlaylistCallback(PlaylistMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(g.b_2<DeletePlaylistModel> call, g.u<DeletePlaylistModel> response) {
        DeletePlaylistModel model = response.a();
        if (model.getSuccess() == 1) {
            listener.fragment.sessionManager.removePlaylist(((Datum) listener.playlists.get(listener.position)).getId());
            Toast.makeText(listener.fragment.getActivity(), "Playlist deleted successfully", Toast.LENGTH_SHORT).show();
            listener.playlists.remove(listener.position);
            listener.fragment.adapter.notifyDataSetChanged();
            listener.fragment.adapter.notifyItemRemoved(listener.position);
        }
    }

    @Override
    public void a(g.b_2<DeletePlaylistModel> call, Throwable t) {
        Toast.makeText(listener.fragment.getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
