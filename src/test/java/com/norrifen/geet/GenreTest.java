/*
 * Drives the Genre tab on a signed-in home screen. genre opens the tab, waits for the genre list,
 * taps one genre and returns the view holding its songs once the first expected title shows. The
 * tests then read that list, play from it, or click a row's heart and check both the toast and the
 * server's favourites for the seeded account.
 */
package com.norrifen.geet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Player.manager.PlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Genre tab: the genres, a genre's songs, and their hearts. */
@RunWith(RobolectricTestRunner.class)
public class GenreTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    /** Opens the Genre tab and the genre of that name; returns the view that holds its songs. */
    private static View genre(HomeScreen home, String name, String firstSong) throws Exception {
        TestHost.tap(TestHost.find(home, "bottom_navigation"), "Genre");
        // Waiting for all three genres makes sure the list is filled before a name is tapped.
        TestHost.waitFor(() -> TestHost.shows(home, "Pop") && TestHost.shows(home, "Rock") && TestHost.shows(home, "Folk"));
        // The genre name is searched across the whole window.
        TestHost.tap(home.getWindow().getDecorView(), name);
        View songs = TestHost.find(home, "reGenre");
        // The wait lasts until the first expected title is present in the song view.
        TestHost.waitFor(() -> !TestHost.texts(songs, firstSong).isEmpty());
        return songs;
    }

    @Test
    public void aGenreShowsItsSongsUnderItsHeaderAndPlaysATappedSong() throws Exception {
        HomeScreen home = TestHost.signIn();
        View songs = genre(home, "Pop", "Morning Light");
        // Opening a genre puts its name into the action bar subtitle.
        assertEquals("Pop", home.getSupportActionBar().getSubtitle());
        // The header shows the genre name exactly once, and the song is listed once, not repeated.
        assertEquals(1, TestHost.texts(songs.findViewById(R.id.genreName), "Pop").size());
        assertEquals(1, TestHost.texts(songs, "Golden Hour").size());

        RecyclerView list = songs.findViewById(R.id.recyclerview_genre);
        // A RecyclerView only creates rows near its visible part, so scrolling 2000 pixels down
        // brings the later song's row into being.
        list.scrollBy(0, 2000);
        TestHost.waitFor(() -> !TestHost.texts(songs, "Evening Tea").isEmpty());
        // The JSON from TestHost.play carries the tapped song's ids; joining them checks all four
        // in one comparison.
        JsonObject play = TestHost.play(home, songs, "Evening Tea");
        assertEquals("s12 g1 a4 cat3", String.join(" ", play.get("songId").getAsString(), play.get("genreId").getAsString(),
                play.get("artistId").getAsString(), play.get("categoryId").getAsString()));
    }

    @Test
    public void theHeartOfAGenreSongMarksItFavouriteOnTheServerAndUnmarksIt() throws Exception {
        HomeScreen home = TestHost.signIn();
        View songs = genre(home, "Folk", "River Song");

        heart(songs, "River Song").performClick();
        // After the first click the server lists the song's id among the account's favourites;
        // after the second click the list is empty again.
        TestHost.waitFor(() -> TestHost.server.favourites("asha@example.com").contains("s2"));
        TestHost.waitFor(() -> "Song marked favorite successfully".equals(ShadowToast.getTextOfLatestToast()));
        heart(songs, "River Song").performClick();
        TestHost.waitFor(() -> "Song removed from favourites successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestHost.server.favourites("asha@example.com").isEmpty());
    }

    @Test
    public void aServerErrorIsReportedByTheHeartAndASongStillPlays() throws Exception {
        HomeScreen home = TestHost.signIn();
        View songs = genre(home, "Folk", "River Song");
        TestHost.serverFails();
        heart(songs, "River Song").performClick();
        // The failure toast carries the HTTP status.
        TestHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("HTTP 500"));
        TestHost.tap(songs, "River Song");
        // Tapping a song still starts playback while the server is failing.
        TestHost.waitFor(() -> PlayerManager.getInstance().isPlaying());
    }

    private static View heart(View songs, String title) {
        // The title's grandparent is taken as the row, and its heart is favImage; a change in the
        // row's nesting would make this lookup miss.
        return ((View) TestHost.texts(songs, title).get(0).getParent().getParent()).findViewById(R.id.favImage);
    }
}
