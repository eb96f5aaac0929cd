/*
 * Checks the SMS code screen, opened with a country code and a number as the sign-up and phone
 * screens send them. Each test types the code TestHost reports as sent, clicks verify, and reads
 * the result the screen finishes with. The main looper's fake clock is moved by hand to drive the
 * countdown that gates resending.
 */
package com.norrifen.geet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norrifen.geet.Activities.CodeVerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeVerifyTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    /** The code screen as the sign-up and phone screens open it. */
    private static CodeVerifyActivity open() {
        Intent intent = new Intent().putExtra("code", "+91").putExtra("number", "9876543210");
        return Robolectric.buildActivity(CodeVerifyActivity.class, intent).setup().get();
    }

    /** The countdown shows the seconds left, and resend waits for it. */
    private static void assertCountdownRuns(CodeVerifyActivity screen) {
        // One second in, the timer reads 00:29 or 00:28, depending on whether a tick has already
        // passed; the pattern accepts both.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(TestHost.<TextView>find(screen, "countTimerTxt").getText().toString().matches("00:2[89]"));
        assertFalse(screen.findViewById(R.id.resendTxt).isShown());
    }

    @Test
    public void theRightCodeReturnsVerified() throws Exception {
        CodeVerifyActivity screen = open();
        assertCountdownRuns(screen);
        TestHost.type(screen, "pinView", TestHost.smsCode());
        TestHost.click(screen, "verifyBtn");
        TestHost.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result carries "true" as text and the full number with the country code first: "+91"
        // and "9876543210" give "+919876543210".
        assertEquals("true", shadowOf(screen).getResultIntent().getStringExtra("MESSAGE"));
        assertEquals("+919876543210", shadowOf(screen).getResultIntent().getStringExtra("NUMBER"));
    }

    @Test
    public void aShortOrWrongCodeIsRefused() throws Exception {
        CodeVerifyActivity screen = open();
        TestHost.type(screen, "pinView", "12345");
        TestHost.click(screen, "verifyBtn");
        // Five digits are refused on the screen with a field error, before any check against the
        // sent code.
        assertEquals("Enter code...", TestHost.<TextView>find(screen, "pinView").getError());
        String code = TestHost.smsCode();
        // Changing only the last digit keeps the length at six while making the code surely wrong.
        // A code ending in 0 gets 1 and any other gets 0, so 123457 becomes 123450.
        TestHost.type(screen, "pinView", code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        TestHost.click(screen, "verifyBtn");
        TestHost.waitFor(() -> "The code is invalid".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void afterTheCountdownResendSendsANewCodeAndRestartsIt() throws Exception {
        CodeVerifyActivity screen = open();
        // 31 seconds outlast the countdown, so the resend link is showing by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        TestHost.click(screen, "resendTxt");
        // Two log lines are expected under the gateway tag: one for the code sent when the screen
        // opened, and one for the resend.
        assertEquals(2, ShadowLog.getLogsForTag("SmsGateway").size());
        assertCountdownRuns(screen);
        TestHost.type(screen, "pinView", TestHost.smsCode());
        TestHost.click(screen, "verifyBtn");
        TestHost.waitFor(screen::isFinishing);
    }
}
