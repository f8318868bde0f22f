package com.quatelin.mobility.ui.common.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.quatelin.mobility.R;

/**
 * The row of tab title views inside a {@link SlidingTabLayout}. It draws the selection indicator
 * under the selected tab and slides it along while the pager scrolls.
 */
public class SlidingTabStrip extends LinearLayout {

    private static final int INDICATOR_THICKNESS_DP = 3;

    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorThickness;
    private final int mDefaultIndicatorColor;
    private SlidingTabLayout.TabColorizer mTabColorizer;

    private int mSelectedPosition;
    private float mSelectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        mIndicatorThickness = (int) (INDICATOR_THICKNESS_DP * getResources().getDisplayMetrics().density);
        mDefaultIndicatorColor = ContextCompat.getColor(context, R.color.color_primary);
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer tabColorizer) {
        mTabColorizer = tabColorizer;
        invalidate();
    }

    /**
     * @param position the page at the left edge of the scroll
     * @param offset   how far (0 to 1) the pager has moved towards the next page
     */
    void onViewPagerPageChanged(int position, float offset) {
        mSelectedPosition = position;
        mSelectionOffset = offset;
        invalidate();
    }

    private int getIndicatorColor(int position) {
        return mTabColorizer != null ? mTabColorizer.getIndicatorColor(position) : mDefaultIndicatorColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int childCount = getChildCount();
        if (childCount == 0 || mSelectedPosition >= childCount) {
            return;
        }
        View selectedTab = getChildAt(mSelectedPosition);
        int left = selectedTab.getLeft();
        int right = selectedTab.getRight();
        int color = getIndicatorColor(mSelectedPosition);

        // Between two pages the indicator spans the part of each tab the pager shows.
        if (mSelectionOffset > 0f && mSelectedPosition < childCount - 1) {
            View nextTab = getChildAt(mSelectedPosition + 1);
            left = (int) (mSelectionOffset * nextTab.getLeft() + (1f - mSelectionOffset) * left);
            right = (int) (mSelectionOffset * nextTab.getRight() + (1f - mSelectionOffset) * right);
            color = blendColors(getIndicatorColor(mSelectedPosition + 1), color, mSelectionOffset);
        }

        mIndicatorPaint.setColor(color);
        int height = getHeight();
        canvas.drawRect(left, height - mIndicatorThickness, right, height, mIndicatorPaint);
    }

    /**
     * Mixes two colours; a ratio of 1 gives color1, 0 gives color2.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        float inverse = 1f - ratio;
        int a = (int) (((color1 >>> 24) & 0xff) * ratio + ((color2 >>> 24) & 0xff) * inverse);
        int r = (int) (((color1 >> 16) & 0xff) * ratio + ((color2 >> 16) & 0xff) * inverse);
        int g = (int) (((color1 >> 8) & 0xff) * ratio + ((color2 >> 8) & 0xff) * inverse);
        int b = (int) ((color1 & 0xff) * ratio + (color2 & 0xff) * inverse);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
