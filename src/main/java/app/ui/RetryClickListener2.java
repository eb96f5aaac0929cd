package app.ui;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final FavoritesCallback2 fragment;

    RetryClickListener2(FavoritesCallback2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fragment.loadFavourites();
    }
}
