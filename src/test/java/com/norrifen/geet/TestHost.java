package com.norrifen.geet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import stubserver.MusicServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start command share: the stand-in server, the host's part, and a user's waiting. */
public final class TestHost {
    public static final String SERVER = "http://127.0.0.1:8089/";
    public static MusicServer server;

    /** Starts the stand-in server once per run, tells the media shadow the tracks' lengths and grants what a user would. */
    public static void setUp() throws Exception {
        if (server == null) {
            server = MusicServer.start(8089);
        }
        Map<DataSource, ShadowMediaPlayer.MediaInfo> lengths = new HashMap<>();
        for (File track : new File("stubs/server/media/tracks").listFiles()) {
            try (AudioInputStream audio = AudioSystem.getAudioInputStream(track)) {
                int ms = (int) (1000 * audio.getFrameLength() / audio.getFormat().getFrameRate());
                lengths.put(DataSource.toDataSource(SERVER + "media/tracks/" + track.getName()),
                        new ShadowMediaPlayer.MediaInfo(ms, 0));
            }
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> lengths.getOrDefault(source, new ShadowMediaPlayer.MediaInfo(2000, 0)));
        Robolectric.setupContentProvider(PicassoProvider.class, "com.norrifen.geet.com.squareup.picasso");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Runs the main looper, in real time, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits for the activity that the given one starts, and opens it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        Class<T> type = (Class<T>) Class.forName(started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Clicks the view of that id name, as a user's tap. */
    public static void click(Activity activity, String idName) {
        View view = activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
        assertTrue(idName + " is not shown", view != null && view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
