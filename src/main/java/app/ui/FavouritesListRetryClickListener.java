package app.ui;

import android.view.View;

class FavouritesListRetryClickListener implements View.OnClickListener {
    final FavouritesListCallback fragment;

    FavouritesListRetryClickListener(FavouritesListCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fragment.loadFavourites();
    }
}
