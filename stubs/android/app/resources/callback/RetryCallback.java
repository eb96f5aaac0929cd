// Stand-in for the load-more library's retry callback: asks the list to load the failed page again.
package app.resources.callback;

public interface RetryCallback {
    void onRetry();
}
