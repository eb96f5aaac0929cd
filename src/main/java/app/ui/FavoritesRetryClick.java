/*
 * RETRY action for a non-success favorites reply; it reloads HomeFragment's songs without fetching
 * favorites again.
 */
package app.ui;

import android.view.View;

class FavoritesRetryClick implements View.OnClickListener {
    final FavoritesCallback owner;

    FavoritesRetryClick(FavoritesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.owner.loadSongs();
    }
}
