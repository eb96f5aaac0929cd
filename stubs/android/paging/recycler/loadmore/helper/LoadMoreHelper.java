// Stand-in for the load-more library: asks for the next page when the end of a RecyclerView shows, with a loading/error footer.
package paging.recycler.loadmore.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.resources.callback.RetryCallback;
import app.resources.delegate.ListAdapterDelegate;
import paging.recycler.loadmore.listener.LoadMoreListener;

public class LoadMoreHelper {
    private final RecyclerView recyclerView;
    private final LoadMoreListener listener;
    private final LoadMoreAdapter adapter;
    private boolean loading;
    private boolean loadFailed;
    private boolean noMoreItems;

    private final Runnable firstLoad = new Runnable() {
        @Override
        public void run() {
            loadMoreIfIdle();
        }
    };

    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            if (lastItemVisible()) {
                loadMoreIfIdle();
            }
        }
    };

    private final RetryCallback retryCallback = new RetryCallback() {
        @Override
        public void onRetry() {
            setLoadFailed(false);
            listener.onLoadMore();
        }
    };

    LoadMoreHelper(RecyclerView recyclerView, LoadMoreListener listener, ListAdapterDelegate errorItem) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.adapter = new LoadMoreAdapter(recyclerView.getAdapter(), errorItem, retryCallback);
        recyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new FooterSpanSizeLookup(grid, grid.getSpanSizeLookup(), adapter));
        }
        recyclerView.addOnScrollListener(new EndScrollListener());
        recyclerView.addOnChildAttachStateChangeListener(new RowAttachListener());
        // Posted: callers keep the returned helper and use it from onLoadMore().
        recyclerView.post(firstLoad);
    }

    public static LoadMoreBuilder with(RecyclerView recyclerView) {
        return new LoadMoreBuilder(recyclerView);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        updateFooter();
    }

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
        updateFooter();
    }

    public void setNoMoreItems(boolean noMoreItems) {
        this.noMoreItems = noMoreItems;
    }

    private void updateFooter() {
        if (loadFailed) {
            adapter.setFooter(LoadMoreAdapter.FOOTER_ERROR);
        } else if (loading) {
            adapter.setFooter(LoadMoreAdapter.FOOTER_LOADING);
        } else {
            adapter.setFooter(LoadMoreAdapter.FOOTER_NONE);
        }
    }

    private void loadMoreIfIdle() {
        if (!loading && !loadFailed && !noMoreItems) {
            listener.onLoadMore();
        }
    }

    private boolean lastItemVisible() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return false;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        return lastVisible != RecyclerView.NO_POSITION && lastVisible >= adapter.getInnerItemCount() - 1;
    }

    // Checks after the current scroll or layout pass, where the data must not change.
    private void scheduleEndCheck() {
        recyclerView.removeCallbacks(endCheck);
        recyclerView.post(endCheck);
    }

    private class EndScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                scheduleEndCheck();
            }
        }
    }

    // A row attached by a layout pass, e.g. after items were added to a list that does not fill the screen.
    private class RowAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            scheduleEndCheck();
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    }
}
