package com.norrifen.geet.Utils;

import com.norrifen.geet.Models.DisplayPlaylistModel.DisplayPlaylistModel;

import g.b_2;
import g.d_2;
import g.u;

class PlaylistCallback implements d_2<DisplayPlaylistModel> {

    final PlaylistManager owner;

    PlaylistCallback(final PlaylistManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(b_2<DisplayPlaylistModel> call, u<DisplayPlaylistModel> response) {

        DisplayPlaylistModel model = response.a();
        if (model.getSuccess() == 1) {
            owner.playlists.clear();
            owner.playlists.addAll(model.getData());
        }
    }

    @Override
    public void a(b_2<DisplayPlaylistModel> call, Throwable t) {

    }
}
