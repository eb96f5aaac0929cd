package app.ui;

import android.view.View;
import android.widget.Toast;

import com.norrifen.geet.Models.DisplaySongsPlaylistModels.DisplaySongsPlaylistModel;

import g.b_2;
import g.d_2;
import g.u;

class PlaylistSongsCallback implements d_2<DisplaySongsPlaylistModel> {
    final PlaylistDetailFragment fragment;

    PlaylistSongsCallback(PlaylistDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void a(b_2<DisplaySongsPlaylistModel> call, u<DisplaySongsPlaylistModel> u) {
        fragment.progressBar.setVisibility(View.GONE);
        DisplaySongsPlaylistModel displaySongsPlaylistModel = u.a();
        if (displaySongsPlaylistModel != null) {
            fragment.handleSongs(displaySongsPlaylistModel);
        }
    }

    public void a(b_2<DisplaySongsPlaylistModel> call, Throwable th) {
        Toast.makeText(fragment.getContext(), "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
        fragment.noSongView.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
    }
}
