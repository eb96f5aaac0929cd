/*
 * Drives the account screens end to end under Robolectric against TestHost's server. Each test
 * signs in, walks from the Settings tab into the profile and its edit, photo and password flows,
 * then checks toasts, started activities and the server's own state. The helpers chain: profile
 * calls settings and waits for loading to end, so every test starts from a loaded screen. Tests
 * that change the account sign up a fresh user first, leaving the seeded account as the other
 * tests expect it. Server errors are forced with TestHost.serverFails only after a screen has
 * loaded.
 */
package com.norrifen.geet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.facebook.login.LoginManager;
import com.norrifen.geet.Activities.AboutUsActivity;
import com.norrifen.geet.Activities.EditProfile;
import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Activities.Profile;
import com.norrifen.geet.Activities.Signin;
import com.norrifen.geet.Activities.Splash;
import com.norrifen.geet.Player.manager.PlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings → Account (profile, photo, edit, password), About and Log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    /** Asks the server itself (not the app); returns its JSON answer. */
    static String server(String path, String json, String cookie) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(TestHost.server.url() + path).openConnection();
        // With a cookie the request runs as that session; the log-out test passes one taken from
        // the app's preferences.
        if (cookie != null) {
            http.setRequestProperty("Cookie", cookie);
        }
        if (json != null) {
            // Turning on output and writing a body makes the request a POST; with no JSON it stays
            // a GET.
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reads the whole body as UTF-8. getInputStream throws for an error status, so a failed
        // call fails the test instead of returning text.
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A user of its own for a test that changes the account; returns its email (password "oldpass123"). */
    static String newUser() throws Exception {
        // nanoTime makes each address unique, so repeated sign-ups in one server run never meet an
        // existing email.
        String email = "account" + System.nanoTime() + "@example.com";
        // The server's answer is ignored here; a failed sign-up would only show later, when
        // signing in with this email fails.
        server("geet/user/signUp", "{\"name\":\"Mira Test\",\"email\":\"" + email + "\",\"password\":\"oldpass123\","
                + "\"mobileNo\":\"5550199\",\"countryCode\":\"+1\",\"country\":\"Canada\"}", null);
        return email;
    }

    /** Opens the Settings tab with a tap on its bottom item. */
    static HomeScreen settings(HomeScreen home) throws Exception {
        ((AHBottomNavigation) TestHost.find(home, "bottom_navigation")).getViewAtPosition(4).performClick();
        // After the tap on the fifth bottom item (index 4), this waits for the Settings text so
        // that later clicks don't land before the tab is shown.
        TestHost.waitFor(() -> TestHost.shows(home, "Settings"));
        return home;
    }

    /** Settings → Account, once the server's profile is shown. */
    static Profile profile(HomeScreen home) throws Exception {
        TestHost.click(settings(home), "txtAccount");
        Profile profile = TestHost.next(home);
        // The progress bar turns GONE once the profile request finishes, whether it succeeded or
        // failed; callers then read either the fields or the error toast.
        TestHost.waitFor(() -> profile.findViewById(R.id.progBarProfile).getVisibility() == View.GONE);
        return profile;
    }

    /** Taps the view with that text or content description (or the row that holds it). */
    static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Only the first match counts, and it must be on screen, so a label hidden behind another
        // screen can't be tapped.
        assertTrue(text + " is not shown", !found.isEmpty() && found.get(0).isShown());
        View view = found.get(0);
        // Text often sits inside a clickable row, so the walk climbs to the nearest ancestor with
        // a click listener, for example from a title inside a list item up to the item.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Waits for the avatar to show an image of that size (Picasso hands images over after 200 ms of the host's clock). */
    static void showsPhoto(Profile profile, int width, int height) throws Exception {
        TestHost.waitFor(() -> {
            // Each poll moves the main looper's fake clock 50 ms forward, so a few polls let the
            // image handover run. Without this the clock would stand still and the wait would not
            // end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Drawable shown = ((ImageView) profile.findViewById(R.id.imgProfile)).getDrawable();
            // Matching the exact size, not just any drawable, tells the picked photo apart from
            // whatever image was shown before it.
            return shown.getIntrinsicWidth() == width && shown.getIntrinsicHeight() == height;
        });
    }

    @Test
    public void profileShowsTheAccountFromTheServerAndItsBackArrowClosesIt() throws Exception {
        Profile profile = profile(TestHost.signIn());
        // Each value comes from the seeded account; the phone appears with its country code joined
        // to the number.
        for (String text : new String[]{"Asha Test", "asha@example.com", "+15550101", "United States"}) {
            assertTrue(text, TestHost.shows(profile, text));
        }
        // textViewEdit opens Change password, so it is visible for an account that signed in with
        // email and password.
        assertTrue(TestHost.find(profile, "textViewEdit").isShown());
        tap(profile, "Back");
        assertTrue(profile.isFinishing());
    }

    @Test
    public void aPickedPhotoIsShownUploadedAndShownAgainByTheNextProfile() throws Exception {
        HomeScreen home = TestHost.signIn(newUser(), "oldpass123");
        Profile profile = profile(home);
        // The unusual 37 by 23 size means the avatar can only have these bounds if it shows this
        // very file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Clicking the avatar starts a picker; receiveResult answers it as if the user chose the
        // file, so no real picker runs.
        TestHost.click(profile, "imgProfile");
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        TestHost.waitFor(() -> "Image uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        showsPhoto(profile, 37, 23);

        // A second profile screen loads from the server, so the same size here shows the upload
        // was stored, not only shown locally.
        Profile again = profile(home);
        showsPhoto(again, 37, 23);
    }

    @Test
    public void editedNameAndEmailAreSavedAndShownByProfile() throws Exception {
        Profile profile = profile(TestHost.signIn(newUser(), "oldpass123"));
        TestHost.click(profile, "textViewEditProfile");
        EditProfile edit = TestHost.next(profile);
        assertTrue(TestHost.shows(edit, "Edit Profile"));
        // The phone field is disabled, so the number can't be changed on this form.
        assertFalse(TestHost.find(edit, "ed_cell").isEnabled());
        String email = "edited" + System.nanoTime() + "@example.com";
        TestHost.type(edit, "ed_name", "Mira Edited");
        TestHost.type(edit, "ed_email", email);
        TestHost.click(edit, "btn_SaveChange");
        // Saving opens a new profile screen, which must show the edited values loaded back.
        Profile shown = TestHost.next(edit);
        TestHost.waitFor(() -> TestHost.shows(shown, "Mira Edited") && TestHost.shows(shown, email));
    }

    @Test
    public void anEmptyProfileFieldIsRefused() throws Exception {
        Profile profile = profile(TestHost.signIn(newUser(), "oldpass123"));
        TestHost.click(profile, "textViewEditProfile");
        EditProfile edit = TestHost.next(profile);
        TestHost.type(edit, "ed_name", "");
        TestHost.click(edit, "btn_SaveChange");
        TestHost.waitFor(() -> "Please enter all information".equals(ShadowToast.getTextOfLatestToast()));
        // No screen is started, so the form stays open after the refusal.
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    /** Opens Change password on the profile; returns the dialog's views. */
    static View passwordDialog(Profile profile) {
        TestHost.click(profile, "textViewEdit");
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types the three fields of the dialog and taps Change. */
    static void change(View dialog, String old, String password, String confirm) {
        ((EditText) dialog.findViewById(R.id.etOldPassword)).setText(old);
        ((EditText) dialog.findViewById(R.id.etNewPassword)).setText(password);
        ((EditText) dialog.findViewById(R.id.etConfirmPassword)).setText(confirm);
        dialog.findViewById(R.id.btnChange).performClick();
    }

    @Test
    public void aChangedPasswordSignsIn() throws Exception {
        String email = newUser();
        Profile profile = profile(TestHost.signIn(email, "oldpass123"));
        change(passwordDialog(profile), "oldpass123", "newpass456", "newpass456");
        TestHost.waitFor(() -> "Password updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestHost.signIn(email, "newpass456") instanceof HomeScreen);
    }

    @Test
    public void passwordMistakesAreRefusedInTheDialogAndAWrongOldPasswordByTheServer() throws Exception {
        String email = newUser();
        Profile profile = profile(TestHost.signIn(email, "oldpass123"));
        // Each row holds the old, new and confirm passwords and the expected toast. All four are
        // refused before any request, so the same dialog stays open across them.
        String[][] cases = {
                {"oldpass123", "newpass456", "newpass457", "Password/ confirm passwords must be same"},
                {"oldpass123", "short", "short", "Password must be atleast 8 characters long."},
                {"", "newpass456", "newpass456", "Passwords cannot be empty."},
                {"oldpass123", "", "", "Passwords cannot be empty."},
        };
        View dialog = passwordDialog(profile);
        for (String[] c : cases) {
            change(dialog, c[0], c[1], c[2]);
            // The toast is checked at once, without waiting, because these refusals come from the
            // dialog itself.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        // A wrong old password passes the dialog's checks and reaches the server, which refuses
        // it; the app then shows its network-error text.
        change(dialog, "wrongpass1", "newpass456", "newpass456");
        TestHost.waitFor(() -> "Could not update password due to network error.".equals(ShadowToast.getTextOfLatestToast()));
        // Because the old password still signs in, the server left the account unchanged.
        assertTrue(TestHost.signIn(email, "oldpass123") instanceof HomeScreen);
    }

    @Test
    public void aServerErrorIsReportedByThePasswordChangeThePhotoUploadTheEditAndTheProfile() throws Exception {
        HomeScreen home = TestHost.signIn();
        Profile profile = profile(home);
        TestHost.serverFails();
        String error = "Could not connect to the network. Try again";
        change(passwordDialog(profile), "password123", "newpass456", "newpass456");
        TestHost.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting clears the last toast, so the next wait can't be met by this same message.
        ShadowToast.reset();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", photo);
        TestHost.click(profile, "imgProfile");
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The progress bar returning to GONE shows that the upload's failure path hid it again.
        TestHost.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast())
                && profile.findViewById(R.id.progBarProfile).getVisibility() == View.GONE);
        ShadowToast.reset();
        TestHost.click(profile, "textViewEditProfile");
        EditProfile edit = TestHost.next(profile);
        TestHost.type(edit, "ed_name", "Asha Edited");
        TestHost.click(edit, "btn_SaveChange");
        TestHost.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast())
                && edit.findViewById(R.id.prog).getVisibility() == View.GONE);
        assertNull(shadowOf(edit).getNextStartedActivity());
        ShadowToast.reset();
        profile(home);
        // profile(home) returns once loading ends, so the error toast is already there to compare.
        assertEquals(error, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFacebookUserHasNoPasswordToChangeAndLogsOut() throws Exception {
        Signin signin = Robolectric.buildActivity(Signin.class).setup().get();
        // The Facebook button starts an activity for its result. Answering it with an access-token
        // extra signs in; the profile below then shows the seeded account.
        tap(signin, "Continue with Facebook");
        shadowOf(signin).receiveResult(shadowOf(signin).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "asha@example.com"));
        HomeScreen home = TestHost.next(signin);
        Profile profile = profile(home);
        assertTrue(TestHost.shows(profile, "Asha Test"));
        // This account has no password in the app, so both the change link and the password row
        // are hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.textViewEdit).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.textView_Password).getVisibility());
        tap(profile, "Back");
        TestHost.click(home, "txtLogOut");
        assertTrue(TestHost.next(home) instanceof Signin);
    }

    @Test
    public void aboutOpensFromSettingsAndItsBackArrowCloses() throws Exception {
        HomeScreen home = settings(TestHost.signIn());
        TestHost.click(home, "txtAboutus");
        AboutUsActivity about = TestHost.next(home);
        assertTrue(TestHost.shows(about, "About us"));
        TestHost.click(about, "goBackButton");
        assertTrue(about.isFinishing());
    }

    @Test
    public void logOutEndsTheSessionStopsPlaybackAndTheNextStartGoesToSignin() throws Exception {
        HomeScreen home = TestHost.signIn();
        // The session cookie is read before logging out, so the server can be asked afterwards
        // whether that session still works.
        String cookie = home.getSharedPreferences("User_info", Context.MODE_PRIVATE).getString("Cookie", "");
        TestHost.waitFor(() -> TestHost.showsIn(home.findViewById(R.id.viewPager), "Morning Light"));
        tap(home, "Morning Light");
        TestHost.waitFor(() -> PlayerManager.getInstance().isPlaying());
        TestHost.click(settings(home), "txtLogOut");
        assertTrue(TestHost.next(home) instanceof Signin);
        assertTrue(home.isFinishing());
        assertFalse(PlayerManager.getInstance().isPlaying());
        // The old cookie now gets "success":0 from the server, so the session ended on the server
        // as well as in the app.
        assertTrue(server("user/currentAccount", null, cookie).contains("\"success\":0"));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // A fresh Splash goes straight to sign-in, so no saved sign-in survived the log-out.
        assertTrue(TestHost.next(splash) instanceof Signin);
    }
}
