/*
 * Plays a list of Song2 entries in turn, keeping the current song, plain and shuffled orders and
 * preparation flags as shared state. playQueue and step go through changeSong, which saves the
 * song, loads it asynchronously and posts SONG_CHANGED; onPrepared starts it if playWhenReady is
 * set and onCompletion steps on. A ticker posts progress each second while playing.
 */
package com.norrifen.geet.Player.manager;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norrifen.geet.Utils.MyApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Owns the queue and plays it through one MediaPlayer. Called on the main thread; the player's
 * callbacks arrive there too.
 */
public class PlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private static PlayerManager instance;

    // 1: past the end of the queue playback wraps to its start; 0: it stops there
    public int repeatMode;
    /**
     * While true, steps follow the shuffled order, built from the queue on first need.
     */
    public boolean shuffleEnabled;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private ArrayList<Song2> queue = new ArrayList<>();
    /**
     * Null when no shuffled order exists yet.
     */
    private ArrayList<Song2> shuffledQueue;
    private Song2 currentSong;
    /**
     * queueType of the last playQueue, 0 before any.
     */
    private int playbackMode;
    /**
     * Set after a successful prepareAsync, so start does not load the same song twice.
     */
    private boolean preparing;
    private boolean prepared;
    /**
     * Whether onPrepared should start the song; pause and stop clear it.
     */
    private boolean playWhenReady;

    private final Runnable progressTicker = new ProgressTicker(this);

    private PlayerManager() {
    }

    /**
     * Example: at 45000 ms of a 180000 ms track, progress is 0.25 and duration 180. When not
     * playing, no next tick is scheduled and the chain ends.
     */
    void postProgress() {
        if (isPlaying()) {
            int length = mediaPlayer.getDuration();
            // Casting before dividing avoids integer division giving 0.
            currentSong.progress = (float) mediaPlayer.getCurrentPosition() / length;
            currentSong.duration = length / 1000;
            PlayerEvents.getInstance().post(PlayerEvents.PROGRESS, currentSong);
            handler.postDelayed(progressTicker, 1000);
        }
    }

    public static PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    /**
     * If start is not in songs, indexOfCurrent returns -1, so the next step goes to index 0.
     */
    public void playQueue(ArrayList<Song2> songs, Song2 start, int queueType, int queueId, boolean autoPlay) {
        queue = new ArrayList<>(songs);
        shuffledQueue = null;
        PlayerStore.savedQueue = queue;
        changeSong(start, autoPlay);
        PlayerEvents.getInstance().post(PlayerEvents.QUEUE_CHANGED, currentSong);
        if (playbackMode != queueType) {
            playbackMode = queueType;
            PlayerEvents.getInstance().post(PlayerEvents.PLAYBACK_MODE, currentSong);
        }
    }

    /**
     * Any song other than the current one is ignored.
     */
    public void play(Song2 song) {
        if (isCurrentSong(song)) {
            start();
        }
    }

    public void resume(Song2 song) {
        play(song);
    }

    public void pause(Song2 song) {
        // Cleared even when not playing, so a song still preparing stays paused after onPrepared.
        playWhenReady = false;
        if (isCurrentSong(song) && isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTicker);
            PlayerEvents.getInstance().post(PlayerEvents.PLAYBACK_STATE, currentSong, false);
        }
    }

    public void playNext() {
        step(1);
    }

    public void playPrevious() {
        step(-1);
    }

    /**
     * Example: 0.5 on a 200000 ms track seeks to 100000 ms; ignored until prepared.
     */
    public void seek(Song2 song, float fraction) {
        if (prepared && isCurrentSong(song)) {
            mediaPlayer.seekTo((int) (fraction * mediaPlayer.getDuration()));
            song.progress = fraction;
            PlayerEvents.getInstance().post(PlayerEvents.PROGRESS, song);
        }
    }

    public void shuffleQueue(List<Song2> songs) {
        shuffledQueue = new ArrayList<>(songs);
        Collections.shuffle(shuffledQueue);
        // the current song stays current: it leads the shuffled order
        int index = indexOfCurrent(shuffledQueue);
        // Example: [B, A, C] with A current becomes [A, B, C]; index 0 or -1 leaves it.
        if (index > 0) {
            shuffledQueue.add(0, shuffledQueue.remove(index));
        }
        if (currentSong != null) {
            PlayerEvents.getInstance().post(PlayerEvents.QUEUE_CHANGED, currentSong);
        }
    }

    public void clearShuffle() {
        shuffledQueue = null;
        if (currentSong != null) {
            PlayerEvents.getInstance().post(PlayerEvents.QUEUE_CHANGED, currentSong);
        }
    }

    public boolean isPlaying() {
        // prepared is tested first, so a released, null player is never queried.
        return prepared && mediaPlayer.isPlaying();
    }

    public boolean isStopped() {
        return currentSong == null || !prepared;
    }

    public boolean isCurrentSong(Song2 song) {
        // Matched by song id, so a separate Song2 with the same id counts as current.
        return currentSong != null && currentSong.getSongId().equals(song.getSongId());
    }

    public Song2 getCurrentSong() {
        return currentSong;
    }

    public int getPlaybackMode() {
        return playbackMode;
    }

    /**
     * releasePlayer frees the MediaPlayer so the next load builds a new one; clearQueue also
     * forgets the current song, both orders and the saved queue.
     */
    public void stopPlayback(boolean releasePlayer, boolean clearQueue) {
        handler.removeCallbacks(progressTicker);
        playWhenReady = false;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            if (releasePlayer) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        preparing = false;
        prepared = false;
        if (currentSong != null) {
            // Posted before clearing, so listeners receive the song that stopped.
            PlayerEvents.getInstance().post(PlayerEvents.PLAYBACK_STATE, currentSong, false);
        }
        if (clearQueue) {
            currentSong = null;
            queue = new ArrayList<>();
            shuffledQueue = null;
            PlayerStore.savedQueue = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        preparing = false;
        prepared = true;
        currentSong.duration = mp.getDuration() / 1000;
        PlayerEvents.getInstance().post(PlayerEvents.SONG_READY, currentSong);
        if (playWhenReady) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        preparing = false;
        handler.removeCallbacks(progressTicker);
        // At the end without repeat, step changes nothing, so the finished song stays current and
        // is reported stopped.
        if (!step(1)) {
            playWhenReady = false;
            PlayerEvents.getInstance().post(PlayerEvents.PLAYBACK_STATE, currentSong, false);
        }
    }

    /**
     * If not prepared, loads the current song unless a load is under way; onPrepared then starts
     * it because playWhenReady is set.
     */
    private void start() {
        playWhenReady = true;
        if (prepared) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                handler.removeCallbacks(progressTicker);
                handler.post(progressTicker);
                PlayerEvents.getInstance().post(PlayerEvents.PLAYBACK_STATE, currentSong, true);
            }
        } else if (!preparing) {
            load(currentSong);
        }
    }

    /**
     * Moves through the play order (the shuffled one while shuffle is on). Past either end it wraps
     * when repeatMode is 1; otherwise nothing changes and false is returned.
     */
    private boolean step(int delta) {
        List<Song2> order = playOrder();
        if (order.isEmpty()) {
            return false;
        }
        // With 4 songs and the current at 3, delta 1 gives 4, which wraps to (4 + 4) % 4 = 0;
        // delta -1 from 0 wraps to 3. Adding the size keeps the operand non-negative.
        int index = indexOfCurrent(order) + delta;
        if (index < 0 || index >= order.size()) {
            if (repeatMode != 1) {
                return false;
            }
            index = (index + order.size()) % order.size();
        }
        changeSong(order.get(index), true);
        return true;
    }

    private List<Song2> playOrder() {
        if (shuffleEnabled) {
            if (shuffledQueue == null) {
                shuffleQueue(queue);
            }
            return shuffledQueue;
        }
        return queue;
    }

    private int indexOfCurrent(List<Song2> songs) {
        for (int i = 0; i < songs.size(); i++) {
            if (isCurrentSong(songs.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private void changeSong(Song2 song, boolean autoPlay) {
        // currentSong and playWhenReady are set before loading, since onPrepared reads both.
        currentSong = song;
        playWhenReady = autoPlay;
        PlayerStore.saveCurrentSong(MyApplication.appContext, song);
        load(song);
        PlayerEvents.getInstance().post(PlayerEvents.SONG_CHANGED, song);
    }

    private void load(Song2 song) {
        handler.removeCallbacks(progressTicker);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        } else {
            mediaPlayer.reset();
        }
        // Cleared first, so after an IOException the player is neither preparing nor prepared and
        // a later start loads again.
        prepared = false;
        preparing = false;
        try {
            mediaPlayer.setDataSource(song.getPath());
            mediaPlayer.prepareAsync();
            preparing = true;
        } catch (IOException e) {
            Log.e("PlayerManager", "Could not load " + song.getPath(), e);
        }
    }
}
