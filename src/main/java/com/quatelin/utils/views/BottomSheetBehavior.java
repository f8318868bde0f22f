/*
 * Places a CoordinatorLayout child at one of two tops, an expanded one and a collapsed one, and
 * moves it between them by touch or by call. Each layout derives both tops from the parent height,
 * the child height and the peek height, puts the child at the top of the current rest state, and
 * creates the ViewDragHelper once. Touch events reach that helper, whose callback clamps the child
 * between the two tops, reports the slide fraction and picks a target state on release. A drag
 * release and setState both settle through a SettleRunnable that is posted every animation frame
 * until the motion ends. The state is then recorded and sent to the callback. Touch handling and
 * animated moves work only after the first layout.
 */
package com.quatelin.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

/**
 * Lets a child of a CoordinatorLayout work as a sheet at the bottom: collapsed it shows its top
 * (the peek height), expanded it shows in full. It can be dragged or flung between the two, and
 * {@link #setState} moves it. Set it in a layout with
 * {@code app:layout_behavior="com.quatelin.utils.views.BottomSheetBehavior"}; the peek height may
 * be given with {@code app:behavior_peekHeight}.
 *
 * @param <V> type of the sheet view
 */
public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * The sheet is being dragged.
     */
    public static final int STATE_DRAGGING = 1;
    /**
     * The sheet is moving to its final position.
     */
    public static final int STATE_SETTLING = 2;
    /**
     * The sheet shows in full.
     */
    public static final int STATE_EXPANDED = 3;
    /**
     * The sheet shows its peek height only.
     */
    public static final int STATE_COLLAPSED = 4;

    /**
     * Hears the sheet's state changes and moves.
     */
    public abstract static class BottomSheetCallback {

        /**
         * @param newState one of the STATE_ constants
         */
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        /**
         * @param slideOffset 0 when collapsed, 1 when expanded
         */
        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    /**
     * Pixels shown while collapsed; 0 unless set by the layout attribute or setPeekHeight.
     */
    private int mPeekHeight;
    /**
     * setState only ever asks for EXPANDED or COLLAPSED; DRAGGING and SETTLING are set only from
     * inside this class.
     */
    private int mState = STATE_COLLAPSED;
    /**
     * Child tops in parent coordinates. Example: parent 1000, child 600, peek 100 gives an
     * expanded top of 400 and a collapsed top of 900. A child taller than the parent expands to 0.
     */
    private int mExpandedOffset;
    private int mCollapsedOffset;
    private float mMinimumFlingVelocity;
    private int mTouchSlop;
    /**
     * Y of the last ACTION_DOWN, used to tell the drag direction and to measure the touch slop.
     */
    private int mInitialY;
    /**
     * True when the gesture began outside the sheet, so the whole gesture is left to other views.
     */
    private boolean mIgnoreEvents;
    /**
     * Created on the first layout and null before it, which both touch handlers check.
     */
    private ViewDragHelper mDragHelper;
    /**
     * Refreshed on each layout; a null reference or a cleared one means there is no sheet to move
     * or report.
     */
    private WeakReference<V> mViewRef;
    private BottomSheetCallback mCallback;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                com.google.android.material.R.styleable.BottomSheetBehavior_Layout);
        TypedValue peekHeight = attributes.peekValue(
                com.google.android.material.R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight);
        // Only a dimension value sets the peek height; no value, or a value of another type,
        // leaves it at 0.
        if (peekHeight != null && peekHeight.type == TypedValue.TYPE_DIMENSION) {
            mPeekHeight = attributes.getDimensionPixelSize(
                    com.google.android.material.R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight, 0);
        }
        // The TypedArray must be recycled after use and must not be read again.
        attributes.recycle();
    }

    /**
     * @return the behavior of the view
     * @throws IllegalArgumentException when the view is not a CoordinatorLayout child with this
     *                                  behavior
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        return (BottomSheetBehavior<V>) behaviorOf(view, BottomSheetBehavior.class);
    }

    /**
     * Shared by both from methods; a subclass passes the check, so BottomSheetBehavior.from also
     * returns an AnchorSheetBehavior. A child with no behavior fails isInstance and throws.
     */
    static CoordinatorLayout.Behavior<?> behaviorOf(View view, Class<?> type) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!type.isInstance(behavior)) {
            throw new IllegalArgumentException("The view is not associated with " + type.getSimpleName());
        }
        return behavior;
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        mCallback = callback;
    }

    /**
     * @param peekHeight height in pixels shown while collapsed
     */
    public void setPeekHeight(int peekHeight) {
        // A negative height counts as 0. The relayout makes onLayoutChild compute the collapsed
        // top again.
        mPeekHeight = Math.max(0, peekHeight);
        V sheet = mViewRef == null ? null : mViewRef.get();
        if (sheet != null) {
            sheet.requestLayout();
        }
    }

    public int getPeekHeight() {
        return mPeekHeight;
    }

    /**
     * @return one of the STATE_ constants
     */
    public int getState() {
        return mState;
    }

    /**
     * Moves the sheet to {@link #STATE_EXPANDED} or {@link #STATE_COLLAPSED}; other values are
     * ignored. Before the sheet is laid out the state is only recorded.
     */
    public void setState(int state) {
        // A same-state request is a no-op. A request made while dragging or settling still goes
        // ahead, because mState then holds neither rest state.
        if (state == mState || (state != STATE_EXPANDED && state != STATE_COLLAPSED)) {
            return;
        }
        V sheet = mViewRef == null ? null : mViewRef.get();
        // Not laid out yet: the next onLayoutChild places the child at the recorded state's top.
        if (sheet == null) {
            mState = state;
            return;
        }
        // A true result means the sheet still has to move, so frames are driven by the runnable;
        // false means it is already at the target.
        if (mDragHelper.smoothSlideViewTo(sheet, sheet.getLeft(), offsetOf(state))) {
            setStateInternal(STATE_SETTLING);
            ViewCompat.postOnAnimation(sheet, new SettleRunnable(sheet, state));
        } else {
            setStateInternal(state);
        }
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        // parent.onLayoutChild puts the child back at its laid-out top. This saved top restores a
        // sheet that is mid-drag or mid-settle, so a relayout does not make it jump.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        int parentHeight = parent.getHeight();
        mExpandedOffset = Math.max(0, parentHeight - child.getHeight());
        // A peek height larger than the child height would put the collapsed top above the
        // expanded one; the max stops this. Example: child 600, peek 700 in a parent of 1000 gives
        // 400 for both tops and a drag range of 0.
        mCollapsedOffset = Math.max(mExpandedOffset, parentHeight - mPeekHeight);
        if (mState == STATE_EXPANDED || mState == STATE_COLLAPSED) {
            ViewCompat.offsetTopAndBottom(child, offsetOf(mState) - child.getTop());
        } else {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        }
        if (mDragHelper == null) {
            mDragHelper = ViewDragHelper.create(parent, mDragCallback);
            ViewConfiguration configuration = ViewConfiguration.get(parent.getContext());
            mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            // Fling speed and slop come from the device configuration and are read only once.
            mTouchSlop = configuration.getScaledTouchSlop();
        }
        mViewRef = new WeakReference<>(child);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (!child.isShown() || mDragHelper == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialY = (int) event.getY();
            // Only a down inside the sheet's bounds lets the gesture reach the drag helper.
            mIgnoreEvents = !parent.isPointInChildBounds(child, (int) event.getX(), mInitialY);
        }
        if (mIgnoreEvents) {
            return false;
        }
        // Expanded, a move up or a move down within scrolled content belongs to the content.
        if (mState == STATE_EXPANDED && action == MotionEvent.ACTION_MOVE
                && (event.getY() < mInitialY || child.canScrollVertically(-1))) {
            return false;
        }
        // True makes CoordinatorLayout send the rest of the gesture to onTouchEvent.
        return mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (!child.isShown() || mDragHelper == null) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        // Captures the sheet directly once the finger is beyond the slop and the helper has not
        // started a drag. Example: slop 8, down at 500, move to 510 gives 10, which is more than
        // 8, so the sheet is captured.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !mIgnoreEvents
                && mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE
                && Math.abs(mInitialY - event.getY()) > mTouchSlop) {
            mDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
        }
        // Every event of a gesture that began on the sheet is consumed.
        return !mIgnoreEvents;
    }

    /**
     * Any state other than EXPANDED maps to the collapsed top.
     */
    private int offsetOf(int state) {
        return state == STATE_EXPANDED ? mExpandedOffset : mCollapsedOffset;
    }

    /**
     * Repeated states are dropped so the callback hears each change once.
     */
    private void setStateInternal(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        V sheet = mViewRef == null ? null : mViewRef.get();
        if (sheet != null && mCallback != null) {
            mCallback.onStateChanged(sheet, state);
        }
    }

    private void dispatchOnSlide(int top) {
        V sheet = mViewRef == null ? null : mViewRef.get();
        if (sheet != null && mCallback != null) {
            // Example: tops 400 and 900 with the sheet at 650 give (900 - 650) / 500 = 0.5. A
            // range of 0 reports 0 rather than dividing by zero.
            int range = mCollapsedOffset - mExpandedOffset;
            mCallback.onSlide(sheet, range == 0 ? 0f : (float) (mCollapsedOffset - top) / range);
        }
    }

    private final ViewDragHelper.Callback mDragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return mViewRef != null && mViewRef.get() == child;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Only the start of a drag is mapped here; the state after release comes from
            // onViewReleased and the runnable.
            if (state == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            dispatchOnSlide(top);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int target;
            // A fling decides by direction, and a negative velocity is upward, so the sheet
            // expands. Otherwise the nearer top wins: at 600 with tops 400 and 900, 200 < 300, so
            // it expands. A tie collapses.
            if (Math.abs(yvel) > mMinimumFlingVelocity) {
                target = yvel < 0 ? STATE_EXPANDED : STATE_COLLAPSED;
            } else {
                int top = releasedChild.getTop();
                target = top - mExpandedOffset < mCollapsedOffset - top ? STATE_EXPANDED : STATE_COLLAPSED;
            }
            if (mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), offsetOf(target))) {
                setStateInternal(STATE_SETTLING);
                ViewCompat.postOnAnimation(releasedChild, new SettleRunnable(releasedChild, target));
            } else {
                setStateInternal(target);
            }
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Keeps the sheet between the expanded and collapsed tops while it is dragged.
            return Math.max(mExpandedOffset, Math.min(top, mCollapsedOffset));
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // The sheet moves only vertically.
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return mCollapsedOffset - mExpandedOffset;
        }
    };

    /**
     * Moves the sheet one animation frame at a time until it reaches its target state.
     */
    private class SettleRunnable implements Runnable {

        private final View mView;
        private final int mTargetState;

        SettleRunnable(View view, int targetState) {
            mView = view;
            mTargetState = targetState;
        }

        @Override
        public void run() {
            // continueSettling(true) moves the sheet one step and returns true while motion
            // remains. Once it returns false, the target state is recorded and reported.
            if (mDragHelper != null && mDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(mView, this);
            } else {
                setStateInternal(mTargetState);
            }
        }
    }
}
