package com.norrifen.geet.Player.manager;

/** Delivers an event posted off the main thread once the main looper runs it. */
class EventDelivery implements Runnable {
    private final PlayerEvents events;
    private final int event;
    private final Object[] args;

    EventDelivery(PlayerEvents events, int event, Object[] args) {
        this.events = events;
        this.event = event;
        this.args = args;
    }

    @Override
    public void run() {
        events.deliver(event, args);
    }
}
