package app.ui;

import android.widget.Toast;

import com.norrifen.geet.Models.RemoveSongPlaylistModel.RemoveSongPlaylistModel;
import com.norrifen.geet.Utils.MyApplication;

import g.b_2;
import g.d_2;
import g.u;

class RemoveSongCallback implements d_2<RemoveSongPlaylistModel> {
    final SongMenuClickListener fragment;

    RemoveSongCallback(SongMenuClickListener fragment) {
        super();
        this.fragment = fragment;
    }

    public void a(b_2<RemoveSongPlaylistModel> call, u<RemoveSongPlaylistModel> u) {
        RemoveSongPlaylistModel removeSongPlaylistModel = u.a();
        if (removeSongPlaylistModel != null) {
            if (removeSongPlaylistModel.getSuccess() == 1) {
                Toast.makeText(MyApplication.appContext, "Song removed from playlist successfully", Toast.LENGTH_SHORT).show();
            } else if (removeSongPlaylistModel.getSuccess().intValue() == 0) {
                Toast.makeText(fragment.owner.getContext(), "Song could not be removed from playlist.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void a(b_2<RemoveSongPlaylistModel> call, Throwable th) {
    }
}
