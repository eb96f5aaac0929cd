// Stand-in for the load-more library's item delegate: creates and binds a custom footer row (the error row).
package app.resources.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import app.resources.callback.RetryCallback;

public interface ListAdapterDelegate {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(RecyclerView.ViewHolder holder, int position, RetryCallback retryCallback);
}
