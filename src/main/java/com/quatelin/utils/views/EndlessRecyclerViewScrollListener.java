package com.quatelin.utils.views;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list with a LinearLayoutManager is scrolled down near its end. A
 * new page is asked for only once the item count has changed since the last request, so an empty
 * or failed page ends the asking until the list changes.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * How many items before the end the next page is asked for.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    private int mPreviousTotalItemCount;
    private boolean mLoading;

    /**
     * Load the next page.
     */
    public abstract void onLoadMore();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        // A page arrived, or the list was emptied or refreshed.
        if (totalItemCount != mPreviousTotalItemCount) {
            mLoading = false;
        }
        if (!mLoading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= totalItemCount) {
            mPreviousTotalItemCount = totalItemCount;
            mLoading = true;
            onLoadMore();
        }
    }
}
