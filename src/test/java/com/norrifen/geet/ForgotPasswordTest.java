/*
 * Checks the forgot-password dialog on the sign-in screen. submit opens the dialog, types an
 * address, presses the positive button and returns whichever toast answers. The test feeds it a
 * known address in mixed case, an unknown address, one without "@", and finally one while the
 * server fails.
 */
package com.norrifen.geet;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.norrifen.geet.Activities.Signin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    @Test
    public void theDialogAnswersAKnownAnUnknownAndAMalformedEmailAndAServerError() throws Exception {
        Signin signin = Robolectric.buildActivity(Signin.class).setup().get();
        // The mixed-case address is still answered as a known user.
        assertEquals("Email sent. Please check your email", submit(signin, "Asha@Example.com"));
        assertEquals("User with this email doesn't exist.", submit(signin, "nobody@example.com"));
        assertEquals("Please enter a valid email", submit(signin, "asha.example.com"));
        TestHost.serverFails();
        assertEquals("Could not connect to the network. Try again", submit(signin, "asha@example.com"));
    }

    /** Opens the dialog, types the email, submits it and returns the toast that answers. */
    private static String submit(Signin signin, String email) throws Exception {
        // Clearing the toast first means the wait below sees only the answer to this submission,
        // not the previous one.
        ShadowToast.reset();
        TestHost.click(signin, "forgotTxt");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The field is found by type, as the first EditText among the dialog's focusable views.
        EditText field = (EditText) dialog.getWindow().getDecorView().getFocusables(View.FOCUS_FORWARD).stream()
                .filter(view -> view instanceof EditText).findFirst().get();
        field.setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
