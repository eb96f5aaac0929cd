/*
 * RETRY action for a failed favorites request; it calls HomeFragment's loadSongs and does not
 * fetch favorites again.
 */
package app.ui;

import android.view.View;

class FavoritesRetryFailClick implements View.OnClickListener {
    final FavoritesCallback owner;

    FavoritesRetryFailClick(FavoritesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.owner.loadSongs();
    }
}
