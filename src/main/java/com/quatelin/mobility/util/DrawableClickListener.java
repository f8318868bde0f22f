package com.quatelin.mobility.util;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener reporting taps on a compound drawable of a text view (e.g. the help icon of an
 * input field). Touches elsewhere are left to the view.
 */
public abstract class DrawableClickListener implements View.OnTouchListener {

    protected final TextView mView;

    protected DrawableClickListener(TextView view) {
        mView = view;
    }

    /**
     * Called when the drawable is tapped.
     *
     * @return true to consume the touch
     */
    public abstract boolean onDrawableClick();

    /**
     * Reports taps on the left drawable.
     */
    public abstract static class LeftDrawableClickListener extends DrawableClickListener {

        public LeftDrawableClickListener(TextView view) {
            super(view);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Drawable left = mView.getCompoundDrawables()[0];
                if (left != null && event.getX() <= mView.getPaddingLeft() + left.getBounds().width()) {
                    return onDrawableClick();
                }
            }
            return false;
        }
    }
}
