/*
 * Background thread that holds the splash screen and then opens sign-in or home, depending on the
 * stored login state. It polls every 100 ms and counts time only while showSplash stays true.
 */
package com.norrifen.geet.Activities;

import android.content.Intent;

class SplashThread extends Thread
{
    final Splash splash;

    SplashThread(Splash splash)
    {
        this.splash = splash;
    }

    @Override
    public void run() {
        try {
            int waited = 0;
            // The loop ends as soon as showSplash turns false or splashDuration ms have been
            // counted. For example, a duration of 3000 takes 30 sleeps.
            while (splash.showSplash && (waited < splash.splashDuration)) {
                sleep(100);
                if (splash.showSplash) {
                    waited += 100;
                }
            }
        } catch (Exception e) {
            // interrupted: continue to the next screen below
        } finally {
            // The finally block runs after a normal exit and after an interruption alike, so
            // navigation always happens.
            if(!splash.prefsHelper.isLoggedIn()){
                splash.startActivity(new Intent(splash, Signin.class));
                splash.finish();
            }else{
                splash.startActivity(new Intent(splash, HomeScreen.class));
                splash.finish();
            }
        }
    }
}
