/*
 * Robolectric tests of email sign-in against the test server. A correct login stores the session
 * in the "User_info" preferences and leads to a home screen that loads categories from the server.
 * A wrong password, a form refused on the device and a server answering HTTP 500 each end in a
 * toast, with the sign-in screen still open.
 */
package com.norrifen.geet;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Activities.Signin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        // Resets the app's singletons before each test so no state carries over from an earlier
        // one. The server is started once and reused; if an earlier test called serverFails,
        // serverUp stops that failing server and starts a fresh one.
        TestHost.setUp();
    }

    @Test
    public void signInSavesTheSessionAndShowsTheCategoriesFromTheServer() throws Exception {
        // Types the default user's email and password, clicks btnLogin, waits up to 10 s for the
        // next started activity and builds it as HomeScreen.
        HomeScreen home = TestHost.signIn();
        SharedPreferences prefs = home.getSharedPreferences("User_info", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("isLogin", false));
        assertEquals("asha@example.com", prefs.getString("Email", null));
        assertEquals("Asha Test", prefs.getString("Name", null));
        // Only the prefix is checked, so any session value passes.
        assertTrue(prefs.getString("Cookie", "").startsWith("session="));
        // The categories arrive asynchronously from the server, so this polls the main looper
        // until both texts appear in shown views.
        TestHost.waitFor(() -> TestHost.shows(home, "Trending") && TestHost.shows(home, "Morning Light"));
    }

    @Test
    public void aWrongPasswordIsRefusedAndAnEmptyEmailOrShortPasswordIsFlaggedWithoutAsking() throws Exception {
        Signin signin = Robolectric.buildActivity(Signin.class).setup().get();
        TestHost.type(signin, "editText_email", "asha@example.com");
        // This password differs by one character from the data file's password123, so the server
        // refuses it; waitFor covers the round trip.
        TestHost.type(signin, "editText_password", "password124");
        TestHost.click(signin, "btnLogin");
        TestHost.waitFor(() -> "Incorrect email/password combination. Try again".equals(ShadowToast.getTextOfLatestToast()));
        // Each row holds an email, a password and the toast expected for them.
        String[][] flagged = {{"", "password123", "Your email or password is incorrect."},
                {"asha@example.com", "pass12", "Password should be more than 6 characters"}};
        for (String[] form : flagged) {
            // Clears the earlier wrong-password toast so that shownToastCount counts only this
            // attempt.
            ShadowToast.reset();
            TestHost.type(signin, "editText_email", form[0]);
            TestHost.type(signin, "editText_password", form[1]);
            TestHost.click(signin, "btnLogin");
            // Nothing appears to wait for, so the looper simply runs for 500 ms; a late server
            // answer would add a second toast and fail the count of 1.
            long quiet = System.currentTimeMillis() + 500;
            TestHost.waitFor(() -> System.currentTimeMillis() > quiet);
            assertEquals(form[2], ShadowToast.getTextOfLatestToast());
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(View.GONE, signin.findViewById(R.id.progressBarLogin).getVisibility());
        }
        // After all three attempts, no screen was started and no session was saved.
        assertFalse(signin.isFinishing());
        assertNull(shadowOf(signin).getNextStartedActivity());
        assertFalse(signin.getSharedPreferences("User_info", Context.MODE_PRIVATE).getBoolean("isLogin", false));
    }

    @Test
    public void aServerErrorIsReportedAndSignInStays() throws Exception {
        // Puts an HTTP 500 responder on the app's server port; the next test's setUp restores the
        // real server.
        TestHost.serverFails();
        Signin signin = Robolectric.buildActivity(Signin.class).setup().get();
        TestHost.type(signin, "editText_email", "asha@example.com");
        TestHost.type(signin, "editText_password", "password123");
        TestHost.click(signin, "btnLogin");
        TestHost.waitFor(() -> "Could not connect to the network. Try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signin.isFinishing());
        assertEquals(View.GONE, signin.findViewById(R.id.progressBarLogin).getVisibility());
    }
}
