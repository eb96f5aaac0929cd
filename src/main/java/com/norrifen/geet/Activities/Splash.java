/*
 * Shows the splash layout, creates a LoginPreferences helper for this activity, and starts a
 * SplashThread given the activity. prefsHelper is set before the thread starts, so it is available
 * from the thread.
 */
package com.norrifen.geet.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norrifen.geet.R;
import com.norrifen.geet.Utils.LoginPreferences;

public class Splash extends AppCompatActivity {
    protected boolean showSplash = true;
    LoginPreferences prefsHelper;
    protected int splashDuration = 1000;

    private void scheduleSplash(){
        new SplashThread(this).start();
    }

    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_splash);
        prefsHelper = new LoginPreferences(this);
        scheduleSplash();
    }

}
