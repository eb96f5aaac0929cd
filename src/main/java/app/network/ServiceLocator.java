/*
 * Lazily builds one Retrofit client shared by every caller, with its base URL taken from the
 * server_url string resource, Gson for bodies, and MainThreadExecutor so callbacks run on the main
 * thread. getInstance lazily creates one ServiceLocator, and create and get both forward to
 * getClient().create, so every service proxy they return is backed by that same client.
 */
package app.network;

import com.google.gson.Gson;
import com.norrifen.geet.R;
import com.norrifen.geet.Utils.MyApplication;

import converter.gson.GsonConverterFactory;

import retrofit2.Retrofit;

public class ServiceLocator {
    private static Retrofit retrofit;
    private static ServiceLocator instance;

    public static Retrofit getClient() {
        // Only the first call builds the client; later calls return the stored one, so the base
        // URL is read once.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(MyApplication.appContext.getString(R.string.server_url))
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .callbackExecutor(new MainThreadExecutor())
                    .build();
        }
        return retrofit;
    }

    public static ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return getClient().create(service);
    }

    public <T> T get(Class<T> service) {
        return create(service);
    }
}
