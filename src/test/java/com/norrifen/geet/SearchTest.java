/*
 * Robolectric tests of the Search tab: terms typed and submitted with the keyboard's search
 * action, a term returned by a speech-recognition activity, the no-result text, playing a song
 * from the results, and the history of terms that persists across reopened home screens. Each test
 * signs in through TestHost, whose fake server supplies the results and can be made to fail. The
 * search helper is the common entry point: it switches to the tab, types the term and fires
 * IME_ACTION_SEARCH, then returns the recycler that shows either the results or the history
 * entries.
 */
package com.norrifen.geet;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Player.manager.PlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Search tab: typed and spoken terms, their results, and the history of terms. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        // Only the host is prepared here, because each test signs in and so gets its own home.
        TestHost.setUp();
    }

    /** Opens the Search tab, types the term and presses the keyboard's search key; returns the list. */
    private static View search(HomeScreen home, String term) {
        TestHost.tap(TestHost.find(home, "bottom_navigation"), "Search");
        TestHost.type(home, "editTextSongs", term);
        ((TextView) TestHost.find(home, "editTextSongs")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return TestHost.find(home, "recyclerviewNew");
    }

    @Test
    public void aTypedOrSpokenTermListsItsSongsOrTheNoSongTextAndATappedSongPlays() throws Exception {
        HomeScreen home = TestHost.signIn();
        View list = search(home, "lantern");
        // Searching for lantern lists three songs credited to The Lanterns.
        TestHost.waitFor(() -> TestHost.texts(list, "The Lanterns").size() == 3);
        // A title's grandparent is its result row, which also shows one artist and the 0:02
        // length.
        ViewGroup row = (ViewGroup) TestHost.texts(list, "Blue Lanterns").get(0).getParent().getParent();
        assertEquals(1, TestHost.texts(row, "The Lanterns").size());
        assertEquals(1, TestHost.texts(row, "0:02").size());
        // The JsonObject returned for the play carries the ids of the song that played, checked
        // here as one joined string.
        JsonObject play = TestHost.play(home, list, "Blue Lanterns");
        assertEquals("s7 g2 a2 cat2", String.join(" ", play.get("songId").getAsString(), play.get("genreId").getAsString(),
                play.get("artistId").getAsString(), play.get("categoryId").getAsString()));

        TestHost.click(home, "imageView5");
        // The microphone image starts a speech-recognition activity for a result. Feeding back
        // kites puts the term in the field and replaces the lantern results.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("kites"))));
        TestHost.waitFor(() -> TestHost.texts(list, "Summer Kites").size() == 1 && TestHost.texts(list, "Blue Lanterns").isEmpty());
        assertEquals("kites", ((TextView) TestHost.find(home, "editTextSongs")).getText().toString());

        search(home, "no such song");
        TestHost.waitFor(() -> TestHost.shows(home, "No song found"));
        // With no result, the no-song text shows and the result list is hidden.
        assertFalse(list.isShown());
    }

    @Test
    public void withAServerErrorASearchShowsNoSongAndAFoundSongStillPlays() throws Exception {
        HomeScreen home = TestHost.signIn();
        View list = search(home, "lantern");
        TestHost.waitFor(() -> TestHost.texts(list, "Blue Lanterns").size() == 1);
        TestHost.serverFails();
        // A song already listed still plays while every server call fails.
        TestHost.tap(list, "Blue Lanterns");
        TestHost.waitFor(() -> PlayerManager.getInstance().isPlaying()
                && "Blue Lanterns".contentEquals(((TextView) TestHost.find(home, "txt_playesongname")).getText()));
        search(home, "kites");
        TestHost.waitFor(() -> TestHost.shows(home, "No song found"));
    }

    @Test
    public void searchedTermsJoinTheHistoryWhoseEntrySearchesAgainAndWhoseCrossDeletesIt() throws Exception {
        HomeScreen first = TestHost.signIn();
        View results = search(first, "rain");
        TestHost.waitFor(() -> !TestHost.texts(results, "Slow Train").isEmpty());
        search(first, "kites");
        TestHost.waitFor(() -> !TestHost.texts(results, "Summer Kites").isEmpty());

        HomeScreen home = TestHost.reopen();
        View list = TestHost.find(home, "recyclerviewNew");
        // After a reopen the recycler shows the history, with the latest term, kites, in the first
        // entry.
        assertEquals("kites", ((TextView) list.findViewById(R.id.songHistoryText)).getText().toString());
        ((View) TestHost.texts(list, "kites").get(0).getParent()).findViewById(R.id.songHistoryCross).performClick();
        TestHost.waitFor(() -> TestHost.texts(list, "kites").isEmpty());
        TestHost.tap(list, "rain");
        // Tapping a history entry searches for it again, so its results replace the history
        // entries.
        TestHost.waitFor(() -> !TestHost.texts(list, "City Rain").isEmpty() && TestHost.texts(list, "rain").isEmpty());

        View history = TestHost.find(TestHost.reopen(), "recyclerviewNew");
        assertTrue(TestHost.texts(history, "kites").isEmpty());
        // After another reopen the deleted term stays gone, and searching for rain again did not
        // add a second rain entry.
        assertEquals(1, TestHost.texts(history, "rain").size());
    }
}
