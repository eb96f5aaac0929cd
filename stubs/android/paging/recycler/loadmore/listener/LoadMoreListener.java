// Stand-in for the load-more library's listener: asked for the next page.
package paging.recycler.loadmore.listener;

public interface LoadMoreListener {
    void onLoadMore();
}
