package com.norrifen.geet;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrifen.geet.Activities.HomeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    @Test
    public void signInSavesTheSessionAndShowsTheCategoriesFromTheServer() throws Exception {
        HomeScreen home = TestHost.signIn();
        SharedPreferences prefs = home.getSharedPreferences("User_info", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("isLogin", false));
        assertEquals("asha@example.com", prefs.getString("Email", null));
        assertEquals("Asha Test", prefs.getString("Name", null));
        assertTrue(prefs.getString("Cookie", "").startsWith("session="));
        TestHost.waitFor(() -> TestHost.shows(home, "Trending") && TestHost.shows(home, "Morning Light"));
    }
}
