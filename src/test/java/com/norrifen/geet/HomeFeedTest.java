/*
 * Exercises the home feed by driving HomeScreen under Robolectric against a local MusicServer.
 * Each test either signs in or reopens the screen through TestHost, waits for texts to appear, and
 * taps views. It then checks what the server recorded (play events, favourites) or what the screen
 * and toasts show. Tests that swap in an edited catalogue go through serve(), which restarts the
 * server on the same port. Those tests stop and start the server again through TestHost in a
 * finally block. feed() is the shared entry point and returns only once the feed has drawn.
 */
package com.norrifen.geet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Player.manager.PlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.MusicServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Geet tab: the feed of categories, its hearts, its errors, a category's More grid, and the paging of lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void setUp() throws Exception {
        // Runs TestHost's per-test preparation before every test; feed(), signIn() and reopen() in
        // the tests below are only called after it.
        TestHost.setUp();
    }

    /**
     * Signs in, then blocks until both a category title and a song title show. This keeps taps on
     * feed rows from racing the network load.
     */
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
        // Finds the title view, climbs to its parent row and takes imgSong from there, so the
        // title and the cover have to share that parent.
        ImageView cover = ((View) TestHost.texts(screen, "River Song").get(0).getParent()).findViewById(R.id.imgSong);
        // The cover starts as the default album art; it passes once any drawable not created from
        // that resource has replaced it, which means the image load finished.
        TestHost.waitWhileTimeRuns(() -> shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.bg_default_album_art);

        JsonObject play = TestHost.play(home, screen, "River Song");
        // The five ids are joined into one string so a single assertion shows every field on
        // failure, in the order userId, songId, genreId, artistId, categoryId.
        assertEquals("u1 s2 g3 a1 cat1", String.join(" ", play.get("userId").getAsString(), play.get("songId").getAsString(),
                play.get("genreId").getAsString(), play.get("artistId").getAsString(), play.get("categoryId").getAsString()));
    }

    @Test
    public void theServersFavouritesPlayWithAFullHeartAndTheOthersWithAnEmptyOne() throws Exception {
        TestHost.signIn();
        // Reuses the session cookie that sign-in saved under User_info, so the direct HTTP call
        // below acts as the same user.
        String cookie = RuntimeEnvironment.getApplication().getSharedPreferences("User_info", Context.MODE_PRIVATE)
                .getString("Cookie", "");
        // Marks s6 as a favourite on the server outside the app. The screen is reopened only
        // afterwards, so the feed loads with that mark already present.
        HttpURLConnection marked = (HttpURLConnection) new URL(TestHost.server.url() + "songs/mark_favourite/s6").openConnection();
        marked.setRequestProperty("Cookie", cookie);
        assertEquals(200, marked.getResponseCode());
        HomeScreen home = TestHost.reopen();
        View screen = home.getWindow().getDecorView();
        TestHost.waitFor(() -> TestHost.shows(home, "Slow Train"));
        ImageView heart = TestHost.find(home, "favoriteicon");

        TestHost.play(home, screen, "Golden Hour");
        // Golden Hour is not a server favourite, so the player's heart uses the favoriteicon
        // resource.
        assertEquals(R.drawable.favoriteicon, shadowOf(heart.getDrawable()).getCreatedFromResId());
        TestHost.play(home, screen, "Slow Train");
        assertEquals(R.drawable.favr, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // Tapping the full heart unmarks the song. Waiting for the favourites set to be empty
        // means s6 has to have been the user's only favourite.
        heart.performClick();
        TestHost.waitFor(() -> TestHost.server.favourites("asha@example.com").isEmpty());
    }

    @Test
    public void withTheServerUnreachableRetryLoadsTheFeedAndTheGenresOnceItIsBack() throws Exception {
        // Sets the stored login flag directly, so the app skips sign-in without reaching the
        // server, which is down from the next line on.
        RuntimeEnvironment.getApplication().getSharedPreferences("User_info", Context.MODE_PRIVATE)
                .edit().putBoolean("isLogin", true).commit();
        TestHost.serverDown();
        HomeScreen home = TestHost.reopen();
        View screen = home.getWindow().getDecorView();
        TestHost.waitFor(() -> TestHost.shows(home, "Not connected"));
        // The first RETRY happens with the server still down, so it has to show the network error
        // instead of the feed.
        TestHost.tap(screen, "RETRY");
        TestHost.waitFor(() -> TestHost.shows(home, "Could not connect to the network"));

        TestHost.serverUp();
        TestHost.tap(screen, "RETRY");
        TestHost.waitFor(() -> TestHost.shows(home, "Trending") && !TestHost.shows(home, "Could not connect to the network"));
        // The Genre tab loads separately; it shows its own error because its first attempt is the
        // one that fails here.
        TestHost.tap(TestHost.find(home, "bottom_navigation"), "Genre");
        TestHost.waitFor(() -> TestHost.shows(home, "Could not connect to the network"));
        TestHost.tap(screen, "RETRY");
        TestHost.waitFor(() -> TestHost.shows(home, "Pop") && TestHost.shows(home, "Folk"));
    }

    @Test
    public void aServerErrorOnRetryAndAtStartIsReported() throws Exception {
        TestHost.signIn();
        // Sign-in needs a working server, so the server goes down only after it, just before the
        // screen reopens.
        TestHost.serverDown();
        HomeScreen home = TestHost.reopen();
        TestHost.waitFor(() -> TestHost.shows(home, "Not connected"));
        // The server now answers with errors instead of being unreachable; RETRY has to report
        // that with the same network message.
        TestHost.serverFails();
        TestHost.tap(home.getWindow().getDecorView(), "RETRY");
        TestHost.waitFor(() -> TestHost.shows(home, "Could not connect to the network"));
        // Clearing the toast record means the wait below can only be satisfied by a toast raised
        // by the next reopen.
        ShadowToast.reset();
        TestHost.reopen();
        TestHost.waitFor(() -> "Could not connect to the network. Try again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void moreShowsTheCategoryInTwoColumnsAndPlaysATappedSong() throws Exception {
        HomeScreen home = feed();
        TestHost.tap(home.getWindow().getDecorView(), "More");
        View more = TestHost.find(home, "frameLayoutHome");
        RecyclerView grid = more.findViewById(R.id.recyclerview);
        TestHost.waitFor(() -> !TestHost.texts(more, "City Rain").isEmpty());
        // The first "More" found belongs to Trending, so its name becomes the subtitle.
        assertEquals("Trending", home.getSupportActionBar().getSubtitle());
        // Two columns: the first two cells share a top edge and the third starts a lower row.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        assertTrue(grid.getChildAt(2).getTop() > grid.getChildAt(0).getTop());

        assertEquals("s4", TestHost.play(home, more, "City Rain").get("songId").getAsString());
    }

    @Test
    public void aPageOfMoreThatFailsShowsTheErrorRowWhoseRetryLoadsItAgain() throws Exception {
        HomeScreen home = feed();
        // The feed is already loaded, so only the More page's first request fails. That failure
        // brings up the error row and a toast.
        TestHost.serverDown();
        TestHost.tap(home.getWindow().getDecorView(), "More");
        View more = TestHost.find(home, "frameLayoutHome");
        TestHost.waitFor(() -> !TestHost.texts(more, "Retry").isEmpty());
        assertEquals("Network error. Please check your connection and try later.", ShadowToast.getTextOfLatestToast());

        TestHost.serverUp();
        TestHost.tap(more, "Retry");
        // Both conditions have to hold: the reloaded song is present and the error row with its
        // Retry has been removed.
        TestHost.waitFor(() -> !TestHost.texts(more, "City Rain").isEmpty() && TestHost.texts(more, "Retry").isEmpty());
    }

    @Test
    public void theMoreGridAndAGenresListLoadPageByPageAsTheyScrollUpToTheLastPage() throws Exception {
        JsonObject catalogue = catalogue();
        // Adds 23 copies (n = 13 to 35) of the first song. Only _id and title change, so every
        // copy keeps that song's other fields and falls into the same lists as the original.
        for (int n = 13; n <= 35; n++) {
            JsonObject song = catalogue.getAsJsonArray("songs").get(0).getAsJsonObject().deepCopy();
            song.addProperty("_id", "s" + n);
            song.addProperty("title", "Song " + n);
            catalogue.getAsJsonArray("songs").add(song);
        }
        serve(catalogue);
        try {
            HomeScreen home = feed();
            TestHost.tap(home.getWindow().getDecorView(), "More");
            // Expected item counts after each scroll of the More grid. Here 10 becomes 20 and then
            // 27, where the last page is shorter than a full one.
            scrollThrough(TestHost.find(home, "frameLayoutHome").findViewById(R.id.recyclerview), 10, 20, 27);
            TestHost.tap(TestHost.find(home, "bottom_navigation"), "Genre");
            TestHost.waitFor(() -> TestHost.shows(home, "Pop"));
            TestHost.tap(home.getWindow().getDecorView(), "Pop");
            // The genre's list grows from 17 rows to 28 after one scroll.
            scrollThrough(TestHost.find(home, "reGenre").findViewById(R.id.recyclerview_genre), 17, 28);
        } finally {
            // Stops the server that serve() started and brings TestHost's server back up, even
            // when an assertion failed.
            TestHost.serverDown();
            TestHost.serverUp();
        }
    }

    @Test
    public void aServerWithNoCategoriesLeavesTheFeedEmptyAndThePlayerWithoutASong() throws Exception {
        JsonObject catalogue = catalogue();
        // Replaces the category list with an empty array while keeping every other part of the
        // catalogue.
        catalogue.add("categories", new JsonArray());
        serve(catalogue);
        try {
            HomeScreen home = TestHost.signIn();
            // A hidden progress bar means the feed load has completed.
            TestHost.waitFor(() -> home.findViewById(R.id.progressBarHome).getVisibility() == View.GONE);
            // Waits a further 500 ms of wall time, so work that arrives late after the load has
            // had a chance to set a current song before the check.
            long quiet = System.currentTimeMillis() + 500;
            TestHost.waitFor(() -> System.currentTimeMillis() > quiet);
            assertNull(PlayerManager.getInstance().getCurrentSong());
        } finally {
            TestHost.serverDown();
            TestHost.serverUp();
        }
    }

    /** The stand-in server's data file, to change for a test. */
    private static JsonObject catalogue() throws Exception {
        // Reads the server's data file relative to the working directory and parses it anew each
        // call, so every test gets its own tree to edit.
        return new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/catalogue.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts the stand-in server again at the app's port with that data. */
    private static void serve(JsonObject catalogue) throws Exception {
        // Each call writes into a fresh temporary directory, so the catalogues of different tests
        // never share a file.
        Path data = Files.createTempDirectory("catalogue");
        Files.write(data.resolve("catalogue.json"), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        // The port is read before the server stops. The app connects to the address in its
        // server_url resource, so the new server has to listen on the same port.
        int port = new URL(TestHost.server.url()).getPort();
        TestHost.serverDown();
        TestHost.server = MusicServer.start(port, data);
    }

    /** Waits for each count of rows in turn, scrolling to the end of the list after each. */
    private static void scrollThrough(RecyclerView list, int... counts) throws Exception {
        // Each count has to match exactly; a page that adds more or fewer rows makes the wait time
        // out. For counts 10, 20, 27 it waits for 10 and scrolls, waits for 20 and scrolls, then
        // waits for 27 and scrolls once more.
        for (int count : counts) {
            TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
            // A scroll far past any list height moves to the end, which is where the next page
            // gets requested.
            list.scrollBy(0, 100000);
        }
    }
}
