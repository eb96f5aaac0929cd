/*
 * Forwards a tap on the retry button to the RetryCallback supplied when the error row was bound.
 */
package app.ui.adapters;

import android.view.View;

import app.resources.callback.RetryCallback;

class RetryClickListener implements View.OnClickListener {
    final ErrorDialogAdapter adapter;
    final RetryCallback listener;
    RetryClickListener(ErrorDialogAdapter adapter, RetryCallback listener) {
        this.adapter = adapter;
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        // A null callback is allowed; the tap is then ignored instead of throwing.
        if(listener != null) {
            listener.onRetry();
        }
    }
}
