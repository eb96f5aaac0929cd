/*
 * Handles RETRY on the genre network snackbar. It reloads genres on the provider's fragment, then
 * drops that fragment's snackbar helper reference.
 */
package app.ui;

import android.view.View;

class SnackbarRetryListener implements View.OnClickListener {

    final GenreSnackbarProvider provider;

    SnackbarRetryListener(GenreSnackbarProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onClick(View v) {
        provider.fragment.loadGenres();
        provider.fragment.snackbarHelper = null;
    }
}
