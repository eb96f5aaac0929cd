/*
 * Click handler that opens an ArtistFragment with the subtitle "Artists" in the music frame of the
 * MyMusicFragment it holds.
 */
package app.ui;

import android.view.View;

import com.norrifen.geet.R;

class ArtistsClickListener implements View.OnClickListener {
    final MyMusicFragment fragment;

    ArtistsClickListener(MyMusicFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        ArtistFragment artists = new ArtistFragment();
        artists.setSubtitle("Artists");
        fragment.replaceFragment(artists, R.id.musicFrameLayout);
    }
}
