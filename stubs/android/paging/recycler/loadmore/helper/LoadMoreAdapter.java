// Stand-in for the load-more library: wraps the list's adapter and adds one loading or error row at the end.
package paging.recycler.loadmore.helper;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resources.callback.RetryCallback;
import app.resources.delegate.ListAdapterDelegate;

class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int FOOTER_NONE = 0;
    static final int FOOTER_LOADING = 1;
    static final int FOOTER_ERROR = 2;

    private static final int TYPE_LOADING = Integer.MAX_VALUE - 1;
    private static final int TYPE_ERROR = Integer.MAX_VALUE - 2;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter inner;
    private final ListAdapterDelegate errorItem;
    private final RetryCallback retryCallback;
    private int footer = FOOTER_NONE;

    LoadMoreAdapter(RecyclerView.Adapter<?> inner, ListAdapterDelegate errorItem, RetryCallback retryCallback) {
        this.inner = inner;
        this.errorItem = errorItem;
        this.retryCallback = retryCallback;
        inner.registerAdapterDataObserver(new InnerObserver());
    }

    int getInnerItemCount() {
        return inner.getItemCount();
    }

    void setFooter(int footer) {
        int old = this.footer;
        if (old == footer) {
            return;
        }
        this.footer = footer;
        int position = inner.getItemCount();
        if (old == FOOTER_NONE) {
            notifyItemInserted(position);
        } else if (footer == FOOTER_NONE) {
            notifyItemRemoved(position);
        } else {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (footer == FOOTER_NONE ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < inner.getItemCount()) {
            return inner.getItemViewType(position);
        }
        return footer == FOOTER_ERROR ? TYPE_ERROR : TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            FrameLayout row = newRow(parent);
            row.addView(new ProgressBar(parent.getContext()),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new FooterHolder(row);
        }
        if (viewType == TYPE_ERROR) {
            if (errorItem != null) {
                return errorItem.createViewHolder(parent, viewType);
            }
            FrameLayout row = newRow(parent);
            TextView retry = new TextView(parent.getContext());
            retry.setText("Could not load. Tap to retry");
            retry.setGravity(Gravity.CENTER);
            row.addView(retry, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new FooterHolder(row);
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        } else if (footer == FOOTER_ERROR) {
            if (errorItem != null) {
                errorItem.bindViewHolder(holder, position, retryCallback);
            } else {
                holder.itemView.setOnClickListener(new RetryClick(retryCallback));
            }
        }
    }

    private static FrameLayout newRow(ViewGroup parent) {
        FrameLayout row = new FrameLayout(parent.getContext());
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    static class RetryClick implements View.OnClickListener {
        private final RetryCallback retryCallback;

        RetryClick(RetryCallback retryCallback) {
            this.retryCallback = retryCallback;
        }

        @Override
        public void onClick(View v) {
            retryCallback.onRetry();
        }
    }

    // Passes the wrapped adapter's changes on; its positions are the same here.
    private class InnerObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition, toPosition);
        }
    }
}
