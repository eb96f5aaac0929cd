/*
 * On every click, builds a new favorites fragment, labels it with its subtitle and swaps it into
 * MyMusicFragment's music frame layout.
 */
package app.ui;

import android.view.View;

import com.norrifen.geet.R;

class FavoritesClick implements View.OnClickListener {
    final MyMusicFragment owner;


    FavoritesClick(MyMusicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        BaseFragment favoritesFragment = new FavouritesFragment();
        favoritesFragment.setSubtitle("Favorites");
        owner.replaceFragment(favoritesFragment, R.id.musicFrameLayout);
    }
}
