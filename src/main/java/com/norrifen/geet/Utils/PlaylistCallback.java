/*
 * Retrofit callback that copies a fetched playlist list into its owning PlaylistManager, replacing
 * the list contents only when the server reports success 1.
 */
package com.norrifen.geet.Utils;

import com.norrifen.geet.Models.DisplayPlaylistModel.DisplayPlaylistModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class PlaylistCallback implements Callback<DisplayPlaylistModel> {

    final PlaylistManager owner;

    PlaylistCallback(final PlaylistManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<DisplayPlaylistModel> call, Response<DisplayPlaylistModel> response) {

        DisplayPlaylistModel model = response.body();
        if (model == null) {
            // A null body, such as on an error status, is routed to onFailure, which does nothing,
            // so the playlists stay unchanged.
            onFailure(call, new HttpException(response));
            return;
        }
        if (model.getSuccess() == 1) {
            owner.playlists.clear();
            owner.playlists.addAll(model.getData());
        }
    }

    @Override
    public void onFailure(Call<DisplayPlaylistModel> call, Throwable t) {

    }
}
