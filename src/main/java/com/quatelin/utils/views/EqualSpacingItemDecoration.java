package com.quatelin.utils.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same space around and between the items of a list.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int mSpacing;
    private final int mDisplayMode;

    /**
     * @param spacing     space in pixels
     * @param displayMode {@link #HORIZONTAL} or {@link #VERTICAL} list
     */
    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        mSpacing = spacing;
        mDisplayMode = displayMode;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean last = position == state.getItemCount() - 1;
        if (mDisplayMode == HORIZONTAL) {
            outRect.set(mSpacing, mSpacing, last ? mSpacing : 0, mSpacing);
        } else {
            outRect.set(mSpacing, mSpacing, mSpacing, last ? mSpacing : 0);
        }
    }
}
