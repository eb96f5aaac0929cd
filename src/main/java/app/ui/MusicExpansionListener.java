/*
 * Expansion listener that MyMusicFragment attaches to its expandable section. It holds the
 * fragment but does nothing on updates.
 */
package app.ui;

import net.cachapa.expandablelayout.ExpandableLayout;

class MusicExpansionListener implements ExpandableLayout.OnExpansionUpdateListener {
    final MyMusicFragment fragment;

    MusicExpansionListener(MyMusicFragment fragment) {
        this.fragment = fragment;
    }

    // Expansion progress is not used.
    @Override
    public void onExpansionUpdate(float fraction, int state) {
    }
}
