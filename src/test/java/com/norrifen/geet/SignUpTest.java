/*
 * Robolectric tests of sign-up: the form, the country picker, phone verification, account creation
 * on the server and the session that results. The happy path runs Signin, Signup, the code screen
 * and then HomeScreen. TestHost.verifyPhone opens the code screen, types the last six characters
 * of the latest "SmsGateway" log message, and hands the screen's result back to Signup. The other
 * tests check local form messages and the server's refusal of an email that is already registered.
 */
package com.norrifen.geet;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Activities.Signin;
import com.norrifen.geet.Activities.Signup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    @Test
    public void signUpVerifiesThePhoneCreatesTheAccountAndSignsIn() throws Exception {
        Signin signin = Robolectric.buildActivity(Signin.class).setup().get();
        // as a Facebook or Google user who logged out leaves it
        signin.getSharedPreferences("User_info", Context.MODE_PRIVATE).edit().putBoolean("isFacebookUser", true).commit();
        // The "signup" view on Signin starts Signup, which TestHost.next waits for and builds.
        TestHost.click(signin, "signup");
        Signup signup = TestHost.next(signin);
        fill(signup, "Neha New", "Neha.New@Example.com", "longpass1", "longpass1");
        // Opens the country picker dialog, which then becomes the latest dialog.
        TestHost.click(signup, "rlClickConsumer");
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(com.hbb20.R.id.editText_search)).setText("Nepal");
        RecyclerView countries = picker.findViewById(com.hbb20.R.id.recycler_countryDialog);
        // The dialog's list has no size until it is laid out, so it gets a layout here;
        // getChildAt(0) then returns the first row, which is the one country left after the
        // search.
        countries.layout(0, 0, 1000, 1000);
        countries.getChildAt(0).performClick();
        TestHost.type(signup, "editText_CellNumber", "9841000001");
        TestHost.click(signup, "btnSignUp");
        TestHost.verifyPhone(signup);
        // The SMS message must begin with the picked country's code followed by the typed number,
        // which shows that the picker choice reached the send.
        assertTrue(ShadowLog.getLogsForTag("SmsGateway").get(0).msg.startsWith("SMS to +977984"));
        assertEquals("Phone number verified successfully", ShadowToast.getTextOfLatestToast());
        HomeScreen home = TestHost.next(signup);
        SharedPreferences prefs = home.getSharedPreferences("User_info", Context.MODE_PRIVATE);
        // The default for isFacebookUser is true, so a missing key also fails; the key must exist
        // and be false.
        assertTrue(prefs.getBoolean("isLogin", false) && !prefs.getBoolean("isFacebookUser", true));
        // The email was typed in mixed case and must be stored in lower case.
        assertEquals("neha.new@example.com", prefs.getString("Email", null));
        assertEquals("Neha New", prefs.getString("Name", null));
        assertTrue(prefs.getString("Cookie", "").startsWith("session="));
    }

    @Test
    public void eachFormMistakeShowsItsMessageAndSendsNothing() throws Exception {
        Signup signup = Robolectric.buildActivity(Signup.class).setup().get();
        // fill never touches the phone field, so this number stays in place for every row.
        TestHost.type(signup, "editText_CellNumber", "9841000002");
        // Each row holds a name, an email, a password, its confirmation and the expected toast;
        // each row breaks exactly one rule.
        String[][] forms = {
                {"Mina", "mina@example.com", "longpass1", "longpass2", "Password must be equal to the confirm password"},
                {"", "mina@example.com", "longpass1", "longpass1", "Name cannot be blank"},
                {"Mina", "mina@example", "longpass1", "longpass1", "Please enter a valid email"},
                {"Mina", "mina@example.com", "short12", "short12", "Password must be 8 characters long"}};
        for (String[] form : forms) {
            fill(signup, form[0], form[1], form[2], form[3]);
            TestHost.click(signup, "btnSignUp");
            // Checked without waiting, because click idles the looper, so the message must come
            // straight from the click handler.
            assertEquals(form[4], ShadowToast.getTextOfLatestToast());
            // Nothing was started, so no code screen opened and no SMS step began.
            assertNull(shadowOf(signup).getNextStartedActivity());
        }
    }

    @Test
    public void anEmailAlreadyUsedIsRefusedAfterVerification() throws Exception {
        Signup signup = Robolectric.buildActivity(Signup.class).setup().get();
        // This email is already in the server's data file, the same one SignInTest signs in with.
        fill(signup, "Asha Again", "asha@example.com", "longpass1", "longpass1");
        TestHost.type(signup, "editText_CellNumber", "2025550143");
        TestHost.click(signup, "btnSignUp");
        TestHost.verifyPhone(signup);
        // The refusal can only come from the server, after the phone is verified.
        TestHost.waitFor(() -> "Email already exists".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signup.isFinishing());
        assertNull(shadowOf(signup).getNextStartedActivity());
    }

    /**
     * Every field must be shown, or find fails the test; the phone field and the country are left
     * as they are.
     */
    private static void fill(Signup signup, String name, String email, String password, String confirm) {
        TestHost.type(signup, "editText_name", name);
        TestHost.type(signup, "editText_email", email);
        TestHost.type(signup, "editText_Password", password);
        TestHost.type(signup, "editText_ConfirmPassword", confirm);
    }
}
