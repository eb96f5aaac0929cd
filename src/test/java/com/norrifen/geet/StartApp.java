package com.norrifen.geet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in server, then the app from its launcher activity under
 * Robolectric, follows every activity it starts, clicks the views named (ids, comma-separated) and saves
 * the last screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    public static void main(String[] args) {
        // the test runs in Robolectric's sandbox, which has its own copy of this class: a property reaches it
        System.setProperty("clicks", args.length > 0 ? args[0] : "");
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        TestHost.setUp();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("screen " + screen.getClass().getSimpleName());
        screen = follow(screen);
        for (String id : System.getProperty("clicks", "").split(",")) {
            if (!id.trim().isEmpty()) {
                System.out.println("click " + id.trim());
                TestHost.click(screen, id.trim());
                screen = follow(screen);
            }
        }
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    /** Opens each activity that the screen starts in turn, for up to 3 s of quiet each, and prints it. */
    private static Activity follow(Activity screen) throws Exception {
        while (true) {
            Intent started = null;
            for (long end = System.currentTimeMillis() + 3000; started == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                started = shadowOf(screen).getNextStartedActivity();
            }
            if (started == null) {
                return screen;
            }
            screen = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            System.out.println("screen " + screen.getClass().getSimpleName());
        }
    }
}
