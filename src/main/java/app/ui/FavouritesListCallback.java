/*
 * Fills FavouritesFragment from the favourites reply. When success is 1 and data is non-empty, the
 * songs of the first data entry are appended to fragment.songs. Each of them is mirrored as a
 * Song2 in fragment.tracks, and a new FavoritesAdapter is attached. Otherwise the empty message is
 * shown. A null body or a network error hides the progress bar and shows an indefinite Snackbar
 * whose RETRY action reloads the favourites.
 */
package app.ui;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.norrifen.geet.Models.DisplayFavoritesModel.DisplayFavoritesModel;
import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;

import app.ui.adapters.FavoritesAdapter;

/** Callback for loading the favorite songs. */
class FavouritesListCallback implements retrofit2.Callback<DisplayFavoritesModel> {
    final FavouritesFragment fragment;

    FavouritesListCallback(FavouritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<DisplayFavoritesModel> call, retrofit2.Response<DisplayFavoritesModel> response) {
        DisplayFavoritesModel model = response.body();
        if (model == null) {
            onFailure(call, new retrofit2.HttpException(response));
            return;
        }
        // The progress bar is hidden here only for a non-null body; for a null body, onFailure
        // hides it.
        fragment.progressBar.setVisibility(View.GONE);
        // Both checks must pass: a success of 1 with an empty data list still shows the empty
        // message. Only entry 0 of data is used.
        if (model.getSuccess() == 1 && model.getData().size() > 0) {
            // Songs are appended, not replaced; this method does not clear the list first.
            fragment.songs.addAll(response.body().getData().get(0).getSongs());
            if (fragment.songs.size() > 0) {
                for (int i = 0; i < fragment.songs.size(); i++) {
                    // The first two arguments are both the loop index, so the third song gets 2,
                    // 2. Track and cover paths get the server_url prefix, and the final true marks
                    // every entry as a favourite.
                    Song2 song = new Song2(i, i, fragment.songs.get(i).getArtistName(), fragment.songs.get(i).getTitle(), MyApplication.appContext.getString(R.string.server_url) + fragment.songs.get(i).getTrackPath()
                            , fragment.songs.get(i).getTitle(), fragment.songs.get(i).getDuration(), MyApplication.appContext.getString(R.string.server_url) + fragment.songs.get(i).getCoverPath(),
                            fragment.songs.get(i).getId(), fragment.songs.get(i).getGenre(), fragment.songs.get(i).getCategory(), fragment.songs.get(i).getArtist(), true);
                    fragment.tracks.add(song);
                }
                // A fresh adapter is built over fragment.songs on each successful load, replacing
                // any earlier one.
                fragment.adapter = new FavoritesAdapter(fragment.getContext(), fragment.songs, fragment);
                fragment.recyclerView.setAdapter(fragment.adapter);
            } else {
                // Reached when the first entry has no songs and the list was already empty.
                fragment.emptyMessage.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.emptyMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<DisplayFavoritesModel> call, Throwable t) {
        // Any exception from hiding the progress bar or building the Snackbar is printed instead
        // of being thrown out of the callback.
        try {
            fragment.progressBar.setVisibility(View.GONE);
            // The Snackbar stays until it is dismissed or RETRY is tapped, and RETRY starts a new
            // request.
            Snackbar.make(fragment.favouritesLayout, "Could not connect to the network", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new FavouritesListRetryClickListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
