package app.network;

import com.norrifen.geet.Utils.MyApplication;

import java.util.concurrent.Executor;

/** Runs Retrofit's callbacks on the main thread: they touch views. */
class MainThreadExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        MyApplication.mainHandler.post(command);
    }
}
