/*
 * Retry action of the artist snackbar. It reloads the artists through the fragment held by the
 * callback.
 */
package app.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ArtistCallback callback;

    RetryClickListener(ArtistCallback callback) {
        this.callback = callback;
    }

    public void onClick(View v) {
        callback.fragment.loadArtists();
    }
}
