/*
 * Robolectric tests of the sliding player panel and mini bar, playback of a tapped list, repeat,
 * shuffle, resumption across a reopened home screen, and a song tap with no network. Playback
 * state is read straight from the PlayerManager singleton's private mediaPlayer by reflection, and
 * the ShadowMediaPlayer state tells started, paused and completed apart. The main looper's clock
 * is advanced with idleFor to let songs progress and end; the songs in the tests are two seconds
 * long. The view helpers resolve ids by their name strings at run time and read a private field of
 * the play buttons, so the tests depend on the layout's id names. nextRound's fixed count of four
 * matches the four songs of the home list.
 */
package com.norrifen.geet;

import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Player.manager.PlayerManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-4: the player panel, playing a list, repeat and shuffle. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private HomeScreen home;

    @Before
    public void setUp() throws Exception {
        home = TestHost.freshHome();
    }

    private SlidingUpPanelLayout.PanelState panel() {
        return ((SlidingUpPanelLayout) TestHost.find(home, "sliding_layout")).getPanelState();
    }

    /** What the host's audio output is doing. */
    private MediaPlayer audio() {
        // A reflective read of the private mediaPlayer field; renaming that field breaks every
        // state assertion.
        return ReflectionHelpers.getField(PlayerManager.getInstance(), "mediaPlayer");
    }

    /** The view of that id name, shown or not (the mini bar hides while the player is expanded). */
    private <T extends View> T view(String idName) {
        // The id is resolved from its name string in the app's package at run time.
        return home.findViewById(home.getResources().getIdentifier(idName, "id", home.getPackageName()));
    }

    private String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    private boolean showsPause(String idName) {
        // The play buttons keep a private showingPause flag, which is true while they display the
        // pause icon, that is while a song plays.
        return ReflectionHelpers.getField(view(idName), "showingPause");
    }

    /** Whether the image view shows a picture other than the placeholder. */
    private boolean showsCover(String idName) {
        // newplacebg is the placeholder, so any other source resource means a cover has loaded.
        return shadowOf(((ImageView) TestHost.find(home, idName)).getDrawable()).getCreatedFromResId() != R.drawable.newplacebg;
    }

    private void play(String title) {
        TestHost.tap(TestHost.find(home, "viewPager"), title);
    }

    private void clockRuns(long ms) {
        // idleFor moves the main looper's clock forward and runs the delayed tasks that fall due,
        // such as progress updates and the end of a song.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the panel's toggle of that name and tells whether it shows itself on. */
    private boolean toggle(String name) {
        View panel = TestHost.find(home, "sliding_layout");
        TestHost.tap(panel, name);
        ArrayList<View> views = new ArrayList<>();
        // The toggle is tapped by its text, but its on state is read from the first view whose
        // content description has that name.
        panel.findViewsWithText(views, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return views.get(0).isSelected();
    }

    /** Taps Next as often as the list is long and names what played. */
    private List<String> nextRound() {
        List<String> titles = new ArrayList<>();
        // Each Next is recorded after the click, so the result lists the four songs that follow
        // the current one, ending on it again when the list wraps.
        for (int i = 0; i < 4; i++) {
            TestHost.click(home, "btn_forward");
            titles.add(text("songNameTxt"));
        }
        return titles;
    }

    @Test
    public void theMiniBarExpandsThePlayerAndItsHeaderOrBackCollapsesIt() {
        TestHost.click(home, "slidepanelchildtwo_topviewone");
        TestHost.frames(home);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel());
        // Once expanded, the header strip that collapses the panel must be found.
        TestHost.find(home, "slidepanelchildtwo_topviewtwo");

        TestHost.click(home, "slidepanelchildtwo_topviewtwo");
        TestHost.frames(home);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel());
        TestHost.find(home, "slidepanelchildtwo_topviewone");

        TestHost.click(home, "slidepanelchildtwo_topviewone");
        TestHost.frames(home);
        // Back on an expanded panel collapses it instead of leaving the screen.
        TestHost.back(home);
        TestHost.frames(home);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel());
    }

    @Test
    public void tappingASongPlaysItsListFromItInBothBarsAndTellsTheServer() throws Exception {
        // The analytics count before the tap marks where this play's record will sit.
        int played = TestHost.server.analytics().size();
        play("Paper Boats");
        TestHost.waitFor(() -> showsCover("img_bottom_slideone"));
        assertEquals("Paper Boats", text("txt_playesongname"));
        assertEquals("The Lanterns", text("txt_songartistname"));
        assertEquals(State.STARTED, shadowOf(audio()).getState());
        assertTrue(showsPause("btn_play") && showsPause("bottombar_play"));
        TestHost.click(home, "bottombar_play");
        assertEquals(State.PAUSED, shadowOf(audio()).getState());
        assertFalse(showsPause("btn_play") || showsPause("bottombar_play"));

        TestHost.click(home, "slidepanelchildtwo_topviewone");
        TestHost.frames(home);
        TestHost.waitFor(() -> showsCover("smallImageView") && showsCover("image_songAlbumbg_mid"));
        assertEquals("Paper Boats", text("songNameTxt"));
        assertEquals("The Lanterns", text("artistNameTxt"));
        // Paper Boats lasts two seconds, shown as 0:02.
        assertEquals("0:02", text("slidepanel_time_total"));
        TestHost.click(home, "btn_play");
        assertEquals(State.STARTED, shadowOf(audio()).getState());
        assertTrue(showsPause("btn_play") && showsPause("bottombar_play"));
        clockRuns(1000);
        int progress = ((SeekBar) TestHost.find(home, "audio_progress_control")).getProgress();
        // After 1000 ms of a 2000 ms song the bar reads 1000/2000 × 100 = 50; the range up to 59
        // allows for a tick of drift.
        assertTrue(progress >= 50 && progress < 60);
        assertEquals("0:01", text("slidepanel_time_progress"));

        TestHost.click(home, "btn_forward");
        assertEquals("City Rain", text("songNameTxt"));
        TestHost.click(home, "btn_backward");
        assertEquals("Paper Boats", text("songNameTxt"));

        SeekBar slider = TestHost.find(home, "audio_progress_control");
        // A point at 75% of the track between the paddings. A down, move and up there drags the
        // seek bar to 0.75 × 2000 = 1500 ms, which reads 0:01 because the display drops the
        // fractional second.
        float x = slider.getPaddingLeft() + 0.75f * (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, slider.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1500, audio().getCurrentPosition());
        assertEquals("0:01", text("slidepanel_time_progress"));

        TestHost.waitFor(() -> TestHost.server.analytics().size() > played);
        // The first record past the earlier count belongs to this play and carries user, song,
        // genre, artist and category ids.
        JsonObject record = TestHost.server.analytics().get(played);
        assertEquals("u1 s3 g2 a2 cat1", Stream.of("userId", "songId", "genreId", "artistId", "categoryId")
                .map(key -> record.get(key).getAsString()).collect(Collectors.joining(" ")));
        TestHost.openMyMusic(home, "Recent Play");
        assertTrue(TestHost.showsIn(TestHost.find(home, "musicFrameLayout"), "Paper Boats"));
    }

    @Test
    public void theLatestSongWaitsPausedInTheMiniPlayerAndAHomeOpenedWhileOnePlaysLeavesItPlaying() throws Exception {
        // On a fresh home, the latest song, Morning Light, waits in the mini bar without playing.
        assertEquals("Morning Light", text("txt_playesongname"));
        assertFalse(PlayerManager.getInstance().isPlaying());
        TestHost.click(home, "bottombar_play");
        TestHost.waitFor(() -> PlayerManager.getInstance().isPlaying());
        TestHost.play(home, TestHost.find(home, "viewPager"), "River Song");
        // A home opened while a song plays leaves the shared player running.
        home = TestHost.reopen();
        assertTrue(PlayerManager.getInstance().isPlaying());

        TestHost.click(home, "bottombar_play");
        // After pausing, the host is set up again and home reopened; the mini bar then shows River
        // Song, the last song played, paused.
        TestHost.setUp();
        home = TestHost.reopen();
        assertEquals("River Song", text("txt_playesongname"));
        assertFalse(PlayerManager.getInstance().isPlaying());
    }

    @Test
    public void repeatDecidesWhatFollowsTheLastSongAndShufflePlaysTheSameSongsInAnotherOrder() throws Exception {
        play("Paper Boats");
        TestHost.click(home, "btn_forward");
        // City Rain is the last song of the list.
        assertEquals("City Rain", text("txt_playesongname"));
        // 2100 ms covers the two-second song plus a margin. With repeat off the song stays on City
        // Rain, completed, and the button goes back to play.
        clockRuns(2100);
        assertEquals("City Rain", text("txt_playesongname"));
        assertEquals(State.PLAYBACK_COMPLETED, shadowOf(audio()).getState());
        assertFalse(showsPause("bottombar_play"));

        TestHost.click(home, "slidepanelchildtwo_topviewone");
        TestHost.frames(home);
        assertTrue(toggle("Repeat"));
        TestHost.click(home, "btn_play");
        // With repeat on, the end of City Rain wraps to the first song, Morning Light.
        clockRuns(2100);
        assertEquals("Morning Light", text("songNameTxt"));
        assertEquals(State.STARTED, shadowOf(audio()).getState());

        // The order of four Nexts from Morning Light when shuffle is off.
        List<String> listOrder = Arrays.asList("River Song", "Paper Boats", "City Rain", "Morning Light");
        assertTrue(toggle("Shuffle"));
        List<String> shuffled = nextRound();
        // A shuffle can land on the list order by chance, so shuffle is switched off and on again
        // to draw a new order, up to 30 times.
        for (int tries = 0; shuffled.equals(listOrder) && tries < 30; tries++) {
            toggle("Shuffle");
            toggle("Shuffle");
            shuffled = nextRound();
        }
        assertEquals(new HashSet<>(listOrder), new HashSet<>(shuffled));
        assertFalse(shuffled.equals(listOrder));
        // Four Nexts over a four-song cycle return to the starting song, shuffled or not.
        assertEquals("Morning Light", shuffled.get(3));

        assertFalse(toggle("Shuffle"));
        // Switching shuffle off restores the list order.
        assertEquals(listOrder, nextRound());
        assertFalse(toggle("Repeat"));
    }

    @Test
    public void withoutANetworkASongTapSaysSoAndPlaysNothing() throws Exception {
        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        play("River Song");
        assertTrue(TestHost.shows(home, "No internet connection"));
        assertFalse(PlayerManager.getInstance().isPlaying() || text("txt_playesongname").equals("River Song"));
    }
}
