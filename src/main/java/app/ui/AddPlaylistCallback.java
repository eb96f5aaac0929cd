/*
 * Handles the server reply to a create-playlist request started by
 * PlaylistFragment.createPlaylist. The name dialog is closed on every path, because the null-body
 * path goes through onFailure, which also dismisses it. When success is 1, the new playlist is
 * recorded in the shared PlaylistManager, the empty-list text is hidden and the list is fetched
 * again from the server.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.norrifen.geet.Models.AddPlaylistModel.AddPlaylistModel;
import com.norrifen.geet.Utils.MyApplication;

/** Callback for creating a playlist. */
class AddPlaylistCallback implements retrofit2.Callback<AddPlaylistModel> {
    final PlaylistFragment fragment;
    final DialogInterface dialog;

    AddPlaylistCallback(PlaylistFragment fragment, DialogInterface dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(retrofit2.Call<AddPlaylistModel> call, retrofit2.Response<AddPlaylistModel> response) {
        // A null body, for example from a non-2xx status, is wrapped in an HttpException and sent
        // to onFailure, so the user sees the network toast.
        AddPlaylistModel model = response.body();
        if (model == null) {
            onFailure(call, new retrofit2.HttpException(response));
            return;
        }
        dialog.dismiss();
        // Any success value other than 1 only closes the dialog, with no toast and no reload.
        if (model.getSuccess() == 1) {
            fragment.playlistManager.addPlaylist(model.getData());
            Toast.makeText(MyApplication.appContext, "Playlist created", Toast.LENGTH_SHORT).show();
            fragment.emptyText.setVisibility(View.GONE);
            // The new playlist reaches the screen through a full reload rather than a local
            // insert.
            fragment.loadPlaylists();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<AddPlaylistModel> call, Throwable t) {
        Toast.makeText(MyApplication.appContext,
                "Could not connect to the network. Try again", Toast.LENGTH_SHORT)
                .show();
        dialog.dismiss();
    }
}
