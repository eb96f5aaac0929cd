/*
 * Lets SnackbarHelper build HomeFragment's network error snackbar on demand; each call makes a new
 * indefinite snackbar whose RETRY action runs HomeRetryClick.
 */
package app.ui;

import android.support.design.widget.Snackbar;

import com.norrifen.geet.Utils.SnackbarHelper;

class NetworkErrorSnackbar implements SnackbarHelper.SnackbarProvider {
    final HomeFragment owner;

    NetworkErrorSnackbar(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public Snackbar getSnackbar() {
        return Snackbar.make(owner.container, "Could not connect to the network", Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new HomeRetryClick(this));
    }
}
