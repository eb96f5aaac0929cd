// Stand-in for the Facebook SDK's app-events logger (the stand-in sends no events).
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        // No analytics service to report to.
    }
}
