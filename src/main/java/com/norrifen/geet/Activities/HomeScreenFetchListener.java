package com.norrifen.geet.Activities;

class HomeScreenFetchListener implements b.f.a.n<com.tonyodev.fetch2.n> {
    final HomeScreen screen;

    HomeScreenFetchListener(HomeScreen screen)
    {
        this.screen = screen;

    }
    @Override
    public void a(com.tonyodev.fetch2.n data) {
        // result is not used
    }
}
