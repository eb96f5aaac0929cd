// Stand-in for the load-more library: lets the footer row span the full width of a grid.
package paging.recycler.loadmore.helper;

import android.support.v7.widget.GridLayoutManager;

class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final GridLayoutManager layoutManager;
    private final GridLayoutManager.SpanSizeLookup itemLookup;
    private final LoadMoreAdapter adapter;

    FooterSpanSizeLookup(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup itemLookup,
            LoadMoreAdapter adapter) {
        this.layoutManager = layoutManager;
        this.itemLookup = itemLookup;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        if (position >= adapter.getInnerItemCount()) {
            return layoutManager.getSpanCount();
        }
        return itemLookup.getSpanSize(position);
    }
}
