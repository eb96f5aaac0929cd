// Stand-in for the load-more library's builder: collects the listener and the error row, then builds the helper.
package paging.recycler.loadmore.helper;

import android.support.v7.widget.RecyclerView;

import app.resources.delegate.ListAdapterDelegate;
import paging.recycler.loadmore.listener.LoadMoreListener;

public class LoadMoreBuilder {
    private final RecyclerView recyclerView;
    private LoadMoreListener listener;
    private ListAdapterDelegate errorItem;

    LoadMoreBuilder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public LoadMoreBuilder setListener(LoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadMoreBuilder setErrorItem(ListAdapterDelegate errorItem) {
        this.errorItem = errorItem;
        return this;
    }

    public LoadMoreHelper build() {
        return new LoadMoreHelper(recyclerView, listener, errorItem);
    }
}
