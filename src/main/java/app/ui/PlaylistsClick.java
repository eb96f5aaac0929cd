/*
 * On every click, builds a new playlist fragment, sets its subtitle and swaps it into
 * MyMusicFragment's music frame layout.
 */
package app.ui;

import android.view.View;

import com.norrifen.geet.R;

class PlaylistsClick implements View.OnClickListener {
    final MyMusicFragment owner;

    PlaylistsClick(MyMusicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        BaseFragment playlistFragment = new PlaylistFragment();
        playlistFragment.setSubtitle("Playlists");
        owner.replaceFragment(playlistFragment, R.id.musicFrameLayout);
    }
}
