package com.norrifen.geet.Player.manager;

/** Posts the playing song's progress, then again each second while it plays. */
class ProgressTicker implements Runnable {
    private final PlayerManager manager;

    ProgressTicker(PlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.postProgress();
    }
}
