/*
 * Sends an unfavourite request for the chosen song when its popup menu item is picked, using the
 * fragment's API service and cookie. FavoriteRemoveCallback then reads this listener's fragment,
 * list and position to update the screen.
 */
package app.ui;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.norrifen.geet.Models.DisplayFavoritesModel.Song;

import java.util.List;

/** Context-menu callback for removing a favorite. */
class FavoriteMenuListener implements PopupMenu.OnMenuItemClickListener {
    final FavouritesFragment fragment;
    final List favorites;
    final int position;

    FavoriteMenuListener(FavouritesFragment fragment, List favorites, int position) {
        this.fragment = fragment;
        this.favorites = favorites;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The song id is read now; the row is removed only after the server replies.
        fragment.apiService.markUnfavourite(fragment.getCookie(), ((Song) favorites.get(position)).getId()).enqueue(new FavoriteRemoveCallback(this));
        return true;
    }
}
