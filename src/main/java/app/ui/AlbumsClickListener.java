/*
 * Click handler that opens an AlbumFragment with the subtitle "Albums" in the music frame of the
 * MyMusicFragment it holds.
 */
package app.ui;

import android.view.View;

import com.norrifen.geet.R;

class AlbumsClickListener implements View.OnClickListener {
    final MyMusicFragment fragment;

    AlbumsClickListener(MyMusicFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        AlbumFragment albums = new AlbumFragment();
        albums.setSubtitle("Albums");
        fragment.replaceFragment(albums, R.id.musicFrameLayout);
    }
}
