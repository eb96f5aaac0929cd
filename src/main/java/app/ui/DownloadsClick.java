/*
 * On every click, builds a new downloads fragment, sets its subtitle and swaps it into
 * MyMusicFragment's music frame layout.
 */
package app.ui;

import android.view.View;

import com.norrifen.geet.R;

class DownloadsClick implements View.OnClickListener {
    final MyMusicFragment owner;

    DownloadsClick(MyMusicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        BaseFragment downloadsFragment = new DownloadsFragment();
        downloadsFragment.setSubtitle("Downloads");
        owner.replaceFragment(downloadsFragment, R.id.musicFrameLayout);

    }
}
