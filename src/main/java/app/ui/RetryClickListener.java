package app.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ArtistCallback fragment;

    RetryClickListener(ArtistCallback fragment) {
        super();
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.fragment.loadArtists();
    }
}
