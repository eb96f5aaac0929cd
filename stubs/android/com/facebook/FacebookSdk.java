// Stand-in for the Facebook SDK: start-up call (the stand-in keeps no SDK state).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context applicationContext) {
        // Nothing to set up: sign-in goes through LoginManager's sign-in screen.
    }
}
