/*
 * Robolectric tests of Facebook and Google sign-in from the sign-in screen. No provider screen
 * runs: the intent that the button starts is answered at once with a result carrying an access
 * token or a server auth code, and the server decides whether the user is new or already known. A
 * new user goes through a phone screen and code verification before reaching home; a known user
 * goes straight home. Cancelled, empty and refused answers are covered, as are a failing server
 * and an unreachable one.
 */
package com.norrifen.geet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Activities.Signin;
import com.hbb20.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    /** Taps the provider's button on a new sign-in screen and answers its sign-in screen with that extra. */
    private static Signin signInWith(String button, String extra, String value) {
        Signin signin = Robolectric.buildActivity(Signin.class).setup().get();
        TestHost.clickText(signin, button);
        // The intent is taken from the started-activity queue and answered directly.
        Intent asked = shadowOf(signin).getNextStartedActivity();
        // A null value sends a null result intent, so no extra reaches the screen at all.
        shadowOf(signin).receiveResult(asked, Activity.RESULT_OK, value == null ? null : new Intent().putExtra(extra, value));
        return signin;
    }

    private static Signin facebook(String token) {
        return signInWith("Continue with Facebook", LoginManager.EXTRA_ACCESS_TOKEN, token);
    }

    private static Signin google(String serverAuthCode) {
        return signInWith("Sign in with Google", GoogleSignIn.EXTRA_SERVER_AUTH_CODE, serverAuthCode);
    }

    /** A new user: the phone screen opens; the number is verified and saved to the profile; home opens. */
    private static void verifyNewUsersPhone(Signin signin, String number) throws Exception {
        // The phone screen's class is not named in this test, so it is handled as a plain
        // Activity.
        Activity phone = TestHost.next(signin);
        TestHost.clickText(phone, "Send code");
        // An empty number only draws this prompt; no code screen opens.
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());
        TestHost.type(phone, "editText_CellNumber", number);
        // The code is read before sending, so the stored mobileNo must equal the code and the
        // number joined with no separator.
        String code = TestHost.<CountryCodePicker>find(phone, "ccpSendCode").getSelectedCountryCodeWithPlus();
        TestHost.clickText(phone, "Send code");
        TestHost.verifyPhone(phone);
        assertEquals("Phone number verified successfully.", ShadowToast.getTextOfLatestToast());
        HomeScreen home = TestHost.next(phone);
        SharedPreferences prefs = home.getSharedPreferences("User_info", Context.MODE_PRIVATE);
        // The flag is true after Google sign-in too, because both tests run through this helper.
        assertTrue(prefs.getBoolean("isLogin", false) && prefs.getBoolean("isFacebookUser", false));
        // The profile is read straight from the server with the saved cookie, to confirm that the
        // phone number was stored.
        URLConnection account = new URL(TestHost.server.url() + "user/currentAccount").openConnection();
        account.setRequestProperty("Cookie", prefs.getString("Cookie", ""));
        String profile = new String(account.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The profile is used as the failure message, so a failure shows the JSON.
        assertTrue(profile, profile.contains("\"mobileNo\":\"" + code + number + "\""));
    }

    @Test
    public void aNewFacebookUserVerifiesAPhoneAndLandsHome() throws Exception {
        verifyNewUsersPhone(facebook("fb-token-of-a-new-user"), "2025550101");
    }

    @Test
    public void aNewGoogleUserVerifiesAPhoneAndLandsHome() throws Exception {
        verifyNewUsersPhone(google("gita.google@example.com"), "2025550102");
    }

    @Test
    public void aServerErrorSavingANewUsersPhoneIsReportedAndThePhoneScreenStays() throws Exception {
        phoneSaveFails(facebook("fb-token-of-a-second-user"));
        // phoneSaveFails leaves the failing server in place, so the real one is restored before
        // Google sign-in, which needs it to reach the phone screen.
        TestHost.serverUp();
        phoneSaveFails(google("hari.google@example.com"));
    }

    private static void phoneSaveFails(Signin signin) throws Exception {
        Activity phone = TestHost.next(signin);
        TestHost.type(phone, "editText_CellNumber", "2025550103");
        TestHost.clickText(phone, "Send code");
        // The failing server goes in only after the code is sent, so only the save that follows
        // verification meets HTTP 500.
        TestHost.serverFails();
        TestHost.verifyPhone(phone);
        // String.valueOf keeps the check from failing when no toast exists yet; startsWith lets
        // text be appended to the message.
        TestHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Could not connect to the network. Try again"));
        assertFalse(phone.isFinishing());
    }

    @Test
    public void existingUsersOfEitherProviderLandHome() throws Exception {
        // Both sign-ins run before either next call; each Signin keeps its own queue of started
        // intents.
        for (Signin signin : new Signin[] {facebook("asha@example.com"), google("ravi@example.com")}) {
            HomeScreen home = TestHost.next(signin);
            // After success, the sign-in screen finishes itself.
            assertTrue(signin.isFinishing());
            assertTrue(home.getSharedPreferences("User_info", Context.MODE_PRIVATE).getBoolean("isFacebookUser", false));
        }
    }

    @Test
    public void googleWithTheTokenEndpointUnreachableSaysSoAndStays() throws Exception {
        // Nothing listens on the port, so the connection is refused instead of answered with 500;
        // the next setUp restarts the server.
        TestHost.serverDown();
        Signin signin = google("ravi@example.com");
        TestHost.waitFor(() -> "Could not connect to the network. Try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signin.isFinishing());
    }

    @Test
    public void facebookCancelErrorAndRefusalStayOnSignIn() throws Exception {
        Signin cancelled = Robolectric.buildActivity(Signin.class).setup().get();
        TestHost.clickText(cancelled, "Continue with Facebook");
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // A cancel shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        // A null token means the result has no extra; the toast joins the network message and the
        // error text.
        facebook(null);
        assertEquals("Could not connect to the network. Try again.Sign-in returned no access token",
                ShadowToast.getTextOfLatestToast());
        // An empty token reaches the server, which refuses it, so the toast arrives
        // asynchronously.
        Signin refused = facebook("");
        TestHost.waitFor(() -> "Could not login. Please try again later.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }
}
