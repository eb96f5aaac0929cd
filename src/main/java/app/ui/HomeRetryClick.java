/*
 * RETRY action of NetworkErrorSnackbar. It reaches HomeFragment through two owner links, reloads
 * its songs and then clears its networkMonitor reference.
 */
package app.ui;

import android.view.View;

class HomeRetryClick implements View.OnClickListener {
    final NetworkErrorSnackbar owner;

    HomeRetryClick(NetworkErrorSnackbar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.owner.loadSongs();
        owner.owner.networkMonitor = null;
    }
}
