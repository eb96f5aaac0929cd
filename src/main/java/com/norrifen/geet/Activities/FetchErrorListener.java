/*
 * Error callback for the Fetch download library. It answers every reported error with the same
 * network toast on the home screen and never inspects the error.
 */
package com.norrifen.geet.Activities;

import android.widget.Toast;

class FetchErrorListener implements com.tonyodev.fetch2core.Func<com.tonyodev.fetch2.Error> {
    final HomeScreen screen;

    FetchErrorListener(HomeScreen screen)
    {
        this.screen = screen;

    }
    @Override
    public void call(com.tonyodev.fetch2.Error error) {
        Toast.makeText(screen.getApplicationContext(),"Could not connect to the network. Try again",Toast.LENGTH_SHORT).show();

    }
}
