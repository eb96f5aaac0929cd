/*
 * Reports the result of removing a song from a playlist, for a SongMenuClickListener. Success 1
 * shows a toast using the application context, and success 0 shows one using the owner fragment's
 * context. A null body, any other success value or a network failure shows nothing.
 */
package app.ui;

import android.widget.Toast;

import com.norrifen.geet.Models.RemoveSongPlaylistModel.RemoveSongPlaylistModel;
import com.norrifen.geet.Utils.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RemoveSongCallback implements Callback<RemoveSongPlaylistModel> {
    final SongMenuClickListener listener;

    RemoveSongCallback(SongMenuClickListener listener) {
        this.listener = listener;
    }

    public void onResponse(Call<RemoveSongPlaylistModel> call, Response<RemoveSongPlaylistModel> response) {
        RemoveSongPlaylistModel removeSongPlaylistModel = response.body();
        if (removeSongPlaylistModel != null) {
            if (removeSongPlaylistModel.getSuccess() == 1) {
                Toast.makeText(MyApplication.appContext, "Song removed from playlist successfully", Toast.LENGTH_SHORT).show();
            } else if (removeSongPlaylistModel.getSuccess().intValue() == 0) {
                Toast.makeText(listener.owner.getContext(), "Song could not be removed from playlist.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onFailure(Call<RemoveSongPlaylistModel> call, Throwable t) {
    }
}
