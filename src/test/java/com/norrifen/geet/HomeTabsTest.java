/*
 * Checks HomeScreen's five bottom tabs, the child screens opened from My Music, and Back or Up.
 * Every test starts from the screen returned by TestHost.freshHome(), and showsUp() tells from the
 * action bar's display options whether the Up arrow is on.
 */
package com.norrifen.geet;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.norrifen.geet.Activities.HomeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 1: the five tabs, their child screens, and Back on a tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private HomeScreen home;

    @Before
    public void setUp() throws Exception {
        home = TestHost.freshHome();
    }

    private boolean showsUp() {
        // Masks out DISPLAY_HOME_AS_UP; any non-zero result means the Up arrow is shown.
        return (home.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void theBottomTabsSwitchPagesAndTheSubtitleFollows() {
        ViewPager pager = TestHost.find(home, "viewPager");
        String[] tabs = {"Geet", "Genre", "My Music", "Search", "Settings"};
        assertEquals(tabs[0], home.getSupportActionBar().getSubtitle());
        // Walks the tabs from last to first, so every tap changes the page, including the final
        // tap back to Geet, which was selected at the start.
        for (int i = tabs.length - 1; i >= 0; i--) {
            TestHost.tap(TestHost.find(home, "bottom_navigation"), tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(tabs[i], home.getSupportActionBar().getSubtitle());
            assertFalse(showsUp());
        }
    }

    @Test
    public void aChildScreenShowsItsSubtitleWithUpAndBackOrUpClosesIt() {
        TestHost.tap(TestHost.find(home, "bottom_navigation"), "My Music");
        TestHost.click(home, "txtPlaylist");
        assertEquals("Playlists", home.getSupportActionBar().getSubtitle());
        assertTrue(showsUp());
        // Used as a presence check: find fails if the Playlists screen shows no fab. After Back
        // the fab has to be gone.
        TestHost.find(home, "fab");

        TestHost.back(home);
        assertEquals("My Music", home.getSupportActionBar().getSubtitle());
        assertFalse(showsUp());
        assertNull(home.findViewById(R.id.fab));

        TestHost.click(home, "txtRecentplay");
        assertEquals("Recent Play", home.getSupportActionBar().getSubtitle());
        TestHost.tap(TestHost.find(home, "toolbar"), "Navigate up");
        assertEquals("My Music", home.getSupportActionBar().getSubtitle());
        assertFalse(showsUp());
    }

    @Test
    public void backOnATabAsksBeforeExitingOnlyWhileASongPlays() {
        // Tapping a song on the feed page starts playback, which is the condition for the exit
        // prompt.
        TestHost.tap(TestHost.find(home, "viewPager"), "Morning Light");
        TestHost.back(home);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", ((TextView) prompt.findViewById(android.R.id.message)).getText());
        TestHost.tap(prompt.getWindow().getDecorView(), "No");
        assertFalse(prompt.isShowing());
        assertFalse(home.isFinishing());

        // Pauses the song from the bottom bar. Back then raises no new dialog, so the latest
        // dialog is still the dismissed prompt.
        TestHost.click(home, "bottombar_play");
        TestHost.back(home);
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == prompt && !latest.isShowing());
    }
}
