// Stand-in for the Fabric SDK: start-up call (the stand-in starts no kits and sends no reports).
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Kit... kits) {
        // No crash-report service to start.
    }
}
