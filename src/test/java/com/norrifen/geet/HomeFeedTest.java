package com.norrifen.geet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.norrifen.geet.Activities.HomeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Geet tab: the feed of categories, its hearts, its errors, and a category's More grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    private static HomeScreen feed() throws Exception {
        HomeScreen home = TestHost.signIn();
        TestHost.waitFor(() -> TestHost.shows(home, "Trending") && TestHost.shows(home, "Golden Hour"));
        return home;
    }

    @Test
    public void theFeedShowsTheCategoriesWithTheirSongsAndCoversAndPlaysATappedSong() throws Exception {
        HomeScreen home = feed();
        View screen = home.getWindow().getDecorView();
        assertTrue(TestHost.shows(home, "New Releases") && TestHost.shows(home, "Morning Light"));
        ImageView cover = ((View) TestHost.texts(screen, "River Song").get(0).getParent()).findViewById(R.id.imgSong);
        TestHost.waitWhileTimeRuns(() -> shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.bg_default_album_art);

        JsonObject play = TestHost.play(home, screen, "River Song");
        assertEquals("u1 s2 g3 a1 cat1", String.join(" ", play.get("userId").getAsString(), play.get("songId").getAsString(),
                play.get("genreId").getAsString(), play.get("artistId").getAsString(), play.get("categoryId").getAsString()));
    }

    @Test
    public void theServersFavouritesPlayWithAFullHeartAndTheOthersWithAnEmptyOne() throws Exception {
        TestHost.signIn();
        String cookie = RuntimeEnvironment.getApplication().getSharedPreferences("User_info", Context.MODE_PRIVATE)
                .getString("Cookie", "");
        HttpURLConnection marked = (HttpURLConnection) new URL(TestHost.server.url() + "songs/mark_favourite/s6").openConnection();
        marked.setRequestProperty("Cookie", cookie);
        assertEquals(200, marked.getResponseCode());
        HomeScreen home = TestHost.reopen();
        View screen = home.getWindow().getDecorView();
        TestHost.waitFor(() -> TestHost.shows(home, "Slow Train"));
        ImageView heart = TestHost.find(home, "favoriteicon");

        TestHost.play(home, screen, "Golden Hour");
        assertEquals(R.drawable.favoriteicon, shadowOf(heart.getDrawable()).getCreatedFromResId());
        TestHost.play(home, screen, "Slow Train");
        assertEquals(R.drawable.favr, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        TestHost.waitFor(() -> TestHost.server.favourites("asha@example.com").isEmpty());
    }

    @Test
    public void withTheServerUnreachableRetryLoadsTheFeedAndTheGenresOnceItIsBack() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("User_info", Context.MODE_PRIVATE)
                .edit().putBoolean("isLogin", true).commit();
        TestHost.serverDown();
        HomeScreen home = TestHost.reopen();
        View screen = home.getWindow().getDecorView();
        TestHost.waitFor(() -> TestHost.shows(home, "Not connected"));
        TestHost.tap(screen, "RETRY");
        TestHost.waitFor(() -> TestHost.shows(home, "Could not connect to the network"));

        TestHost.setUp();
        TestHost.tap(screen, "RETRY");
        TestHost.waitFor(() -> TestHost.shows(home, "Trending") && !TestHost.shows(home, "Could not connect to the network"));
        TestHost.tap(TestHost.find(home, "bottom_navigation"), "Genre");
        TestHost.waitFor(() -> TestHost.shows(home, "Could not connect to the network"));
        TestHost.tap(screen, "RETRY");
        TestHost.waitFor(() -> TestHost.shows(home, "Pop") && TestHost.shows(home, "Folk"));
    }

    @Test
    public void moreShowsTheCategoryInTwoColumnsAndPlaysATappedSong() throws Exception {
        HomeScreen home = feed();
        TestHost.tap(home.getWindow().getDecorView(), "More");
        View more = TestHost.find(home, "frameLayoutHome");
        RecyclerView grid = more.findViewById(R.id.recyclerview);
        TestHost.waitFor(() -> !TestHost.texts(more, "City Rain").isEmpty());
        assertEquals("Trending", home.getSupportActionBar().getSubtitle());
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        assertTrue(grid.getChildAt(2).getTop() > grid.getChildAt(0).getTop());

        assertEquals("s4", TestHost.play(home, more, "City Rain").get("songId").getAsString());
    }

    @Test
    public void aPageOfMoreThatFailsShowsTheErrorRowWhoseRetryLoadsItAgain() throws Exception {
        HomeScreen home = feed();
        TestHost.serverDown();
        TestHost.tap(home.getWindow().getDecorView(), "More");
        View more = TestHost.find(home, "frameLayoutHome");
        TestHost.waitFor(() -> !TestHost.texts(more, "Retry").isEmpty());
        assertEquals("Network error. Please check your connection and try later.", ShadowToast.getTextOfLatestToast());

        TestHost.setUp();
        TestHost.tap(more, "Retry");
        TestHost.waitFor(() -> !TestHost.texts(more, "City Rain").isEmpty() && TestHost.texts(more, "Retry").isEmpty());
    }
}
