/*
 * On every click, builds a new recent-songs fragment, sets its "Recent Play" subtitle and swaps it
 * into MyMusicFragment's music frame layout.
 */
package app.ui;

import android.view.View;

import com.norrifen.geet.R;

class RecentPlayClick implements View.OnClickListener {
    final MyMusicFragment owner;

    RecentPlayClick(MyMusicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        BaseFragment recentPlayFragment = new RecentSongsFragment();
        recentPlayFragment.setSubtitle("Recent Play");
        owner.replaceFragment(recentPlayFragment, R.id.musicFrameLayout);
    }
}
