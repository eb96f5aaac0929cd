/*
 * Covers the My Music sections of HomeScreen as a user reaches them. open() and reopen() navigate
 * the section menu. row(), in(), text() and described() find shown views by text, id name or
 * content description through the depth-first first(). tap() and back() idle the main looper after
 * each action, so work posted by the UI has run before the next lookup. Server state is prepared
 * through api(), which logs in afresh as the same account and calls the HTTP endpoints. It is
 * checked by reading favourites, playlists and play events from TestHost.server.
 */
package com.norrifen.geet;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Player.manager.PlayerManager;
import com.norrifen.geet.Player.manager.Song2;
import com.norrifen.geet.Utils.db.RecentSongsDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.MusicServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Music: albums, artists, playlists, favourites, downloads and recent songs, as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class MyMusicTest {
    /**
     * The account that api() logs in as and whose favourites and playlists are read from the
     * server. The app's taps are checked against this account's data, so it has to be the account
     * the app signs in with.
     */
    private static final String ASHA = "asha@example.com";

    /**
     * Starts null in each test, since JUnit makes a new instance per test; open() signs in lazily,
     * and tests that need the feed first assign it themselves.
     */
    private HomeScreen home;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    @Test
    public void albumsListTheirSongsPlayTheAlbumFromTheTappedSongAndHeartsMarkOnTheServer() throws Exception {
        open("imageViewAlbum");
        assertEquals("3 songs", ((TextView) in(row("First Light"), "txtTotalSongsAlbum")).getText().toString());
        ImageView cover = in(row("Harbour Days"), "txtAlbumImg");
        // The cover counts as loaded once its drawable's simple class name is PicassoDrawable,
        // which replaces the placeholder.
        TestHost.waitFor(() -> cover.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        tap(row("First Light"));
        assertEquals("First Light", home.getSupportActionBar().getSubtitle());
        tap(row("River Song"));
        TestHost.waitFor(() -> "River Song".equals(nowPlaying()));
        // After River Song, the album queue has to move on by itself to Night Market as the
        // player's clock runs.
        waitPlaying("Night Market");

        heartTwice("Night Market", "albumSongFavtImg", "s10");
    }

    @Test
    public void artistsListTheirSongsUnderNameAndPhotoThatPlayIntoRecentAndTakeHearts() throws Exception {
        open("imgviewArtist");
        tap(row("Dev Malik"));
        assertEquals("Dev Malik", ((TextView) in(page(), "artistName")).getText().toString());
        ImageView photo = in(page(), "artistImage");
        TestHost.waitFor(() -> photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        TestHost.waitFor(() -> text(page(), "Slow Train") != null);
        ((RecyclerView) in(page(), "artistSongsRecyclerView")).scrollToPosition(2);
        TestHost.waitFor(() -> text(page(), "Open Road") != null);
        tap(row("Slow Train"));
        TestHost.waitFor(() -> "Slow Train".equals(nowPlaying()));

        heartTwice("Open Road", "artistSongFavtImgView", "s11");

        back();
        // The song played from the artist screen has to appear under Recent Play.
        reopen("txtRecentplay");
        TestHost.waitFor(() -> text(page(), "Slow Train") != null);
    }

    @Test
    public void playlistsAreCreatedListedNewestFirstDeletedOpenedPlayedAndLoseSongsOnTheServer() throws Exception {
        // Deletes every playlist the account already has, so the list starts empty whatever
        // earlier tests left.
        for (String id : ids(api("playlist/get_user_all_playList", null), "p")) {
            api("playlist/delete_playlist/" + id, null);
        }
        open("txtPlaylist");
        TestHost.waitFor(() -> text(page(), "No playlist found") != null);
        createPlaylist("Mix");
        // Mix is the only playlist at this point, so the first "p" id is its id.
        String mix = ids(api("playlist/get_user_all_playList", null), "p").get(0);
        // Adds three songs on the server directly, without the app's UI.
        api("playlist/add_song", "{\"playlistId\":\"" + mix + "\",\"songs\":[\"s6\",\"s8\",\"s12\"]}");
        createPlaylist("Road Trip");
        // "3 songs" shows once the list reloads after Road Trip is created, with Mix's updated
        // count.
        TestHost.waitFor(() -> text(page(), "3 songs") != null);
        assertEquals("Road Trip", firstRow("recyclerview", "playListTitleTxt"));
        assertEquals("0 songs", firstRow("recyclerview", "totalSongsTxt"));

        removeByMenu("Road Trip", "buttonOptionsPlaylist");
        TestHost.waitFor(() -> "Playlist deleted successfully".equals(toast()) && text(page(), "Road Trip") == null);
        // After the deletion the server holds only Mix.
        assertEquals(List.of("Mix"), List.copyOf(TestHost.server.playlists(ASHA).keySet()));

        tap(row("Mix"));
        assertEquals("Mix", home.getSupportActionBar().getSubtitle());
        tap(row("Quiet Harbour"));
        TestHost.waitFor(() -> "Quiet Harbour".equals(nowPlaying()));
        removeByMenu("Slow Train", "buttonOp");
        TestHost.waitFor(() -> "Song removed from playlist successfully".equals(toast()));
        // The two remaining ids stay in their order, which means the removed row was s6.
        assertEquals(List.of("s8", "s12"), TestHost.server.playlists(ASHA).get("Mix"));
        assertTrue(text(page(), "Slow Train") == null);
        api("playlist/delete_playlist/" + mix, null);
    }

    @Test
    public void favouritesPlayFromTheTappedRowAndAfterARemovalEachRowStillPlaysItsOwnSong() throws Exception {
        // Unmarking and then marking each id leaves all three as favourites whatever their state
        // was before.
        for (String id : new String[] {"s3", "s5", "s9"}) {
            api("songs/mark_unfavourite/" + id, null);
            api("songs/mark_favourite/" + id, null);
        }
        open("txtFavourites");
        TestHost.waitFor(() -> text(page(), "Summer Kites") != null);
        tap(row("Golden Hour"));
        TestHost.waitFor(() -> "Golden Hour".equals(nowPlaying()));
        waitPlaying("Summer Kites");
        // Summer Kites was reached through the queue, and it still has to send a play event with
        // its own genre, artist and category ids.
        TestHost.waitFor(() -> TestHost.server.analytics().toString()
                .contains("\"songId\":\"s5\",\"genreId\":\"g1\",\"artistId\":\"a3\",\"categoryId\":\"cat2\""));

        removeByMenu("Paper Boats", "buttonOptionsFavorite");
        TestHost.waitFor(() -> "Song removed from favorites successfully.".equals(toast()) && text(page(), "Paper Boats") == null);
        assertFalse(TestHost.server.favourites(ASHA).contains("s3"));
        // After Paper Boats is gone the rows shift. Each remaining row has to play its own song,
        // not the one that used to sit at its position.
        tap(row("Golden Hour"));
        TestHost.waitFor(() -> "Golden Hour".equals(nowPlaying()));
        tap(row("Summer Kites"));
        TestHost.waitFor(() -> "Summer Kites".equals(nowPlaying()));
        for (String title : new String[] {"Golden Hour", "Summer Kites"}) {
            removeByMenu(title, "buttonOptionsFavorite");
            TestHost.waitFor(() -> text(page(), title) == null);
        }
    }

    @Test
    public void downloadsListNewestFirstPlayFromTheDeviceAndDeleteFileAndEntry() throws Exception {
        open("imageViewAlbum");
        tap(row("First Light"));
        // Each song is played, then downloaded from the player's Download control. The toast
        // record is reset so the next pass waits for a new success toast.
        for (String song : new String[] {"Morning Light", "River Song"}) {
            tap(row(song));
            TestHost.waitFor(() -> song.equals(nowPlaying()));
            described(home.getWindow().getDecorView(), "Download").performClick();
            TestHost.waitFor(() -> "Song downloaded successfully.".equals(toast()));
            ShadowToast.reset();
        }
        back();
        reopen("txtDownloads");
        TestHost.waitFor(() -> text(page(), "Morning Light") != null);
        // River Song was downloaded last, so it heads the list.
        assertEquals("River Song", firstRow("recyclerview", "txtTitle"));
        tap(row("Morning Light"));
        File file = new File(home.getFilesDir(), "Morning Light");
        TestHost.waitFor(() -> "Morning Light".equals(nowPlaying()));
        // The downloaded file is saved under the app's files directory with the title as its name,
        // and the player has to play that path.
        assertEquals(file.getPath(), PlayerManager.getInstance().getCurrentSong().getPath());

        removeByMenu("Morning Light", "buttonOptions");
        assertEquals("Song deleted successfully", toast());
        assertFalse(file.exists());
        assertTrue(text(page(), "Morning Light") == null);
        // Reopening reloads the list, which shows that the removal was kept and not only hidden.
        reopen("txtDownloads");
        assertTrue(text(page(), "River Song") != null && text(page(), "Morning Light") == null);
        removeByMenu("River Song", "buttonOptions");
        reopen("txtDownloads");
        assertTrue(text(page(), "No downloaded song found") != null);
    }

    @Test
    public void recentListsTheNewestFiftyPlayedSongsNewestFirstPlaysThemAndForgetsOneByItsMenu() throws Exception {
        open("txtRecentplay");
        assertTrue(text(page(), "No recent song found") != null);
        back();
        open("imgviewArtist");
        // Opens an artist and plays two songs from it, each of which goes into the recent list.
        tap(row("Mira Sen"));
        tap(row("Summer Kites"));
        tap(row("Quiet Harbour"));
        back();
        reopen("txtRecentplay");
        TestHost.waitFor(() -> text(page(), "Summer Kites") != null);
        assertEquals("Quiet Harbour", firstRow("recyclerviewRecent", "recentTitleTxt"));
        tap(row("Summer Kites"));
        TestHost.waitFor(() -> "Summer Kites".equals(nowPlaying()));

        removeByMenu("Summer Kites", "buttonOptions");
        assertTrue(text(page(), "Summer Kites") == null);
        reopen("txtRecentplay");
        assertTrue(text(page(), "Quiet Harbour") != null && text(page(), "Summer Kites") == null);

        // past fifty songs the list keeps the newest fifty
        RecentSongsDbHelper recent = new RecentSongsDbHelper(home);
        // Saves fifty more entries on top of those already stored, so the table grows past fifty.
        // Song 50, saved last, has to head the list.
        for (int i = 1; i <= 50; i++) {
            recent.saveRecentSong(new Song2(i, i, "The Lanterns", "Song " + i, "track", "Song " + i, "0:02", "cover",
                    "x" + i, "g1", "cat1", "a1", false));
        }
        reopen("txtRecentplay");
        assertEquals("Song 50", firstRow("recyclerviewRecent", "recentTitleTxt"));
    }

    @Test
    public void withTheServerUnreachableListsSayItAndArtistsRetry() throws Exception {
        home = TestHost.signIn();
        TestHost.waitFor(() -> TestHost.shows(home, "Trending"));
        // The port comes from the app's server_url resource, so the restarted server listens where
        // the app connects.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
        // Stops the server outright, so every request below finds nothing listening.
        TestHost.server.stop();
        try {
            // Each section reports the outage its own way: albums by toast, playlists as an empty
            // list, favourites and artists with inline text.
            open("imageViewAlbum");
            TestHost.waitFor(() -> "Could not connect to the network. Try again".equals(toast()));
            reopen("txtPlaylist");
            TestHost.waitFor(() -> text(page(), "No playlist found") != null);
            reopen("txtFavourites");
            TestHost.waitFor(() -> text(home.getWindow().getDecorView(), "Could not connect to the network") != null);
            reopen("imgviewArtist");
            TestHost.waitFor(() -> text(home.getWindow().getDecorView(), "Could not connect to the network. Try again") != null);
        } finally {
            // Restarts the server even if a wait above failed, so later tests still have a server.
            TestHost.server = MusicServer.start(port);
        }
        // The artists screen's RETRY, pressed now that the server is back, has to load the artist
        // list.
        tap(text(home.getWindow().getDecorView(), "RETRY"));
        TestHost.waitFor(() -> text(page(), "Mira Sen") != null);
    }

    @Test
    public void aServerErrorIsReportedByTheHeartTheListsAndANewPlaylistAndASongStillPlays() throws Exception {
        open("imgviewArtist");
        tap(row("Dev Malik"));
        TestHost.waitFor(() -> text(page(), "Slow Train") != null);
        // The server starts failing only after the artist's songs have loaded, so the rows being
        // tapped below are on screen.
        TestHost.serverFails();
        String error = "Could not connect to the network. Try again";
        tap(in(row("Slow Train"), "artistSongFavtImgView"));
        TestHost.waitFor(() -> error.equals(toast()));
        // Playback still works while the server fails.
        tap(row("Slow Train"));
        TestHost.waitFor(() -> "Slow Train".equals(nowPlaying()));
        back();
        // Clears the heart's toast so the next wait needs a new one, raised by opening the artist.
        ShadowToast.reset();
        tap(row("Mira Sen"));
        TestHost.waitFor(() -> error.equals(toast()));
        back();
        reopen("imgviewArtist");
        TestHost.waitFor(() -> text(home.getWindow().getDecorView(), error) != null);
        reopen("txtFavourites");
        TestHost.waitFor(() -> text(home.getWindow().getDecorView(), "Could not connect to the network") != null);
        reopen("txtPlaylist");
        ShadowToast.reset();
        tap(in(page(), "fab"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) described(dialog.getWindow().getDecorView(), null)).setText("Mix");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The creation error has to be reported and the dialog has to close anyway.
        TestHost.waitFor(() -> error.equals(toast()) && !dialog.isShowing());
    }

    // ---- steps ----

    /** Signs in if needed, opens the My Music tab and taps a section, unfolding "Artists and Albums" for those two. */
    private void open(String section) throws Exception {
        if (home == null) {
            home = TestHost.signIn();
        }
        ((AHBottomNavigation) TestHost.find(home, "bottom_navigation")).setCurrentItem(2);
        // The album and artist entries, whose ids start with "im", sit in the folded section, so
        // txtCategory is tapped first. That tap toggles the section, so open() expects it to be
        // folded.
        if (section.startsWith("im")) {
            tap(in(menu(), "txtCategory"));
        }
        tap(in(menu(), section));
    }

    /** The My Music page's frame, where its sections open. */
    private View page() {
        return home.findViewById(R.id.musicFrameLayout);
    }

    /** The My Music page: its menu of sections over the frame. */
    private View menu() {
        return (View) page().getParent();
    }

    private void back() {
        home.onBackPressed();
        // Back is followed by an idle, so the fragment change has run before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void createPlaylist(String name) throws Exception {
        tap(in(page(), "fab"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's only text field takes the name. After the success wait, the toast record is
        // reset so a later check can't match this "Playlist created".
        assertEquals("New Playlist", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        ((EditText) described(dialog.getWindow().getDecorView(), null)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> "Playlist created".equals(toast()) && text(page(), name) != null);
        ShadowToast.reset();
    }

    /** Taps a heart twice: the song's mark on the server flips, then flips back. */
    private void heartTwice(String title, String heartId, String songId) throws Exception {
        // Reads the server state before each tap and waits for it to flip, with a toast matching
        // the direction. If s10 starts unmarked, the first tap expects true and "Song marked…",
        // the second false and "Song removed…".
        for (int i = 0; i < 2; i++) {
            boolean was = TestHost.server.favourites(ASHA).contains(songId);
            tap(in(row(title), heartId));
            TestHost.waitFor(() -> TestHost.server.favourites(ASHA).contains(songId) != was
                    && toast().startsWith(was ? "Song removed" : "Song marked"));
        }
    }

    /** Goes back to the My Music menu and taps a section again. */
    private void reopen(String section) {
        back();
        tap(in(menu(), section));
    }

    private String firstRow(String listId, String textId) {
        // Takes the list's first child view, which is its top row while the list is unscrolled.
        return ((TextView) in(((RecyclerView) in(page(), listId)).getChildAt(0), textId)).getText().toString();
    }

    /** Opens a row's options and taps the menu's only item, Remove. */
    private void removeByMenu(String title, String optionsId) throws Exception {
        tap(in(row(title), optionsId));
        // The options menu shows as a popup whose content is a ListView. Position 0 is clicked
        // with a view built by its adapter.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the player's clock until the queue has moved on to that song. */
    private void waitPlaying(String title) throws Exception {
        TestHost.waitFor(() -> {
            // Each poll moves the main looper's clock 200 ms forward, so the player's timed work
            // runs until the queue advances.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return title.equals(nowPlaying());
        });
    }

    /** The mini player's title while a song plays. */
    private String nowPlaying() {
        // Returns an empty string while nothing plays, so a paused title never matches.
        return PlayerManager.getInstance().isPlaying() ? ((TextView) TestHost.find(home, "txt_playesongname")).getText().toString() : "";
    }

    private static String toast() {
        // With no toast this yields the string "null", so callers can use equals and startsWith
        // without a null check.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The list row that shows this text, once it shows. */
    private View row(String text) throws Exception {
        TestHost.waitFor(() -> text(page(), text) != null);
        // Climbs from the text to the view whose parent is the RecyclerView, which is the whole
        // row. The text has to sit inside such a row.
        View view = text(page(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A shown view under root: the one of that id name. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T in(View root, String idName) {
        // Resolves the id name in the app's package at run time.
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View view = first(root, v -> v.getId() == id);
        // Fails with the id name when no shown view under root has that id.
        assertTrue(idName + " is not shown", view != null);
        return (T) view;
    }

    /** A shown text view under root that reads so, or null. */
    private static View text(View root, String text) {
        return first(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** A shown view under root with that content description (null: a text field). */
    private static View described(View root, String description) {
        // With null it returns the first EditText. Otherwise it compares against String.valueOf of
        // each description, so a view without a description is compared as "null".
        return first(root, v -> description == null ? v instanceof EditText
                : description.contentEquals(String.valueOf(v.getContentDescription())));
    }

    private static View first(View view, java.util.function.Predicate<View> wanted) {
        // isShown is false if this view or any ancestor is hidden, so hidden subtrees are skipped
        // whole.
        if (!view.isShown()) {
            return null;
        }
        if (wanted.test(view)) {
            return view;
        }
        // Depth-first and pre-order: a parent is tested before its children, and children in index
        // order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---- the user's data on the stand-in server, as another device of the same user leaves it ----

    private static String api(String path, String body) throws Exception {
        // Logs in afresh on every call and passes on the session cookie from the reply.
        String cookie = request("user/login", null, "{\"userId\":\"" + ASHA + "\",\"password\":\"password123\"}")
                .getHeaderField("Set-Cookie");
        // Reads the whole reply as UTF-8; try-with-resources closes the stream.
        try (InputStream in = request(path, cookie, body).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static HttpURLConnection request(String path, String cookie, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestHost.server.url() + path).openConnection();
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            // Turning on output makes HttpURLConnection send a POST; calls without a body stay
            // GET.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    /** The ids of that prefix in a server answer, in order. */
    private static List<String> ids(String json, String prefix) {
        // Expects compact JSON with no spaces around the colon. With prefix "p", a reply holding
        // "_id":"p1" and then "_id":"p2" gives [p1, p2].
        Matcher m = Pattern.compile("\"_id\":\"(" + prefix + "[0-9]+)\"").matcher(json);
        List<String> ids = new java.util.ArrayList<>();
        while (m.find()) {
            ids.add(m.group(1));
        }
        return ids;
    }
}
