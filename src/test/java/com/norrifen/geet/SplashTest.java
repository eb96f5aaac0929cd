/*
 * Robolectric tests of the splash screen's routing: with no isLogin flag in "User_info" it starts
 * Signin and finishes, and with isLogin true it starts HomeScreen.
 */
package com.norrifen.geet;

import android.content.Context;

import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Activities.Signin;
import com.norrifen.geet.Activities.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    @Test
    public void startGoesToSigninWithoutASavedSession() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // TestHost.next waits for the started intent and builds that activity, so its class shows
        // where the splash screen routed.
        assertTrue(TestHost.next(splash) instanceof Signin);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startGoesToHomeScreenWithASavedSession() throws Exception {
        // Written to the application's preferences before Splash is built, so the flag is already
        // there when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("User_info", Context.MODE_PRIVATE)
                .edit().putBoolean("isLogin", true).commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(TestHost.next(splash) instanceof HomeScreen);
    }
}
