package com.norrifen.geet.Activities;

class HomeScreenFetchListener implements com.tonyodev.fetch2core.Func<com.tonyodev.fetch2.Request> {
    final HomeScreen screen;

    HomeScreenFetchListener(HomeScreen screen)
    {
        this.screen = screen;

    }
    @Override
    public void call(com.tonyodev.fetch2.Request data) {
        // result is not used
    }
}
