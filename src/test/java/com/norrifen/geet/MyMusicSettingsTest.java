/*
 * Checks the My Music tab's folding section and its entries, plus every Settings entry, on a
 * signed-in HomeScreen. Each entry is clicked by id name through TestHost. The result is read from
 * the action bar subtitle or from the next activity that Robolectric records as started. Log out
 * has to land on Signin, clear the stored login flag, and finish the home screen.
 */
package com.norrifen.geet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Activities.Signin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My Music tab's entries and the Settings tab's. */
@RunWith(RobolectricTestRunner.class)
public class MyMusicSettingsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    @Test
    public void myMusicFoldsItsSectionAndOpensEachScreenWithItsSubtitle() throws Exception {
        HomeScreen home = TestHost.signIn();
        TestHost.tap(TestHost.find(home, "bottom_navigation"), "My Music");
        // The parent of the section frame is the whole My Music page, including the menu of
        // entries above it.
        View page = (View) TestHost.find(home, "musicFrameLayout").getParent();
        View artists = page.findViewById(R.id.imgviewArtist);
        ImageView arrow = page.findViewById(R.id.imgdropdown);
        assertFalse(artists.isShown());
        TestHost.tap(page, "Artists and Albums");
        // Unfolding animates, so time runs until the artists entry is both shown and laid out with
        // a height.
        TestHost.waitWhileTimeRuns(() -> artists.isShown() && artists.getHeight() > 0);
        assertEquals(R.drawable.ic_action_expand_less, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        // Pairs of view id name and the subtitle that entry's screen has to set; every one of them
        // is a child screen, so Up has to show.
        String[][] entries = {{"txtPlaylist", "Playlists"}, {"txtRecentplay", "Recent Play"}, {"txtFavourites", "Favorites"},
                {"txtDownloads", "Downloads"}, {"imgviewArtist", "Artists"}, {"imageViewAlbum", "Albums"}};
        for (String[] entry : entries) {
            TestHost.click(home, entry[0]);
            assertEquals(entry[1], home.getSupportActionBar().getSubtitle());
            assertTrue((home.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        }

        TestHost.tap(page, "Artists and Albums");
        TestHost.waitWhileTimeRuns(() -> !artists.isShown());
        assertEquals(R.drawable.ic_action_expand_more, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void settingsOpenProfileTheShareChooserAboutAndTheStorePageShowEnglishAndLogOut() throws Exception {
        HomeScreen home = TestHost.signIn();
        TestHost.tap(TestHost.find(home, "bottom_navigation"), "Settings");
        Spinner languages = TestHost.find(home, "SpinnerLanguage");
        // The language spinner offers exactly one choice.
        assertEquals(1, languages.getCount());
        assertEquals("English", languages.getSelectedItem());

        TestHost.click(home, "txtAccount");
        assertEquals("com.norrifen.geet.Activities.Profile", shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Registers an activity that accepts plain-text ACTION_SEND, so the share intent built by
        // the app has something to resolve to.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        ShadowPackageManager apps = shadowOf(home.getPackageManager());
        apps.addActivityIfNotPresent(mail);
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND);
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        sends.addDataType("text/plain");
        apps.addIntentFilterForActivity(mail, sends);
        TestHost.click(home, "txtShare");
        // The started intent is a chooser: its title is the chooser's own, and the message sits in
        // the send intent wrapped in EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals("Share App", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("Hey!Geet is an awesome Online Music Player app.Install Geet from: "
                        + "https://play.google.com/store/apps/details?id=com.example.musicplayer",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        TestHost.click(home, "txtAboutus");
        assertEquals("com.norrifen.geet.Activities.AboutUsActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        TestHost.click(home, "txtRateapp");
        assertEquals("market://details?id=com.norrifen.geet", shadowOf(home).getNextStartedActivity().getDataString());

        TestHost.click(home, "txtLogOut");
        assertTrue(TestHost.next(home) instanceof Signin);
        // The default passed here is true, so the assertion passes only if log out stored an
        // explicit false.
        assertFalse(home.getSharedPreferences("User_info", Context.MODE_PRIVATE).getBoolean("isLogin", true));
        assertTrue(home.isFinishing());
    }
}
