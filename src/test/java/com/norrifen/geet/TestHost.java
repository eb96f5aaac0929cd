package com.norrifen.geet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Activities.Signin;
import com.norrifen.geet.Activities.Splash;
import com.norrifen.geet.Player.manager.PlayerEvents;
import com.norrifen.geet.Player.manager.PlayerManager;
import com.norrifen.geet.Player.manager.PlayerStore;
import com.norrifen.geet.Utils.PlaylistManager;
import com.norrifen.geet.Utils.StringRegistry;

import com.google.gson.JsonObject;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import stubserver.MusicServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start command share: the stand-in server, the host's part, and a user's waiting. */
public final class TestHost {
    public static MusicServer server;
    private static com.sun.net.httpserver.HttpServer failing;

    /**
     * Starts the stand-in server once per run, clears the app's singletons as a new process would have them (nothing
     * queued, playing or remembered from an earlier test), tells the media shadow the tracks' lengths and grants what a
     * user would.
     */
    public static void setUp() throws Exception {
        serverUp();
        for (Class<?> singleton : new Class<?>[]{PlayerManager.class, PlayerEvents.class, StringRegistry.class, PlaylistManager.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        PlayerStore.savedQueue = null;
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        Map<DataSource, ShadowMediaPlayer.MediaInfo> lengths = new HashMap<>();
        for (File track : new File("stubs/server/media/tracks").listFiles()) {
            try (AudioInputStream audio = AudioSystem.getAudioInputStream(track)) {
                int ms = (int) (1000 * audio.getFrameLength() / audio.getFormat().getFrameRate());
                lengths.put(DataSource.toDataSource(url + "media/tracks/" + track.getName()),
                        new ShadowMediaPlayer.MediaInfo(ms, 0));
            }
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> lengths.getOrDefault(source, new ShadowMediaPlayer.MediaInfo(2000, 0)));
        Robolectric.setupContentProvider(PicassoProvider.class, "com.norrifen.geet.com.squareup.picasso");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the stand-in server at the app's server_url, unless it runs. */
    public static void serverUp() throws Exception {
        if (failing != null) {
            failing.stop(0);
            failing = null;
        }
        if (server == null) {
            server = MusicServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        }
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

    /** The view of that id name, which must be shown. */
    public static <T extends View> T find(Activity activity, String idName) {
        T view = activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
        assertTrue(idName + " is not shown", view != null && view.isShown());
        return view;
    }

    /** Clicks the view of that id name, as a user's tap. */
    public static void click(Activity activity, String idName) {
        find(activity, idName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a text of the screen, shown to the user, reads so. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types into the text field of that id name. */
    public static void type(Activity activity, String idName, String text) {
        TextView field = find(activity, idName);
        field.setText(text);
    }

    /** Signs in on the sign-in screen with a user of the server's data file, and opens the home screen. */
    public static HomeScreen signIn() throws Exception {
        return signIn("asha@example.com", "password123");
    }

    /** Signs in on the sign-in screen with that email and password, and opens the home screen. */
    public static HomeScreen signIn(String email, String password) throws Exception {
        Signin signin = Robolectric.buildActivity(Signin.class).setup().get();
        type(signin, "editText_email", email);
        type(signin, "editText_password", password);
        click(signin, "btnLogin");
        return next(signin);
    }

    /** Clicks the shown view that reads that text, as a user's tap on a button with no id. */
    public static void clickText(Activity activity, String text) {
        java.util.ArrayList<View> views = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.removeIf(view -> !view.isShown());
        assertTrue(text + " is not shown", !views.isEmpty());
        views.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code in the latest SMS that the phone-auth stand-in sent. */
    public static String smsCode() {
        java.util.List<org.robolectric.shadows.ShadowLog.LogItem> sms = org.robolectric.shadows.ShadowLog.getLogsForTag("SmsGateway");
        String text = sms.get(sms.size() - 1).msg;
        return text.substring(text.length() - 6);
    }

    /** On the code screen the caller opened: types the SMS code, verifies, and hands the result back to the caller. */
    public static void verifyPhone(Activity caller) throws Exception {
        Activity code = next(caller);
        type(code, "pinView", smsCode());
        click(code, "verifyBtn");
        waitFor(code::isFinishing);
        shadowOf(caller).receiveResult(code.getIntent(), shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
    }

    /** The shown text views under root that read so. */
    public static List<View> texts(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !view.isShown() || !text.contentEquals(((TextView) view).getText()));
        return found;
    }

    /** As waitFor, while the host's clock runs too (animations, image deliveries). */
    public static void waitWhileTimeRuns(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Stops the stand-in server, as a lost network would; serverUp() starts a new one with the data file's state. */
    public static void serverDown() {
        server.stop();
        server = null;
    }

    /** Puts in the stand-in server's place one that answers every request with HTTP 500 and no body; serverUp() undoes it. */
    public static void serverFails() throws Exception {
        if (server != null) {
            serverDown();
        }
        failing = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1",
                Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort()), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
    }

    /** Starts the app again from its launcher with the saved session, and opens its home screen. */
    public static HomeScreen reopen() throws Exception {
        return next(Robolectric.buildActivity(Splash.class).setup().get());
    }

    /** Taps the song of that title under root; waits until the player plays it and the server has its play, which it returns. */
    public static JsonObject play(Activity home, View root, String title) throws Exception {
        int plays = server.analytics().size();
        tap(root, title);
        waitFor(() -> PlayerManager.getInstance().isPlaying() && server.analytics().size() > plays
                && title.contentEquals(((TextView) find(home, "txt_playesongname")).getText()));
        return server.analytics().get(plays);
    }

    /** Taps the shown view within that reads that text or content description (or its clickable parent). */
    public static void tap(View within, String text) {
        java.util.ArrayList<View> views = new java.util.ArrayList<>();
        within.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : views) {
            boolean reads = text.contentEquals(view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription());
            while (reads && view.isShown() && !view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (reads && view.isShown() && view.hasOnClickListeners()) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(text + " is not shown");
    }

    /** Lets 0.8 s pass on the host's clock, drawing frames as a screen does, so animations run. */
    public static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            root.draw(canvas);
        }
    }

    /** Presses and releases the Back key. */
    public static void back(Activity activity) {
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in from a fresh start (setUp) and waits for the home screen's categories and, in the mini player, its first song.
     */
    public static HomeScreen freshHome() throws Exception {
        setUp();
        HomeScreen home = signIn();
        waitFor(() -> shows(home.findViewById(R.id.viewPager), "Morning Light") && "Morning Light".contentEquals(
                ((TextView) home.findViewById(R.id.txt_playesongname)).getText()));
        return home;
    }

    /** Collapses the open player and taps that entry of the My Music tab. */
    public static void openMyMusic(HomeScreen home, String entry) {
        click(home, "slidepanelchildtwo_topviewtwo");
        frames(home);
        tap(find(home, "bottom_navigation"), "My Music");
        tap(find(home, "viewPager"), entry);
    }

    /** Whether a text shown within that view reads so. */
    public static boolean showsIn(View within, String text) {
        return shows(within, text);
    }
}
