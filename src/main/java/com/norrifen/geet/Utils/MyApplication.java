/*
 * Runs once per process to set up crash reporting, Facebook event logging and the image loader,
 * then publishes app-wide statics for other code to read. appContext must be assigned before the
 * handler is created and before updateScreenSize runs, because both read it. screenSize and
 * density hold defaults until onCreate fills them in. updateScreenSize can be called again later
 * to refresh the size in the same Point.
 */
package com.norrifen.geet.Utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import io.fabric.sdk.android.Fabric;

public class MyApplication extends Application {

    /**
     * Handler bound to the main looper, so code on any thread can post work to the UI thread;
     * volatile makes the assignment visible across threads.
     */
    public static volatile Handler mainHandler;
    public static Context appContext;
    /**
     * Filled in place by updateScreenSize, so any caller holding this same Point sees later
     * updates.
     */
    public static Point screenSize = new Point();
    /**
     * Display density scale; it stays 1 until onCreate reads the real value from the display
     * metrics.
     */
    public static float density = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // Must be set before the following calls, which read this static.
        appContext = getApplicationContext();
        mainHandler = new Handler(appContext.getMainLooper());
        FacebookSdk.sdkInitialize(appContext);
        AppEventsLogger.activateApp(this);
        updateScreenSize();
        density = appContext.getResources().getDisplayMetrics().density;
        initImageLoader(appContext);

    }

    public static void initImageLoader(Context ctx) {
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder config = new  com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(ctx);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO loads the most recently requested image first, for example rows just scrolled into
        // view.
        config.tasksProcessingOrder( com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
        config.writeDebugLogs();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config.build());
    }

    public static void updateScreenSize() {
        try {
            WindowManager manager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            if (manager != null) {
                Display display = manager.getDefaultDisplay();
                if (display != null) {
                    // Display.getSize does not exist below API 13, so the older width and height
                    // getters are used there.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                        screenSize.set(display.getWidth(), display.getHeight());
                    } else {
                        display.getSize(screenSize);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


}
