/*
 * Loads the user's favorite songs for HomeFragment before its song list. A successful reply fills
 * the fragment's favorites and their ids, and then loadSongs runs. A non-success status or a
 * network failure instead shows an indefinite snackbar whose RETRY action calls loadSongs
 * directly.
 */
package app.ui;

import android.support.design.widget.Snackbar;

import com.norrifen.geet.Models.DisplayFavoritesModel.DisplayFavoritesModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FavoritesCallback implements Callback<DisplayFavoritesModel> {
    final HomeFragment owner;

    FavoritesCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<DisplayFavoritesModel> call, Response<DisplayFavoritesModel> response) {
        DisplayFavoritesModel displayModel = response.body();
        // A null body leaves everything untouched: no songs load and no snackbar appears.
        if (displayModel != null) {
            if (displayModel.getSuccess()==1) {
                if (displayModel.getData().size() > 0) {
                    owner.favorites.addAll(displayModel.getData().get(0).getSongs());
                    // The loop walks the whole favorites list, not just the songs just added: with
                    // 2 earlier entries and 3 new ones, it adds 5 ids.
                    for (int index = 0; index < owner.favorites.size(); index++) {
                        String favId = owner.favorites.get(index).getId();
                        owner.favoriteIds.add(favId);
                    }
                    owner.loadSongs();
                } else
                    owner.loadSongs();
            } else {
                // Snackbar.make throws when it finds no parent view, for example when container is
                // null; the catch logs that instead of letting it escape the callback.
                try {
                    Snackbar.make(owner.container, "Not connected", Snackbar.LENGTH_INDEFINITE)
                            .setAction("RETRY", new FavoritesRetryClick(this))
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onFailure(Call<DisplayFavoritesModel> call, Throwable t) {
        try {
            Snackbar.make(owner.container, "Not connected", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new FavoritesRetryFailClick(this))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
