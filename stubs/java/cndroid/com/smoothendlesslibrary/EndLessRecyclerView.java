/*
 * Stand-in for the endless-list library's RecyclerView (the library is not served by any
 * registry): when the last row shows, it asks its listener for the next page, once, until
 * finishLoading() ends that load.
 */
package cndroid.com.smoothendlesslibrary;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class EndLessRecyclerView extends RecyclerView {
    private EndLessListener endLessListener;
    private int pageIndex = 1;
    private boolean loading;

    public EndLessRecyclerView(Context context) {
        super(context);
    }

    public EndLessRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndLessListener(EndLessListener listener) {
        endLessListener = listener;
    }

    /**
     * The page most recently loaded; the next request asks for the one after it.
     */
    public void setStartPageIndex(int index) {
        pageIndex = index;
    }

    /**
     * Ends the current load, so reaching the last row asks for a page again.
     */
    public void finishLoading() {
        loading = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        Adapter adapter = getAdapter();
        if (endLessListener == null || loading || adapter == null || adapter.getItemCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last == adapter.getItemCount() - 1) {
            loading = true;
            endLessListener.onLoadMore(++pageIndex);
        }
    }
}
