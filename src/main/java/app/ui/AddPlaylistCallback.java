package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.norrifen.geet.Models.AddPlaylistModel.AddPlaylistModel;
import com.norrifen.geet.Utils.MyApplication;

/** Callback for creating a playlist. */
class AddPlaylistCallback implements g.d_2<AddPlaylistModel> {
    final PlaylistFragment fragment;
    final DialogInterface dialog;

    AddPlaylistCallback(PlaylistFragment fragment, DialogInterface dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void a(g.b_2<AddPlaylistModel> call, g.u<AddPlaylistModel> response) {
        AddPlaylistModel model = response.a();
        dialog.dismiss();
        if (model.getSuccess() == 1) {
            fragment.sessionManager.addPlaylist(model.getData());
            Toast.makeText(MyApplication.appContext, "Playlist created", Toast.LENGTH_SHORT).show();
            fragment.emptyText.setVisibility(View.GONE);
            fragment.loadPlaylists();
        }
    }

    @Override
    public void a(g.b_2<AddPlaylistModel> call, Throwable t) {
        Toast.makeText(MyApplication.appContext,
                "Could not connect to the network. Try again", Toast.LENGTH_SHORT)
                .show();
        dialog.dismiss();
    }
}
