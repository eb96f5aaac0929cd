/*
 * Singleton event bus for the player: listeners register per event number, and post hands each
 * event with its arguments to every listener registered for it. deliver calls onSongChangedEvent
 * for SONG_CHANGED, onSongReady for SONG_READY and onPlayerEvent for every other number.
 */
package com.norrifen.geet.Player.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerEvents {
    public static final int PLAYBACK_STATE = 1;
    public static final int QUEUE_CHANGED = 2;
    public static final int PLAYBACK_MODE = 3;
    public static final int PROGRESS = 4;
    public static final int SONG_CHANGED = 5;
    // the current song is prepared; heard by the listeners registered for SONG_CHANGED
    public static final int SONG_READY = 6;

    private static PlayerEvents instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Lists are created on first register and kept, in registration order, even after their last
     * listener is removed.
     */
    private final HashMap<Integer, List<PlayerListener>> listeners = new HashMap<>();

    private PlayerEvents() {
    }

    /**
     * Created lazily on first use, with no locking.
     */
    public static PlayerEvents getInstance() {
        if (instance == null) {
            instance = new PlayerEvents();
        }
        return instance;
    }

    public void register(PlayerListener listener, int event) {
        List<PlayerListener> list = listeners.get(event);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(event, list);
        }
        // A repeated register for the same event is ignored, so a listener is called once per
        // delivery.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregister(PlayerListener listener, int event) {
        List<PlayerListener> list = listeners.get(event);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Delivers the event on the main thread: at once when called there, otherwise through the main looper.
     */
    public void post(int event, Object... args) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, args);
        } else {
            // From other threads the event runs later, in posting order, after this call returns.
            mainHandler.post(new EventDelivery(this, event, args));
        }
    }

    void deliver(int event, Object... args) {
        List<PlayerListener> list = listeners.get(event == SONG_READY ? SONG_CHANGED : event);
        // Events with no registered list end here with no effect.
        if (list == null) {
            return;
        }
        // Loops over a copy, so a listener may register or unregister during its callback without
        // breaking iteration.
        for (PlayerListener listener : new ArrayList<>(list)) {
            if (event == SONG_CHANGED) {
                listener.onSongChangedEvent(args);
            } else if (event == SONG_READY) {
                listener.onSongReady(args);
            } else {
                listener.onPlayerEvent(event, args);
            }
        }
    }

    public interface PlayerListener {
        void onPlayerEvent(int eventType, Object... args);

        void onSongChangedEvent(Object... args);

        void onSongReady(Object... args);
    }
}
