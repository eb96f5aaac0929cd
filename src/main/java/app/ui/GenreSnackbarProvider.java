/*
 * Builds the network-error snackbar for a GenreFragment, anchored on that fragment's container.
 * Its RETRY action goes through SnackbarRetryListener, which reaches the fragment through this
 * provider.
 */
package app.ui;

import android.support.design.widget.Snackbar;

import com.norrifen.geet.Utils.SnackbarHelper;

class GenreSnackbarProvider implements SnackbarHelper.SnackbarProvider {

    final GenreFragment fragment;

    GenreSnackbarProvider(GenreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Snackbar getSnackbar() {
        // LENGTH_INDEFINITE keeps the bar visible until it is dismissed or its action is tapped.
        return Snackbar.make(this.fragment.container, "Could not connect to the network", Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new SnackbarRetryListener(this));
    }
}
