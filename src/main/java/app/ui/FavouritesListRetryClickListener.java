/*
 * RETRY action for the favourites Snackbar. It reaches the fragment through the stored callback
 * and calls loadFavourites to request the list again.
 */
package app.ui;

import android.view.View;

class FavouritesListRetryClickListener implements View.OnClickListener {
    final FavouritesListCallback callback;

    FavouritesListRetryClickListener(FavouritesListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadFavourites();
    }
}
