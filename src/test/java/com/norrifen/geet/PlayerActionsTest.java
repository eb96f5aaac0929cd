/*
 * Robolectric tests that drive the full player's heart, add-to-playlist dialog, download and share
 * actions, and check each outcome against TestHost's fake server, the notification manager, the
 * app's files directory and the started intents. Each test gets a new home screen in setUp, and
 * that screen's sliding panel is kept in panel. Most tests first open the player on a song through
 * openPlayerOn. Outcomes that arrive after a network round trip are awaited by polling toast text
 * or server state through TestHost.waitFor. A test that switches the server to failing or down
 * does so partway through, so every later step in that test sees that mode.
 */
package com.norrifen.geet;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.norrifen.geet.Activities.HomeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5-8: the player's heart, playlist, download and share buttons. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActionsTest {
    /**
     * Account key under which the assertions read the fake server's favourites and playlists.
     */
    private static final String ASHA = "asha@example.com";
    private HomeScreen home;
    /**
     * The player's sliding panel, which is searched for the text of the action buttons; it belongs
     * to one home instance and has to be looked up again whenever home is replaced.
     */
    private View panel;

    @Before
    public void setUp() throws Exception {
        // Both fields are rebuilt here, so panel lookups in a test refer to that test's own
        // screen.
        home = TestHost.freshHome();
        panel = TestHost.find(home, "sliding_layout");
    }

    /** Plays that song of the home list and opens the full player. */
    private void openPlayerOn(String title) {
        // Tapping a title in the home pager starts that song, and clicking the mini bar expands
        // the panel. The frames call then runs the UI so that the expanded player's views can be
        // read.
        TestHost.tap(TestHost.find(home, "viewPager"), title);
        TestHost.click(home, "slidepanelchildtwo_topviewone");
        TestHost.frames(home);
    }

    private void toastReads(String text) throws InterruptedException {
        // String.valueOf turns a missing toast into the text "null", so the comparison never
        // throws before the first toast appears; polling allows for a toast raised after a server
        // reply.
        TestHost.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    private int heart() {
        // The resource id the heart was inflated from: R.drawable.favr when marked and
        // R.drawable.favoriteicon when not.
        return shadowOf(((ImageView) TestHost.find(home, "favoriteicon")).getDrawable()).getCreatedFromResId();
    }

    /** The picture Picasso put into a row's heart. */
    private static String heartOf(View row) {
        Drawable heart = ((ImageView) row.findViewById(R.id.albumSongFavtImg)).getDrawable();
        // Row hearts arrive as bitmaps, so the shadow bitmap's description, which ends in the
        // drawable's path, is read instead of a resource id. Anything that is not a
        // BitmapDrawable, such as an image still loading, yields "", so an endsWith check fails
        // and waitFor keeps polling.
        return heart instanceof BitmapDrawable ? shadowOf(((BitmapDrawable) heart).getBitmap()).getDescription() : "";
    }

    private View albumRow(String title) {
        ArrayList<View> views = new ArrayList<>();
        // The first view carrying the title is taken, so the title must already be on screen or
        // get(0) throws.
        TestHost.find(home, "musicFrameLayout").findViewsWithText(views, title, View.FIND_VIEWS_WITH_TEXT);
        View row = views.get(0);
        // The walk climbs from the title text up through its parents until it reaches the view
        // that holds the heart image, which is the whole row.
        while (row.findViewById(R.id.albumSongFavtImg) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void theHeartMarksTheSongOnTheServerAndTheListsAgree() throws Exception {
        openPlayerOn("Morning Light");
        // First tap on an unmarked song: the server gains s1, which is Morning Light's id, and the
        // heart switches to favr.
        TestHost.click(home, "favoriteicon");
        toastReads("Song marked favorite successfully");
        assertTrue(TestHost.server.favourites(ASHA).contains("s1"));
        assertEquals(R.drawable.favr, heart());

        // Playback is toggled off before leaving the player to browse the Artists and Albums list.
        TestHost.click(home, "btn_play");
        TestHost.openMyMusic(home, "Artists and Albums");
        TestHost.frames(home);
        TestHost.click(home, "imageViewAlbum");
        TestHost.waitFor(() -> TestHost.shows(home, "First Light"));
        TestHost.tap(TestHost.find(home, "musicFrameLayout"), "First Light");
        TestHost.frames(home);
        // The album list has to reflect the server: Morning Light, just marked, shows favr, while
        // River Song shows the unmarked fav picture.
        TestHost.waitFor(() -> heartOf(albumRow("Morning Light")).endsWith("drawable/favr")
                && heartOf(albumRow("River Song")).endsWith("drawable/fav"));

        TestHost.click(home, "slidepanelchildtwo_topviewone");
        TestHost.frames(home);
        // A second tap from the player clears the mark on the server and restores the unmarked
        // icon.
        TestHost.click(home, "favoriteicon");
        toastReads("Song removed from favorites successfully");
        assertFalse(TestHost.server.favourites(ASHA).contains("s1"));
        assertEquals(R.drawable.favoriteicon, heart());
    }

    @Test
    public void aServerErrorIsReportedAndTurnsTheHeartBackAndANewPlaylistIsNotMade() throws Exception {
        openPlayerOn("Paper Boats");
        TestHost.click(home, "favoriteicon");
        toastReads("Song marked favorite successfully");
        // From here on every server call fails. The unmark request fails, so the heart must be put
        // back to favr.
        TestHost.serverFails();
        TestHost.click(home, "favoriteicon");
        toastReads("Could not connect to the network. Try again");
        assertEquals(R.drawable.favr, heart());
        // The toasts are cleared because toastReads compares only the latest toast, and the
        // identical error text from the previous step would otherwise satisfy the next check at
        // once.
        ShadowToast.reset();
        // On the next song, which starts unmarked, a failed mark has to leave the plain
        // favoriteicon.
        TestHost.click(home, "btn_forward");
        TestHost.click(home, "favoriteicon");
        toastReads("Could not connect to the network. Try again");
        assertEquals(R.drawable.favoriteicon, heart());

        ShadowToast.reset();
        TestHost.tap(panel, "Add to playlist");
        TestHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Create New Playlist");
        AlertDialog naming = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) naming.findViewById(R.id.custom)).getChildAt(0)).setText("Player picks");
        TestHost.tap(naming.getWindow().getDecorView(), "Create");
        toastReads("Could not connect to the network. Try again");
        // A failed create still closes the naming dialog after the error toast.
        assertFalse(naming.isShowing());
    }

    @Test
    public void thePlaylistButtonCreatesAPlaylistAndAddsTheSongToIt() throws Exception {
        openPlayerOn("Paper Boats");
        TestHost.tap(panel, "Add to playlist");
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first dialog is the playlist picker titled Add to Playlist, and Create New Playlist
        // opens a second dialog on top of it.
        assertTrue(TestHost.showsIn(picker.getWindow().getDecorView(), "Add to Playlist"));
        TestHost.tap(picker.getWindow().getDecorView(), "Create New Playlist");
        AlertDialog naming = (AlertDialog) ShadowDialog.getLatestDialog();
        TestHost.tap(naming.getWindow().getDecorView(), "Create");
        // Create with an empty name is rejected with a toast instead of a server call.
        toastReads("Playlist name should not be empty");

        TestHost.tap(panel, "Add to playlist");
        TestHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Create New Playlist");
        naming = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = (EditText) ((ViewGroup) naming.findViewById(R.id.custom)).getChildAt(0);
        name.setText("Player picks");
        TestHost.tap(naming.getWindow().getDecorView(), "Create");
        toastReads("Playlist created");
        assertTrue(TestHost.server.playlists(ASHA).containsKey("Player picks"));

        // After a successful create, the latest dialog is the picker again, still open and now
        // listing the new playlist.
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        shadowOf(picker.getListView()).clickFirstItemContainingText("Player picks");
        TestHost.tap(picker.getWindow().getDecorView(), "ADD");
        toastReads("Song added to playlist");
        // s3 is Paper Boats' id, so the playlist holds exactly that one song.
        assertEquals(Arrays.asList("s3"), TestHost.server.playlists(ASHA).get("Player picks"));

        TestHost.click(home, "btn_forward");
        TestHost.tap(panel, "Add to playlist");
        // On the next song, ADD is pressed in a newly opened picker without choosing an entry. No
        // toast is awaited, so a fixed half-second wait gives any request time to land before the
        // check that the playlist is unchanged.
        TestHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ADD");
        Thread.sleep(500);
        assertEquals(Arrays.asList("s3"), TestHost.server.playlists(ASHA).get("Player picks"));
    }

    @Test
    public void theDownloadButtonKeepsTheSongAndListsItUnderDownloads() throws Exception {
        // The server's download count for s3 is taken first so that the increment can be checked.
        int before = TestHost.server.downloads("s3");
        openPlayerOn("Paper Boats");
        NotificationManager notifications = home.getSystemService(NotificationManager.class);
        TestHost.tap(panel, "Download");
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10000;
        // The main looper runs one task at a time and stops as soon as the Downloading song toast
        // shows, so the in-progress notification can be read before a completion notice takes its
        // place. The loop gives up after ten seconds.
        while (!ShadowToast.showedToast("Downloading song") && System.currentTimeMillis() < deadline) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        assertTrue(ShadowToast.showedToast("Downloading song"));
        Notification progress = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Paper Boats", progress.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Downloading...", progress.extras.getString(Notification.EXTRA_TEXT));
        // The progress notification has a maximum of 100.
        assertEquals(100, progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        toastReads("Song downloaded successfully.");
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // After completion exactly one notification remains, the done notice.
        assertEquals(1, shown.size());
        assertEquals("Geet", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Song Downloaded", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The song is stored in the app's internal files directory under its title.
        long kept = new File(home.getFilesDir(), "Paper Boats").length();
        assertTrue(kept > 0);
        TestHost.waitFor(() -> TestHost.server.downloads("s3") == before + 1);
        ShadowToast.reset();
        TestHost.tap(panel, "Download");
        toastReads("Song downloaded successfully.");
        // A second download of the same song reports success, and the stored file keeps the same
        // length.
        assertEquals(kept, new File(home.getFilesDir(), "Paper Boats").length());

        TestHost.openMyMusic(home, "Downloads");
        assertTrue(TestHost.showsIn(TestHost.find(home, "musicFrameLayout"), "Paper Boats"));
    }

    @Test
    public void theShareButtonSendsTheCoverFromTheServerWithTheSongName() throws Exception {
        openPlayerOn("Paper Boats");
        TestHost.tap(panel, "Share");
        // The Sharing song. toast appears synchronously on the tap, before any network work.
        assertEquals("Sharing song.", ShadowToast.getTextOfLatestToast());
        // A one-slot array lets the lambda, which needs effectively final captures, hand back the
        // started intent.
        Intent[] started = new Intent[1];
        TestHost.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        assertEquals("Choose app to share", started[0].getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Song Name: Paper Boats\n"));
        Uri cover = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The read-grant flag lets the receiving app open the content URI of the cover.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the URI through the content resolver proves that the cover bytes were actually
        // written.
        try (InputStream image = home.getContentResolver().openInputStream(cover)) {
            assertTrue(image.readAllBytes().length > 0);
        }
    }

    @Test
    public void withNoSongYetDownloadAndShareSaySo() throws Exception {
        // the app opens again with the server gone: no first song reaches the player
        TestHost.serverDown();
        // Reopening replaces home, so panel has to be fetched again from the new screen.
        home = TestHost.reopen();
        panel = TestHost.find(home, "sliding_layout");
        TestHost.click(home, "slidepanelchildtwo_topviewone");
        TestHost.frames(home);
        TestHost.tap(panel, "Download");
        assertEquals("Song not found", ShadowToast.getTextOfLatestToast());
        TestHost.tap(panel, "Share");
        // Share shows its Sharing song. toast first, and the network error then becomes the latest
        // toast.
        assertEquals("Could not connect to the network. Try again", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("Sharing song."));
    }

    @Test
    public void deniedStoragePermissionStopsDownloadAndShareWithAHint() throws Exception {
        // Storage writes are denied at the application level, so each action has to ask for the
        // permission.
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openPlayerOn("Paper Boats");
        String[][] cases = {{"Download", "Please enable storage permissions to store songs"},
                {"Share", "Please enable storage permissions to share songs"}};
        for (String[] tapAndHint : cases) {
            TestHost.tap(panel, tapAndHint[0]);
            ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
            // The permission dialog is answered directly with a denial, using the request code of
            // the recorded request so that the activity matches it to the action it started.
            home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals(tapAndHint[1], ShadowToast.getTextOfLatestToast());
        }
        // Neither denied action may leave a song file behind.
        assertFalse(new File(home.getFilesDir(), "Paper Boats").exists());
    }
}
