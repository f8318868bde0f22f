/*
 * Shows either the list or a separate empty view, depending on the adapter's item count. The data
 * observer, setAdapter and setEmptyView all call updateEmptyView, and only that method changes
 * either view's visibility. Until an empty view is set, the list's own visibility is never
 * touched.
 */
package com.quatelin.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows another view in its place while its adapter has no items.
 */
public class EmptyRecyclerView extends RecyclerView {

    private View mEmptyView;

    /**
     * Only the callbacks that can change the item count are overridden: item changes and moves
     * keep the count, so they need no visibility update.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The old adapter has to be read before super.setAdapter, because after that call
        // getAdapter returns the new one and the old observer would stay registered.
        Adapter<?> oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        // This also runs for a null adapter, which counts as empty.
        updateEmptyView();
    }

    /**
     * @param emptyView view shown instead of the list while it is empty
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView == null) {
            return;
        }
        // A null adapter and a count of 0 both count as empty. For example, 0 items shows the
        // empty view and hides the list, and 3 items does the reverse.
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        // The list becomes GONE rather than INVISIBLE, so it takes no layout space. Its observer
        // stays registered, so a later insert brings it back.
        setVisibility(empty ? GONE : VISIBLE);
    }
}
