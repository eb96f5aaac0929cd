package com.norrifen.geet.Activities;

import android.widget.Toast;

class FetchErrorListener implements b.f.a.n<com.tonyodev.fetch2.d_2> {
    final HomeScreen screen;

    FetchErrorListener(HomeScreen screen)
    {
        this.screen = screen;

    }
    @Override
    public void a(com.tonyodev.fetch2.d_2 error) {
        Toast.makeText(screen.getApplicationContext(),"Could not connect to the network. Try again",Toast.LENGTH_SHORT).show();

    }
}
