/*
 * Fetch2 callback run with the queued download Request. call ignores the request, and the
 * HomeScreen reference is only stored.
 */
package com.norrifen.geet.Activities;

class DownloadQueuedListener implements com.tonyodev.fetch2core.Func<com.tonyodev.fetch2.Request> {
    final HomeScreen screen;

    DownloadQueuedListener(HomeScreen screen)
    {
        this.screen = screen;

    }
    @Override
    public void call(com.tonyodev.fetch2.Request data) {
        // result is not used
    }
}
