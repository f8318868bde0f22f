package com.quatelin.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A {@link BottomSheetBehavior} for sheets that sit anchored at the bottom of a screen, with its
 * own callback type. Set it in a layout with
 * {@code app:layout_behavior="com.quatelin.utils.views.AnchorSheetBehavior"}.
 *
 * @param <V> type of the sheet view
 */
public class AnchorSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Hears the sheet's state changes (the STATE_ constants) and moves.
     */
    public abstract static class AnchorSheetCallback extends BottomSheetCallback {
    }

    public AnchorSheetBehavior() {
    }

    public AnchorSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return the behavior of the view
     * @throws IllegalArgumentException when the view is not a CoordinatorLayout child with this
     *                                  behavior
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> AnchorSheetBehavior<V> from(V view) {
        return (AnchorSheetBehavior<V>) behaviorOf(view, AnchorSheetBehavior.class);
    }

    public void setAnchorSheetCallback(AnchorSheetCallback callback) {
        setBottomSheetCallback(callback);
    }
}
